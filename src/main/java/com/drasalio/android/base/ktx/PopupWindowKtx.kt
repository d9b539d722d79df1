package com.drasalio.android.base.ktx

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Builds a measure spec for a drop-down: WRAP_CONTENT measures UNSPECIFIED,
 * any other value measures EXACTLY with its size.
 */
fun PopupWindow.makeDropDownMeasureSpec(measureSpec: Int): Int {
    val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
        View.MeasureSpec.UNSPECIFIED
    } else {
        View.MeasureSpec.EXACTLY
    }
    // getSize strips the mode bits from the value; under UNSPECIFIED the resulting size is only a
    // hint.
    return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
}
