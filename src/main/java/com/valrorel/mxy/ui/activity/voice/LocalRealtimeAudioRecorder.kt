package com.valrorel.mxy.ui.activity.voice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.valrorel.mxy.utils.AudioRecoder
import java.io.File
import java.io.RandomAccessFile

/**
 * An AudioRecoder that captures with AudioRecord instead of MediaRecorder: 16 kHz mono 16-bit PCM
 * is read on a worker thread as it arrives and written straight into a WAV file, which stop()
 * closes and hands to the listener. It keeps AudioRecoder's contract: callbacks on the main
 * thread, a duration tick every 100 ms, and an automatic stop at 20 seconds.
 */
class LocalRealtimeAudioRecorder(context: Context) : AudioRecoder() {

    companion object {
        private const val TAG = "LocalRealtimeAudioRecorder"
        private const val MAX_RECORD_DURATION_MS = 20_000L
        private const val SAMPLE_RATE = 16_000
        private const val CHANNEL_COUNT = 1
        private const val BYTES_PER_SAMPLE = 2
        private const val WAV_HEADER_SIZE = 44
        private const val FILE_PREFIX = "voice_record_"
        private const val FILE_SUFFIX = ".wav"
        private const val THREAD_JOIN_TIMEOUT_MS = 2_000L
    }

    private val mAppContext: Context = context.applicationContext
    private val mHandler = Handler(Looper.getMainLooper())

    private var mStateListener: OnRecordStateListener? = null
    private var mState: RecordState = RecordState.IDLE
    private var mAudioRecord: AudioRecord? = null
    private var mOutput: RandomAccessFile? = null
    private var mRecordThread: Thread? = null
    private var mRecordFile: File? = null
    private var mReachedMaxDuration: Boolean = false
    private var mTimerRunnable: Runnable? = null

    /** Cleared to end the worker's read loop. */
    @Volatile
    private var mCapturing: Boolean = false

    /** While set, the worker keeps reading but drops what it reads. */
    @Volatile
    private var mPaused: Boolean = false

    /** PCM bytes written so far; the recorded time is derived from it. */
    @Volatile
    private var mPcmBytes: Long = 0L

    override fun setOnRecordStateListener(listener: OnRecordStateListener?) {
        mStateListener = listener
    }

