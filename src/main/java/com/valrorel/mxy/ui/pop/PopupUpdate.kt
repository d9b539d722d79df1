/*
 * Shows an app update prompt built from a VersionUpgradeBean.Version and, on confirmation, starts
 * DownloadService with the bean's download URL. onCreate binds the layout, fills in the title and
 * description, and registers a local broadcast receiver that reports download progress back
 * through onProgress. onDismiss unregisters that receiver. The caller's callbacks run at matching
 * points, and downloadStarted runs only when startService returned a component.
 */
package com.valrorel.mxy.ui.pop

import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupUpdateBinding
import com.valrorel.mxy.entity.VersionUpgradeBean
import com.valrorel.mxy.ktx.clickDelay
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import tech.jour.lib.updater.DownloadApkReceiver
import tech.jour.lib.updater.DownloadService
import tech.jour.lib.updater.OnProgressListener

@AndroidEntryPoint
class PopupUpdate(
    context: Context,
    private val clickAgree: () -> Unit = {},
    private val downloadStarted: () -> Unit = {},
    private val clickCancel: () -> Unit = {},
    private val bean: VersionUpgradeBean.Version = VersionUpgradeBean.Version()
) :
    Hilt_PopupUpdate(context), OnProgressListener {


    override fun getImplLayoutId(): Int {
        return R.layout.popup_update
    }

    lateinit var mBinding: PopupUpdateBinding

    // Non-null only between registration in onCreate and the first onDismiss.
    private var downloadApkReceiver: DownloadApkReceiver? = null
    override fun onCreate() {
        super.onCreate()

        mBinding = PopupUpdateBinding.bind(popupImplView)
        mBinding.title.text = "发现最新版本" + bean.version
        mBinding.describe.text = bean.describe
        val context = context
        registerDownloadApkReceiver(context)
        // forceUpdate must be non-null: a null value throws here, before either button gets a
        // click handler.
        bean.forceUpdate!!

        mBinding.shapeButton.clickDelay {
            clickAgree.invoke()
            // clickAgree has already run by this point. A null URL, or one not ending in "apk",
            // only shows a toast. The test is case-sensitive, so ".../app.apk" passes and
            // ".../app.APK" fails.
            if (bean.downloadUrl != null) {
                if (bean.downloadUrl!!.endsWith("apk")) {
                    val i = Intent(context, DownloadService::class.java).apply {
                        data = Uri.parse(bean.downloadUrl)
                    }
                    var componentName: ComponentName? = null
                    try {
                        // startService returns null when the service cannot be resolved and can
                        // throw, for example when background starts are refused. Both cases leave
                        // componentName null and end in the failure toast.
                        componentName = context.startService(i)
                    } catch (ex: Exception) {
                        Logger.t("PopupUpdate")
                            .e("Unable to start download service: ${ex.message}")
                    }
                    if (componentName == null) {
                        "下载服务启动失败".toast()
                    } else {
                        downloadStarted.invoke()
                        mBinding.ll2.invisible()
                    }
                } else {
                    "下载地址错误".toast()
                }
            } else {
                "下载地址错误".toast()
            }

        }

        mBinding.cancelButton.setOnClickListener {
            clickCancel.invoke()
            dismiss()
        }
    }


    private fun registerDownloadApkReceiver(context: Context) {

        // 广播监听下载的各个状态
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // The receiver is registered through LocalBroadcastManager, so only in-process local
        // broadcasts reach it, including the custom progress action.
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED)
        filter.addAction("UPDATER_DOWNLOAD_PROGRESS")
        filter.addCategory(Intent.CATEGORY_DEFAULT)
        downloadApkReceiver = DownloadApkReceiver(this).apply {
            LocalBroadcastManager.getInstance(
                context
            )
                .registerReceiver(this, filter)
        }
    }

    // fraction is truncated, so 99.9 shows 99. Only values from 100 up to below 101 set the
    // install label and dismiss at once.
    override fun onProgress(fraction: Float) {
        mBinding.progressBarLl.visible()
        mBinding.progressBar.progress = fraction.toInt()
        if (fraction.toInt() == 100) {
            mBinding.shapeButton.text = "安装中..."
            dismiss()
        }
    }

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()


    override fun onDismiss() {
        super.onDismiss()
        // The field is cleared before unregistering, so a repeated dismiss returns here instead of
        // unregistering twice.
        downloadApkReceiver ?: return
        val receiver = downloadApkReceiver!!
        downloadApkReceiver = null
        LocalBroadcastManager.getInstance(context!!)
            .unregisterReceiver(receiver)
    }


}
