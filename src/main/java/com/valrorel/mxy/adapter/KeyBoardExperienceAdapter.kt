/*
 * Shows a keyboard-experience conversation as chat bubbles and can lay a first-use guide over that
 * list. Each item is drawn as an AI bubble (white, square top-left corner) or as a user bubble
 * (gradient, square top-right corner, with the account nickname and a default avatar). When an
 * item has comma-separated content, its first three parts fill tv1 to tv3 and the answer row is
 * hidden. showGuideView highlights tv_1 of the first row. On dismissal, the listener from
 * setOnGuideDismissListener is told whether the skip button closed the guide.
 */
package com.valrorel.mxy.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import coil.load
import com.allen.library.helper.ShapeGradientAngle
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.drasalio.android.base.adapter.BaseBindingQuickAdapter
import com.drasalio.android.base.adapter.VBViewHolder
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ItemKeyboardExperienceBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.KeyBoardExperienceData
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ui.activity.keyboard.component.ComponentSkip
import com.valrorel.mxy.ui.activity.keyboard.component.ComponentStepOne
import com.valrorel.mxy.utils.GU

/**
功能描述: 键盘体验适配器
 */
class KeyBoardExperienceAdapter :
    BaseBindingQuickAdapter<KeyBoardExperienceData, ItemKeyboardExperienceBinding>() {

    override fun onBindViewHolderPlus(
        holder: VBViewHolder<ItemKeyboardExperienceBinding>,
        position: Int,
        item: KeyBoardExperienceData?
    ) {
        holder.binding?.run {
            title.text = item?.title ?: ""
            // dp20 is the corner radius for every rounded corner of both bubble styles; only the
            // pointing corner is set to 0.
            val dp20 = GU.dip2px(this@KeyBoardExperienceAdapter.context, 20f)
            // Both branches set the visibility of llAiAnswer, the names and the heads, and set the
            // bubble shape, so a recycled holder does not keep the other kind's state.
            if (item?.isAi == true){
                llAiAnswer.gone()
                aiName.visible()
                userName.invisible()
                aiHead.visible()
                userHead.invisible()
                this.title.setTextColor(
                    ContextCompat.getColor(
                        this@KeyBoardExperienceAdapter.context,
                        R.color.color_3d3d3d
                    )
                )
                title.setTypeface(null, Typeface.NORMAL);
                // When shapeBuilder is null, the bubble keeps its previous shape; into(root)
                // applies the edited radii and gradient to the row.
                root.shapeBuilder?.run {
                    shapeCornersTopLeftRadius = 0f
                    shapeCornersTopRightRadius = dp20.toFloat()
                    shapeCornersBottomRightRadius = dp20.toFloat()
                    shapeCornersBottomLeftRadius = dp20.toFloat()
                    shapeGradientStartColor = Color.parseColor("#ffffff")
                    shapeGradientEndColor = Color.parseColor("#ffffff")
                    shapeGradientAngle = ShapeGradientAngle.TR_BL
                    into(root)
                }

            }else{
                // llAiAnswer is shown only when both ImeUtil checks pass, but the content check
                // below can hide it again.
                if (ImeUtil.isLoveKeyboard(this@KeyBoardExperienceAdapter.context) && ImeUtil.isInstalledLoveKeyboard(this@KeyBoardExperienceAdapter.context)){
                    llAiAnswer.visible()
                }else{
                    llAiAnswer.gone()
                }
                aiName.invisible()
                userName.visible()
                userName.text = UserCache.accountBean?.nickname
                aiHead.invisible()
                userHead.visible()
                this.title.setTextColor(
                    ContextCompat.getColor(
                        this@KeyBoardExperienceAdapter.context,
                        R.color.color_3d3d3d
                    )
                )
                root.shapeBuilder?.run {
                    shapeCornersTopLeftRadius = dp20.toFloat()
                    shapeCornersTopRightRadius = 0f
                    shapeCornersBottomRightRadius = dp20.toFloat()
                    shapeCornersBottomLeftRadius = dp20.toFloat()
                    shapeGradientStartColor = Color.parseColor("#E6CDFE")
                    shapeGradientEndColor = Color.parseColor("#B3C3FF")
                    shapeGradientAngle = ShapeGradientAngle.TR_BL
                    into(root)
                }
                val gender = UserCache.accountBean?.gender
                // Only gender 1 picks default_boy; any other value, including a null account,
                // picks default_girl.
                val defaultImgRes = if (gender ==1){
                    R.drawable.default_boy
                }else{
                    R.drawable.default_girl
                }
                userHead.load(defaultImgRes)
            }


            // This runs after either branch, so non-empty content always hides llAiAnswer and
            // shows the three-part row. For example, "a,b,c" puts "a", "b" and "c" into tv1, tv2
            // and tv3.
            if (item?.content?.isNotEmpty() == true) {
                llAiAnswer.gone()
                ll.visible()
                val split = item.content.split(",")
                tv1.text = split[0]
                tv2.text = split[1]
                tv3.text = split[2]
            } else {
                ll.gone()
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ItemKeyboardExperienceBinding {
        val binding = ItemKeyboardExperienceBinding.inflate(inflater, parent, false)
        return binding
    }


    /**
     * With a null activity, no guide is built and no event is reported.
     */
    fun showGuideView(activity: FragmentActivity?) {
        if (activity == null) return

        // If row 0 has no bound holder yet, firstItemTarget is null and is passed to setTargetView
        // unchanged.
        val firstItemView = recyclerView.findViewHolderForAdapterPosition(0)?.itemView
        val firstItemTarget = firstItemView?.findViewById<TextView>(R.id.tv_1)
        // The skip lambda and the dismiss callback share this flag. Skip sets it before calling
        // dismiss, so onDismiss reports true; any other dismissal reports false.
        var isSkip = false
        // 1️⃣ 配置引导参数
        val builder = GuideBuilder().apply {
            setTargetView(firstItemTarget)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false)

            setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
                override fun onShown() {}
                override fun onDismiss() {
                    mGuideDismissListener?.onDismiss(isSkip)
                }
            })
        }
        // guide is declared before the skip component so its lambda can reference it; the lambda
        // reads the value assigned by createGuide below.
        var guide: Guide? = null

        // 2️⃣ 跳过按钮点击事件
        builder.addComponent(ComponentSkip {
            isSkip = true
            guide?.dismiss()
            EventReporter.reportEvent("mi_guidance_skip_click")
        })

        builder.addComponent(ComponentStepOne())

        // 3️⃣ 创建引导并显示
        guide = builder.createGuide()
        guide?.setShouldCheckLocInWindow(false)
        guide?.show(activity)
        // The first-page event is reported right after show, once per call.
        EventReporter.reportEvent("mi_guidance_1_page")
    }


    fun setOnGuideDismissListener(listener: OnGuideDismissListener?) {
        this.mGuideDismissListener = listener
    }

    /**
     * When no listener has been set, guide dismissal goes unreported because of the safe call.
     */
    private var mGuideDismissListener: OnGuideDismissListener? = null

    fun interface OnGuideDismissListener {
        fun onDismiss(isSkip: Boolean)
    }

}
