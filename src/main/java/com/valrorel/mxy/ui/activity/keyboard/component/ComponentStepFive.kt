/*
 * Supplies the fifth guide step: it inflates guide_step_5 unchanged, with no animation, and
 * reports anchor 5, fit 16 and zero offsets for the guide library to position it.
 */
package com.valrorel.mxy.ui.activity.keyboard.component

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.valrorel.mxy.R
import com.valrorel.mxy.ktx.clickDelay

class ComponentStepFive : Component {
    override fun getAnchor(): Int {
        return 5
    }

    override fun getFitPosition(): Int {
        return 16
    }

    override fun getXOffset(): Int {
        return 0
    }

    override fun getYOffset(): Int {
        return 0
    }

    override fun getView(inflater: LayoutInflater): View {
        // Unlike the other steps, nothing inside the layout is looked up; the click handler goes
        // on the root view itself.
        val rootView = View.inflate(inflater.context, R.layout.guide_step_5, null)
        // Consumes clicks on the guide view without further action
        rootView.clickDelay {

        }
        return rootView
    }
}
