package com.valrorel.mxy.input.keyboard

/**
 * State of the handwriting input on the 26-key view; HWR_START is a stroke session that has
 * begun and not been recognised yet.
 */
enum class HwrStatus {
    HWR_START
}
