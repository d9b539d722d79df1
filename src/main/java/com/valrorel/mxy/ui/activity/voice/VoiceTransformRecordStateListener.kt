/*
 * Forwards each recorder callback (state changes, the completed file path, duration ticks in
 * milliseconds and errors) unchanged to the matching VoiceTransformActivity handler, and keeps no
 * state of its own.
 */
package com.valrorel.mxy.ui.activity.voice

import com.valrorel.mxy.utils.AudioRecoder

/**
 * 录音状态监听实现，把回调转发给当前页面。
 */
internal class VoiceTransformRecordStateListener(
    private val activity: VoiceTransformActivity
) : AudioRecoder.OnRecordStateListener {
    override fun onStateChanged(state: AudioRecoder.RecordState) {
        activity.handleRecordStateChanged(state)
    }

    override fun onCompleted(filePath: String) {
        activity.handleRecordCompleted(filePath)
    }

    override fun onDurationUpdate(durationMs: Long) {
        activity.updateRecordTimer(durationMs)
    }

    override fun onError(e: Exception) {
        activity.handleRecordError(e)
    }
}
