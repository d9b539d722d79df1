/*
 * Top-level helpers shared across the app. They cover a suspend polling loop and a one-line
 * event-bus forwarder. There are toasts that use Toaster once it is initialised and fall back to
 * ToastUtils otherwise. Version lookups read the current package from the PackageManager of
 * BaseApplication.context.
 */
package com.drasalio.android.base.utils

import android.content.pm.PackageInfo
import android.os.Build
import android.util.Log

import com.blankj.utilcode.util.ToastUtils
import com.drasalio.android.base.BaseApplication
import com.hjq.toast.Toaster

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 开启轮询，每隔 intervals 毫秒执行一次 block
 */
suspend fun startPolling(
    intervals: Long,
    block: () -> Unit
) {
    // The flow never completes, so startPolling suspends until the collecting coroutine is
    // cancelled. The first block call comes only after one full interval.
    flow<Int> {
            while (true) {
                delay(intervals)
                emit(0)
            }
    }
        .catch {
            // catch only sees exceptions from the upstream delay/emit loop, so exceptions thrown
            // by block still reach the caller.
            Log.e("flow", "startPolling: $it")
        }
        .flowOn(Dispatchers.Main)
        .collect {
            // flowOn moves only the upstream loop to Main, so block runs in the caller's coroutine
            // context.
            block.invoke()
        }
}

/**
 * 发送事件
 */
fun sendEvent(event: Any) {
    EventBusUtils.postEvent(event)
}

fun toast(msg: String) {
    // Empty messages are dropped and no toast is shown.
    if (msg.isEmpty()) {
        return
    }
    if (Toaster.isInit()) {
        Toaster.show(msg)
    } else {
        ToastUtils.showShort(msg)
    }

}

fun toast(msgId: Int) {
    if (Toaster.isInit()) {
        Toaster.show(msgId)
    } else {
        ToastUtils.showShort(msgId)
    }

}

/** The same as toast(msg), in the `"…".toast()` form its callers write. */
@JvmName("toastText")
fun String.toast() = toast(this)

/**
 * 获取当前app的versionCode
 */
@Suppress("DEPRECATION")
fun getVersionCode(): Long {
    val packageManager = BaseApplication.context.packageManager
    val packageInfo: PackageInfo =
        packageManager.getPackageInfo(BaseApplication.context.packageName, 0)
    // From API 28, longVersionCode also carries the major version in its high 32 bits. Older APIs
    // have only the int versionCode, which is widened to Long here.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.longVersionCode
    } else {
        packageInfo.versionCode.toLong()
    }
}
/**
 * 获取当前app的versionName
 */
fun getVersionName(): String {
    val packageManager = BaseApplication.context.packageManager
    val packageInfo: PackageInfo =
        packageManager.getPackageInfo(BaseApplication.context.packageName, 0)
    // versionName is nullable, so the !! throws NullPointerException when the package declares no
    // version name.
    return packageInfo.versionName!!
}
