/*
 * Plays one raw audio resource at a time through a fresh MediaPlayer and reports start or failure
 * to a Callback supplied by the caller. Every public call must come from the main thread. Each
 * play, stop or release bumps a generation counter, so listeners and timeouts from an older
 * request see isCurrent return false and do nothing. A request builds a player, sets its data
 * source, starts a timed asynchronous prepare and then starts playback. Any error on that path
 * goes through fail, which releases the player and reports once.
 */
package com.valrorel.mxy.utils

import android.content.Context
import android.content.res.Resources
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.IOException

class VoiceCountdownPlayer(
    context: Context,
) {
    private val resources: Resources = context.applicationContext.resources
    /**
     * Posts the prepare timeout on the main looper, so it runs on the same thread as every other
     * state change here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private var player: MediaPlayer? = null
    private var prepareTimeout: Runnable? = null
    /**
     * Incremented by play, stop and release; each listener compares the value captured for its
     * request with this one to tell whether the request is still live.
     */
    private var generation = 0L
    /**
     * Once true it stays true; play then fails at once and isCurrent rejects every later callback.
     */
    private var released = false

    fun play(
        audioResId: Int,
        callback: Callback,
    ) {
        checkMainThread()
        if (released) {
            callback.onPlaybackFailed(
                IllegalStateException("VoiceCountdownPlayer is released"),
            )
            return
        }

        // Bumping the counter before tearing down the old player makes any of its callbacks that
        // are already queued stale.
        generation += 1
        releaseCurrentPlayer()

        // Captured after the increment, so it equals generation until the next play, stop or
        // release.
        val requestGeneration = generation
        val mediaPlayer = try {
            MediaPlayer()
        } catch (error: Exception) {
            // The old player was already cleared above, so only the callback has to be told.
            callback.onPlaybackFailed(error)
            return
        }
        // Stored before the listeners are wired so that isCurrent and fail can match this player
        // by identity.
        player = mediaPlayer

        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build(),
            )
            // Cancels the timeout before start, so the timer cannot fail a player that has already
            // begun.
            mediaPlayer.setOnPreparedListener { preparedPlayer ->
                if (!isCurrent(requestGeneration, preparedPlayer)) {
                    return@setOnPreparedListener
                }
                clearPrepareTimeout()
                try {
                    preparedPlayer.start()
                } catch (error: Exception) {
                    fail(requestGeneration, preparedPlayer, callback, error)
                    return@setOnPreparedListener
                }
                // Sent only after start returns without throwing; the caller gets no completion
                // notice.
                callback.onPlaybackStarted()
            }
            // On completion the player is detached and released without calling the callback.
            mediaPlayer.setOnCompletionListener { completedPlayer ->
                if (!isCurrent(requestGeneration, completedPlayer)) {
                    return@setOnCompletionListener
                }
                player = null
                clearPrepareTimeout()
                releasePlayer(completedPlayer)
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener { errorPlayer, what, extra ->
                fail(
                    requestGeneration,
                    errorPlayer,
                    callback,
                    IOException("MediaPlayer error: what=$what, extra=$extra"),
                )
                true
            }

            try {
                // A null descriptor becomes an IOException so it fails through the same path as
                // other open errors.
                val descriptor = resources.openRawResourceFd(audioResId)
                    ?: throw IOException("Raw audio resource cannot be opened: $audioResId")
                // use closes the descriptor when setDataSource returns or throws.
                descriptor.use { afd ->
                    mediaPlayer.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                }
            } catch (error: Exception) {
                fail(requestGeneration, mediaPlayer, callback, error)
                return
            }
        } catch (error: Exception) {
            // Covers errors from setAudioAttributes and from wiring the listeners.
            fail(requestGeneration, mediaPlayer, callback, error)
            return
        }

        try {
            // The timer is armed before prepareAsync, so a prepare that never calls back still
            // ends in fail after PREPARE_TIMEOUT_MS.
            schedulePrepareTimeout(requestGeneration, mediaPlayer, callback)
            mediaPlayer.prepareAsync()
        } catch (error: Exception) {
            fail(requestGeneration, mediaPlayer, callback, error)
        }
    }

    fun stop() {
        checkMainThread()
        // Invalidates the current request without setting released, so play still works
        // afterwards; the callback is not notified.
        generation += 1
        releaseCurrentPlayer()
    }

    fun release() {
        checkMainThread()
        if (released) return
        // Repeat calls return early, so the teardown runs once.
        released = true
        generation += 1
        releaseCurrentPlayer()
    }

    private fun schedulePrepareTimeout(
        requestGeneration: Long,
        mediaPlayer: MediaPlayer,
        callback: Callback,
    ) {
        // Keeps at most one timeout pending by removing any earlier one first.
        clearPrepareTimeout()
        val timeout = Runnable {
            if (!isCurrent(requestGeneration, mediaPlayer)) return@Runnable
            fail(
                requestGeneration,
                mediaPlayer,
                callback,
                IOException("Voice countdown audio prepare timed out"),
            )
        }
        prepareTimeout = timeout
        mainHandler.postDelayed(timeout, PREPARE_TIMEOUT_MS)
    }

    private fun fail(
        requestGeneration: Long,
        mediaPlayer: MediaPlayer,
        callback: Callback,
        error: Exception,
    ) {
        // Reports at most one failure per request: the first failure sets player to null, so if
        // both the error listener and the timeout fire, only the first reaches the callback.
        if (!isCurrent(requestGeneration, mediaPlayer)) return
        player = null
        clearPrepareTimeout()
        releasePlayer(mediaPlayer)
        callback.onPlaybackFailed(error)
    }

    // Callbacks from a player that was replaced, stopped or released are ignored.
    private fun isCurrent(requestGeneration: Long, mediaPlayer: MediaPlayer): Boolean {
        // Example: play captures generation 1, then stop raises it to 2; the old prepared listener
        // holds 1, so it returns without starting.
        return !released && generation == requestGeneration && player === mediaPlayer
    }

    private fun checkMainThread() {
        // Throws IllegalStateException off the main thread, which keeps every field confined to
        // one thread.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "VoiceCountdownPlayer must be called on the main thread"
        }
    }

    private fun releaseCurrentPlayer() {
        clearPrepareTimeout()
        // The timeout is cleared even when no player exists.
        val current = player ?: return
        player = null
        releasePlayer(current)
    }

    private fun clearPrepareTimeout() {
        prepareTimeout?.let(mainHandler::removeCallbacks)
        prepareTimeout = null
    }

    /**
     * Detaches the listeners before release, and wraps each step in runCatching so release is
     * still attempted on a player in a bad state and nothing throws back to the caller.
     */
    private fun releasePlayer(mediaPlayer: MediaPlayer) {
        runCatching { mediaPlayer.setOnPreparedListener(null) }
        runCatching { mediaPlayer.setOnCompletionListener(null) }
        runCatching { mediaPlayer.setOnErrorListener(null) }
        runCatching { mediaPlayer.release() }
    }

    /**
     * Each play request gets at most one onPlaybackFailed; onPlaybackStarted may be followed by
     * onPlaybackFailed if the player errors during playback.
     */
    interface Callback {
        fun onPlaybackStarted()
        fun onPlaybackFailed(error: Exception)
    }

    private companion object {
        /**
         * Time allowed for prepareAsync, in milliseconds.
         */
        const val PREPARE_TIMEOUT_MS = 1_500L
    }
}
