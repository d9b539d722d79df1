/*
 * Shows an anchored type-selection menu with a love option and a workplace option. Picking one
 * dismisses the menu and then calls the listener with the tapped view and mode 1 or 2. The
 * listener can be replaced or cleared at any time, and the menu keeps the base popup's maximum
 * width.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.view.View
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ExclusiveLabelManagementAttachPopupBinding
import com.lxj.xpopup.core.AttachPopupView

/**
 * 专属映射管理 类型选择菜单
 */
class ExclusiveLabelManagementAttachPopup(context: Context) : AttachPopupView(context) {

    private var mBinding: ExclusiveLabelManagementAttachPopupBinding? = null

    private var mOnModelClickListener: ((View, mode: Int) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.exclusive_label_management_attach_popup
    }

    override fun onCreate() {
        super.onCreate()

        mBinding = ExclusiveLabelManagementAttachPopupBinding.bind(popupImplView)

        // Love maps to mode 1 and workplace to mode 2, and the listener runs after dismissal.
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

    fun setOnModelClickListener(listener: ((View, mode: Int) -> Unit)?) {
        mOnModelClickListener = listener
    }

    /**
     * Returns the base AttachPopupView width unchanged.
     */
    override fun getMaxWidth(): Int {
        return super.getMaxWidth()
    }
}
