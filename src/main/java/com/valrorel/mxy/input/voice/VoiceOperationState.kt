/*
 * Models the voice operation as a sealed set of states, so a `when` over VoiceOperationState can
 * be exhaustive with no else branch. Four states carry a Long token, three carry an audio path,
 * and Recording carries only its elapsed seconds.
 */
package com.valrorel.mxy.input.voice

internal sealed interface VoiceOperationState {
    data object Idle : VoiceOperationState

    data object DelaySettings : VoiceOperationState

    data class Recording(val elapsedSeconds: Int) : VoiceOperationState

    data class RecordReady(
        val token: Long,
        val audioPath: String,
        val durationSeconds: Int,
        val isPlaying: Boolean,
    ) : VoiceOperationState

    /**
     * recordedDurationSeconds defaults to null, so a Generating value built without it carries no
     * recorded duration.
     */
    data class Generating(
        val mode: ImeVoiceTab,
        val token: Long,
        val canCancel: Boolean,
        val recordedDurationSeconds: Int? = null,
    ) : VoiceOperationState {
    }

    data class Sending(
        val token: Long,
        val sourceTab: ImeVoiceTab,
        val phase: Phase,
        val audioPath: String,
    ) : VoiceOperationState {
        /**
         * Enum order is GUIDE, COUNTDOWN, PLAYBACK, which fixes each phase's ordinal.
         */
        enum class Phase {
            GUIDE,
            COUNTDOWN,
            PLAYBACK,
        }
    }

    data class TextResult(
        val token: Long,
        val audioPath: String,
        val elapsedSeconds: Int,
        val isPlaying: Boolean,
    ) : VoiceOperationState
}
