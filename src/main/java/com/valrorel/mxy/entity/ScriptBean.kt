/*
 * Pairs a fixed title with a selection flag that can change.
 */
package com.valrorel.mxy.entity

data class ScriptBean(
    val title:String,
    var isSelect:Boolean=false,
)
