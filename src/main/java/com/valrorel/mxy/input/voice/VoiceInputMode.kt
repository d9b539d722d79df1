/*
 * Plain enum of voice input states, with no data attached to any constant.
 */
package com.valrorel.mxy.input.voice

enum class VoiceInputMode {
    INACTIVE,
    TEXT,
    BLOCKED,
}
