package com.valrorel.mxy.input.voice

class ImeVoiceCoordinator {
    private var delaySeconds: Int = 0

    private data class PlaybackDescriptor(
        val purpose: PlaybackPurpose,
        val token: Long,
        val audioPath: String,
        val voiceId: Int? = null,
    )

    private data class PendingPermission(
        val token: Long,
        val entryToken: Long,
        val voice: SavedVoiceSnapshot,
    )

    internal data class OwnedRecordFile(
        val ownerToken: Long,
        val path: String,
    )

    /**
     * Each send keeps its own copy of delaySeconds, so changing the coordinator's value never
     * alters a send already started. Only remainingSeconds and the countdown deadline change
     * during a session.
     */
    private data class SendSession(
        val token: Long,
        val sourceTab: ImeVoiceTab,
        val audioPath: String,
        val voice: SavedVoiceSnapshot,
        val delaySeconds: Int,
        val countdownAudioEnabled: Boolean,
        val restoreResultOnCancel: Boolean,
        var remainingSeconds: Int?,
        var countdownDeadlineElapsedRealtime: Long? = null,
    )

    private data class ResultSession(
        val token: Long,
        val audioPath: String,
        val durationSeconds: Int,
        val voice: SavedVoiceSnapshot,
        val sourceText: String?,
    )

    private enum class PlaybackPurpose {
        VOICE_PREVIEW,
        TEXT_RESULT,
        RECORD_READY,
        SEND_PLAYBACK,
    }

    /**
     * Sealed, so an exhaustive when must handle all three outcomes and needs no else branch.
     */
    sealed interface RecordPermissionResult {
        data object AlreadyGranted : RecordPermissionResult
        data object ForegroundRequestStarted : RecordPermissionResult
        data object TransparentPageOpened : RecordPermissionResult
    }
}
