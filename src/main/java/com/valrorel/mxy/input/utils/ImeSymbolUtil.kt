/*
 * Holds fixed tables of symbol strings for the input method, one array per symbol group, each
 * entry being a single displayable character. Nothing here computes anything: callers pick an
 * array and read it by index. The Chinese-oriented arrays use full-width forms such as "；" and
 * "（", while the English-oriented ones use ASCII forms such as ";" and "(". Most arrays hold 26
 * entries, but SYMBOL_COMMON_2 holds 32, so a layout that expects a fixed count per page must not
 * assume every array is the same size.
 */
package com.valrorel.mxy.input.utils

object ImeSymbolUtil {

    //T9键盘符号
    val SYMBOL_COMMON_CHINESE_T9 = arrayOf(
        "_",
        "—",
        "；",
        "#",
        "%",
        "&",
        "^",
        "*",
        "+",
        "=",
        "-",
        "/",
        "：",
        "～",
        "（",
        "）",
        "…",
        "@",
        "“",
        "”",
        "。",
        "，",
        "、",
        "？",
        "！",
        "."
    )

    //26键盘符号
    val SYMBOL_COMMON_CHINESE_T26 =
        arrayOf(
            "_",
            "—",
            "；",
            "|",
            "%",
            "+",
            "-",
            "×",
            "÷",
            "=",
            "【",
            "】",
            "｛",
            "｝",
            "《",
            "》",
            "#",
            "$",
            "&",
            "·",
            "「",
            "」",
            "<",
            ">",
            "^",
            "*"
        )

    /**
     * English common set of 26 entries, mixing ASCII brackets and operators with currency signs
     * and the gender and arrow signs; "\\" is one backslash character.
     */
    val SYMBOL_COMMON_ENGLISH =
        arrayOf(
            "[",
            "]",
            "{",
            "}",
            "÷",
            "%",
            "^",
            "*",
            "+",
            "=",
            "\\",
            "|",
            ";",
            "¢",
            "฿",
            "€",
            "£",
            "$",
            "¥",
            "·",
            "<",
            ">",
            "♀",
            "♂",
            "→",
            "~"
        )


    /**
     * Mixed common set of 26 entries: ASCII operators first, then full-width Chinese punctuation
     * such as "：", "（" and "。", ending with an ASCII ".".
     */
    val SYMBOL_COMMON =
        arrayOf(
            "_",
            "—",
            "|",
            "@",
            "#",
            "%",
            "^",
            "*",
            "+",
            "=",
            "-",
            "/",
            "：",
            "；",
            "（",
            "）",
            "～",
            "…",
            "“",
            "”",
            "。",
            "，",
            "、",
            "？",
            "！",
            "."
        )


    /**
     * The one array here with 32 entries, all plain ASCII punctuation; "\"" is a double quote and
     * "\\" a single backslash.
     */
    val SYMBOL_COMMON_2 =
        arrayOf(
            "!",
            "@",
            "#",
            "$",
            "%",
            "^",
            "&",
            "*",
            "(",
            ")",
            "_",
            "+",
            "|",
            "~",
            "`",
            "-",
            "=",
            "{",
            "}",
            "[",
            "]",
            ":",
            ";",
            "\"",
            "'",
            "<",
            ">",
            ",",
            ".",
            "?",
            "/",
            "\\"
        )


    /**
     * Chinese set of 26 entries using full-width slash, bar and backslash, ending with sentence
     * punctuation and "…".
     */
    val SYMBOL_CHINESE = arrayOf(
        "-",
        "／",
        "｜",
        "＼",
        "【",
        "】",
        "“",
        "”",
        "「",
        "」",
        "～",
        "—",
        "：",
        "；",
        "《",
        "》",
        "¥",
        "#",
        "@",
        "·",
        "，",
        "、",
        "。",
        "？",
        "！",
        "…"
    )


    /**
     * English counterpart of SYMBOL_CHINESE with 26 half-width entries; it ends with "…" and a
     * single quote.
     */
    val SYMBOL_ENGLISH = arrayOf(
        "-",
        "_",
        "|",
        "#",
        "%",
        "&",
        "^",
        "*",
        "+",
        "=",
        "~",
        "/",
        ":",
        ";",
        "(",
        ")",
        "$",
        "@",
        "\"",
        "·",
        ".",
        ",",
        "?",
        "!",
        "…",
        "'"
    )


    /**
     * Starts with seven currency signs ($ through ¤); the remaining 19 entries are other marks
     * such as gender signs, brackets and typographic symbols.
     */
    val SYMBOL_CURRENCY = arrayOf(
        "$",
        "¥",
        "£",
        "€",
        "¢",
        "฿",
        "¤",
        "♀",
        "♂",
        "¦",
        "{",
        "}",
        "[",
        "]",
        "<",
        ">",
        "`",
        "´",
        "¶",
        "§",
        "¡",
        "¿",
        "¨",
        "″",
        "‖",
        "→"
    )

    /**
     * Thirteen bracket pairs, 26 entries, with each opening mark at an even index and its closing
     * mark at the next odd index, e.g. "【" at 0 and "】" at 1.
     */
    val SYMBOL_PARENTHESES = arrayOf(
        "【",
        "】",
        "「",
        "」",
        "（",
        "）",
        "［",
        "］",
        "｛",
        "｝",
        "〖",
        "〗",
        "『",
        "』",
        "〈",
        "〉",
        "〔",
        "〕",
        "《",
        "》",
        "«",
        "»",
        "‘",
        "’",
        "“",
        "”"
    )

    /**
     * 26 math and unit signs; "＞" and "＜" are the full-width forms, unlike the ASCII "<" and ">"
     * in other arrays.
     */
    val SYMBOL_MATH = arrayOf(
        "+",
        "-",
        "×",
        "÷",
        "/",
        "=",
        "≠",
        "≈",
        "＞",
        "＜",
        "·",
        "±",
        "^",
        "%",
        "‰",
        "℅",
        "≥",
        "≤",
        "≯",
        "≮",
        "√",
        "∛",
        "∜",
        "°",
        "℃",
        "℉"
    )

}
