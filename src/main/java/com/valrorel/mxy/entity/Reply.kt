package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * 回复
 */
data class Reply(
    /** 其他按钮的背景颜色 */
    @SerializedName("other_btn_bg_color")
    var otherBtnBgColor: String,
    /** 其他按钮的背景颜色 黑暗模式 */
    @SerializedName("other_btn_bg_color_dark")
    var otherBtnBgColorDark: String,
    /** 其他按钮的背景不透明度 黑暗模式 */
    @SerializedName("other_btn_bg_color_opacity_dark")
    var otherBtnBgColorOpacityDark: String,
    /** 其他按钮的颜色 */
    @SerializedName("other_btn_color")
    var otherBtnColor: String,
    /** 其他按钮的颜色 黑暗模式 */
    @SerializedName("other_btn_color_dark")
    var otherBtnColorDark: String,
    /** 其他按钮的透明度 */
    @SerializedName("other_btn_transparency")
    var otherBtnTransparency: String,
    /** 其他按钮的透明度 黑暗模式 */
    @SerializedName("other_btn_transparency_dark")
    var otherBtnTransparencyDark: String,

    /** 解析按钮的背景不透明度 黑暗模式 */
    @SerializedName("parse_bg_color_opacity_dark")
    var parseBgColorOpacityDark: String,
    /** 解析按钮的背景颜色 */
    @SerializedName("parse_btn_bg_color")
    var parseBtnBgColor: String,
    /** 解析按钮的背景颜色 黑暗模式 */
    @SerializedName("parse_btn_bg_color_dark")
    var parseBtnBgColorDark: String,
    /** 解析按钮的颜色 */
    @SerializedName("parse_btn_color")
    var parseBtnColor: String,
    /** 解析按钮的颜色 黑暗模式 */
    @SerializedName("parse_btn_color_dark")
    var parseBtnColorDark: String,

    /** 粘贴栏颜色 */
    @SerializedName("paste_bar_color")
    var pasteBarColor: String,
    /** 粘贴栏颜色 黑暗模式 */
    @SerializedName("paste_bar_color_dark")
    var pasteBarColorDark: String,
    /** 粘贴栏默认颜色 */
    @SerializedName("paste_bar_default_color")
    var pasteBarDefaultColor: String,
    /** 粘贴栏默认颜色 黑暗模式 */
    @SerializedName("paste_bar_default_color_dark")
    var pasteBarDefaultColorDark: String,
    /** 粘贴栏 icon */
    @SerializedName("paste_bar_icon")
    var pasteBarIcon: String,
    /** 粘贴栏 黑暗模式icon */
    @SerializedName("paste_bar_icon_dark")
    var pasteBarIconDark: String,

    /** 选中状态的背景颜色  颜色值 */
    @SerializedName("selected_bg_color")
    var selectedBgColor: String,
    /** 黑暗模式选中状态的背景颜色 */
    @SerializedName("selected_bg_color_dark")
    var selectedBgColorDark: String,
    /** 选中状态的背景不透明度 黑暗模式 */
    @SerializedName("selected_bg_color_dark_opacity")
    var selectedBgColorDarkOpacity: String,
    /** 选中状态的颜色  颜色值 */
    @SerializedName("selected_color")
    var selectedColor: String,
    /** 黑暗模式选中状态的颜色 */
    @SerializedName("selected_color_dark")
    var selectedColorDark: String,

    /** 发送按钮背景颜色 */
    @SerializedName("send_bg_color")
    var sendBgColor: String,
    /** 发送按钮背景颜色 黑暗模式 */
    @SerializedName("send_bg_color_dark")
    var sendBgColorDark: String,

    /** 语气助手 背景颜色 */
    @SerializedName("tone_bg_color")
    var toneBgColor: String,
    /** 语气助手 黑暗模式背景颜色 */
    @SerializedName("tone_bg_color_dark")
    var toneBgColorDark: String,
    /** 语气助手文字颜色 */
    @SerializedName("tone_color")
    var toneColor: String,
    /** 语气助手 黑暗模式文字颜色 */
    @SerializedName("tone_color_dark")
    var toneColorDark: String,
    /** 语气助手 icon */
    @SerializedName("tone_icon")
    var toneIcon: String,
    /** 语气助手 黑暗模式icon */
    @SerializedName("tone_icon_dark")
    var toneIconDark: String,
    /** 语气助手 透明度 */
    @SerializedName("tone_transparency")
    var toneTransparency: String,
    /** 语气助手 黑暗模式透明度 */
    @SerializedName("tone_transparency_dark")
    var toneTransparencyDark: String,

    /** 未选中状态的背景颜色  颜色值 */
    @SerializedName("un_selected_bg_color")
    var unSelectedBgColor: String,
    /** 黑暗模式未选中状态的背景颜色 */
    @SerializedName("un_selected_bg_color_dark")
    var unSelectedBgColorDark: String,
    /** 未选中状态的背景不透明度 黑暗模式 */
    @SerializedName("un_selected_bg_color_dark_opacity")
    var unSelectedBgColorDarkOpacity: String
)
