/*
 * Prepares voice audio for sending and starts a foreground playback service, then waits until that
 * service reports it is ready. Preparation runs once per URL: preload and awaitPlayableAudio share
 * one Deferred from a concurrent map, and the entry is removed when the task finishes.
 * startPlaybackServiceAndAwaitReady records a new task id as the single pending service task,
 * registers a receiver, starts the service and suspends until a broadcast carrying that id arrives
 * or the timeout expires. The pending id, read and written under mServiceStateLock, decides which
 * waiter may succeed or stop the service. A newer start call therefore makes an older waiter fail
 * as replaced.
 */
package com.valrorel.mxy.ui.activity.voice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object VoiceSendAudioPlayer {

    /**
     * Marks that no service task is pending, and is the default when a broadcast carries no task
     * id.
     */
    private const val INVALID_TASK_ID = -1L
    private const val VOICE_SEND_AUDIO_PLAYER_LOG_TAG = "VoiceSendAudioPlayer"
    /**
     * SupervisorJob keeps the scope usable after one preparation fails or is cancelled.
     */
    private val mPrepareScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Keyed by voiceUrl, and holds an entry only while its preparation is still running.
     */
    private val mPrepareTaskMap = ConcurrentHashMap<String, Deferred<Result<String>>>()
    /**
     * Id of the one service request whose readiness is still awaited. The newest start call sets
     * it, and success, stop, timeout or cancellation clears it.
     */
    private val mPendingServiceTaskId = AtomicLong(INVALID_TASK_ID)
    /**
     * Keeps the compare or set of the pending id atomic with starting or stopping the service, so
     * a replacement cannot slip between the check and the service call.
     */
    private val mServiceStateLock = Any()

    /**
     * Starts the shared preparation without waiting for it. The application context keeps the
     * long-lived task from holding an Activity.
     */
    fun preload(context: Context, voiceUrl: String) {
        if (voiceUrl.isBlank()) {
            logSendPlayer("跳过发送音频预加载: voiceUrl为空")
            return
        }
        val appContext = context.applicationContext
        getOrCreatePrepareTask(appContext, voiceUrl)
        logSendPlayer("已安排发送音频预加载: voiceUrlHash=${voiceUrl.hashCode()}")
    }

    /**
     * The timeout only stops this caller waiting and does not cancel the shared task. For example,
     * with timeoutMs 3000 and a 5000 ms preparation, the caller gets a failure, and the task
     * finishes later and then leaves the map.
     */
    suspend fun awaitPlayableAudio(
        context: Context,
        voiceUrl: String,
        timeoutMs: Long
    ): Result<String> {
        if (voiceUrl.isBlank()) {
            return Result.failure(IllegalArgumentException("voiceUrl is empty"))
        }
        val appContext = context.applicationContext
        val task = getOrCreatePrepareTask(appContext, voiceUrl)
        return withTimeoutOrNull(timeoutMs) { task.await() }
            ?: Result.failure(IllegalStateException("prepare voice audio timeout"))
    }

    suspend fun startPlaybackServiceAndAwaitReady(
        context: Context,
        voiceUrl: String,
        delaySeconds: Int,
        timeoutMs: Long,
        countdownAudioEnabled: Boolean = false
    ): Result<Long> {
        if (voiceUrl.isBlank()) {
            return Result.failure(IllegalArgumentException("voiceUrl is empty"))
        }
        val appContext = context.applicationContext
        // The same id goes into the play intent and must come back in the result broadcast.
        val taskId = SystemClock.elapsedRealtimeNanos()
        // Once this is set, an earlier waiter becomes stale: its success broadcast resolves as
        // replaced, and its timeout no longer stops the service.
        synchronized(mServiceStateLock) {
            mPendingServiceTaskId.set(taskId)
        }
        // The timeout covers registering, starting the service and waiting for the broadcast. On
        // timeout, invokeOnCancellation in awaitServicePrepareResult also runs.
        val prepareResult = withTimeoutOrNull(timeoutMs) {
            awaitServicePrepareResult(
                context = appContext,
                voiceUrl = voiceUrl,
                delaySeconds = delaySeconds,
                taskId = taskId,
                countdownAudioEnabled = countdownAudioEnabled
            )
        }
        if (prepareResult == null) {
            logSendPlayer("等待发送播放服务准备超时，取消本次发送: taskId=$taskId")
            // The cancellation handler may already have cleared the id, and in that case this call
            // only logs that it is ignoring the stop.
            stopServiceTaskIfCurrent(appContext, taskId)
            return Result.failure(IllegalStateException("voice send service prepare timeout"))
        }
        // This also covers the replaced case. The id then no longer matches, so the stop does
        // nothing.
        if (prepareResult.isFailure) {
            stopServiceTaskIfCurrent(appContext, taskId)
            return Result.failure(
                prepareResult.exceptionOrNull()
                    ?: IllegalStateException("voice send service prepare failed")
            )
        }
        // compareAndSet rather than set, so a newer call's pending id is not erased. Callers pass
        // the returned id to stop.
        mPendingServiceTaskId.compareAndSet(taskId, INVALID_TASK_ID)
        return Result.success(taskId)
    }

    /**
     * Unlike stopServiceTaskIfCurrent, this sends the stop intent even when taskId is no longer
     * pending.
     */
    fun stop(context: Context, taskId: Long) {
        val appContext = context.applicationContext
        // Any failure from startService is only logged.
        runCatching {
            synchronized(mServiceStateLock) {
                mPendingServiceTaskId.compareAndSet(taskId, INVALID_TASK_ID)
                logSendPlayer("停止当前发送播放任务: taskId=$taskId")
                appContext.startService(
                    VoiceSendPlaybackService.createStopIntent(
                        context = appContext,
                        taskId = taskId
                    )
                )
            }
        }.onFailure { throwable ->
            logSendPlayer("停止发送播放前台服务异常: ${throwable.message}")
        }
    }

    private fun getOrCreatePrepareTask(
        context: Context,
        voiceUrl: String
    ): Deferred<Result<String>> {
        // The lock-free fast path covers the common case, and the second lookup inside the lock
        // stops two callers from creating two tasks for one URL.
        mPrepareTaskMap[voiceUrl]?.let { return it }
        synchronized(mPrepareTaskMap) {
            mPrepareTaskMap[voiceUrl]?.let { return it }
            val task = mPrepareScope.async(start = CoroutineStart.LAZY) {
                // runCatching turns a preparation error into a Result, so await does not throw it
                // and every waiter gets the same failure.
                runCatching {
                    VoiceSendAudioCache.preparePlayableAudio(context, voiceUrl)
                }.onFailure { throwable ->
                    logSendPlayer("发送音频预加载失败: voiceUrlHash=${voiceUrl.hashCode()}, error=${throwable.message}")
                }
            }
            mPrepareTaskMap[voiceUrl] = task
            // Drop the finished task so a later request prepares the audio again
            task.invokeOnCompletion {
                // The two-argument remove deletes the entry only if it still maps to this task.
                mPrepareTaskMap.remove(voiceUrl, task)
            }
            task.start()
            return task
        }
    }

    private suspend fun awaitServicePrepareResult(
        context: Context,
        voiceUrl: String,
        delaySeconds: Int,
        taskId: Long,
        countdownAudioEnabled: Boolean
    ): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val receiverRegistered = AtomicBoolean(false)
        // Together with receiverRegistered, this ensures the receiver is unregistered at most once
        // and only after it was registered.
        val receiverUnregistered = AtomicBoolean(false)
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receivedContext: Context?, intent: Intent?) {
                if (intent == null || intent.action != "com.valrorel.mxy.action.VOICE_SEND_PREPARE_RESULT") {
                    return
                }
                val receivedTaskId = intent.getLongExtra("extra_task_id", INVALID_TASK_ID)
                // Broadcasts for other ids, from older or newer calls, are ignored and the
                // receiver stays registered.
                if (receivedTaskId != taskId) {
                    return
                }
                // The receiver is unregistered before the continuation check, so it is released
                // even when the waiter is already cancelled.
                unregisterReceiverSafely(
                    receiverRegistered = receiverRegistered,
                    receiverUnregistered = receiverUnregistered,
                    context = context,
                    receiver = this
                )
                val success = intent.getBooleanExtra("extra_prepare_success", false)
                val error = intent.getStringExtra("extra_prepare_error")
                if (!continuation.isActive) {
                    return
                }
                // A success report is not enough on its own: if a newer call has taken the pending
                // id, this one resolves as replaced.
                val isCurrentTask = synchronized(mServiceStateLock) {
                    mPendingServiceTaskId.get() == taskId
                }
                if (success && isCurrentTask) {
                    logSendPlayer("发送播放服务准备完成: taskId=$taskId")
                    continuation.resume(Result.success(Unit))
                } else if (success) {
                    logSendPlayer("发送播放服务准备完成时任务已被替换: taskId=$taskId")
                    continuation.resume(Result.failure(CancellationException("voice send task replaced")))
                } else {
                    logSendPlayer("发送播放服务准备失败: taskId=$taskId, error=$error")
                    continuation.resume(
                        Result.failure(
                            IllegalStateException(error ?: "voice send service prepare failed")
                        )
                    )
                }
            }
        }
        // Runs on timeout or outer cancellation, and stops the service only if this id is still
        // pending.
        continuation.invokeOnCancellation { cause ->
            unregisterReceiverSafely(
                receiverRegistered = receiverRegistered,
                receiverUnregistered = receiverUnregistered,
                context = context,
                receiver = receiver
            )
            // A timeout throws TimeoutCancellationException, a subclass of CancellationException,
            // so timeouts are not logged here.
            if (cause !is CancellationException) {
                logSendPlayer("等待发送播放服务准备被取消: taskId=$taskId, error=${cause?.message}")
            }
            stopServiceTaskIfCurrent(context, taskId)
        }
        runCatching {
            // The waiter may already be cancelled before registration.
            if (!continuation.isActive) {
                return@runCatching
            }
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter("com.valrorel.mxy.action.VOICE_SEND_PREPARE_RESULT"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            // The flag is set only after a successful register, so a failed registration is never
            // unregistered.
            receiverRegistered.set(true)
            // A cancellation between the first check and the register found the flag still false
            // and skipped unregistering, so this recheck releases the receiver.
            if (!continuation.isActive) {
                unregisterReceiverSafely(
                    receiverRegistered = receiverRegistered,
                    receiverUnregistered = receiverUnregistered,
                    context = context,
                    receiver = receiver
                )
                return@runCatching
            }
            val intent = VoiceSendPlaybackService.createPlayIntent(
                context = context,
                voiceUrl = voiceUrl,
                delaySeconds = delaySeconds,
                taskId = taskId,
                countdownAudioEnabled = countdownAudioEnabled
            )
            logSendPlayer("启动发送播放前台服务并等待准备: taskId=$taskId, requestedDelay=${delaySeconds}s, countdownAudioEnabled=$countdownAudioEnabled")
            // Only start the service if this task is still the pending one
            val serviceStarted = synchronized(mServiceStateLock) {
                if (mPendingServiceTaskId.get() == taskId && continuation.isActive) {
                    ContextCompat.startForegroundService(context, intent)
                    true
                } else {
                    false
                }
            }
            // The service was not started because this task was replaced or cancelled, so no
            // broadcast will come and the receiver is released now.
            if (!serviceStarted) {
                unregisterReceiverSafely(
                    receiverRegistered = receiverRegistered,
                    receiverUnregistered = receiverUnregistered,
                    context = context,
                    receiver = receiver
                )
                if (continuation.isActive) {
                    continuation.resume(Result.failure(CancellationException("voice send task replaced")))
                }
            }
        }.onFailure { throwable ->
            unregisterReceiverSafely(
                receiverRegistered = receiverRegistered,
                receiverUnregistered = receiverUnregistered,
                context = context,
                receiver = receiver
            )
            // This runs, for example, when registering or starting the service throws. The
            // receiver is released and the waiter gets that error.
            logSendPlayer("启动发送播放前台服务失败: taskId=$taskId, error=${throwable.message}")
            if (continuation.isActive) {
                continuation.resume(Result.failure(throwable))
            }
        }
    }

    private fun unregisterReceiverSafely(
        receiverRegistered: AtomicBoolean,
        receiverUnregistered: AtomicBoolean,
        context: Context,
        receiver: BroadcastReceiver
    ) {
        // Does nothing if the receiver was never registered or is already released. compareAndSet
        // lets the receiver and the cancellation handler race without unregistering twice.
        if (receiverRegistered.get() && receiverUnregistered.compareAndSet(false, true)) {
            runCatching {
                context.unregisterReceiver(receiver)
            }.onFailure { throwable ->
                logSendPlayer("注销发送播放准备广播异常: ${throwable.message}")
            }
        }
    }

    /**
     * Only the pending id may stop the service, and stale waiters just log.
     */
    private fun stopServiceTaskIfCurrent(context: Context, taskId: Long) {
        runCatching {
            synchronized(mServiceStateLock) {
                // Clearing the id in the same step means a second call for the same id is ignored.
                if (!mPendingServiceTaskId.compareAndSet(taskId, INVALID_TASK_ID)) {
                    return@synchronized false
                }
                logSendPlayer("停止超时或取消的发送播放服务: taskId=$taskId")
                context.startService(
                    VoiceSendPlaybackService.createStopIntent(
                        context = context,
                        taskId = taskId
                    )
                )
                true
            }
        }.onSuccess { isCurrentTask ->
            if (!isCurrentTask) {
                logSendPlayer("忽略过期等待任务的停止请求: taskId=$taskId")
            }
        }.onFailure { throwable ->
            logSendPlayer("停止超时或取消的发送播放服务异常: taskId=$taskId, error=${throwable.message}")
        }
    }

    /**
     * All messages share one logger tag.
     */
    private fun logSendPlayer(message: String) {
        Logger.t(VOICE_SEND_AUDIO_PLAYER_LOG_TAG).d(message)
    }
}
