/*
 * Generation source: VOICE checks for a recording file, and TEXT sends typed content.
 */
package com.valrorel.mxy.input.voice

enum class ImeVoiceTab { VOICE, TEXT }
