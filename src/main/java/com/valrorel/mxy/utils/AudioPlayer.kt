/*
 * Wraps one ExoPlayer in a small state machine that plays local files or http URLs. It records why
 * playback was paused and reports state, progress, parameter and error events to optional
 * listeners. The companion holds a shared SimpleCache that initGlobalCache sets up once, and a
 * player built for a network URI can read through it. play checks the path, applies the
 * audio-focus strategy and the parameters, then either resumes the same paused URI or prepares a
 * new media item. After that, ExoPlayer callbacks in playerListener move currentState, and a
 * main-looper Handler posts progress while playing.
 */
package com.valrorel.mxy.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.valrorel.mxy.utils.AudioFocusManager.AudioFocusListener
import com.valrorel.mxy.utils.AudioFocusManager.AudioFocusStrategy
import java.io.File

/**
 * As a LifecycleEventObserver, the owner's ON_PAUSE and ON_RESUME become system pauses and
 * resumes, and ON_DESTROY releases the player and clears most listeners.
 */
@SuppressLint("UnsafeOptInUsageError")
class AudioPlayer : LifecycleEventObserver {

    companion object {
        /**
         * Process-wide cache shared by every AudioPlayer instance; null until initGlobalCache
         * succeeds and null again after releaseGlobalCache.
         */
        private var globalCache: SimpleCache? = null
        /**
         * Reads through globalCache and falls back to the upstream factory; only players built
         * after initialization can use it, since initializeExoPlayer reads it at build time.
         */
        private var globalCacheDataSourceFactory: CacheDataSource.Factory? = null
        private var databaseProvider: StandaloneDatabaseProvider? = null

        /**
         * A second call returns at once, so a different maxCacheSize is ignored until
         * releaseGlobalCache runs. The default limit is 100 * 1024 * 1024 = 104,857,600 bytes;
         * beyond that the LRU evictor drops the least recently used data.
         */
        @JvmStatic
        fun initGlobalCache(context: Context, maxCacheSize: Long = 100 * 1024 * 1024L) {
            if (globalCache != null) return

            try {
                // The cache lives in an audio_cache folder under the app's cache directory, which
                // the system may clear when storage runs low.
                val cacheDir = File(context.cacheDir, "audio_cache")
                databaseProvider = StandaloneDatabaseProvider(context)

                // SimpleCache locks its directory, and a second instance on the same folder in one
                // process throws, so the early return above also keeps that from happening.
                globalCache = SimpleCache(
                    cacheDir,
                    LeastRecentlyUsedCacheEvictor(maxCacheSize),
                    databaseProvider!!
                )

                // DefaultHttpDataSource serves http(s) URIs; DefaultDataSource also handles local
                // schemes such as file.
                val upstreamFactory = DefaultDataSource.Factory(
                    context,
                    DefaultHttpDataSource.Factory()
                )

                // FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error fall back to upstream
                // instead of failing playback.
                globalCacheDataSourceFactory = CacheDataSource.Factory()
                    .setCache(globalCache!!)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

            } catch (e: Exception) {
                // A failure is only logged; isCacheInitialized stays false unless both fields were
                // set, and new players are then built without the cache.
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun clearGlobalCache() {
            try {
                // Removes every cached resource key by key; unlike releaseGlobalCache, the cache
                // object itself stays usable afterwards.
                globalCache?.let { cache ->
                    val keys = cache.keys.toList()
                    keys.forEach { key ->
                        cache.removeResource(key)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getGlobalCacheSize(): Long {
            // Bytes currently stored in the cache, or 0 when no cache exists.
            return globalCache?.cacheSpace ?: 0L
        }

        @JvmStatic
        fun getCacheUsageInfo(): CacheUsageInfo {
            // Snapshot of bytes used and number of distinct keys; both are zero before
            // initialization or after release.
            return globalCache?.let { cache ->
                CacheUsageInfo(
                    totalSize = cache.cacheSpace,
                    keyCount = cache.keys.size
                )
            } ?: CacheUsageInfo(0L, 0)
        }

        @JvmStatic
        fun releaseGlobalCache() {
            try {
                // Clearing the three fields afterwards means the early return in initGlobalCache
                // no longer fires, so a later call builds a new cache.
                globalCache?.release()
                globalCache = null
                globalCacheDataSourceFactory = null
                databaseProvider = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun isCacheInitialized(): Boolean {
            // initializeExoPlayer checks this before dereferencing globalCacheDataSourceFactory
            // with !!, so both fields must be set.
            return globalCache != null && globalCacheDataSourceFactory != null
        }
    }

    data class CacheUsageInfo(
        val totalSize: Long,
        val keyCount: Int
    )

    /**
     * setCurrentState notifies only on an actual change, so moving to the state already held
     * raises no event.
     */
    enum class PlaybackState {
        IDLE, PREPARING, PLAYING, PAUSED, STOPPED, COMPLETED, ERROR
    }

    /**
     * NONE means this class has not paused playback. USER_ACTION allows only resume and
     * SYSTEM_ACTION allows only resumeBySystem, while forceResume accepts either.
     */
    enum class PauseReason {
        NONE, USER_ACTION, SYSTEM_ACTION
    }

    /**
     * Values pass through setPlaybackParams, which clamps speed to 0.25–4.0, pitch to 0.5–2.0 and
     * volume to 0.0–1.0.
     */
    data class PlaybackConfig(
        val speed: Float = 1.0f,
        val volume: Float = 1.0f,
        val pitch: Float = 1.0f,
        val loop: Boolean = false,
        val enableCache: Boolean = true,
        val audioFocusStrategy: AudioFocusStrategy = AudioFocusStrategy.IGNORE
    )

    interface PlaybackListener {
        fun onCompleted()
        fun onError(e: Exception)
    }

    interface ProgressListener {
        /**
         * Milliseconds truncated to Int; called only while the player reports a positive, known
         * duration.
         */
        fun onProgress(currentPositionMs: Int, durationMs: Int)
    }

    interface ParamsChangedListener {
        fun onPlaybackParamsChanged(speed: Float, pitch: Float, volume: Float)
    }

    interface OnStateChangedListener {
        fun onStateChanged(state: PlaybackState)
    }

    /**
     * Built lazily on the first play that prepares new audio and reused for later items; null
     * again after release.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Created on the first play and kept across items; the setters that delegate to it do nothing
     * before then.
     */
    private var audioFocusManager: AudioFocusManager? = null

    private var playbackListener: PlaybackListener? = null
    private var progressListener: ProgressListener? = null
    private var paramsChangedListener: ParamsChangedListener? = null
    private var onStateChangedListener: OnStateChangedListener? = null
    private var currentAudioUri: Uri? = null
    /**
     * resumeInternal seeks back to this position. It is captured on pause and on seekTo, and
     * zeroed when new media is set or state is reset.
     */
    private var pausePosition: Long = 0
    private var isLooping = false
    private var isCacheEnabled = true

    private var currentSpeed = 1.0f
    private var currentVolume = 1.0f
    private var currentPitch = 1.0f

    private var currentState = PlaybackState.IDLE
    private var pauseReason = PauseReason.NONE

    /**
     * Bound to the main looper, so progress callbacks arrive on the main thread.
     */
    private val progressHandler = Handler(Looper.getMainLooper())
    private var progressRunnable: Runnable? = null

    /**
     * Has no effect before the first play, which creates the manager; play also overwrites the
     * strategy with the one from its config.
     */
    fun setAudioFocusStrategy(strategy: AudioFocusStrategy) {
        audioFocusManager?.let { manager ->
            manager.setAudioFocusStrategy(strategy)
        }
    }

    fun setAudioFocusListener(listener: AudioFocusListener?) {
        audioFocusManager?.setAudioFocusListener(listener)
    }

    fun setDuckVolumeRatio(ratio: Float) {
        audioFocusManager?.setDuckVolumeRatio(ratio)
    }

    fun getAudioFocusStrategy(): AudioFocusStrategy? {
        return audioFocusManager?.getCurrentStrategy()
    }

    /**
     * Returns true when no manager exists yet.
     */
    fun hasAudioFocus(): Boolean {
        return audioFocusManager?.hasAudioFocus() ?: true
    }

    fun setPlaybackListener(listener: PlaybackListener?) {
        this.playbackListener = listener
    }

    fun setProgressListener(listener: ProgressListener?) {
        this.progressListener = listener
    }

    fun setParamsChangedListener(listener: ParamsChangedListener?) {
        this.paramsChangedListener = listener
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        this.onStateChangedListener = listener
    }

    /**
     * Read only when a new ExoPlayer is built; an existing player keeps the media source factory
     * it was built with.
     */
    fun setCacheEnabled(enabled: Boolean) {
        this.isCacheEnabled = enabled
    }

    /**
     * All state changes go through here. The listener fires only when the value differs, so two
     * PAUSED calls in a row notify once.
     */
    private fun setCurrentState(value: PlaybackState) {
        if (currentState != value) {
            currentState = value
            onStateChangedListener?.onStateChanged(value)
        }
    }

    fun getCurrentAudioUri(): Uri? {
        return currentAudioUri
    }

    /**
     * Reuses the current speed, volume and pitch and always sets the focus strategy to IGNORE, so
     * this overload never requests audio focus.
     */
    fun play(
        context: Context,
        audioPath: String?,
        loop: Boolean = false,
        enableCache: Boolean = true
    ) {
        val config = PlaybackConfig(
            speed = currentSpeed,
            volume = currentVolume,
            pitch = currentPitch,
            loop = loop,
            enableCache = enableCache,
            audioFocusStrategy = AudioFocusStrategy.IGNORE
        )
        play(context, audioPath, config)
    }

    /**
     * Focus is requested before the player is touched, and parameters are applied before the
     * resume check; only a matching paused URI skips preparation.
     */
    fun play(context: Context, audioPath: String?, config: PlaybackConfig) {
        try {
            // A null result means validateAndCreateUri has already told playbackListener, so this
            // path returns without entering the ERROR state.
            val audioUri = validateAndCreateUri(audioPath) ?: return

            if (audioFocusManager == null) {
                audioFocusManager = AudioFocusManager(context, this)
            }
            audioFocusManager?.setAudioFocusStrategy(config.audioFocusStrategy)

            if (config.audioFocusStrategy != AudioFocusStrategy.IGNORE) {
                // A refused request goes through handlePlaybackError, so the state becomes ERROR
                // and the listener receives the exception.
                if (audioFocusManager?.requestAudioFocus() != true) {
                    handlePlaybackError(Exception("无法获取音频焦点"))
                    return
                }
            }

            // Through the first play overload these values equal the stored ones, so
            // setPlaybackParams returns at once.
            setPlaybackParams(config.speed, config.pitch, config.volume)

            // Playing the same paused URI again continues from pausePosition instead of
            // restarting, whichever reason caused the pause.
            if (canResumeCurrentAudio(audioUri)) {
                forceResume()
                return
            }

            prepareNewAudio(context, audioUri, config)

        } catch (e: Exception) {
            handlePlaybackError(e)
        }
    }

    /**
     * Strings starting with http become URIs directly; anything else is treated as a filesystem
     * path that must exist. For example, an existing "/sdcard/a.mp3" becomes a file URI, while a
     * blank string reports an error and yields null.
     */
    private fun validateAndCreateUri(audioPath: String?): Uri? {
        return when {
            audioPath.isNullOrBlank() -> {
                playbackListener?.onError(Exception("音频路径为空"))
                null
            }

            // This prefix check also matches https; the string is parsed with no further checks.
            audioPath.startsWith("http") -> {
                try {
                    audioPath.toUri()
                } catch (e: Exception) {
                    playbackListener?.onError(Exception("无效的音频路径: $audioPath", e))
                    null
                }
            }

            else -> {
                try {
                    val file = File(audioPath)
                    if (!file.exists()) {
                        playbackListener?.onError(Exception("音频文件不存在: $audioPath"))
                        null
                    } else {
                        file.toUri()
                    }
                } catch (e: Exception) {
                    playbackListener?.onError(Exception("无效的音频路径: $audioPath", e))
                    null
                }
            }
        }
    }

    /**
     * All four conditions must hold; a reason of NONE would mean neither pause nor pauseBySystem
     * paused this player.
     */
    private fun canResumeCurrentAudio(uri: Uri): Boolean {
        return uri == currentAudioUri &&
                currentState == PlaybackState.PAUSED &&
                exoPlayer != null &&
                pauseReason != PauseReason.NONE
    }

    /**
     * The cache decision is made only when the player is first built; later media reuse that
     * player and its media source factory.
     */
    private fun prepareNewAudio(context: Context, uri: Uri, config: PlaybackConfig) {
        if (exoPlayer == null) {
            val useCache = config.enableCache && isNetworkUri(uri)
            initializeExoPlayer(context, useCache)
        } else {
            resetPlayerForNewMedia()
        }

        setMediaItemAndPlay(uri, config)
    }

    private fun initializeExoPlayer(context: Context, useCache: Boolean = true) {
        // The second argument is false, so ExoPlayer does not handle audio focus itself; focus is
        // left to AudioFocusManager.
        val builder = ExoPlayer.Builder(context)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .build(),
                false
            )

        // The caller must want caching for a network URI, the instance flag must allow it, and the
        // shared cache must exist.
        if (useCache && isCacheEnabled && isCacheInitialized()) {
            val mediaSourceFactory = DefaultMediaSourceFactory(globalCacheDataSourceFactory!!)
            builder.setMediaSourceFactory(mediaSourceFactory)
        }

        // Stored volume and parameters are pushed into the new player, because setPlaybackParams
        // may have run while exoPlayer was null.
        exoPlayer = builder.build().apply {
            addListener(playerListener)
            volume = currentVolume
            playbackParameters = PlaybackParameters(currentSpeed, currentPitch)
        }
    }

    /**
     * Clears the current item and the tracking fields so the next item starts at zero; state
     * passes through IDLE before PREPARING.
     */
    private fun resetPlayerForNewMedia() {
        exoPlayer?.apply {
            stop()
            clearMediaItems()
        }
        resetPlaybackState()
        setCurrentState(PlaybackState.IDLE)
    }

    /**
     * The fields are assigned inside apply, so they change only when a player exists.
     */
    private fun setMediaItemAndPlay(uri: Uri, config: PlaybackConfig) {
        exoPlayer?.apply {
            currentAudioUri = uri
            isLooping = config.loop
            pausePosition = 0
            pauseReason = PauseReason.NONE

            // REPEAT_MODE_ALL on a single item repeats it; handlePlaybackEnded also skips
            // completion while isLooping is true.
            repeatMode = if (config.loop) Player.REPEAT_MODE_ALL else Player.REPEAT_MODE_OFF
            setPlaybackParams(config.speed, config.pitch, config.volume)

            val mediaItem = MediaItem.fromUri(uri)
            setMediaItem(mediaItem)
            // playWhenReady is set before prepare, so playback starts on its own once READY, and
            // handleReadyState then reports PLAYING.
            playWhenReady = true
            prepare()
            setCurrentState(PlaybackState.PREPARING)
        }
    }

    /**
     * Pauses only while READY and set to play; a pause while buffering or already paused is
     * ignored.
     */
    fun pause() {
        if (canPause()) {
            pauseInternal(PauseReason.USER_ACTION)
        }
    }

    fun pauseBySystem() {
        if (canPause()) {
            pauseInternal(PauseReason.SYSTEM_ACTION)
        }
    }

    /**
     * A user pause is undone only by resume, and a system pause only by resumeBySystem. For
     * example, ON_RESUME after a user pause calls resumeBySystem, which leaves playback paused.
     */
    fun resume() {
        if (canResume() && pauseReason == PauseReason.USER_ACTION) {
            resumeInternal()
        }
    }

    fun resumeBySystem() {
        if (canResume() && pauseReason == PauseReason.SYSTEM_ACTION) {
            resumeInternal()
        }
    }

    /**
     * canResume has already required a non-NONE reason, so this call does nothing unless this
     * class paused the player.
     */
    fun forceResume() {
        if (canResume()) {
            pauseReason = PauseReason.NONE
            resumeInternal()
        }
    }

    /**
     * Unlike release, this keeps the player object so a later play reuses it; it releases focus
     * and sets the state to STOPPED.
     */
    fun stop() {
        try {
            exoPlayer?.apply {
                stop()
                clearMediaItems()
            }
            audioFocusManager?.releaseAudioFocus()

            resetPlaybackState()
            setCurrentState(PlaybackState.STOPPED)
        } catch (e: Exception) {
            handlePlaybackError(e)
        }
    }

    /**
     * Seeks only when READY and otherwise drops the call. Updating pausePosition makes a later
     * resume continue from the new point.
     */
    fun seekTo(positionMs: Long) {
        try {
            exoPlayer?.apply {
                if (playbackState == Player.STATE_READY) {
                    seekTo(positionMs)
                    pausePosition = positionMs
                }
            }
        } catch (e: Exception) {
            handlePlaybackError(e)
        }
    }

    /**
     * The early exit compares raw inputs, and clamping happens afterwards. For example,
     * setPlaybackSpeed(5f) with 4.0 stored passes the first check, clamps to 4.0, finds no change
     * and does not notify.
     */
    private fun setPlaybackParams(speed: Float, pitch: Float, volume: Float) {
        try {
            if (speed == currentSpeed && pitch == currentPitch && volume == currentVolume) {
                return
            }

            val newSpeed = speed.coerceIn(0.25f, 4.0f)
            val newPitch = pitch.coerceIn(0.5f, 2.0f)
            val newVolume = volume.coerceIn(0.0f, 1.0f)

            val speedChanged = newSpeed != currentSpeed
            val pitchChanged = newPitch != currentPitch
            val volumeChanged = newVolume != currentVolume

            currentSpeed = newSpeed
            currentPitch = newPitch
            currentVolume = newVolume

            // Parameters are written even if clamping left every field unchanged; without a
            // player, only the stored values change.
            exoPlayer?.apply {
                playbackParameters = PlaybackParameters(newSpeed, newPitch)
                setVolume(newVolume)
            }

            if (speedChanged || pitchChanged || volumeChanged) {
                paramsChangedListener?.onPlaybackParamsChanged(newSpeed, newPitch, newVolume)
            }
        } catch (e: Exception) {
            handlePlaybackError(e)
        }
    }

    fun setPlaybackSpeed(speed: Float) {
        setPlaybackParams(speed, currentPitch, currentVolume)
    }

    fun setVolume(volume: Float) {
        setPlaybackParams(currentSpeed, currentPitch, volume)
    }

    fun setPitch(pitch: Float) {
        setPlaybackParams(currentSpeed, pitch, currentVolume)
    }

    /**
     * Speed comes from the player when one exists; getVolume and getPitch return the stored
     * fields.
     */
    fun getPlaybackSpeed(): Float {
        return exoPlayer?.playbackParameters?.speed ?: currentSpeed
    }

    fun getVolume(): Float {
        return currentVolume
    }

    fun getPitch(): Float {
        return currentPitch
    }

    /**
     * The finally block always drops the player reference, resets the state to IDLE and clears
     * three listeners, even if a step above threw.
     */
    fun release() {
        try {
            stopProgressUpdates()
            exoPlayer?.apply {
                removeListener(playerListener)
                stop()
                clearMediaItems()
                release()
            }
            audioFocusManager?.release()
            audioFocusManager = null
        } catch (e: Exception) {
            // Errors here go straight to the listener without setting ERROR; cleanupResources sets
            // IDLE right afterwards.
            playbackListener?.onError(e)
        } finally {
            cleanupResources()
        }
    }

    /**
     * Also false while a pause reason is set, even if the player still reports that it is playing.
     */
    fun isPlaying(): Boolean {
        return exoPlayer?.isPlaying == true && pauseReason == PauseReason.NONE
    }

    /**
     * True when either the state or the recorded reason says paused.
     */
    fun isPaused(): Boolean {
        return currentState == PlaybackState.PAUSED || pauseReason != PauseReason.NONE
    }

    fun isLooping(): Boolean = isLooping

    /**
     * Uses pausePosition only when there is no player; converting from Long truncates values
     * beyond the Int range.
     */
    fun getCurrentPosition(): Int = (exoPlayer?.currentPosition ?: pausePosition).toInt()

    /**
     * TIME_UNSET, which means the duration is not known, maps to 0.
     */
    fun getDuration(): Int = exoPlayer?.duration?.takeIf { it != C.TIME_UNSET }
        ?.toInt() ?: 0

    fun getState(): PlaybackState = currentState

    fun getPauseReason(): PauseReason = pauseReason

    fun getPlaybackParameters(): PlaybackParameters {
        return exoPlayer?.playbackParameters ?: PlaybackParameters(currentSpeed, currentPitch)
    }

    /**
     * The focus strategy is IGNORE before the first play creates the manager.
     */
    fun getCurrentPlaybackConfig(): PlaybackConfig {
        return PlaybackConfig(
            speed = currentSpeed,
            volume = currentVolume,
            pitch = currentPitch,
            loop = isLooping,
            enableCache = isCacheEnabled,
            audioFocusStrategy = audioFocusManager?.getCurrentStrategy() ?: AudioFocusStrategy.IGNORE
        )
    }

    /**
     * Turns ExoPlayer callbacks into currentState; added in initializeExoPlayer and removed in
     * release.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> handleReadyState()
                Player.STATE_ENDED -> handlePlaybackEnded()
                // Buffering moves the state forward only from IDLE; buffering in the middle of
                // playback leaves the state as it is.
                Player.STATE_BUFFERING -> if (currentState == PlaybackState.IDLE) {
                    setCurrentState(PlaybackState.PREPARING)
                }

                Player.STATE_IDLE -> {
                    // STOPPED and ERROR fall back to IDLE when the player goes idle; every other
                    // state keeps its value.
                    if (currentState == PlaybackState.STOPPED || currentState == PlaybackState.ERROR) {
                        setCurrentState(PlaybackState.IDLE)
                    }
                    stopProgressUpdates()
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updatePlayingState(isPlaying)
        }

        override fun onPlayerError(error: PlaybackException) {
            handlePlayerError(error)
        }
    }

    private fun handleReadyState() {
        exoPlayer?.apply {
            // READY with playback pending and no pause reason means PLAYING; READY while this
            // class has paused playback reports PAUSED.
            if (playWhenReady && pauseReason == PauseReason.NONE) {
                setCurrentState(PlaybackState.PLAYING)
                startProgressUpdates()
            } else if (pauseReason != PauseReason.NONE) {
                setCurrentState(PlaybackState.PAUSED)
            }
        }
    }

    private fun handlePlaybackEnded() {
        stopProgressUpdates()
        // While looping, the end of an item is not reported as completion.
        if (!isLooping) {
            setCurrentState(PlaybackState.COMPLETED)
            playbackListener?.onCompleted()
        }
    }

    private fun updatePlayingState(isPlaying: Boolean) {
        when {
            // The state changes only when the player and pauseReason agree; isPlaying false with
            // reason NONE, as during buffering, leaves the state unchanged.
            isPlaying && pauseReason == PauseReason.NONE -> {
                setCurrentState(PlaybackState.PLAYING)
                startProgressUpdates()
            }

            !isPlaying && pauseReason != PauseReason.NONE -> {
                setCurrentState(PlaybackState.PAUSED)
                stopProgressUpdates()
            }
        }
    }

    /**
     * The wrapper message adds the error code name, and the original exception is kept as its
     * cause.
     */
    private fun handlePlayerError(error: PlaybackException) {
        stopProgressUpdates()
        setCurrentState(PlaybackState.ERROR)
        playbackListener?.onError(Exception("播放器错误: ${error.errorCodeName} - ${error.message}", error))
    }

    /**
     * The listener runs before progress stops, and the state is already ERROR when it is called.
     */
    private fun handlePlaybackError(e: Exception) {
        setCurrentState(PlaybackState.ERROR)
        playbackListener?.onError(e)
        stopProgressUpdates()
    }

    private fun canPause(): Boolean {
        val player = exoPlayer
        return player != null && player.playbackState == Player.STATE_READY &&
                player.playWhenReady && pauseReason == PauseReason.NONE
    }

    /**
     * Records the position before stopping playback so resumeInternal can seek back to it.
     */
    private fun pauseInternal(reason: PauseReason) {
        exoPlayer?.apply {
            pausePosition = currentPosition
            playWhenReady = false
            pauseReason = reason
            setCurrentState(PlaybackState.PAUSED)
            stopProgressUpdates()
        }
    }

    private fun canResume(): Boolean {
        return exoPlayer != null && currentState == PlaybackState.PAUSED && pauseReason != PauseReason.NONE
    }

    /**
     * Acts only when the player is READY or ENDED and otherwise leaves the pause reason set.
     * Seeking to pausePosition also restarts an ENDED item from the stored point.
     */
    private fun resumeInternal() {
        exoPlayer?.let { player ->
            if (player.playbackState == Player.STATE_READY || player.playbackState == Player.STATE_ENDED) {
                player.seekTo(pausePosition)
                player.playWhenReady = true
                pauseReason = PauseReason.NONE
                setCurrentState(PlaybackState.PLAYING)
                startProgressUpdates()
            }
        }
    }

    /**
     * Shared by the new-media, stop and release paths; speed, pitch and volume are left untouched
     * here.
     */
    private fun resetPlaybackState() {
        stopProgressUpdates()
        pauseReason = PauseReason.NONE
        pausePosition = 0
        currentAudioUri = null
        isLooping = false
    }

    /**
     * Runs after release even on error; with exoPlayer null, the next play builds a new player.
     */
    private fun cleanupResources() {
        exoPlayer = null
        resetPlaybackState()
        setCurrentState(PlaybackState.IDLE)
        playbackListener = null
        progressListener = null
        onStateChangedListener = null
        currentSpeed = 1.0f
        currentVolume = 1.0f
    }

    /**
     * Compares only the scheme, ignoring case; a file URI or a URI with no scheme returns false.
     */
    private fun isNetworkUri(uri: Uri): Boolean {
        return uri.scheme?.lowercase() in listOf("http", "https")
    }

    /**
     * Nothing starts without a listener and a player; any earlier runnable is removed first, so
     * only one loop runs at a time.
     */
    private fun startProgressUpdates() {
        if (progressListener == null || exoPlayer == null) return

        stopProgressUpdates()

        // Reports progress once per second while playing
        progressRunnable = object : Runnable {
            override fun run() {
                // The loop ends on its own once isPlaying turns false, because it reposts only
                // while playing.
                val player = exoPlayer ?: return
                if (isPlaying()) {
                    val duration = player.duration
                    val currentPosition = player.currentPosition
                    // An unknown or zero duration skips the callback, but the loop keeps
                    // reposting.
                    if (duration != C.TIME_UNSET && duration > 0) {
                        progressListener?.onProgress(currentPosition.toInt(), duration.toInt())
                    }

                    progressHandler.postDelayed(this, 1000)
                }
            }
        }.also {
            // Posted without delay, so the first report comes right away rather than after one
            // second.
            progressHandler.post(it)
        }
    }

    private fun stopProgressUpdates() {
        progressRunnable?.let { progressHandler.removeCallbacks(it) }
        progressRunnable = null
    }

    /**
     * ON_PAUSE pauses only while playing, ON_RESUME resumes only a system pause, and ON_DESTROY
     * releases everything.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> resumeBySystem()
            Lifecycle.Event.ON_PAUSE -> pauseBySystem()
            Lifecycle.Event.ON_DESTROY -> release()
            else -> {}
        }
    }
}
