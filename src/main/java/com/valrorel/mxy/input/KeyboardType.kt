/*
 * Maps each keyboard layout to a fixed integer code and back, with unknown codes falling back to
 * NONE.
 */
package com.valrorel.mxy.input

enum class KeyboardType(private val value: Int) {
    NONE(-1),
    REPLY_TA_AND_OPEN_INVITATION(1),
    ChineseT9(100),
    ChineseQwerty(101),
    EnglishQwerty(200),
    Number(201),
    EnglishNumberSymbols(202),
    ChineseNumberSymbols(203),
    Symbols(204),
    AlternativeWords(205);

    fun getValue(): Int = value

    companion object {
        fun fromValue(value: Int): KeyboardType {
            // The lookup scans the entries in order, so fromValue(999) returns NONE and
            // fromValue(101) returns ChineseQwerty.
            return entries.find { it.getValue() == value } ?: NONE
        }
    }
}
