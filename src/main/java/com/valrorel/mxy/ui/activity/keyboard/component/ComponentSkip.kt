/*
 * Builds the guide's skip link: the guide library places it from the anchor, fit and offset
 * values, and tapping its underlined text runs disMiss, which does nothing by default.
 */
package com.valrorel.mxy.ui.activity.keyboard.component

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.valrorel.mxy.R

class ComponentSkip(val disMiss: () -> Unit = {}) : Component {
    override fun getAnchor(): Int = 2

    override fun getFitPosition(): Int = 48

    override fun getXOffset(): Int = 50

    override fun getYOffset(): Int = -110

    override fun getView(inflater: LayoutInflater): View {
        val view = View.inflate(inflater.context, R.layout.keyboard_experience_guide_skip,null)
        view.findViewById<TextView>(R.id.btn_skip)!!.apply {
            // Assigning flags drops every other paint flag, so anti-aliasing has to be turned back
            // on after this line.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true

            setOnClickListener {
                disMiss()
            }
        }
        return view
    }
}
