/*
 * Builds the same skip link as ComponentSkip, from the same layout and with the same anchor and
 * fit values. Only the offsets differ: x 155 and y -515 here, against 50 and -110 there.
 */
package com.valrorel.mxy.ui.activity.keyboard.component

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component
import com.valrorel.mxy.R

class ComponentSkip2(val disMiss : () -> Unit = {}) : Component {
    override fun getAnchor(): Int = 2
    override fun getFitPosition(): Int = 48

    override fun getXOffset(): Int = 155

    override fun getYOffset(): Int = -515

    override fun getView(inflater: LayoutInflater): View {
        val view = View.inflate(inflater.context, R.layout.keyboard_experience_guide_skip, null)
        // The !! makes getView throw if the layout has no btn_skip, instead of returning a view
        // without a click handler.
        view.findViewById<TextView>(R.id.btn_skip)!!.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
            paint.isAntiAlias = true

            setOnClickListener {
                disMiss()
            }
        }
        return view
    }

}
