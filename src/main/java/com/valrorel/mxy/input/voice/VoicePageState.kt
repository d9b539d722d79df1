/*
 * Lists the four voice page states as singleton data objects, so a `when` over VoicePageState can
 * be exhaustive.
 */
package com.valrorel.mxy.input.voice

internal sealed interface VoicePageState {
    data object Hidden : VoicePageState

    data object TextMain : VoicePageState

    data object VoiceMain : VoicePageState

    data object Selection : VoicePageState
}
