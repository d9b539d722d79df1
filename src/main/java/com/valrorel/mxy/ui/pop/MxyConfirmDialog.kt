/*
 * Bottom-sheet confirmation popup built on XPopup's BottomPopupView. It collects the title,
 * content and button labels through chained setters and shows them on a bound layout. The setters
 * only store values in fields. onCreate binds the inflated view and wires the two buttons, and
 * beforeShow copies the stored text into the views. Text set after the popup is shown therefore
 * appears only when beforeShow runs again. Each button either calls its listener or, when none is
 * set, dismisses the popup.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.MxyConfirmDialogBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Mxy 确认弹窗
 * 支持自定义标题、内容、按钮文案和事件回调
 */
class MxyConfirmDialog(context: Context) : BottomPopupView(context) {

    /**
     * Null until onCreate binds popupImplView, so every access goes through safe calls.
     */
    private var mBinding: MxyConfirmDialogBinding? = null

    private var mConfirmClickListener: ((View, MxyConfirmDialog) -> Unit)? = null
    private var mCancelClickListener: ((View, MxyConfirmDialog) -> Unit)? = null

    private var mTitleText: CharSequence = ""
    private var mContentText: CharSequence = ""
    private var mConfirmText: CharSequence = ""
    private var mCancelText: CharSequence = ""


    override fun getImplLayoutId(): Int = R.layout.mxy_confirm_dialog

    override fun onCreate() {
        super.onCreate()
        mBinding = MxyConfirmDialogBinding.bind(popupImplView)
        // invoke returns Unit, which is never null, so the elvis branch calls dismiss only when no
        // listener is set; a set listener must close the popup itself.
        mBinding?.tvConfirm?.setOnClickListener { v ->
            mConfirmClickListener?.invoke(v, this) ?: dismiss()
        }
        mBinding?.tvCancel?.setOnClickListener { v ->
            mCancelClickListener?.invoke(v, this) ?: dismiss()
        }
    }

    fun setTitleText(text: CharSequence): MxyConfirmDialog {
        mTitleText = text
        return this
    }

    fun setContentText(text: CharSequence): MxyConfirmDialog {
        mContentText = text
        return this
    }

    fun setConfirmText(text: CharSequence): MxyConfirmDialog {
        mConfirmText = text
        return this
    }

    fun setCancelText(text: CharSequence): MxyConfirmDialog {
        mCancelText = text
        return this
    }

    /**
     * The text fields default to empty, so any label not set through its setter shows blank.
     */
    override fun beforeShow() {
        super.beforeShow()
        mBinding?.tvTitle?.text = mTitleText
        mBinding?.tvContent?.text = mContentText
        mBinding?.tvConfirm?.text = mConfirmText
        mBinding?.tvCancel?.text = mCancelText
    }

    override fun onShow() {
        super.onShow()
    }

    /**
     * 设置确认按钮点击监听。
     * 回调中的第二个参数为 [MxyConfirmDialog]：对话框**未 dismiss**，业务可通过
     * [dismiss] / [dismissWith] 决定何时关闭（未设置监听时，默认点击后立即关闭）。
     */
    fun setConfirmClickListener(listener: ((View, MxyConfirmDialog) -> Unit)?): MxyConfirmDialog {
        mConfirmClickListener = listener
        return this
    }

    /** 设置取消按钮点击监听；语义与 [setConfirmClickListener] 相同。 */
    fun setCancelClickListener(listener: ((View, MxyConfirmDialog) -> Unit)?): MxyConfirmDialog {
        mCancelClickListener = listener
        return this
    }


    /**
     * Lets the popup span the full screen width.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

}
