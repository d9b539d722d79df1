/*
 * Suspending extension that passes an owned record file to deleteOwnedRecordFile.
 */
package com.valrorel.mxy.input.voice

internal suspend fun ImeVoiceCoordinator.cleanupOwnedRecordFile(owned: ImeVoiceCoordinator.OwnedRecordFile) {
    deleteOwnedRecordFile(owned)
}
