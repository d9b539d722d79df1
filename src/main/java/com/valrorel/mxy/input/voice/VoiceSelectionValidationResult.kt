/*
 * Outcome of checking the saved voice against a freshly loaded voice list.
 */
package com.valrorel.mxy.input.voice

data class VoiceSelectionValidationResult(
    val savedVoice: SavedVoiceSnapshot?,
    val resolvedCategoryName: String?,
    val duplicateIds: List<Int>,
    val persistenceSucceeded: Boolean,
)
