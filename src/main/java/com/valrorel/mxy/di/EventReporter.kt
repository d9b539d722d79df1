/*
 * Sends analytics and activation calls to the backend on a background IO coroutine scope, so
 * callers return at once and never see network errors. reportEvent builds an event body with a
 * device id, posts it to an endpoint chosen by build mode, and logs the parsed outcome.
 * reportActive and reportActiveEvent both read a saved oaid from preferences, but only
 * reportActive is gated to once per day. All three share one ApiService from the Hilt entry point,
 * one scope and one BaseRepository.
 */
package com.valrorel.mxy.di

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.AppConfig
import com.drasalio.android.common.helper.parseData
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.entity.request.ActiveBody
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.entity.request.SubMitEventBody
import com.valrorel.mxy.utils.DailyStartChecker
import com.valrorel.mxy.utils.DeviceIdUtil
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object EventReporter {
    /**
     * Resolved when the object first loads, through the application instance, so
     * AppApplication.INSTANCE must already be set before any method here is called.
     */
    private val mApiService: ApiService = EntryPoints.get(AppApplication.INSTANCE, AppEntryPoint::class.java)
        .apiService()
    /**
     * Nothing here cancels this scope, so launched reports keep running after the caller is gone.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)
    private val mRepository = BaseRepository()
    private const val EVEN_PATH_RELEASE =
        "https://api.release-host.example/dataCenter/api/event/upload"
    private const val EVEN_PATH_DEBUG = "http://test.api.debug-host.example/api/event/upload"
    /**
     * Chosen once at load time: appIsOnline true selects the release endpoint, otherwise the debug
     * one.
     */
    private val EVEN_PATH: String =
        if (AppConfig.appIsOnline()) EVEN_PATH_RELEASE else EVEN_PATH_DEBUG

    /**
     * 上报事件，设备id优先取本地保存的 uuid
     */
    fun reportEvent(
        eventName: String,
        extraParams: ExtraParams? = null,
        displayParams: DisplayParams? = null
    ) {
        coroutineScope.launch {
            try {
                mRepository.executeHttp {
                    // The stored "uuid" preference wins; if it is null or empty,
                    // DeviceIdUtil.getUUid() supplies the id instead.
                    mApiService.submitEvent(
                        EVEN_PATH,
                        SubMitEventBody(
                            event_code = eventName,
                            device_identifier = SpUtils.getString("uuid", "").takeIf { !it.isNullOrEmpty() }
                                ?: DeviceIdUtil.getUUid(),
                            extra_params = extraParams,
                            display_params = displayParams
                        )
                    )
                }.parseData {
                    // These callbacks only log; onDataEmpty gets a success flag for a reply that
                    // carried no data.
                    onDataEmpty = { isSuccess ->
                        LogUtils.dTag(
                            "EventReporter",
                            "onDataEmpty,事件名称:  $eventName, 是否成功: $isSuccess"
                        )
                    }
                    onSuccess = {
                        LogUtils.dTag(
                            "EventReporter",
                            "onSuccess, 事件名称  : $eventName"
                        )
                    }
                    onError = { e, _ ->
                        LogUtils.dTag("EventReporter", "onError, Event reported : ${e?.message}")
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request or from parsing ends here as a log line, so
                // nothing reaches the caller.
                LogUtils.dTag("EventReporter", "Failed to report event: ${e.message}")
            }
        }
    }

    /**
     * 仅在已保存 oaid 且为当天首次启动时上报激活
     */
    fun reportActive(context: Context) {
        // A null preference becomes "", so a missing or empty oaid both skip activation.
        val oaid = SpUtils.getString("mxy_byte_dance_oaid", "") ?: ""
        if (oaid.isEmpty()) {
            return
        }
        // Returns unless DailyStartChecker reports the first start of the day, so repeat calls on
        // the same day launch nothing.
        if (!DailyStartChecker.isFirstStartOfTheDayWithSe(context)) {
            return
        }
        coroutineScope.launch {
            // Failures are caught and dropped without logging.
            try {
                mRepository.executeHttp {
                    mApiService.active(ActiveBody())
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 使用本地保存的 oaid 上报启动事件
     */
    fun reportActiveEvent(context: Context) {
        coroutineScope.launch {
            try {
                mRepository.executeHttp {
                    // The oaid is read at send time inside the request block and may be empty,
                    // since no check here stops the call.
                    val oaid = SpUtils.getString("mxy_byte_dance_oaid", "") ?: ""
                    mApiService.activeEvent(oaid)
                }
            } catch (e: Exception) {
            }
        }
    }
}
