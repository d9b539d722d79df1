/*
 * Centre popup with a title, body text and a single confirm button, set up through chained setters
 * that each return the dialog. Each setter stores its value in a field, and once the view binding
 * exists, applyConfigIfCreated pushes every field to the views. Values set before the popup is
 * created are applied later in beforeShow, so setters may be called before or after creation. A
 * confirm tap either dismisses the popup and then runs the listener, or runs the listener straight
 * away, depending on mDismissOnConfirm.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.text.method.MovementMethod
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ScreenUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.DialogAlertCenterBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中弹框。
 *
 * 通过链式方法配置标题、正文、按钮文案、可见性以及点击行为。
 */
class AlertCenterDialog(context: Context) : CenterPopupView(context) {
    /**
     * Stays null until onCreate binds the inflated layout; applyConfigIfCreated checks this to
     * decide whether there are views to update yet.
     */
    private var mBinding: DialogAlertCenterBinding? = null
    private var mTitleText: CharSequence = ""
    private var mContentText: CharSequence = ""
    /**
     * Default label, which setConfirmText also restores when it is given null or blank text.
     */
    private var mConfirmText: CharSequence = "确定"
    private var mShowTitle = true
    private var mShowContent = true
    private var mContentGravity: Int = Gravity.START
    private var mContentMovementMethod: MovementMethod? = null
    /**
     * Default colours are resolved from resources once, when the dialog is constructed.
     */
    private var mTitleTextColor: Int = ContextCompat.getColor(context, R.color.color_111)
    private var mContentTextColor: Int = ContextCompat.getColor(context, R.color.color_333333)
    private var mConfirmTextColor: Int = ContextCompat.getColor(context, R.color.white)
    private var mConfirmBackgroundColor: Int = ContextCompat.getColor(context, R.color.color_111)
    private var mDismissOnConfirm: Boolean = true
    private var mConfirmClickListener: ((View, AlertCenterDialog) -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_alert_center

    /**
     * Binds the layout and attaches the confirm click handler. Labels and colours are not applied
     * here; that happens in beforeShow.
     */
    override fun onCreate() {
        super.onCreate()
        mBinding = DialogAlertCenterBinding.bind(popupImplView).apply {
            alertConfirmBtn.setOnClickListener { handleConfirmClick(it) }
        }
    }

    /**
     * Lets the popup grow to the full screen width instead of a narrower maximum.
     */
    override fun getMaxWidth(): Int = ScreenUtils.getScreenWidth()

    /**
     * Applies settings made before the binding existed, so the first display shows them.
     */
    override fun beforeShow() {
        super.beforeShow()
        applyConfigIfCreated()
    }

    fun setTitleText(text: CharSequence?): AlertCenterDialog {
        mTitleText = text ?: ""
        applyConfigIfCreated()
        return this
    }

    fun setContentText(text: CharSequence?): AlertCenterDialog {
        mContentText = text ?: ""
        applyConfigIfCreated()
        return this
    }

    fun setConfirmText(text: CharSequence?): AlertCenterDialog {
        // Null, empty or whitespace-only text falls back to the default, so the button never shows
        // an empty label.
        mConfirmText = if (text.isNullOrBlank()) "确定" else text
        applyConfigIfCreated()
        return this
    }

    fun setShowTitle(show: Boolean): AlertCenterDialog {
        mShowTitle = show
        applyConfigIfCreated()
        return this
    }

    fun setShowContent(show: Boolean): AlertCenterDialog {
        mShowContent = show
        applyConfigIfCreated()
        return this
    }

    fun setContentGravity(gravity: Int): AlertCenterDialog {
        mContentGravity = gravity
        applyConfigIfCreated()
        return this
    }

    fun setContentMovementMethod(movementMethod: MovementMethod?): AlertCenterDialog {
        mContentMovementMethod = movementMethod
        applyConfigIfCreated()
        return this
    }

    fun setTitleTextColor(mTitleTextColor: Int): AlertCenterDialog {
        this.mTitleTextColor = mTitleTextColor
        applyConfigIfCreated()
        return this
    }

    fun setContentTextColor(mContentTextColor: Int): AlertCenterDialog {
        this.mContentTextColor = mContentTextColor
        applyConfigIfCreated()
        return this
    }

    fun setConfirmTextColor(mConfirmTextColor: Int): AlertCenterDialog {
        this.mConfirmTextColor = mConfirmTextColor
        applyConfigIfCreated()
        return this
    }

    fun setConfirmBackgroundColor(mConfirmBackgroundColor: Int): AlertCenterDialog {
        this.mConfirmBackgroundColor = mConfirmBackgroundColor
        applyConfigIfCreated()
        return this
    }

    /**
     * No view update is needed here because the flag is only read when the button is tapped.
     */
    fun setDismissOnConfirm(dismiss: Boolean): AlertCenterDialog {
        mDismissOnConfirm = dismiss
        return this
    }

    /**
     * The listener is read at tap time, so replacing it takes effect on the next tap.
     */
    fun setConfirmClickListener(listener: ((View, AlertCenterDialog) -> Unit)?): AlertCenterDialog {
        mConfirmClickListener = listener
        return this
    }

    /**
     * When dismissing, the listener runs in the dismissWith callback, that is, after the popup has
     * closed. Otherwise the popup stays open and the listener can close it through the dialog it
     * receives.
     */
    private fun handleConfirmClick(view: View) {
        if (mDismissOnConfirm) {
            dismissWith { mConfirmClickListener?.invoke(view, this) }
        } else {
            mConfirmClickListener?.invoke(view, this)
        }
    }

    /**
     * Rewrites every view from the fields on each call, so the order in which setters are called
     * does not matter.
     */
    private fun applyConfigIfCreated() {
        val binding = mBinding ?: return
        // A view is shown only if its flag is on and its text is not blank. For example,
        // setShowTitle(true) with title "  " still hides the title.
        val visibleTitle = mShowTitle && mTitleText.isNotBlank()
        val visibleContent = mShowContent && mContentText.isNotBlank()

        binding.alertTitleTv.apply {
            isVisible = visibleTitle
            text = mTitleText
            setTextColor(mTitleTextColor)
        }
        binding.alertContentTv.apply {
            isVisible = visibleContent
            text = mContentText
            gravity = mContentGravity
            movementMethod = mContentMovementMethod
            setTextColor(mContentTextColor)
        }
        binding.alertConfirmBtn.apply {
            text = mConfirmText
            setTextColor(mConfirmTextColor)
            // The same colour is passed for both the normal and pressed backgrounds, so pressing
            // the button does not change its background colour.
            helper.setBackgroundColorNormal(mConfirmBackgroundColor)
                .setBackgroundColorPressed(mConfirmBackgroundColor)
        }
    }
}
