/*
 * Re-exports the imported mobile-number check as a String extension in this package.
 */
package com.valrorel.mxy.ktx

import com.drasalio.android.base.ktx.isMobileNo as isMobileNumber

fun String.isMobileNo(): Boolean = isMobileNumber()
