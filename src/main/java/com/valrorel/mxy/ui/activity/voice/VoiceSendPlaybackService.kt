/*
 * Runs a foreground service that preloads one voice clip with ExoPlayer, waits a chosen delay,
 * then plays it, and broadcasts at most one prepare result per task. A play intent replaces any
 * current task, records its task ID, start ID and delay, promotes the service to the foreground
 * and starts loading. The player listener reacts to READY by broadcasting success and then
 * choosing one of three paths: start at once, run a silent countdown, or run a countdown anchored
 * to a voice clip. Both countdown paths go through startDelayCountdown, which sets one absolute
 * elapsedRealtime deadline and a coroutine loop that ends in startResultPlayback. Every callback
 * re-checks the task ID and player identity, and stopServiceSelf is the shared teardown.
 */
package com.valrorel.mxy.ui.activity.voice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.valrorel.mxy.R
import com.valrorel.mxy.utils.VoiceCountdownPlayer
import com.orhanobut.logger.Logger
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * AI 变声发送播放服务。
 *
 * 该服务承载延迟倒计时和结果语音的生命周期。
 */
class VoiceSendPlaybackService : Service() {
    /** 前台服务生命周期协程 */
    private val mServiceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** 当前正在处理的发送任务 ID */
    private var mCurrentTaskId = INVALID_TASK_ID

    /** 当前触发本次 Service 的启动 ID */
    private var mCurrentStartId = INVALID_START_ID

    /** 当前发送任务延迟秒数 */
    private var mCurrentDelaySeconds = NO_DELAY_SECONDS

    /** 当前发送任务是否需要在延迟区间播放应用内倒计时语音 */
    private var mCurrentCountdownAudioEnabled = false

    /** 结果语音播放器 */
    private var mResultPlayer: ExoPlayer? = null

    /** 结果语音播放状态监听 */
    private var mResultPlayerListener: Player.Listener? = null

    /** 延迟区间倒计时语音播放器 */
    private var mVoiceCountdownPlayer: VoiceCountdownPlayer? = null

    /** 延迟倒计时任务 */
    private var mCountdownJob: Job? = null

    /** 当前发送链路的绝对截止时间（SystemClock.elapsedRealtime） */
    private var mCountdownDeadlineElapsedRealtime: Long? = null

    /** 是否已经回传准备结果 */
    private var mPrepareResultDispatched = false

    /** 是否已经为当前 Service 调用过 startForeground */
    private var mForegroundStarted = false

    /**
     * Returning null means the service cannot be bound, so it is driven only by intents delivered
     * to onStartCommand.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * 接收播放或停止指令。
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Dispatches on the intent action; a null intent or an unrecognised action falls to the
        // else branch, which tears the service down with this start ID.
        when (intent?.action) {
            ACTION_PLAY -> handlePlayIntent(intent!!, startId)
            ACTION_STOP -> handleStopIntent(intent!!, startId)
            else -> {
                logVoiceSendService("收到未知指令，停止服务: action=${intent?.action}")
                stopServiceSelf(startId)
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it, so a
        // lost task is not resumed.
        return START_NOT_STICKY
    }

    /**
     * 服务销毁时释放播放器和协程。
     */
    override fun onDestroy() {
        logVoiceSendService("发送播放服务销毁: taskId=$mCurrentTaskId")
        // This must run before releaseCurrentTask. That call resets the task ID to
        // INVALID_TASK_ID, which would suppress the failure broadcast owed to a caller whose task
        // never reached READY.
        dispatchPrepareFailureIfNeeded("voice send service destroyed")
        releaseCurrentTask()
        stopForegroundNotification()
        // Cancelling the scope stops any countdown coroutine still suspended in delay.
        mServiceScope.cancel()
        super.onDestroy()
    }

