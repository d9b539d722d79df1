/*
 * Shows a bottom sheet asking for a permission, with a message and cancel and confirm actions.
 * Each action dismisses the sheet first and then calls the listener set through
 * setOnCancelClickListener or setOnConfirmClickListener, if one is set. The message may be set at
 * any time: before the binding exists it is stored and flagged in mChangeMessage, then applied in
 * onCreate, and onShow applies it only if it is still flagged.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.SmallPowerPopLayoutBinding
import com.lxj.xpopup.core.BottomPopupView

class PermissionRequestDialog(context: Context) : BottomPopupView(context) {

    private var mBinding: SmallPowerPopLayoutBinding? = null
    private var mPermissionMsg: String? = null
    private var mOnCancelClickListener: OnClickListener? = null
    private var mOnConfirmClickListener: OnClickListener? = null
    /**
     * Set when a message is stored but not yet shown; every write to tvPowerTip clears it.
     */
    private var mChangeMessage = false

    override fun getImplLayoutId(): Int {
        return R.layout.small_power_pop_layout
    }

    override fun onCreate() {
        super.onCreate()

        mBinding = SmallPowerPopLayoutBinding.bind(popupImplView)
        mBinding?.leftTv?.setOnClickListener { view ->
            dismissWith {
                mOnCancelClickListener?.onClick(view)
            }
        }

        mBinding?.rightTv?.setOnClickListener { view ->
            dismissWith {
                mOnConfirmClickListener?.onClick(view)
            }
        }

        // A null, empty or blank message leaves the layout's default tip text in place.
        if (!mPermissionMsg.isNullOrEmpty() && !mPermissionMsg.isNullOrBlank()) {
            mBinding?.tvPowerTip?.text = mPermissionMsg
            mChangeMessage = false
        }
    }

    fun setPermissionMsg(msg: String) {
        this.mPermissionMsg = msg
        this.mChangeMessage = true
        // Once onCreate has bound the layout, the text is written at once, so onShow has nothing
        // left to apply.
        if (mBinding != null) {
            mBinding?.tvPowerTip?.text = msg
            mChangeMessage = false
        }
    }

    override fun onShow() {
        super.onShow()
        if (!mPermissionMsg.isNullOrEmpty() && !mPermissionMsg.isNullOrBlank()
            && mChangeMessage
        ) {
            mBinding?.tvPowerTip?.text = mPermissionMsg
            mChangeMessage = false
        }
    }

    fun setOnConfirmClickListener(listener: OnClickListener?) {
        this.mOnConfirmClickListener = listener
    }

    fun setOnCancelClickListener(listener: OnClickListener?) {
        this.mOnCancelClickListener = listener
    }
}
