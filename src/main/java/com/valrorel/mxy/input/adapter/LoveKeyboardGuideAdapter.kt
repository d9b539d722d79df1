/*
 * Binds tone-tag chips styled from the cached skin, and drives a two-stage guide over the second
 * chip. Each bind picks one layout from the item: an end-of-list add icon, a loading GIF while a
 * reply is pending, or a title with an optional icon and an AI badge. showGuideView highlights the
 * view at adapter position 1. Its dismiss callback reads the skip flag and the shared guide and
 * hasDismiss fields to report a skip, reopen the guide in its second stage, or report a final
 * dismissal.
 */
package com.valrorel.mxy.input.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import coil.Coil
import coil.decode.GifDecoder
import coil.request.ImageRequest

import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.NewTeacherItemLayoutBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.ui.activity.keyboard.component.ComponentSkip2
import com.valrorel.mxy.ui.activity.keyboard.component.ComponentStepTwo
import com.valrorel.mxy.ui.activity.keyboard.component.ComponentStepTwoCreating

import kotlin.jvm.internal.Ref

class LoveKeyboardGuideAdapter :
    BaseBindingQuickAdapter<ToneTagUserBean, NewTeacherItemLayoutBinding>() {

    /**
     * Last guide built by showGuideView, replaced each time the guide reopens; dismissGuide acts
     * only while it is non-null.
     */
    var guide: Guide? = null
    /**
     * Set to true only in dismissGuide; while false, a dismissal that is not a skip reopens the
     * guide instead of ending it.
     */
    var hasDismiss: Boolean = false

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<NewTeacherItemLayoutBinding>, position: Int, item: ToneTagUserBean?
    ) {
        holder.setIsRecyclable(true)
        // The skin must supply background colour, transparency and text colour: each !! throws if
        // the cached skin or the value is null, and parseColor throws on a malformed string.
        holder.binding.llRootContainer.helper.setBackgroundColorNormal(
            UserCache.skinBean?.reply?.toneBgColor?.let { Color.parseColor(it) }!!
        )
        holder.binding.llRootContainer.alpha =
            UserCache.skinBean?.reply?.toneTransparency?.toFloat()!!
        holder.binding.tvKeyTitle.setTextColor(
            UserCache.skinBean?.reply?.toneColor?.let { Color.parseColor(it) }!!
        )

        holder.binding.tvSearchAi.gone()
        // An item with isEnd true shows only the add icon, loaded from the skin's tone icon; item
        // must be non-null here.
        if (item!!.isEnd == true) {
            holder.binding.imgAdd?.visible()
            holder.binding.ll?.gone()
            holder.binding.imgAdd?.let { imgAdd ->
                val toneIcon = UserCache.skinBean?.reply?.toneIcon
                Coil.imageLoader(imgAdd.context).enqueue(
                    ImageRequest.Builder(imgAdd.context).data(toneIcon).target(imgAdd).build()
                )
            }
        } else {
            holder.binding.ll?.visible()
            holder.binding.imgAdd?.gone()
            holder.binding.tvKeyTitle?.text = item.title
            // While a reply is pending, the loading GIF replaces the emoji, title and AI badge;
            // GifDecoder is what makes it animate.
            if (item.isReplying == true) {
                holder.binding.tvSearchPb?.let { tvSearchPb ->
                    Coil.imageLoader(tvSearchPb.context).enqueue(
                        ImageRequest.Builder(tvSearchPb.context).data(R.drawable.kb_ai_loading)
                            .target(tvSearchPb).decoderFactory(GifDecoder.Factory()).build()
                    )
                }
                holder.binding.rePb?.visible()
                holder.binding.tvEmoji?.gone()
                holder.binding.tvKeyTitle?.gone()
                holder.binding.tvAi?.gone()
            } else {
                holder.binding.rePb?.gone()
                if (item.tone?.iconUrl.isNullOrEmpty()){
                    holder.binding.tvEmoji?.gone()
                } else{
                    holder.binding.tvEmoji?.visible()
                }
                holder.binding.tvKeyTitle?.visible()
                if (item.showAi == true) {
                    holder.binding.tvAi?.visible()
                } else {
                    holder.binding.tvAi?.gone()
                }
            }
            // Both branches set the emoji's visibility again from isReplying, overriding the
            // earlier choice; for example, an empty iconUrl with isReplying false still leaves
            // tvEmoji visible, showing the local icon resource.
            if (item.tone?.iconUrl.isNullOrEmpty().not()) {
                holder.binding.tvEmoji?.let { tvEmoji ->
                    val iconUrl = item.tone?.iconUrl
                    Coil.imageLoader(tvEmoji.context).enqueue(
                        ImageRequest.Builder(tvEmoji.context).data(iconUrl).target(tvEmoji).build()
                    )
                }
                if (item.isReplying == true) {
                    holder.binding.tvEmoji?.gone()
                } else {
                    holder.binding.tvEmoji?.visible()
                }
            } else {
                if (item.isReplying == true) {
                    holder.binding.tvEmoji?.gone()
                } else {
                    holder.binding.tvEmoji?.visible()
                }
                holder.binding.tvEmoji?.setImageResource(item.icon)
            }
        }
    }


    override fun createViewBinding(
        inflater: LayoutInflater, parent: ViewGroup
    ): NewTeacherItemLayoutBinding = NewTeacherItemLayoutBinding.inflate(inflater, parent, false)

    /**
     * 显示指引
     */
    fun showGuideView(activity: FragmentActivity?, autoDismiss: Boolean = true) {
        // Needs an activity and a laid-out holder at adapter position 1; if either is missing, no
        // guide appears.
        activity ?: return
        // Mutable box, so the skip component can set a flag that the dismiss callback reads later.
        val hasSkip = Ref.BooleanRef()
        (recyclerView.findViewHolderForAdapterPosition(1)?.itemView?.apply {
            val guideBuilder = GuideBuilder()
            guideBuilder.setTargetView(this).setAlpha(150).setHighTargetCorner(20)
                .setHighTargetPadding(10).setAutoDismiss(autoDismiss) //设置点击遮罩层后，是否自动消失
                .setOverlayTarget(false).setOutsideTouchable(false)
            guideBuilder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}
                // A skip takes precedence. Otherwise the first dismissal reopens the guide with
                // autoDismiss false, which swaps in the creating-step component, and asks the
                // listener to refresh.
                override fun onDismiss() {
                    if (hasSkip.element) {
                        mGuideDismissListener?.skip()
                    } else {
                        if (!hasDismiss) {
                            showGuideView(activity, false)
                            mGuideDismissListener?.refresh()
                        } else mGuideDismissListener?.onDismiss(hasDismiss)
                    }
                }
            })
            guideBuilder.addComponent(ComponentSkip2{
                hasSkip.element = true
                guide?.dismiss()
                EventReporter.reportEvent("mi_guidance_skip_click")
            })

            if (autoDismiss) {
                guideBuilder.addComponent(ComponentStepTwo())
            } else {
                guideBuilder.addComponent(ComponentStepTwoCreating())
            }

            guide = guideBuilder.createGuide()
            guide?.setShouldCheckLocInWindow(false)
            guide?.show(activity)

        })
    }

    /**
     * Notifies the listener with the value from before this call. It then sets hasDismiss before
     * dismissing, so the dismiss callback, if it runs, reports a final dismissal instead of
     * reopening.
     */
    fun dismissGuide() {
        if (guide != null) {
            mGuideDismissListener?.onDismiss(hasDismiss)
            hasDismiss = true;
            guide?.dismiss()
        }
    }

    private var mGuideDismissListener: OnGuideDismissListener? = null

    fun setOnGuideDismissListener(l: OnGuideDismissListener?) {
        this.mGuideDismissListener = l
    }


    /**
     * Receives the guide's three outcomes: final dismissal, reopening in the second stage, and
     * skip.
     */
    interface OnGuideDismissListener {
        fun onDismiss(hasDismiss: Boolean)
        fun refresh()

        fun skip()
    }

}
