/*
 * Wraps one optional csj_bddid value, which stays null when omitted.
 */
package com.valrorel.mxy.entity.request

data class PutAccountBddIDBody constructor(

    val csj_bddid: String? = null




)
