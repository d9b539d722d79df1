/*
 * Holds a set of theme values read from JSON, mostly colors and icon references. Most properties
 * come in pairs: a plain value and a matching "_dark" value. A few, such as borderColorDark and
 * keywordBackgroundDark, have only a dark key. Gson matches each JSON key to its property through
 * the SerializedName string, so the annotation text, not the Kotlin name, must stay equal to the
 * incoming key.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so values can change after parsing, and the data class gives value
 * equality and copy(). Only the six "common_" properties at the end have defaults, all "#RRGGBB"
 * hex colors. Those defaults apply when a Kotlin caller leaves the arguments out. Such a caller
 * must still pass the 27 arguments ahead of them: 25 strings and two string lists.
 */
data class Other(
    @SerializedName("border_color_dark") var borderColorDark: String,
    @SerializedName("default_font_opacity_dark") var defaultFontOpacityDark: String,
    @SerializedName("input_method_transparency") var inputMethodTransparency: String,
    @SerializedName("input_method_transparency_dark") var inputMethodTransparencyDark: String,
    @SerializedName("keyword_background_dark") var keywordBackgroundDark: String,
    @SerializedName("keyword_btn_selected_color") var keywordBtnSelectedColor: String,
    @SerializedName("keyword_btn_selected_color_dark") var keywordBtnSelectedColorDark: String,
    @SerializedName("selected_bg_color") var selectedBgColor: String,
    @SerializedName("selected_bg_color_dark") var selectedBgColorDark: String,
    @SerializedName("selected_color") var selectedColor: String,
    @SerializedName("selected_color_dark") var selectedColorDark: String,
    @SerializedName("setting_color") var settingColor: String,
    @SerializedName("setting_color_dark") var settingColorDark: String,

    @SerializedName("setting_icon_list") var settingIconList: List<String>,
    @SerializedName("setting_icon_list_dark") var settingIconListDark: List<String>,

    @SerializedName("switch_default_color") var switchDefaultColor: String,
    @SerializedName("switch_default_color_dark") var switchDefaultColorDark: String,
    @SerializedName("switch_icon") var switchIcon: String,
    @SerializedName("switch_icon_dark") var switchIconDark: String,
    @SerializedName("switch_selected_color") var switchSelectedColor: String,
    @SerializedName("switch_selected_color_dark") var switchSelectedColorDark: String,

    @SerializedName("verbal_default_color") var verbalDefaultColor: String,
    @SerializedName("verbal_default_color_dark") var verbalDefaultColorDark: String,
    @SerializedName("verbal_selected_color") var verbalSelectedColor: String,
    @SerializedName("verbal_selected_color_dark") var verbalSelectedColorDark: String,

    @SerializedName("verbal_selected_icon") var verbalSelectedIcon: String,
    @SerializedName("verbal_selected_icon_dark") var verbalSelectedIconDark: String,

    // 通用选中背景色
    @SerializedName("common_selected_bg_color") var commonSelectedBgColor: String = "#FFFFFF",
    // 通用选中背景色暗黑模式
    @SerializedName("common_selected_bg_color_dark") var commonSelectedBgColorDark: String = "#515151",
    // 通用选中边框色
    @SerializedName("common_selected_border_color") var commonSelectedBorderColor: String = "#BDB7FF",
    // 通用选中边框色暗黑模式
    @SerializedName("common_selected_border_color_dark") var commonSelectedBorderColorDark: String = "#8A8A8A",
    // 通用未选中背景色
    @SerializedName("common_unselected_bg_color") var commonUnselectedBgColor: String = "#EDEFFF",
    // 通用未选中背景色暗黑模式
    @SerializedName("common_unselected_bg_color_dark") var commonUnselectedBgColorDark: String = "#474747"
)
