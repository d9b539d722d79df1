package com.valrorel.mxy.ui.pop

import android.content.Context
import android.view.View
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.HomeSwitchModePopupBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom popup for choosing one of two modes. The choice lives only in the isSelected flags of
 * each row, its icon and its text. selectedLoveStyle and selectedWorkStyle set all three views of
 * one option and clear those of the other, so exactly one row stays selected. s chooses the
 * starting row both in onCreate and before each show. Saving dismisses first and then reports "1"
 * or "2" with the tapped view.
 */
class SkinSwitchModePopup(val type:String, context: Context) : BottomPopupView(context) {
    private var mBinding: HomeSwitchModePopupBinding? = null

    private var mOnPreserveListener: ((type: String, view: View) -> Unit)? = null

    /**
     * Only "1" picks the love row; any other value, including "2", picks the workplace row.
     */
    var s = type

    fun setType(type: String){
        s = type
    }

    override fun getImplLayoutId() = R.layout.home_switch_mode_popup

    override fun onCreate() {
        super.onCreate()
        mBinding = HomeSwitchModePopupBinding.bind(popupImplView)

        mBinding?.ivClose?.setOnClickListener {
            dismiss()
        }

        mBinding?.llSwitchModeLove?.setOnClickListener {
            // A tap on the row already selected does nothing.
            if (mBinding?.llSwitchModeLove?.isSelected == true)
                return@setOnClickListener

            selectedLoveStyle()
        }

        mBinding?.llSwitchModeWorkplace?.setOnClickListener {
            if (mBinding?.llSwitchModeWorkplace?.isSelected == true)
                return@setOnClickListener

            selectedWorkStyle()
        }

        mBinding?.stvPreserve?.setOnClickListener { v ->
            dismissWith {
                if (mBinding?.llSwitchModeLove?.isSelected == true) {
                    mOnPreserveListener?.invoke("1", v!!)
                } else {
                    mOnPreserveListener?.invoke("2", v!!)
                }
            }
        }

        // Applies the starting choice once the views are bound.
        if ("1" == s){
            selectedLoveStyle()
        }else{
            selectedWorkStyle()
        }

    }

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
        // Every show reselects the option given by s, which starts as the constructor type and can
        // be changed by setType.
        if ("1" == s){
            selectedLoveStyle()
        }else{
            selectedWorkStyle()
        }
    }

    /**
     * Passing null removes the listener; save then only dismisses.
     */
    fun setOnPreserveListener(listener: ((type: String, view: View) -> Unit)?) {
        this.mOnPreserveListener = listener
    }

}
