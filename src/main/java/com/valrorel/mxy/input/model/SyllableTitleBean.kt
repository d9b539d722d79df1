/*
 * Serializable title entry with selected and English flags.
 */
package com.valrorel.mxy.input.model

import java.io.Serializable

class SyllableTitleBean(var title: String, var isSelect: Boolean = false,var isEn : Boolean = false) :
    Serializable
