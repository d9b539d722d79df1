/*
 * Immutable copy of a chosen voice; runGeneration sends its id to makeVoice.
 */
package com.valrorel.mxy.input.voice

data class SavedVoiceSnapshot(
    val id: Int,
    val name: String,
    val thumbUrl: String,
    val isVip: Int,
)
