/*
 * Centered two-button confirmation popup on XPopup's CenterPopupView, configured through chained
 * setters for the title, content, both button labels and both click handlers. Unlike
 * MxyConfirmDialog, each text setter also pushes the new value into the views at once when the
 * binding exists. beforeShow repeats that push so that values set before creation still appear.
 * Each button calls its handler with the popup, or dismisses the popup when no handler is set.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.MxyConfirmDialogV2Binding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中双按钮确认框。
 */
class MxyConfirmDialogV2(context: Context) : CenterPopupView(context) {

    /**
     * Set in onCreate; applyDialogTextIfCreated returns early while it is still null.
     */
    private var mBinding: MxyConfirmDialogV2Binding? = null

    private var mLeftBtnClickListener: ((View, MxyConfirmDialogV2) -> Unit)? = null
    private var mRightBtnClickListener: ((View, MxyConfirmDialogV2) -> Unit)? = null

    private var mTitleText: CharSequence = ""
    private var mContentText: CharSequence = ""
    private var mLeftBtnText: CharSequence = "取消"
    private var mRightBtnText: CharSequence = "确定"

    override fun getImplLayoutId(): Int = R.layout.mxy_confirm_dialog_v2

    override fun onCreate() {
        super.onCreate()
        mBinding = MxyConfirmDialogV2Binding.bind(popupImplView)
        // A set handler replaces the default dismiss, because invoke yields Unit and never null.
        mBinding?.tvLeft?.setOnClickListener { v ->
            mLeftBtnClickListener?.invoke(v, this) ?: dismiss()
        }
        mBinding?.tvRight?.setOnClickListener { v ->
            mRightBtnClickListener?.invoke(v, this) ?: dismiss()
        }
    }

    /**
     * 显示前调用，此时布局已创建，补齐之前设置的文案。
     */
    override fun beforeShow() {
        super.beforeShow()
        applyDialogTextIfCreated()
    }

    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    private fun applyDialogTextIfCreated() {
        // Before onCreate the values stay in the fields and are applied later from beforeShow.
        val b = mBinding ?: return
        b.tvTitle.text = mTitleText
        b.tvContent.text = mContentText
        b.tvLeft.text = mLeftBtnText
        b.tvRight.text = mRightBtnText
    }

    fun setTitleText(text: CharSequence?): MxyConfirmDialogV2 {
        // Null becomes an empty string, but blank text is kept as given, unlike the button labels.
        mTitleText = text ?: ""
        applyDialogTextIfCreated()
        return this
    }

    fun setContentText(text: CharSequence?): MxyConfirmDialogV2 {
        mContentText = text ?: ""
        applyDialogTextIfCreated()
        return this
    }

    fun setLeftText(text: CharSequence?): MxyConfirmDialogV2 {
        // Null or blank input falls back to the default left label, e.g. setLeftText("  ") leaves
        // "取消".
        mLeftBtnText = text?.takeIf { it.isNotBlank() } ?: "取消"
        applyDialogTextIfCreated()
        return this
    }

    fun setRightText(text: CharSequence?): MxyConfirmDialogV2 {
        mRightBtnText = text?.takeIf { it.isNotBlank() } ?: "确定"
        applyDialogTextIfCreated()
        return this
    }

    fun setLeftBtnClickListener(listener: ((View, MxyConfirmDialogV2) -> Unit)?): MxyConfirmDialogV2 {
        mLeftBtnClickListener = listener
        return this
    }

    fun setRightClickListener(listener: ((View, MxyConfirmDialogV2) -> Unit)?): MxyConfirmDialogV2 {
        mRightBtnClickListener = listener
        return this
    }
}
