package com.valrorel.mxy.input.model

import com.valrorel.mxy.input.utils.ImeSymbolUtil

/**
 * Fixed data of the keyboard's candidate bar and symbol panel.
 */
object EmojiconData {

    /**
     * The mail domains offered after "@" (the same list the keyboards' addMailList shows). They
     * are plain suggestions, not decoder candidates, so the candidate bar draws no marker on them.
     */
    val mailList: List<String> = listOf(
        "qq.com", "163.com", "126.com", "gmail.com", "139.com", "hotmail.com", "sina.com"
    )

    /**
     * The symbol panel's tabs. Tab 0 is the recent/common list the panel fills itself; tab 2 holds
     * the English (half-width) symbols.
     */
    val syllableTitleList: List<String> = listOf("常用", "中文", "英文", "货币", "括号", "数学")

    /**
     * The symbols of each tab, by the same index as syllableTitleList.
     */
    val syllableContentList: List<List<String>> = listOf(
        ImeSymbolUtil.SYMBOL_COMMON.toList(),
        ImeSymbolUtil.SYMBOL_CHINESE.toList(),
        ImeSymbolUtil.SYMBOL_ENGLISH.toList(),
        ImeSymbolUtil.SYMBOL_CURRENCY.toList(),
        ImeSymbolUtil.SYMBOL_PARENTHESES.toList(),
        ImeSymbolUtil.SYMBOL_MATH.toList()
    )
}
