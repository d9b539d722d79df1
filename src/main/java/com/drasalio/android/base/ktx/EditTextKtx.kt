/*
 * Adds an input filter to an EditText that drops a typed single space or newline.
 */
package com.drasalio.android.base.ktx

import android.text.InputFilter
import android.widget.EditText

fun EditText.filterBlankAndCarriageReturn(){

    val inputFilterList   = ArrayList<InputFilter>()
    // The existing filters are copied first, so length limits and other filters stay in place.
    inputFilterList.addAll(this.filters)
    inputFilterList.add(InputFilter { source, start, end, dest, dstart, dend ->
        if(source == " " || source == "\n") "" else null
    })
    this.filters = inputFilterList.toTypedArray()

}
