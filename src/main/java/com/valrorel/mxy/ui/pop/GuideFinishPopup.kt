/*
 * Shows a closing guide popup that plays a GIF once in the image view and starts a breathing
 * animation on the go-use button. It stores "ime_index" as 1 in SpUtils as soon as the view is
 * created. Tapping the button dismisses the popup, and clickAgree runs only after the dismissal
 * finishes. onDismiss cancels the stored animation.
 */
package com.valrorel.mxy.ui.pop

import android.animation.AnimatorSet
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.PopupGuideEndBinding
import com.valrorel.mxy.ktx.breathAnim
import dagger.hilt.android.AndroidEntryPoint

/**
 * Description: 引导-结尾
 *
 */

@AndroidEntryPoint
class GuideFinishPopup(
    context: Context,
    private val clickAgree: () -> Unit = {}
) : Hilt_GuideFinishPopup(context) {

    // Bound in onCreate. Reading it earlier throws, because it is lateinit.
    lateinit var mBinding: PopupGuideEndBinding

    override fun getImplLayoutId(): Int = R.layout.popup_guide_end

    // Kept so onDismiss can cancel it. It stays null until onCreate runs.
    var breathAnim: AnimatorSet? = null

    override fun onCreate() {
        super.onCreate()
        mBinding = PopupGuideEndBinding.bind(popupImplView)

        Glide.with(this)
            .asGif()
            .load(R.drawable.gif_guide_end)
            .listener(object : RequestListener<GifDrawable> {
                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 确保 GIF 只播放一次
                    resource.setLoopCount(1)
                    resource.start() // 开始播放 GIF
                    // Returning false lets Glide still hand the drawable to mBinding.img.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's normal target path.
                    return false // 加载失败处理
                }
            })
            .into(mBinding.img)

        val goUse = mBinding.goUse

        breathAnim = goUse.breathAnim()
        // This write happens each time onCreate runs, whether or not the button is ever tapped.
        SpUtils.putInt("ime_index",1)

        goUse.setOnClickListener {
            // clickAgree runs inside the dismiss callback, so it fires after the popup is gone.
            dismissWith {
                clickAgree()
            }
        }
    }

    override fun onDismiss() {
        breathAnim?.cancel()
    }


}
