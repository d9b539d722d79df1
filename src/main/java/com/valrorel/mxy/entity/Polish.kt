/*
 * Holds a set of string-valued display settings that Gson reads from or writes to JSON, with each
 * @SerializedName tying a snake_case JSON key to its camelCase property. Most settings come in
 * pairs, a plain key and a matching one ending in _dark, and the class itself picks neither
 * variant.
 */
package com.valrorel.mxy.entity

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy() take in all nineteen strings, and the var
 * properties let a parsed instance be changed in place.
 */
data class Polish(
    @SerializedName("parse_bg_color_opacity_dark")
    var parseBgColorOpacityDark:String,
    @SerializedName("parse_btn_bg_color")
    var parseBtnBgColor:String,
    @SerializedName("parse_btn_bg_color_dark")
    var parseBtnBgColorDark:String,
    @SerializedName("parse_btn_color")
    var parseBtnColor:String,
    @SerializedName("parse_btn_color_dark")
    var parseBtnColorDark:String,
    @SerializedName("paste_bar_color")
    var pasteBarColor:String,
    @SerializedName("paste_bar_color_dark")
    var pasteBarColorDark:String,
    @SerializedName("paste_bar_default_color")
    var pasteBarDefaultColor:String,
    @SerializedName("paste_bar_default_color_dark")
    var pasteBarDefaultColorDark:String,
    @SerializedName("paste_bar_icon")
    var pasteBarIcon:String,
    @SerializedName("paste_bar_icon_dark")
    var pasteBarIconDark:String,
    @SerializedName("selected_bg_color")
    var selectedBgColor:String,
    @SerializedName("selected_bg_color_dark")
    var selectedBgColorDark:String,
    @SerializedName("selected_color")
    var selectedColor:String,
    @SerializedName("selected_color_dark")
    var selectedColorDark:String,
    @SerializedName("tone_icon")
    var toneIcon:String,
    @SerializedName("tone_icon_dark")
    var toneIconDark:String,
    @SerializedName("key_text_color")
    var keyTextColor:String,
    @SerializedName("key_text_color_dark")
    var keyTextColorDark:String
)
