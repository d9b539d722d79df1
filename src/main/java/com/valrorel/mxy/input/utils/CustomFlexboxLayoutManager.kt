package com.valrorel.mxy.input.utils

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * FlexboxLayoutManager for the expanded candidate grid. Flexbox casts every child's layout params
 * to its own LayoutParams, but only overrides the (Context, AttributeSet) factory; an item whose
 * params came from elsewhere (a plain RecyclerView or MarginLayoutParams) would crash it, so those
 * are converted here, keeping size and margins.
 */
class CustomFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context) {

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams =
        when (lp) {
            is LayoutParams -> LayoutParams(lp)
            is RecyclerView.LayoutParams -> LayoutParams(lp)
            is ViewGroup.MarginLayoutParams -> LayoutParams(lp)
            else -> LayoutParams(lp)
        }
}