    /**
     * 处理新的发送播放请求，并在成功启动前台通知后才转移播放控制权。
     *
     * 新任务会先同步释放上一任务。
     */
    private fun handlePlayIntent(intent: Intent, startId: Int) {
        // A missing URL becomes an empty string, and the blank check below rejects it.
        val voiceUrl = intent.getStringExtra(EXTRA_VOICE_URL).orEmpty()
        // A missing delay defaults to 3 seconds, and normalizeDelaySeconds maps any unsupported
        // value to 3; for example, 7 becomes 3, and the mismatch is logged below.
        val rawDelaySeconds = intent.getIntExtra(EXTRA_DELAY_SECONDS, DEFAULT_DELAY_SECONDS)
        val delaySeconds = normalizeDelaySeconds(rawDelaySeconds)
        // Without a task ID extra, the current elapsedRealtimeNanos is used, so the task still
        // gets an ID, but only this service knows its value.
        val taskId = intent.getLongExtra(EXTRA_TASK_ID, SystemClock.elapsedRealtimeNanos())
        val countdownAudioEnabled = intent.getBooleanExtra(EXTRA_COUNTDOWN_AUDIO_ENABLED, false)

        // Order matters here. The old task's failure broadcast must go out while mCurrentTaskId
        // and mPrepareResultDispatched still describe the old task, before releaseCurrentTask
        // resets them. Resending the same task ID skips this broadcast.
        dispatchReplacementFailureIfNeeded(taskId)
        releaseCurrentTask()

        // From here on, the new task owns the service state. Callbacks created for earlier tasks
        // compare against these values and become no-ops.
        mCurrentTaskId = taskId
        mCurrentStartId = startId
        mCurrentDelaySeconds = delaySeconds
        mCurrentCountdownAudioEnabled = countdownAudioEnabled

        // Only the URL's hashCode is logged, not the URL itself.
        logVoiceSendService(
            "收到发送播放任务: taskId=$taskId, delay=${delaySeconds}s, " +
                    "countdownAudioEnabled=$countdownAudioEnabled, voiceUrlHash=${voiceUrl.hashCode()}"
        )
        if (rawDelaySeconds != delaySeconds) {
            logVoiceSendService(
                "发送延迟参数非法，已归一化: taskId=$taskId, requestedDelay=${rawDelaySeconds}s, " +
                        "normalizedDelay=${delaySeconds}s"
            )
        }
        // The task ID was already recorded, so the failure broadcast for a blank URL carries the
        // new task's ID.
        if (voiceUrl.isBlank()) {
            dispatchPrepareFailureIfNeeded("voice url is empty")
            stopServiceSelf(startId)
            return
        }

        // The player is created only after foreground promotion succeeds; if promotion fails, the
        // new task is reported as failed and torn down.
        if (!startAsForeground(delaySeconds)) {
            dispatchPrepareFailureIfNeeded("start foreground failed")
            stopServiceSelf(startId)
            return
        }

        // prepareResultPlayer only starts asynchronous loading. Exceptions thrown synchronously
        // are reported here, while later load errors arrive through the listener's onPlayerError.
        runCatching {
            prepareResultPlayer(voiceUrl)
        }.onFailure { error ->
            logVoiceSendService(
                "结果音频预加载失败: taskId=$taskId, error=${error.message}"
            )
            dispatchPrepareFailureIfNeeded(error.message)
            stopServiceSelf(startId)
        }
    }

    /**
     * 处理停止指令，并忽略已经过期的停止请求。
     */
    private fun handleStopIntent(intent: Intent, startId: Int) {
        // A stop intent without a task ID reads INVALID_TASK_ID. That matches only when no task is
        // active, and it then goes straight to stopServiceSelf.
        val taskId = intent.getLongExtra(EXTRA_TASK_ID, INVALID_TASK_ID)
        // A mismatched ID means the stop targets a task that was already replaced or finished, so
        // the current task keeps running.
        if (taskId != mCurrentTaskId) {
            logVoiceSendService(
                "忽略过期停止指令: requestedTaskId=$taskId, currentTaskId=$mCurrentTaskId"
            )
            if (mCurrentTaskId == INVALID_TASK_ID) {
                // When idle, the service stops only if this is the latest start request.
                // stopSelfResult returns false if a newer start ID has arrived, and the
                // notification then stays.
                if (stopSelfResult(startId)) {
                    stopForegroundNotification()
                }
            } else {
                // Recording this newer start ID lets the running task's later
                // stopServiceSelf(mCurrentStartId) succeed. Keeping the older ID would make
                // stopSelfResult return false, because this stop intent's start ID is newer, and
                // the service would stay alive.
                mCurrentStartId = startId
            }
            return
        }
        logVoiceSendService("收到停止发送播放指令: taskId=$taskId")
        stopServiceSelf(startId)
    }

