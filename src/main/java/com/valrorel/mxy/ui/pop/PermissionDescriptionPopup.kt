/*
 * Shows a permission explanation as a popup that is centred horizontally but pinned to the top of
 * the screen, with its width capped at the screen width less 32dp. Callers may supply the message
 * through setTipText before or after creation. onCreate writes it into the bound layout, and
 * onShow writes it again only when a newer text has arrived since the last write, which mChangeMsg
 * tracks.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ConvertUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PermissionDescriptionPopupBinding
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class PermissionDescriptionPopup(
    context: Context
) : CenterPopupView(context) {

    private var mTipMsg: String = ""
    /**
     * True while mTipMsg holds text that is not yet written to the view; each write in onCreate or
     * onShow clears it.
     */
    private var mChangeMsg = false
    private var mBinding: PermissionDescriptionPopupBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.permission_description_popup
    }

    override fun addInnerContent() {
        // The top gravity is applied to the container only when its params are FrameLayout params,
        // so any other params type is left unchanged.
        if (centerPopupContainer.layoutParams is FrameLayout.LayoutParams) {
            val params = centerPopupContainer.layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            centerPopupContainer.layoutParams = params
        }

        // Inflating against the container without attaching gives the view layout params of the
        // container's type, which are then moved to the top before the view is added.
        val contentView = LayoutInflater.from(context).inflate(
            implLayoutId,
            centerPopupContainer as ViewGroup,
            false
        )
        this.contentView = contentView
        val params = contentView.layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        centerPopupContainer.addView(contentView, params)
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = PermissionDescriptionPopupBinding.bind(popupImplView)
        // A blank or empty text leaves the layout's default message in place.
        if (mTipMsg.isNotEmpty() && mTipMsg.isNotBlank()) {
            mBinding?.tvPermissionDescriptionMessage?.text = mTipMsg
            this.mChangeMsg = false
        }
    }

    override fun getMaxWidth(): Int {
        // For a 1080px screen at density 3 this gives 1080 - 96 = 984px.
        return XPopupUtils.getScreenWidth(context) - ConvertUtils.dp2px(32f)
    }

    override fun onShow() {
        super.onShow()
        if (mTipMsg.isNotEmpty() && mTipMsg.isNotBlank() && mChangeMsg) {
            mBinding?.tvPermissionDescriptionMessage?.text = mTipMsg
            mChangeMsg = false
        }
    }

    fun setTipText(text: String) {
        this.mTipMsg = text
        mChangeMsg = true
    }

}
