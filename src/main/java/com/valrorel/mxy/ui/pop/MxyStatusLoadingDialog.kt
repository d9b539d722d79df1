/*
 * Centered loading popup that plays a Lottie animation with an optional title and subtitle.
 * Setters store values and apply them at once when the binding exists, and beforeShow applies
 * whatever was set before creation. The animation plays on show, pauses on dismiss and is
 * cancelled on destroy, where the binding is dropped.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import androidx.annotation.RawRes
import androidx.core.view.isVisible
import com.drasalio.android.common.R as CommonR
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.DialogMxyStatusLoadingBinding
import com.lxj.xpopup.core.CenterPopupView

class MxyStatusLoadingDialog(context: Context) : CenterPopupView(context) {

    private var mBinding: DialogMxyStatusLoadingBinding? = null

    private var mAnimationRawRes: Int = CommonR.raw.common_mxy_loading

    /**
     * Raw resource last loaded into the Lottie view, with 0 meaning none. The first apply
     * therefore always loads, and the reset in onDestroy makes a recreated view load again.
     */
    private var mAppliedAnimationRawRes: Int = 0

    private var mTitleText: CharSequence = ""

    private var mSubtitleText: CharSequence = ""

    override fun getImplLayoutId(): Int = R.layout.dialog_mxy_status_loading

    override fun onCreate() {
        super.onCreate()
        mBinding = DialogMxyStatusLoadingBinding.bind(popupImplView)
    }

    override fun beforeShow() {
        super.beforeShow()
        applyAnimationIfCreated()
        applyDialogTextIfCreated()
    }

    override fun onShow() {
        super.onShow()
        mBinding?.loadingLottie?.playAnimation()
    }

    override fun onDismiss() {
        super.onDismiss()
        mBinding?.loadingLottie?.pauseAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding?.loadingLottie?.cancelAnimation()
        mAppliedAnimationRawRes = 0
        mBinding = null
    }

    /**
     * 设置加载动画；布局未创建时在显示前再应用。
     * @param rawRes Lottie 动画 raw 资源，默认 [CommonR.raw.common_mxy_loading]
     */
    fun setAnimationRawRes(@RawRes rawRes: Int): MxyStatusLoadingDialog {
        mAnimationRawRes = rawRes
        applyAnimationIfCreated()
        return this
    }

    fun setTitleText(text: CharSequence?): MxyStatusLoadingDialog {
        val value = text ?: ""
        // Unchanged text skips the view update; null is stored as an empty string.
        if (mTitleText != value) {
            mTitleText = value
            applyDialogTextIfCreated()
        }
        return this
    }

    fun setSubtitleText(text: CharSequence?): MxyStatusLoadingDialog {
        val value = text ?: ""
        if (mSubtitleText != value) {
            mSubtitleText = value
            applyDialogTextIfCreated()
        }
        return this
    }

    private fun applyAnimationIfCreated() {
        val b = mBinding ?: return
        // Skips reloading when the same resource is already set, e.g. calling setAnimationRawRes
        // twice with one id loads it only once.
        if (mAppliedAnimationRawRes == mAnimationRawRes) return
        b.loadingLottie.setAnimation(mAnimationRawRes)
        mAppliedAnimationRawRes = mAnimationRawRes
        // A new animation set while the popup is visible starts at once, because onShow has
        // already played the previous one.
        if (isShow) {
            b.loadingLottie.playAnimation()
        }
    }

    private fun applyDialogTextIfCreated() {
        val b = mBinding ?: return
        b.titleTv.text = mTitleText
        b.subtitleTv.text = mSubtitleText
        // Blank text hides its TextView, so an empty title leaves only the animation and the
        // subtitle.
        b.titleTv.isVisible = mTitleText.isNotBlank()
        b.subtitleTv.isVisible = mSubtitleText.isNotBlank()
    }

}