    /**
     * 启动系统级前台服务，只有成功后才允许该服务接管播放器资源。
     */
    private fun startAsForeground(delaySeconds: Int): Boolean {
        // runCatching turns any exception from channel creation, notification building or
        // startForeground into false, so the caller can abort the task.
        return runCatching {
            createNotificationChannel()
            val notification = buildForegroundNotification(delaySeconds)
            // On Q and later, the media playback foreground type is passed explicitly; older
            // versions use the plain startForeground overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceCompat.startForeground(
                    /* service = */ this,
                    /* id = */ NOTIFICATION_ID,
                    /* notification = */ notification,
                    /* foregroundServiceType = */ ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                )
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
            // Set only after startForeground returns, so stopForegroundNotification calls
            // stopForeground only for a service that was actually promoted.
            mForegroundStarted = true
        }.onFailure { error ->
            logVoiceSendService("启动发送前台服务失败: ${error.message}")
        }.isSuccess
    }

    /**
     * 创建低优先级通知渠道。
     */
    private fun createNotificationChannel() {
        // Channels exist only from Android O onward; earlier versions rely on the notification's
        // own priority setting.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // If the manager is unavailable, the channel is skipped and the notification is still
        // built against the channel ID.
        val notificationManager =
            ContextCompat.getSystemService(this, NotificationManager::class.java) ?: return
        // Low importance with sound and vibration disabled keeps the ongoing notification quiet.
        // Re-creating an existing channel does not fail, so this can run for every task.
        val channel = NotificationChannel(
            /* id = */ NOTIFICATION_CHANNEL_ID,
            /* name = */ NOTIFICATION_CHANNEL_NAME,
            /* importance = */ NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = NOTIFICATION_CHANNEL_DESCRIPTION
            setSound(null, null)
            enableVibration(false)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * 构建发送播放前台通知。
     */
    private fun buildForegroundNotification(delaySeconds: Int): Notification {
        val iconRes = R.drawable.ic_voice_send_notification
        // For example, a delay of 5 shows the countdown text with 5, while a delay of 0 shows the
        // preparing text.
        val contentText = if (delaySeconds > 0) {
            "将在${delaySeconds}秒后播放变声音频"
        } else {
            "正在准备播放变声音频"
        }
        // Ongoing, silent and only-alert-once together keep the notification from being swiped
        // away or re-alerting when the same ID is posted again for a new task.
        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(iconRes)
            .setContentTitle(NOTIFICATION_TITLE)
            .setContentText(contentText)
            .setContentIntent(createContentIntent())
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .build()
    }

    /**
     * 构建通知点击意图，点击后打开应用启动页。
     */
    private fun createContentIntent(): PendingIntent? {
        // Returns null when the package has no launch activity, which leaves the notification
        // without a tap action.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return null
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions.
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with the same request code
        // instead of creating a second one.
        return PendingIntent.getActivity(
            /* context = */ this,
            /* requestCode = */ NOTIFICATION_REQUEST_CODE,
            /* intent = */ launchIntent,
            /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * 预加载结果音频，等待 READY 后再进入延迟倒计时。
     */
    private fun prepareResultPlayer(voiceUrl: String) {
        // The task ID is captured now so the listener stays bound to this task even after
        // mCurrentTaskId changes.
        val taskId = mCurrentTaskId
        // Media usage with speech content. The false second argument means ExoPlayer neither
        // requests nor reacts to audio focus itself.
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                    .build(),
                VOICE_SEND_HANDLE_AUDIO_FOCUS
            )
            .build()
        val listener = createResultPlayerListener(taskId, player)
        // Both references are stored before prepare, so isCurrentResultPlayer can match this exact
        // instance and releaseCurrentTask can detach and release it.
        mResultPlayer = player
        mResultPlayerListener = listener
        player.addListener(listener)
        player.setMediaItem(MediaItem.fromUri(createMediaUri(voiceUrl)))
        // prepare loads the clip without playing, since playWhenReady stays false until
        // startResultPlayback. The READY state then drives the rest of the flow.
        player.prepare()
        logVoiceSendService(
            "结果音频开始预加载: taskId=$taskId, voiceUrlHash=${voiceUrl.hashCode()}"
        )
    }

    /**
     * 创建结果播放状态监听器。
     */
    private fun createResultPlayerListener(taskId: Long, player: ExoPlayer): Player.Listener {
        return object : Player.Listener {
            /**
             * 结果音频准备完成后进入延迟倒计时，播放结束后关闭前台服务。
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Events from a replaced player or an older task are dropped by comparing both the
                // task ID and the player's object identity.
                if (!isCurrentResultPlayer(taskId, player)) {
                    return
                }
                logVoiceSendService("结果音频状态变化: taskId=$taskId, state=$playbackState")
                // READY can be reported more than once, for example after rebuffering. The
                // mPrepareResultDispatched flag makes the success broadcast and the countdown
                // start happen only once per task.
                if (playbackState == Player.STATE_READY && !mPrepareResultDispatched) {
                    // The READY time is captured before broadcasting, so a silent countdown
                    // measures from the moment the audio became playable.
                    val playerReadyAt = SystemClock.elapsedRealtime()
                    mPrepareResultDispatched = true
                    sendPrepareResult(taskId, true, null)
                    startPreparedPlaybackFlow(taskId, playerReadyAt)
                } else if (playbackState == Player.STATE_ENDED) {
                    logVoiceSendService("结果音频播放完成: taskId=$taskId")
                    // Completion tears down with the latest recorded start ID; if a newer start
                    // request exists, stopServiceSelf keeps the service and its notification.
                    stopServiceSelf(mCurrentStartId)
                }
            }

            /**
             * 结果音频失败时回传失败并释放服务。
             */
            override fun onPlayerError(error: PlaybackException) {
                if (!isCurrentResultPlayer(taskId, player)) {
                    return
                }
                logVoiceSendService(
                    "结果音频播放失败: taskId=$taskId, errorCode=${error.errorCode}, message=${error.message}"
                )
                // Before READY, this broadcasts a failure. After success was already sent it does
                // nothing, and the service simply stops.
                dispatchPrepareFailureIfNeeded(error.message)
                stopServiceSelf(mCurrentStartId)
            }
        }
    }

    /**
     * 结果音频就绪后，按设置选择静默倒计时或语音倒计时。
     */
    private fun startPreparedPlaybackFlow(taskId: Long, playerReadyAt: Long) {
        if (mCurrentTaskId != taskId) {
            return
        }
        val delaySeconds = mCurrentDelaySeconds
        // A delay of 0 plays immediately. Otherwise the deadline is anchored either at READY time,
        // when countdown audio is disabled, or at the start of the countdown clip.
        if (delaySeconds == NO_DELAY_SECONDS) {
            startResultPlayback(taskId)
            return
        }
        if (!mCurrentCountdownAudioEnabled) {
            startDelayCountdown(
                taskId = taskId,
                delaySeconds = delaySeconds,
                deadlineStartedAt = playerReadyAt,
                source = "countdown_audio_disabled"
            )
            return
        }
        // For example, delay 5 with audio enabled plays the 5-second clip, and the deadline
        // becomes the clip's start time plus 5000 ms.
        startVoiceCountdown(taskId, delaySeconds)
    }

    /**
     * 播放 2/3/5/10 秒倒计时使用的本地语音，并将语音开始播放作为等待锚点。
     */
    private fun startVoiceCountdown(taskId: Long, delaySeconds: Int) {
        val audioResource = resolveCountdownAudioResource(delaySeconds)
        // Because delays are normalised to 0/2/3/5/10 and 0 was handled earlier, every delay
        // reaching here has a clip. This branch is a fallback that anchors the deadline at the
        // current time.
        if (audioResource == null) {
            startDelayCountdown(
                taskId = taskId,
                delaySeconds = delaySeconds,
                deadlineStartedAt = SystemClock.elapsedRealtime(),
                source = "countdown_audio_missing"
            )
            return
        }

        // Any previous countdown player is released first, so mVoiceCountdownPlayer holds at most
        // one instance.
        releaseVoiceCountdownPlayer()
        val countdownPlayer = VoiceCountdownPlayer(applicationContext)
        mVoiceCountdownPlayer = countdownPlayer
        countdownPlayer.play(audioResource, object : VoiceCountdownPlayer.Callback {
            /**
             * 以开始播放为准建立截止时间。
             */
            override fun onPlaybackStarted() {
                // Stale callbacks are recognised by instance identity, so a clip from a replaced
                // task cannot create a deadline for the new one.
                if (!isCurrentCountdownPlayer(taskId, countdownPlayer)) {
                    return
                }
                logVoiceSendService(
                    "倒计时语音开始播放: taskId=$taskId, delay=${delaySeconds}s"
                )
                // The deadline is anchored at the clip's start rather than at READY, so time spent
                // loading the clip does not shorten the wait.
                startDelayCountdown(
                    taskId = taskId,
                    delaySeconds = delaySeconds,
                    deadlineStartedAt = SystemClock.elapsedRealtime(),
                    source = "countdown_audio_started"
                )
            }

            /**
             * 语音失败时：已建立截止时间则保留，否则切换为静默倒计时。
             */
            override fun onPlaybackFailed(error: Exception) {
                if (!isCurrentCountdownPlayer(taskId, countdownPlayer)) {
                    return
                }
                // Whether a deadline already exists decides the fallback. A failure after
                // onPlaybackStarted keeps the running countdown, while a failure before it starts
                // a silent countdown from now.
                val deadlineCreated = mCountdownDeadlineElapsedRealtime != null
                // Passing the instance releases it only if it is still the current one.
                releaseVoiceCountdownPlayer(countdownPlayer)
                if (deadlineCreated) {
                    logVoiceSendService(
                        "倒计时语音中途失败，保留原截止时间: taskId=$taskId, error=${error.message}"
                    )
                    return
                }
                logVoiceSendService(
                    "倒计时语音启动失败，降级静默倒计时: taskId=$taskId, error=${error.message}"
                )
                startDelayCountdown(
                    taskId = taskId,
                    delaySeconds = delaySeconds,
                    deadlineStartedAt = SystemClock.elapsedRealtime(),
                    source = "countdown_audio_failed"
                )
            }
        })
    }

    /**
     * 按绝对截止时间执行 Service 内倒计时，结束后释放倒计时语音播放器并开始播放结果音频。
     */
    private fun startDelayCountdown(
        taskId: Long,
        delaySeconds: Int,
        deadlineStartedAt: Long,
        source: String
    ) {
        // Only one deadline is allowed per task. Once it is set, later calls from other paths are
        // ignored, which is why a clip failing after it started cannot restart the wait.
        if (mCurrentTaskId != taskId || mCountdownDeadlineElapsedRealtime != null) {
            return
        }
        // For example, an anchor of 100000 ms with delay 3 gives a deadline of 103000 ms on the
        // elapsedRealtime clock, which keeps counting during sleep and ignores wall-clock changes.
        val deadline = deadlineStartedAt + delaySeconds * MILLIS_PER_SECOND
        mCountdownDeadlineElapsedRealtime = deadline
        logVoiceSendService(
            "建立发送截止时间: taskId=$taskId, source=$source, delay=${delaySeconds}s, deadline=$deadline"
        )
        // The coroutine runs on Dispatchers.Main.immediate, the same thread that onStartCommand
        // runs on.
        mCountdownJob = mServiceScope.launch {
            try {
                // The loop exits early if the task is replaced or the deadline is reset, because
                // releaseCurrentTask nulls the deadline.
                while (mCurrentTaskId == taskId && mCountdownDeadlineElapsedRealtime == deadline) {
                    val remainingMillis = deadline - SystemClock.elapsedRealtime()
                    if (remainingMillis <= 0) {
                        break
                    }
                    logVoiceSendService(
                        "发送音频倒计时: taskId=$taskId, remainingMs=$remainingMillis"
                    )
                    // Each step sleeps at most one second, so progress is logged about once per
                    // second. For example, 2500 ms remaining sleeps 1000, then 1000, then 500.
                    delay(minOf(MILLIS_PER_SECOND, remainingMillis))
                }
                // Re-checked after the loop because the loop also ends when the task changes; only
                // an unchanged task proceeds to playback.
                if (mCurrentTaskId == taskId && mCountdownDeadlineElapsedRealtime == deadline) {
                    // Clearing the job first means a stopServiceSelf reached from
                    // startResultPlayback does not cancel this same coroutine through
                    // releaseCurrentTask.
                    mCountdownJob = null
                    releaseVoiceCountdownPlayer()
                    startResultPlayback(taskId)
                }
            } catch (cancellation: CancellationException) {
                logVoiceSendService("发送音频倒计时取消: taskId=$taskId")
                // Rethrowing keeps cooperative cancellation intact. Swallowing the exception would
                // let the coroutine finish as if it had completed normally.
                throw cancellation
            }
        }
    }

    /**
     * 倒计时结束后启动结果音频播放。
     */
    private fun startResultPlayback(taskId: Long) {
        if (mCurrentTaskId != taskId) {
            return
        }
        // Without a prepared player the task cannot play, so it is torn down.
        val player = mResultPlayer ?: run {
            stopServiceSelf(mCurrentStartId)
            return
        }
        // Makes sure no countdown clip player remains once the result starts, whichever path led
        // here.
        releaseVoiceCountdownPlayer()
        // Setting playWhenReady and calling play starts output on the already-prepared player. If
        // this throws, the task is torn down, and no failure broadcast follows because success was
        // already sent.
        val playbackResult = runCatching {
            player.playWhenReady = true
            player.play()
        }
        if (playbackResult.isSuccess) {
            logVoiceSendService("开始播放结果音频: taskId=$taskId")
        }
        playbackResult.exceptionOrNull()?.let { error ->
            logVoiceSendService(
                "启动结果音频失败: taskId=$taskId, error=${error.message}"
            )
            stopServiceSelf(mCurrentStartId)
        }
    }

    /**
     * 创建音频 URI：带 http/https/content/file 前缀时直接解析，否则按本地文件路径处理。
     */
    private fun createMediaUri(voiceUrl: String): Uri {
        return if (
            voiceUrl.startsWith(HTTP_SCHEME) ||
            voiceUrl.startsWith(HTTPS_SCHEME) ||
            voiceUrl.startsWith(CONTENT_SCHEME) ||
            voiceUrl.startsWith(FILE_SCHEME)
        ) {
            Uri.parse(voiceUrl)
        } else {
            Uri.fromFile(File(voiceUrl))
        }
    }

    /**
     * 将延迟档位映射到内置倒计时语音；没有对应音频时返回 null 以降级静默倒计时。
     */
    private fun resolveCountdownAudioResource(delaySeconds: Int): Int? = when (delaySeconds) {
        2 -> R.raw.voice_countdown_2
        3 -> R.raw.voice_countdown_3
        5 -> R.raw.voice_countdown_5
        10 -> R.raw.voice_countdown_10
        else -> null
    }

    /**
     * 判断播放器回调是否仍属于当前 task。
     */
    private fun isCurrentResultPlayer(taskId: Long, player: ExoPlayer): Boolean {
        // Identity (===) is checked rather than equality, so a new player created under the same
        // task ID still rejects the old player's events.
        return mCurrentTaskId == taskId && mResultPlayer === player
    }

    /**
     * 判断倒计时播放器回调是否仍属于当前 task。任务替换时旧回调立即失效。
     */
    private fun isCurrentCountdownPlayer(taskId: Long, player: VoiceCountdownPlayer): Boolean {
        return mCurrentTaskId == taskId && mVoiceCountdownPlayer === player
    }

    /**
     * 清理当前 task 的倒计时、播放器和 Service 内状态。
     */
    private fun releaseCurrentTask() {
        // Cancelling the job and nulling the deadline both stop the countdown loop's conditions
        // from matching.
        mCountdownJob?.cancel()
        mCountdownJob = null
        mCountdownDeadlineElapsedRealtime = null
        releaseVoiceCountdownPlayer()
        // The listener is removed before release so the old player sends no further callbacks.
        // Failures are ignored so the rest of the cleanup always runs.
        mResultPlayerListener?.let { listener -> runCatching { mResultPlayer?.removeListener(listener) } }
        mResultPlayerListener = null
        runCatching { mResultPlayer?.release() }
        mResultPlayer = null
        mCurrentDelaySeconds = NO_DELAY_SECONDS
        mCurrentCountdownAudioEnabled = false
        // Resetting the flag together with the task ID means a later
        // dispatchPrepareFailureIfNeeded sees INVALID_TASK_ID and sends nothing.
        mPrepareResultDispatched = false
        mCurrentTaskId = INVALID_TASK_ID
        mCurrentStartId = INVALID_START_ID
    }

    /**
     * 释放倒计时语音播放器；传入实例时仅释放该实例，不影响已替换的新任务。
     */
    private fun releaseVoiceCountdownPlayer(expectedPlayer: VoiceCountdownPlayer? = null) {
        val countdownPlayer = mVoiceCountdownPlayer ?: return
        // Without an argument, the current player is always released. With one, a mismatch means
        // the slot now belongs to a newer task and is left alone.
        if (expectedPlayer != null && countdownPlayer !== expectedPlayer) {
            return
        }
        // The field is cleared before release, so any callback fired during release fails
        // isCurrentCountdownPlayer.
        mVoiceCountdownPlayer = null
        runCatching { countdownPlayer.release() }
    }

    /**
     * 新任务替换尚未回传准备结果的旧任务时，为旧任务回传失败结果。
     */
    private fun dispatchReplacementFailureIfNeeded(newTaskId: Long) {
        // Nothing is sent when idle, when the same task ID is resent, or when the old task already
        // reported READY or failure. The flag is not set here because releaseCurrentTask resets it
        // immediately afterwards.
        if (mCurrentTaskId == INVALID_TASK_ID || mCurrentTaskId == newTaskId || mPrepareResultDispatched) {
            return
        }
        sendPrepareResult(mCurrentTaskId, false, "voice send task replaced")
    }

    /**
     * 准备阶段失败只回传一次。
     */
    private fun dispatchPrepareFailureIfNeeded(errorMessage: String?) {
        // The flag is shared with the success path, so each task gets at most one prepare
        // broadcast, success or failure, whichever happens first.
        if (mPrepareResultDispatched || mCurrentTaskId == INVALID_TASK_ID) {
            return
        }
        mPrepareResultDispatched = true
        sendPrepareResult(mCurrentTaskId, false, errorMessage)
    }

    /**
     * 广播结果音频准备结果。
     */
    private fun sendPrepareResult(taskId: Long, success: Boolean, errorMessage: String?) {
        logVoiceSendService(
            "发送播放准备结果: taskId=$taskId, success=$success, error=$errorMessage"
        )
        val resultIntent = Intent(ACTION_PREPARE_RESULT).apply {
            // setPackage limits delivery to receivers inside this app.
            setPackage(packageName)
            putExtra(EXTRA_TASK_ID, taskId)
            putExtra(EXTRA_PREPARE_SUCCESS, success)
            putExtra(EXTRA_PREPARE_ERROR, errorMessage)
        }
        // Broadcast errors are logged and swallowed, so the teardown paths that call this still
        // finish.
        runCatching { sendBroadcast(resultIntent) }
            .onFailure { error ->
                logVoiceSendService("发送准备结果广播失败: taskId=$taskId, error=${error.message}")
            }
    }

    /**
     * 统一的服务停止入口，避免过期 startId 清理掉更新任务的前台通知。
     */
    private fun stopServiceSelf(startId: Int) {
        // Every caller reports failure and releases state before stopping; the failure call does
        // nothing once a result has been sent.
        dispatchPrepareFailureIfNeeded("voice send service stopped")
        releaseCurrentTask()
        // INVALID_START_ID means no task start ID is known. stopSelf then stops the service
        // regardless of any newer start requests.
        if (startId == INVALID_START_ID) {
            stopSelf()
        } else if (!stopSelfResult(startId)) {
            logVoiceSendService("存在更新的 Service 启动请求，保留前台状态: startId=$startId")
            return
        }
        stopForegroundNotification()
    }

    /**
     * 仅在已调用 startForeground 时移除前台通知。
     */
    private fun stopForegroundNotification() {
        if (!mForegroundStarted) {
            return
        }
        runCatching {
            // STOP_FOREGROUND_REMOVE on N and later, and the boolean overload before that, both
            // leave the foreground state and remove the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                stopForeground(true)
            }
        }.onFailure { error ->
            logVoiceSendService("移除发送播放通知失败: ${error.message}")
        }
        // Reset even if stopForeground threw, so removal is attempted at most once per promotion.
        mForegroundStarted = false
    }

    /**
     * 统一输出发送播放服务日志。
     */
    private fun logVoiceSendService(message: String) {
        Logger.t(VOICE_SEND_SERVICE_LOG_TAG).d(message)
    }

    /**
     * The play and stop actions and their extras are private, so callers build intents only
     * through createPlayIntent and createStopIntent. The prepare-result action and its extras are
     * public for receivers.
     */
    companion object {
        /** 发送播放指令 action */
        private const val ACTION_PLAY = "com.valrorel.mxy.action.VOICE_SEND_PLAY"

        /** 停止发送播放指令 action */
        private const val ACTION_STOP = "com.valrorel.mxy.action.VOICE_SEND_STOP"

        /** 准备结果广播 action */
        const val ACTION_PREPARE_RESULT = "com.valrorel.mxy.action.VOICE_SEND_PREPARE_RESULT"

        /** 待发送音频 URL */
        private const val EXTRA_VOICE_URL = "extra_voice_url"

        /** 发送延迟秒数 */
        private const val EXTRA_DELAY_SECONDS = "extra_delay_seconds"

        /** 发送播放任务 ID */
        const val EXTRA_TASK_ID = "extra_task_id"

        /** 本次发送是否使用应用内倒计时语音 */
        private const val EXTRA_COUNTDOWN_AUDIO_ENABLED = "extra_countdown_audio_enabled"

        /** 结果音频是否成功进入 READY */
        const val EXTRA_PREPARE_SUCCESS = "extra_prepare_success"

        /** 结果音频准备失败原因 */
        const val EXTRA_PREPARE_ERROR = "extra_prepare_error"

        /** 默认发送延迟秒数 */
        private const val DEFAULT_DELAY_SECONDS = 3

        /** 立即发送的延迟档位 */
        private const val NO_DELAY_SECONDS = 0

        /** 无效发送任务 ID */
        private const val INVALID_TASK_ID = -1L

        /** 无效 Service 启动 ID */
        private const val INVALID_START_ID = -1

        /** 毫秒换算常量 */
        private const val MILLIS_PER_SECOND = 1_000L

        /** 发送播放前台通知 ID */
        private const val NOTIFICATION_ID = 87297

        /** 发送播放通知渠道 ID */
        private const val NOTIFICATION_CHANNEL_ID = "voice_send_playback"

        /** 发送播放通知渠道名称 */
        private const val NOTIFICATION_CHANNEL_NAME = "AI变声发送播放"

        /** 发送播放通知渠道描述 */
        private const val NOTIFICATION_CHANNEL_DESCRIPTION = "用于 AI 变声发送时延迟播放音频"

        /** 发送播放前台通知标题 */
        private const val NOTIFICATION_TITLE = "AI变声发送播放中"

        /** 通知点击跳转请求码 */
        private const val NOTIFICATION_REQUEST_CODE = 87298

        /** 结果播放器是否处理音频焦点 */
        private const val VOICE_SEND_HANDLE_AUDIO_FOCUS = false

        /** HTTP 音频地址前缀 */
        private const val HTTP_SCHEME = "http://"

        /** HTTPS 音频地址前缀 */
        private const val HTTPS_SCHEME = "https://"

        /** Android content URI 前缀 */
        private const val CONTENT_SCHEME = "content://"

        /** file URI 前缀 */
        private const val FILE_SCHEME = "file://"

        /** 发送播放服务 Logger 标签 */
        private const val VOICE_SEND_SERVICE_LOG_TAG = "VoiceSendService"

        /** 创建播放发送音频的 Service intent。 */
        fun createPlayIntent(
            context: Context,
            voiceUrl: String,
            delaySeconds: Int,
            taskId: Long = SystemClock.elapsedRealtimeNanos(),
            countdownAudioEnabled: Boolean = false
        ): Intent {
            return Intent(context.applicationContext, VoiceSendPlaybackService::class.java).apply {
                action = ACTION_PLAY
                putExtra(EXTRA_VOICE_URL, voiceUrl)
                // The delay is normalised here and again in handlePlayIntent, so a supported value
                // results even if only one side normalises.
                putExtra(EXTRA_DELAY_SECONDS, normalizeDelaySeconds(delaySeconds))
                // The default task ID is generated at call time. A caller that later wants to stop
                // this task must keep that value for createStopIntent.
                putExtra(EXTRA_TASK_ID, taskId)
                putExtra(EXTRA_COUNTDOWN_AUDIO_ENABLED, countdownAudioEnabled)
            }
        }

        /** 创建停止发送播放的 Service intent。 */
        fun createStopIntent(context: Context, taskId: Long): Intent {
            return Intent(context.applicationContext, VoiceSendPlaybackService::class.java).apply {
                action = ACTION_STOP
                putExtra(EXTRA_TASK_ID, taskId)
            }
        }

        /**
         * 仅保留支持的延迟档位（0/2/3/5/10 秒），其余归一为默认延迟。
         */
        private fun normalizeDelaySeconds(delaySeconds: Int): Int {
            // For example, 0, 2, 3, 5 and 10 pass through unchanged, while 1, 4 or -5 become 3.
            return if (delaySeconds == NO_DELAY_SECONDS ||
                delaySeconds == 5 ||
                delaySeconds == 10 ||
                delaySeconds == 2 ||
                delaySeconds == DEFAULT_DELAY_SECONDS
            ) {
                delaySeconds
            } else {
                DEFAULT_DELAY_SECONDS
            }
        }
    }
}
