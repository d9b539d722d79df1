/*
 * Carries phone, code and action, all three required non-null strings.
 */
package com.valrorel.mxy.entity.request

data class PutAccountPhoneBody constructor(
    val phone: String,
    val code: String,
    val action: String
) {

}
