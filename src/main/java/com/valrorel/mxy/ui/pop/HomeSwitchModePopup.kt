/*
 * Bottom popup for choosing between a "love" mode and a "workplace" mode. The choice lives only in
 * the views' isSelected flags. It is preselected from UserCache.accountBean.defaultKeyboardType in
 * onCreate and again in beforeShow. The save button dismisses the popup, then passes "1" or "2"
 * and the clicked view to the listener set by setOnPreserveListener.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.view.View
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.HomeSwitchModePopupBinding
import com.lxj.xpopup.core.BottomPopupView

class HomeSwitchModePopup(context: Context) : BottomPopupView(context) {

    /**
     * Nullable, so the select methods do nothing through safe calls before onCreate binds it.
     */
    private var mBinding: HomeSwitchModePopupBinding? = null
    private var mOnPreserveListener: ((String, View) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.home_switch_mode_popup
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = HomeSwitchModePopupBinding.bind(popupImplView)
        mBinding?.ivClose?.setOnClickListener {
            dismiss()
        }
        mBinding?.llSwitchModeLove?.setOnClickListener {
            // Tapping the mode that is already selected changes nothing.
            if (mBinding?.llSwitchModeLove?.isSelected == true) return@setOnClickListener
            selectedLoveStyle()
        }

        mBinding?.llSwitchModeWorkplace?.setOnClickListener {
            if (mBinding?.llSwitchModeWorkplace?.isSelected == true) return@setOnClickListener
            selectedWorkStyle()
        }

        mBinding?.stvPreserve?.setOnClickListener {
            dismissWith {
                // The code is read when the dismissal completes: love selected gives "1",
                // otherwise "2". `it` is the stvPreserve view from the outer click lambda.
                if (mBinding?.llSwitchModeLove?.isSelected == true)
                    mOnPreserveListener?.invoke("1", it)
                else mOnPreserveListener?.invoke("2", it)
            }
        }


        // A null account or type, or "1", selects love. Any other string, including "2", selects
        // workplace.
        when (UserCache.accountBean?.defaultKeyboardType){
            "1"->selectedLoveStyle()
            null->selectedLoveStyle()
            else->selectedWorkStyle()
        }

    }

    /**
     * Container, icon and text are set together. Exactly one of the two groups ends up selected.
     */
    private fun selectedLoveStyle() {
        mBinding?.llSwitchModeLove?.isSelected = true
        mBinding?.ivSwitchModeLove?.isSelected = true
        mBinding?.tvSwitchModeLove?.isSelected = true

        mBinding?.llSwitchModeWorkplace?.isSelected = false
        mBinding?.ivSwitchModeWorkplace?.isSelected = false
        mBinding?.tvSwitchModeWorkplace?.isSelected = false
    }

    private fun selectedWorkStyle() {
        mBinding?.llSwitchModeLove?.isSelected = false
        mBinding?.ivSwitchModeLove?.isSelected = false
        mBinding?.tvSwitchModeLove?.isSelected = false

        mBinding?.llSwitchModeWorkplace?.isSelected = true
        mBinding?.ivSwitchModeWorkplace?.isSelected = true
        mBinding?.tvSwitchModeWorkplace?.isSelected = true
    }

    override fun beforeShow() {
        super.beforeShow()
        // Re-applies the stored type, so an unsaved tap from an earlier showing is reset.
        when (UserCache.accountBean?.defaultKeyboardType){
            "1"->selectedLoveStyle()
            null->selectedLoveStyle()
            else->selectedWorkStyle()
        }
    }

    /**
     * Passing null clears the listener, and saving then reports nothing.
     */
    fun setOnPreserveListener(listener: ((String, View) -> Unit)?) {
        this.mOnPreserveListener = listener
    }
}
