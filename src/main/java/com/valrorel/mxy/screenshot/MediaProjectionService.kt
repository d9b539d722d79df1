package com.valrorel.mxy.screenshot

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import java.io.File
import java.io.FileOutputStream

/**
 * The foreground service that holds the screen capture. MediaProjectionHelper starts it and stores
 * the user's consent (resultCode and resultData) in the companion; initMediaProjection turns that
 * consent into a virtual display mirrored into an ImageReader, and startScreenshot saves the
 * latest frame as a PNG and posts the result on ScreenshotEventBus.
 */
class MediaProjectionService : Service() {

    /** True once the projection and its virtual display exist. */
    var mIsInitMediaProjection: Boolean = false
        private set

    /** True once the ImageReader that receives the frames exists. */
    var mCreateImageReader: Boolean = false
        private set

    private var mMediaProjection: MediaProjection? = null
    private var mVirtualDisplay: VirtualDisplay? = null
    private var mImageReader: ImageReader? = null
    /**
     * The last frame taken from the reader. It is kept open because the reader delivers a frame
     * only when the screen changes, so an unchanged screen is captured from this one.
     */
    private var mLastImage: Image? = null
    private var mWorkerThread: HandlerThread? = null
    private var mWorkerHandler: Handler? = null

    private val mProjectionCallback = object : MediaProjection.Callback() {
        override fun onStop() {
            // The user or the system ended the capture; the consent cannot be reused.
            mWorkerHandler?.post { releaseProjection() }
            resultData = null
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        mediaService = this
        mWorkerThread = HandlerThread("MediaProjectionService").also { it.start() }
        mWorkerHandler = Handler(mWorkerThread!!.looper)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A projection may only be created while the service is in the foreground.
        startAsForeground()
        if (intent?.getBooleanExtra("autoInitMediaProjection", false) == true) {
            initMediaProjection()
        }
        return START_NOT_STICKY
    }

    /**
     * Builds the projection from the stored consent. Without consent this does nothing; with it,
     * a pending autoScreenshot is taken as soon as the display exists.
     */
    fun initMediaProjection() {
        val handler = mWorkerHandler ?: return
        handler.post {
            val data = resultData
            if (mIsInitMediaProjection || data == null || resultCode != Activity.RESULT_OK) {
                if (mIsInitMediaProjection && autoScreenshot) {
                    autoScreenshot = false
                    captureOnWorker()
                }
                return@post
            }
            try {
                val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                val projection = manager.getMediaProjection(resultCode, data)
                    ?: throw IllegalStateException("getMediaProjection returned null")
                projection.registerCallback(mProjectionCallback, handler)
                mMediaProjection = projection

                val metrics = resources.displayMetrics
                val reader = ImageReader.newInstance(
                    metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, MAX_IMAGES
                )
                mImageReader = reader
                mCreateImageReader = true
                mVirtualDisplay = projection.createVirtualDisplay(
                    "mxy_screenshot",
                    metrics.widthPixels,
                    metrics.heightPixels,
                    metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                    reader.surface,
                    null,
                    handler
                )
                mIsInitMediaProjection = true
            } catch (e: Exception) {
                Log.e(TAG, "initMediaProjection failed", e)
                releaseProjection()
                // The consent has been used up either way.
                resultData = null
                ScreenshotEventBus.post(ScreenshotResult.Failure(e.message ?: "截图服务初始化失败"))
                return@post
            }
            if (autoScreenshot) {
                autoScreenshot = false
                // The first frame needs a moment to reach the reader.
                handler.postDelayed({ captureOnWorker() }, FIRST_FRAME_DELAY_MS)
            }
        }
    }

    /**
     * Saves the current screen and posts Success with the file, or Failure when no frame came.
     */
    fun startScreenshot() {
        mWorkerHandler?.post { captureOnWorker() }
    }

    private fun captureOnWorker(attempt: Int = 0) {
        val reader = mImageReader
        if (!mIsInitMediaProjection || reader == null) {
            ScreenshotEventBus.post(ScreenshotResult.Failure("截图服务未初始化"))
            return
        }
        val image = try {
            reader.acquireLatestImage()
        } catch (e: IllegalStateException) {
            null
        }
        if (image != null) {
            mLastImage?.close()
            mLastImage = image
        }
        val frame = mLastImage
        if (frame == null) {
            // No frame has arrived yet; wait a little for the first one.
            if (attempt < MAX_FRAME_ATTEMPTS) {
                mWorkerHandler?.postDelayed({ captureOnWorker(attempt + 1) }, FRAME_RETRY_DELAY_MS)
            } else {
                ScreenshotEventBus.post(ScreenshotResult.Failure("未获取到屏幕画面"))
            }
            return
        }
        try {
            val bitmap = frame.toBitmap()
            val dir = File(cacheDir, "screenshot").apply { mkdirs() }
            val file = File(dir, "screenshot_${System.currentTimeMillis()}.png")
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            bitmap.recycle()
            ScreenshotEventBus.post(ScreenshotResult.Success(file.absolutePath))
        } catch (e: Exception) {
            Log.e(TAG, "screenshot failed", e)
            ScreenshotEventBus.post(ScreenshotResult.Failure(e.message ?: "截图失败"))
        }
    }

    /**
     * Rows of an RGBA plane may be padded past the image width, so the copy is made at the padded
     * width and then cropped.
     */
    private fun Image.toBitmap(): Bitmap {
        val plane = planes[0]
        val pixelStride = plane.pixelStride
        val rowPadding = plane.rowStride - pixelStride * width
        val padded = Bitmap.createBitmap(
            width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888
        )
        plane.buffer.rewind()
        padded.copyPixelsFromBuffer(plane.buffer)
        if (rowPadding == 0) return padded
        val cropped = Bitmap.createBitmap(padded, 0, 0, width, height)
        padded.recycle()
        return cropped
    }

    private fun startAsForeground() {
        try {
            createNotificationChannel()
            val notification = buildNotification()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(
                    this, NOTIFICATION_ID, notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                )
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            Log.e(TAG, "startForeground failed", e)
        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = ContextCompat.getSystemService(this, NotificationManager::class.java) ?: return
        val channel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
        ).apply {
            setSound(null, null)
            enableVibration(false)
        }
        manager.createNotificationChannel(channel)
    }

    private fun buildNotification(): Notification =
        NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(NOTIFICATION_TITLE)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setSilent(true)
            .build()

    private fun releaseProjection() {
        mIsInitMediaProjection = false
        mCreateImageReader = false
        mVirtualDisplay?.release()
        mVirtualDisplay = null
        mLastImage?.close()
        mLastImage = null
        mImageReader?.close()
        mImageReader = null
        mMediaProjection?.let {
            it.unregisterCallback(mProjectionCallback)
            it.stop()
        }
        mMediaProjection = null
    }

    override fun onDestroy() {
        val thread = mWorkerThread
        mWorkerHandler?.post { releaseProjection() }
        thread?.quitSafely()
        mWorkerThread = null
        mWorkerHandler = null
        if (mediaService === this) {
            mediaService = null
        }
        super.onDestroy()
    }

    companion object {
        private const val TAG = "MediaProjectionService"
        private const val MAX_IMAGES = 3
        private const val FIRST_FRAME_DELAY_MS = 300L
        private const val FRAME_RETRY_DELAY_MS = 100L
        private const val MAX_FRAME_ATTEMPTS = 10
        private const val NOTIFICATION_ID = 87301
        private const val NOTIFICATION_CHANNEL_ID = "media_projection"
        private const val NOTIFICATION_CHANNEL_NAME = "截图回复"
        private const val NOTIFICATION_TITLE = "截图服务运行中"

        /** The running service, or null when it is not running. */
        @JvmStatic
        var mediaService: MediaProjectionService? = null
            private set

        /** The consent result from the capture permission screen. */
        @JvmStatic
        var resultCode: Int = Activity.RESULT_CANCELED

        @JvmStatic
        var resultData: Intent? = null

        /** Set when a capture was asked for before the projection was ready; taken once it is. */
        @JvmStatic
        var autoScreenshot: Boolean = false
    }
}
