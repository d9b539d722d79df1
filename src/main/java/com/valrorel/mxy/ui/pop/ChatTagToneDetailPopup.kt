/*
 * A full-screen popup that shows the details of one ToneTageBean and offers a confirm action. The
 * caller stores the bean with setData before showing. beforeShow then runs refreshViewData, which
 * loads the avatar with Coil, fills the texts, picks a visual theme from type and sets up the
 * confirm button from the added flag and the VIP state. Confirm taps go to the listener from
 * setOnConfirmClickListener, and onDestroy drops the stored bean.
 */
package com.valrorel.mxy.ui.pop

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ChatTagToneDetailPopupBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.ktx.clickDelay
import com.lxj.xpopup.impl.FullScreenPopupView

class ChatTagToneDetailPopup(context: Context) : FullScreenPopupView(context) {

    /**
     * Bound in onCreate; every access uses safe calls, so a refresh before binding changes no
     * views.
     */
    private var mBinding: ChatTagToneDetailPopupBinding? = null

    private var mToneTageBean: ToneTageBean? = null
    /**
     * Receives the tapped view and the current bean, which is null if setData was never called or
     * after onDestroy.
     */
    private var mOnConfirmClickListener: ((view: View, data: ToneTageBean?) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.chat_tag_tone_detail_popup
    }

    override fun onCreate() {
        super.onCreate()
        mBinding = ChatTagToneDetailPopupBinding.bind(popupImplView)
        mBinding?.ivClose?.clickDelay {
            dismiss()
        }
        // Confirm does not dismiss the popup, so the listener must do that if it is needed.
        mBinding?.tvConfirm?.clickDelay {
            mOnConfirmClickListener?.invoke(it, mToneTageBean)
        }
    }


    /**
     * Only stores the bean; the views pick it up at the next beforeShow, not right away.
     */
    fun setData(toneTageBean: ToneTageBean) {
        mToneTageBean = toneTageBean
    }

    /**
     * Refreshing here rather than in onCreate means each showing reflects the latest setData call.
     */
    override fun beforeShow() {
        super.beforeShow()

        refreshViewData()
    }

    override fun onShow() {
        super.onShow()
        // Reported each time the popup finishes showing, not once per instance.
        EventReporter.reportEvent("mi_label_TagsDetail_click")
    }

    private fun refreshViewData() {
        mToneTageBean?.let { data ->
            mBinding?.ivUserAvatar?.let { iv ->
                val imageLoader = Coil.imageLoader(iv.context)
                // The placeholder shows while loading, error shows on failure, and fallback shows
                // when avatarUrl is null.
                val request = ImageRequest.Builder(iv.context)
                    .data(data.avatarUrl)
                    .target(iv)
                    .transformations(CircleCropTransformation())
                    .apply {
                        this.transformations(CircleCropTransformation())
                        placeholder(R.drawable.ic_logo_100dp)
                        error(R.drawable.ic_logo_100dp)
                        fallback(R.drawable.ic_logo_100dp)
                    }
                    .build()
                imageLoader.enqueue(request)
            }
            // Null fields become empty strings, so text left over from an earlier bean is
            // overwritten.
            mBinding?.tvTitle?.text = data.title ?: ""
            mBinding?.tvDescription?.text = data.describe ?: ""
            mBinding?.tvMsgLeftContent?.text = data.otherSaid ?: ""
            mBinding?.tvMsgRightContent?.text = data.iSaid ?: ""

            // Only type 1 picks the love assets and border; every other value, null included, gets
            // the work style.
            if (data.type == 1) {
                mBinding?.llContent?.setBackgroundResource(R.drawable.img_chat_tag_tone_detail_love_popup_bg)
                mBinding?.ivRightLine?.setImageResource(R.drawable.img_chat_tag_tone_detail_love_popup_line)

                mBinding?.ivUserAvatar?.borderColor = Color.parseColor("#8D62FA")
            } else {
                mBinding?.llContent?.setBackgroundResource(R.drawable.img_chat_tag_tone_detail_work_popup_bg)
                mBinding?.ivRightLine?.setImageResource(R.drawable.img_chat_tag_tone_detail_work_popup_line)

                mBinding?.ivUserAvatar?.borderColor = Color.parseColor("#42A4FF")
            }

            mBinding?.tvConfirm?.let { tvConfirm ->
                if (data.added == true) {
                    tvConfirm.text = "\u5df2\u6dfb\u52a0"
                    // Disabling the button keeps an already added tag from being added again.
                    tvConfirm.isEnabled = false
                    tvConfirm.helper?.backgroundColorNormal = Color.parseColor("#80111111")
                    tvConfirm.helper?.backgroundColorPressed = Color.parseColor("#80111111")
                } else {
                    tvConfirm.text = "\u6dfb\u52a0\u5230\u952e\u76d8"
                    tvConfirm.isEnabled = true
                    tvConfirm.helper?.backgroundDrawableNormal =
                        ContextCompat.getDrawable(context, R.drawable.bg_black_gradient_r27)
                    tvConfirm.helper?.backgroundDrawablePressed =
                        ContextCompat.getDrawable(context, R.drawable.bg_black_gradient_r27)
                }

                // VIP users never see the VIP badge on the confirm button
                if (UserCache.isLogin()) {
                    if (UserCache.accountBean?.vip == true) {
                        tvConfirm.helper?.iconNormalLeft = null
                        // Leaves the let block right after clearing the icon, so the data.vip
                        // check below is skipped; text and enabled state are already set.
                        return@let
                    }
                }

                // For logged-out or non-VIP users the VIP icon appears only when data.vip equals
                // 1.
                if (data.vip == 1) {
                    tvConfirm.helper?.iconNormalLeft = ContextCompat.getDrawable(
                        tvConfirm.context,
                        R.drawable.ic_vip_white_18
                    )
                } else {
                    tvConfirm.helper?.iconNormalLeft = null
                }
            }
        }
    }

    fun setOnConfirmClickListener(listener: (view: View, data: ToneTageBean?) -> Unit) {
        mOnConfirmClickListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()

        // After this, confirm would pass null and refreshViewData leaves the views unchanged.
        mToneTageBean = null
    }
}
