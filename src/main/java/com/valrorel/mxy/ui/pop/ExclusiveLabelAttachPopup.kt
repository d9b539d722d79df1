/*
 * Shows a menu anchored to a view with two mode choices, love and workplace. Tapping one dismisses
 * the menu and only after that passes the tapped view and a mode number, 1 or 2, to the registered
 * listener.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.view.View
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ExclusiveLabelAttachPopupBinding
import com.lxj.xpopup.core.AttachPopupView

class ExclusiveLabelAttachPopup(context: Context) : AttachPopupView(context) {

    private var mBinding: ExclusiveLabelAttachPopupBinding? = null

    private var mOnModelClickListener: ((View, mode: Int) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.exclusive_label_attach_popup
    }

    override fun onCreate() {
        super.onCreate()

        mBinding = ExclusiveLabelAttachPopupBinding.bind(popupImplView)

        // The mode is sent after the dismiss finishes, so the listener acts once the menu is gone.
        mBinding?.tvModeLove?.setOnClickListener {
            dismissWith {
                mOnModelClickListener?.invoke(it, 1)
            }
        }

        mBinding?.tvModeWorkplace?.setOnClickListener {
            dismissWith {
                mOnModelClickListener?.invoke(it, 2)
            }
        }
    }

    /**
     * Passing null stops further mode callbacks.
     */
    fun setOnModelClickListener(listener: ((View, mode: Int) -> Unit)?) {
        mOnModelClickListener = listener
    }
}