    @SuppressLint("MissingPermission")
    override fun start(context: Context): String? {
        // A repeated call returns the current path and starts nothing new.
        if (mState == RecordState.RECORDING || mState == RecordState.PAUSED) {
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

        return try {
            val minBufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT
            )
            if (minBufferSize <= 0) {
                throw IllegalStateException("AudioRecord buffer size error: $minBufferSize")
            }
            // At least 100 ms of audio per read.
            val readSize = maxOf(minBufferSize, SAMPLE_RATE * BYTES_PER_SAMPLE / 10)
            val record = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                readSize * 2
            )
            mAudioRecord = record
            if (record.state != AudioRecord.STATE_INITIALIZED) {
                throw IllegalStateException("AudioRecord init failed")
            }

            val cacheDir = File(mAppContext.cacheDir, "audio_record")
            if (!cacheDir.exists()) cacheDir.mkdirs()
            val file = File.createTempFile(FILE_PREFIX, FILE_SUFFIX, cacheDir)
            mRecordFile = file
            val output = RandomAccessFile(file, "rw")
            mOutput = output
            // Room for the header, which stop() fills once the data length is known.
            output.write(ByteArray(WAV_HEADER_SIZE))

            mPcmBytes = 0L
            mReachedMaxDuration = false
            mPaused = false
            mCapturing = true
            record.startRecording()
            mRecordThread = Thread({ captureLoop(record, output, readSize) }, TAG).also { it.start() }
            startTimer()
            setMState(RecordState.RECORDING)
            file.absolutePath
        } catch (e: Exception) {
            Logger.t(TAG).e("录音启动失败: ${e.message}")
            stopCapture()
            deleteRecordFile()
            setMState(RecordState.ERROR)
            mStateListener?.onError(e)
            null
        }
    }

    /**
     * Runs on the worker thread until mCapturing is cleared. A read error ends the recording with
     * onError on the main thread.
     */
    private fun captureLoop(record: AudioRecord, output: RandomAccessFile, readSize: Int) {
        val buffer = ByteArray(readSize)
        try {
            while (mCapturing) {
                val read = record.read(buffer, 0, buffer.size)
                if (read < 0) {
                    throw IllegalStateException("AudioRecord read error: $read")
                }
                if (read > 0 && !mPaused) {
                    output.write(buffer, 0, read)
                    mPcmBytes += read
                }
            }
        } catch (e: Exception) {
            if (mCapturing) {
                mHandler.post { onCaptureFailed(e) }
            }
        }
    }

    private fun onCaptureFailed(e: Exception) {
        if (mState != RecordState.RECORDING && mState != RecordState.PAUSED) return
        Logger.t(TAG).e("录音失败: ${e.message}")
        stopTimer()
        stopCapture()
        setMState(RecordState.ERROR)
        mStateListener?.onError(e)
    }

    override fun stop(): String? {
        if (mState != RecordState.RECORDING && mState != RecordState.PAUSED) {
            Logger.t(TAG).w("当前状态 $mState，无法停止录音")
            return null
        }
        stopTimer()
        val output = mOutput
        stopCapture(closeOutput = false)
        return try {
            val dataSize = mPcmBytes
            // Like MediaRecorder.stop, a recording with no audio at all is an error.
            if (output == null || dataSize <= 0L) {
                throw IllegalStateException("no audio recorded")
            }
            writeWavHeader(output, dataSize)
            output.close()
            mOutput = null
            setMState(RecordState.COMPLETED)
            val path = mRecordFile?.absolutePath ?: ""
            Logger.t(TAG).d("录音完成: $path, 时长: ${getRecordedMillis()}ms")
            mStateListener?.onCompleted(path)
            mRecordFile?.absolutePath
        } catch (e: Exception) {
            Logger.t(TAG).e("停止录音失败: ${e.message}")
            closeOutput()
            deleteRecordFile()
            mPcmBytes = 0L
            setMState(RecordState.ERROR)
            mStateListener?.onError(e)
            null
        }
    }

    override fun pause() {
        if (mState != RecordState.RECORDING) return
        mPaused = true
        stopTimer()
        setMState(RecordState.PAUSED)
    }

    override fun resume() {
        if (mState != RecordState.PAUSED) return
        mPaused = false
        startTimer()
        setMState(RecordState.RECORDING)
    }

    override fun cancel() {
        stopTimer()
        stopCapture()
        deleteRecordFile()
        mPcmBytes = 0L
        setMState(RecordState.IDLE)
    }

    override fun release() {
        // Unlike cancel, the file and its reference are kept.
        stopTimer()
        stopCapture()
        mPcmBytes = 0L
        setMState(RecordState.IDLE)
    }

    override fun deleteRecordFile() {
        try {
            mRecordFile?.let {
                if (it.exists()) {
                    it.delete()
                }
            }
            mRecordFile = null
        } catch (e: Exception) {
            Logger.t(TAG).e("删除录音文件失败: ${e.message}")
        }
    }

    override fun clearRecordFileReference() {
        mRecordFile = null
    }

    override fun getState(): RecordState = mState

    override fun getRecordedMillis(): Long =
        (mPcmBytes * 1000L / (SAMPLE_RATE * CHANNEL_COUNT * BYTES_PER_SAMPLE))
            .coerceAtMost(MAX_RECORD_DURATION_MS)

    override fun getRecordFilePath(): String? = mRecordFile?.absolutePath

    override fun isReachedMaxDuration(): Boolean = mReachedMaxDuration

    override fun isRecordFileExists(): Boolean = mRecordFile?.exists() == true

    private fun setMState(value: RecordState) {
        if (mState != value) {
            mState = value
            mStateListener?.onStateChanged(value)
        }
    }

    /**
     * Ends the read loop, waits for the worker and frees the AudioRecord. The output file is
     * closed too unless the caller still has to write its header.
     */
    private fun stopCapture(closeOutput: Boolean = true) {
        mCapturing = false
        mPaused = false
        val record = mAudioRecord
        mAudioRecord = null
        try {
            if (record?.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop()
            }
        } catch (e: Exception) {
            Logger.t(TAG).e("停止 AudioRecord 失败: ${e.message}")
        }
        mRecordThread?.let {
            if (it !== Thread.currentThread()) it.join(THREAD_JOIN_TIMEOUT_MS)
        }
        mRecordThread = null
        record?.release()
        if (closeOutput) closeOutput()
    }

    private fun closeOutput() {
        try {
            mOutput?.close()
        } catch (e: Exception) {
            Logger.t(TAG).e("关闭录音文件失败: ${e.message}")
        }
        mOutput = null
    }

    /**
     * The 44-byte PCM WAV header at the start of the file, for dataSize bytes of audio.
     */
    private fun writeWavHeader(output: RandomAccessFile, dataSize: Long) {
        val byteRate = SAMPLE_RATE * CHANNEL_COUNT * BYTES_PER_SAMPLE
        val header = java.nio.ByteBuffer.allocate(WAV_HEADER_SIZE)
            .order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray(Charsets.US_ASCII))
            .putInt((dataSize + WAV_HEADER_SIZE - 8).toInt())
            .put("WAVE".toByteArray(Charsets.US_ASCII))
            .put("fmt ".toByteArray(Charsets.US_ASCII))
            .putInt(16)
            .putShort(1)
            .putShort(CHANNEL_COUNT.toShort())
            .putInt(SAMPLE_RATE)
            .putInt(byteRate)
            .putShort((CHANNEL_COUNT * BYTES_PER_SAMPLE).toShort())
            .putShort((BYTES_PER_SAMPLE * 8).toShort())
            .put("data".toByteArray(Charsets.US_ASCII))
            .putInt(dataSize.toInt())
        output.seek(0)
        output.write(header.array())
    }

    private fun startTimer() {
        stopTimer()
        mTimerRunnable = object : Runnable {
            override fun run() {
                val recorded = getRecordedMillis()
                mStateListener?.onDurationUpdate(recorded)
                if (recorded >= MAX_RECORD_DURATION_MS) {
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
