package com.valrorel.mxy.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import java.io.File

open class AudioRecoder {

    companion object {
        private const val TAG = "AudioRecoder"
        private const val MAX_RECORD_DURATION_MS = 20_000L
        private const val FILE_PREFIX = "voice_record_"
        private const val FILE_SUFFIX = ".m4a"
    }

    enum class RecordState {
        IDLE, RECORDING, PAUSED, COMPLETED, ERROR
    }

    interface OnRecordStateListener {
        fun onStateChanged(state: RecordState)
        fun onDurationUpdate(durationMs: Long)
        fun onCompleted(filePath: String)
        fun onError(e: Exception)
    }

    private var mRecorder: MediaRecorder? = null
    private var mRecordFile: File? = null
    private var mRecordedMillis: Long = 0L
    private var mReachedMaxDuration: Boolean = false
    private var mState: RecordState = RecordState.IDLE
    private var mStateListener: OnRecordStateListener? = null

    /**
     * Timer ticks and the automatic stop at the limit both run on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mTimerRunnable: Runnable? = null
    private var mTimerBaseElapsedRealtime: Long = 0L

    open fun setOnRecordStateListener(listener: OnRecordStateListener?) {
        mStateListener = listener
    }

    open fun start(context: Context): String? {
        // A repeated call returns the current path and creates no new file or recorder.
        if (mState == RecordState.RECORDING || mState == RecordState.PAUSED) {
            Logger.t(TAG).w("已在录音中，忽略重复调用")
            return mRecordFile?.absolutePath
        }

        val hasPermission = ContextCompat.checkSelfPermission(
            context, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            Logger.t(TAG).e("录音权限未授予，请先申请 RECORD_AUDIO 权限")
            setMState(RecordState.ERROR)
            mStateListener?.onError(SecurityException("RECORD_AUDIO permission not granted"))
            return null
        }

        var tempFile: File? = null
        return try {
            val cacheDir = File(context.cacheDir, "audio_record")
            if (!cacheDir.exists()) cacheDir.mkdirs()

            tempFile = File.createTempFile(FILE_PREFIX, FILE_SUFFIX, cacheDir)
            val file = tempFile
            mRecordFile = file
            val filePath = file.absolutePath
            Logger.t(TAG).d("录音文件: $filePath")

            mRecorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                MediaRecorder(context)
            } else {
                @Suppress("DEPRECATION")
                MediaRecorder()
            }
            // MediaRecorder needs this order: source, then output format, then encoder, and
            // prepare before start. This gives 44.1 kHz mono AAC at 128 kbps in MPEG-4.
            mRecorder?.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setAudioSamplingRate(44_100)
                setAudioEncodingBitRate(128_000)
                setAudioChannels(1)
                setOutputFile(filePath)
                prepare()
                start()
            }

            mRecordedMillis = 0L
            mReachedMaxDuration = false
            startTimer()
            setMState(RecordState.RECORDING)
            filePath
        } catch (e: Exception) {
            Logger.t(TAG).e("录音启动失败: ${e.message}")
            releaseRecorder()
            tempFile?.let { file ->
                runCatching {
                    if (file.exists()) {
                        file.delete()
                    }
                }.onFailure {
                    Logger.t(TAG).e("删除启动失败录音文件失败: ${it.message}")
                }

                // The reference is cleared only if it still points at the file just deleted.
                if (mRecordFile == file) {
                    mRecordFile = null
                }
            }

            setMState(RecordState.ERROR)
            mStateListener?.onError(e)
            null
        }
    }


    open fun stop(): String? {
        if (mState != RecordState.RECORDING && mState != RecordState.PAUSED) {
            Logger.t(TAG).w("当前状态 $mState，无法停止录音")
            return null
        }

        // 仅在捕获到异常时删除录音文件
        var stopSuccess = true
        return try {
            // The timer is stopped first so no pending tick fires after the recorder is released.
            stopTimer()
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stopped right after start. That path deletes the file.
            mRecorder?.stop()
            setMState(RecordState.COMPLETED)
            // With no file reference the listener receives an empty string while the method
            // returns null.
            val path = mRecordFile?.absolutePath ?: ""
            Logger.t(TAG).d("录音完成: $path, 时长: ${mRecordedMillis}ms")
            mStateListener?.onCompleted(path)
            mRecordFile?.absolutePath
        } catch (e: Exception) {
            Logger.t(TAG).e("停止录音失败: ${e.message}")
            stopSuccess = false
            mRecordedMillis = 0L
            setMState(RecordState.ERROR)
            mStateListener?.onError(e)
            null
        } finally {
            // The recorder is always released. The file is kept on success and belongs to the
            // caller.
            releaseRecorder()
            if (!stopSuccess) {
                deleteRecordFile()
            }
        }
    }

    open fun pause() {
        if (mState != RecordState.RECORDING) return
        try {
            // Below API 24 this only logs and the state stays RECORDING, so resume never reaches
            // its branch there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mRecorder?.pause()
                stopTimer()
                setMState(RecordState.PAUSED)
            } else {
                Logger.t(TAG).w("API < 24 不支持暂停录音")
            }
        } catch (e: Exception) {
            Logger.t(TAG).e("暂停录音失败: ${e.message}")
            setMState(RecordState.ERROR)
            mStateListener?.onError(e)
        }
    }

    open fun resume() {
        if (mState != RecordState.PAUSED) return
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mRecorder?.resume()
                startTimer()
                setMState(RecordState.RECORDING)
            }
        } catch (e: Exception) {
            Logger.t(TAG).e("恢复录音失败: ${e.message}")
            setMState(RecordState.ERROR)
            mStateListener?.onError(e)
        }
    }

    open fun cancel() {
        stopTimer()
        try {
            // Errors from stop are ignored because the file is deleted right after.
            mRecorder?.stop()
        } catch (_: Exception) {
        } finally {
            releaseRecorder()
        }
        deleteRecordFile()
        mRecordedMillis = 0L
        setMState(RecordState.IDLE)
        Logger.t(TAG).d("录音已取消")
    }

    open fun release() {
        // Unlike cancel, this keeps the file and its reference.
        stopTimer()
        releaseRecorder()
        mRecordedMillis = 0L
        setMState(RecordState.IDLE)
    }

    open fun deleteRecordFile() {
        try {
            mRecordFile?.let {
                if (it.exists()) {
                    it.delete()
                    Logger.t(TAG).d("已删除录音文件: ${it.absolutePath}")
                }
            }
            mRecordFile = null
        } catch (e: Exception) {
            Logger.t(TAG).e("删除录音文件失败: ${e.message}")
        }
    }

    /**
     * After this the caller owns the file, and a later cancel or deleteRecordFile will not remove
     * it.
     */
    open fun clearRecordFileReference() {
        mRecordFile = null
    }

