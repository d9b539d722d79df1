package com.valrorel.mxy.screenshot

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionConfig
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.valrorel.mxy.AppApplication
import kotlin.jvm.JvmStatic

/**
 * 截图封装类
 *
 */
object MediaProjectionHelper {
    /**
     * Resolved once, when the object is first used. Throws if the system service is unavailable.
     */
    private val MEDIA_PROJECTION_MANAGER: MediaProjectionManager =
        AppApplication.INSTANCE.getSystemService(
            Context.MEDIA_PROJECTION_SERVICE
        ) as? MediaProjectionManager
            ?: throw IllegalStateException("Unable to get MediaProjectionManager")

    /**
     * 获取系统的截图管理类
     */
    @JvmStatic
    fun getManager(): MediaProjectionManager {
        return MEDIA_PROJECTION_MANAGER
    }

    /**
     * One shared Intent: extras put on it stay for later starts, and stop() sends this same Intent
     * to stopService.
     */
    private val SERVICE_INTENT = Intent(AppApplication.INSTANCE, MediaProjectionService::class.java)

    // 是否启动了截图服务
    private var mStarted = false

    /**
     * 启动服务
     */
    @JvmStatic
    fun startMediaProjectionService(autoInitMediaProjection: Boolean = false) {
        // Starts only when no service instance is live, so repeated calls don't restart it.
        if (MediaProjectionService.mediaService == null) {
            SERVICE_INTENT.putExtra("autoInitMediaProjection", autoInitMediaProjection)
            AppApplication.INSTANCE.startForegroundService(SERVICE_INTENT)
            mStarted = true
        }
    }

    /**
     * 请求截图服务权限
     */
    @JvmStatic
    fun requestMediaProjectionPermission(context: Context) {
        val intent = Intent(context, MediaProjectionPermissionActivity::class.java)
        ActivityUtils.startActivity(intent)
    }

    @JvmStatic
    fun createScreenCaptureIntent(): Intent {
        // SDK >= 34 时使用默认显示器的配置
        return if (Build.VERSION.SDK_INT >= 34) {
            // On SDK 34 and above, the capture request targets the default display.
            MEDIA_PROJECTION_MANAGER.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
        } else {
            MEDIA_PROJECTION_MANAGER.createScreenCaptureIntent()
        }
    }

    @JvmStatic
    fun onStartResult(resultCode: Int, resultData: Intent?) {
        // Non-OK results, such as the user declining, are only logged. Earlier stored results stay
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 赋值结果和数据
            MediaProjectionService.resultCode = resultCode
            MediaProjectionService.resultData = resultData
            // Capture runs at once only when the projection and the image reader are both ready.
            // Otherwise autoScreenshot defers it until setup completes.
            if (MediaProjectionService.mediaService != null) {
                // 直接进行截图
                if (MediaProjectionService.mediaService?.mIsInitMediaProjection == true && MediaProjectionService.mediaService?.mCreateImageReader == true) {
                    MediaProjectionService.mediaService?.startScreenshot()
                } else {
                    // 如果Service和MediaProjection 还没初始化成功
                    MediaProjectionService.autoScreenshot = true
                    // 初始化MediaProjection
                    MediaProjectionService.mediaService?.initMediaProjection()
                }
            } else {
                //  自动截图，在MediaProjectionService 创建完成时，自动去截图
                MediaProjectionService.autoScreenshot = true
                // 启动截图服务
                startMediaProjectionService(true)
            }
        } else {
            Log.e(
                "MediaProjectionHelper",
                "截图服务启动失败 ，MediaProjectionHelper onStartResult  failed  , resultCode: $resultCode, resultData: $resultData"
            )
        }
    }

    /**
     * 停止服务
     */
    @JvmStatic
    fun stop() {
        // A no-op unless this helper started the service itself.
        if (!mStarted) return
        AppApplication.INSTANCE.stopService(SERVICE_INTENT)
        mStarted = false
    }
}