    open fun getState(): RecordState = mState
    open fun getRecordedMillis(): Long = mRecordedMillis
    open fun getRecordFilePath(): String? = mRecordFile?.absolutePath
    open fun isReachedMaxDuration(): Boolean = mReachedMaxDuration
    open fun isRecordFileExists(): Boolean = mRecordFile?.exists() == true

    private fun setMState(value: RecordState) {
        // The listener hears only real changes, so a repeated ERROR is not reported twice.
        if (mState != value) {
            mState = value
            mStateListener?.onStateChanged(value)
        }
    }

    private fun releaseRecorder() {
        try {
            mRecorder?.apply {
                // The reference is cleared even if reset or release throws.
                reset()
                release()
            }
        } catch (e: Exception) {
            Logger.t(TAG).e("释放 MediaRecorder 失败: ${e.message}")
        }
        mRecorder = null
    }

    private fun startTimer() {
        stopTimer()
        // The base is shifted back by the time already recorded so counting continues after
        // resume. For example, 5000 ms recorded and resume at elapsed 100000 gives base 95000, and
        // a tick at 100300 reports 5300.
        mTimerBaseElapsedRealtime = SystemClock.elapsedRealtime() - mRecordedMillis
        // 每 100ms 更新一次录音时长，达到上限时自动停止录音
        mTimerRunnable = object : Runnable {
            override fun run() {
                // The value is kept in 0..20000 ms, so listeners never see more than the limit.
                mRecordedMillis = (SystemClock.elapsedRealtime() - mTimerBaseElapsedRealtime)
                    .coerceAtLeast(0L)
                    .coerceAtMost(MAX_RECORD_DURATION_MS)
                mStateListener?.onDurationUpdate(mRecordedMillis)

                // At the limit this calls stop() from inside the tick on the main looper and sets
                // the flag callers read through isReachedMaxDuration.
                if (mRecordedMillis >= MAX_RECORD_DURATION_MS) {
                    mReachedMaxDuration = true
                    stopTimer()
                    stop()
                } else {
                    mHandler.postDelayed(this, 100L)
                }
            }
        }
        mHandler.post(mTimerRunnable!!)
    }

    private fun stopTimer() {
        mTimerRunnable?.let { mHandler.removeCallbacks(it) }
        mTimerRunnable = null
    }
}
