package com.valrorel.mxy.input

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.helper.parseData
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityRepository
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class MxyKeyboardService : Hilt_MxyKeyboardService(),LifecycleOwner,IImeService {

    /**
     * Stays null until the view exists; every use goes through ?. so calls made before then change
     * nothing.
     */
    var mViewBinding: ImeLoveKeyboardLayoutBinding? = null

    @Inject
    lateinit var chatPopularityRepository: ChatPopularityRepository
    @Inject
    lateinit var repository: KeyBoardRepository

    private fun showImeSelect() {
        // Falls back to the 26-key layout when no type has been stored.
        val type = SpUtils.getInt("keyboard_type_code", 26)
        mViewBinding?.back?.apply {
            imageTintList = ColorStateList.valueOf(
                if (shouldUseDarkImeVisualTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                }
            )
        }
        mViewBinding?.run {
            ime9t.helper.apply {
                // The skin must supply these colors; a null skin, section or color throws here
                // rather than keeping the old border.
                setBorderColorSelected(
                    if (shouldUseDarkImeVisualTheme()) {
                        Color.parseColor(UserCache.skinBean?.other?.borderColorDark!!)
                    } else {
                        Color.parseColor(UserCache.skinBean?.other?.switchSelectedColor!!)
                    }
                )
            }
        }
        mViewBinding?.run {
            ime26.helper.apply {
                setBorderColorSelected(
                    if (shouldUseDarkImeVisualTheme()) {
                        Color.parseColor(UserCache.skinBean?.other?.borderColorDark!!)
                    } else {
                        Color.parseColor(UserCache.skinBean?.other?.switchSelectedColor!!)
                    }
                )
            }
        }
        mViewBinding?.ime9t?.helper?.setBackgroundColorNormal(
            if (shouldUseDarkImeVisualTheme()) {
                Color.parseColor("#515151")
            } else {
                Color.parseColor("#ffffff")
            }
        )
        mViewBinding?.ime26?.helper?.setBackgroundColorNormal(
            if (shouldUseDarkImeVisualTheme()) {
                Color.parseColor("#515151")
            } else {
                Color.parseColor("#ffffff")
            }
        )
        mViewBinding?.kb9t?.apply {
            val pic = if (shouldUseDarkImeVisualTheme()) R.drawable.bg_9t_dark else R.drawable.bg_9t
            load(pic)
        }
        mViewBinding?.kb26t?.apply {
            val pic = if (shouldUseDarkImeVisualTheme()) R.drawable.bg_26t_dark else R.drawable.bg_26
            load(pic)
        }
        // The icon may be null; it is passed to load as is, for both switch images.
        if (shouldUseDarkImeVisualTheme()) {
            //使用深色主题
            val icon =  UserCache.skinBean?.other?.switchIconDark
            mViewBinding?.img9t?.load(icon)
            mViewBinding?.img26?.load(icon)
        } else {
            val icon =  UserCache.skinBean?.other?.switchIcon
            mViewBinding?.img9t?.load(icon)
            mViewBinding?.img26?.load(icon)
        }
        // Computed before the branch and for both themes, so the dark default color and opacity
        // must be non-null even in light theme, or this throws.
        val defColor = setColorWhitOpacity(
            this,
            UserCache.skinBean?.other?.switchDefaultColorDark!!,
            UserCache.skinBean?.other?.defaultFontOpacityDark!!
        )
        // Only 26 and 9 are handled; any other stored value leaves both switch buttons as they
        // were.
        when (type) {
            26 -> {
                mViewBinding?.run {
                    ime26.isSelected = true
                    tv26.setTextColor(
                        if (shouldUseDarkImeVisualTheme()) {
                            Color.parseColor(UserCache.skinBean?.other?.switchSelectedColorDark!!)
                        } else {
                            Color.parseColor(UserCache.skinBean?.other?.switchSelectedColor!!)
                        }
                    )
                    visible(img26)

                    ime9t.isSelected = false
                    tv9t.setTextColor(
                        if (shouldUseDarkImeVisualTheme()) {
                            defColor
                        } else {
                            Color.parseColor(UserCache.skinBean?.other?.switchDefaultColor!!)
                        }
                    )
                    gone(img9t)
                }
            }
            9 -> {
                mViewBinding?.run {
                    ime26.isSelected = false
                    tv26.setTextColor(
                        if (shouldUseDarkImeVisualTheme()) {
                            defColor
                        } else {
                            Color.parseColor(UserCache.skinBean?.other?.switchDefaultColor!!)
                        }
                    )
                    gone(img26)

                    ime9t.isSelected = true
                    tv9t.setTextColor(
                        if (shouldUseDarkImeVisualTheme()) {
                            Color.parseColor(UserCache.skinBean?.other?.switchSelectedColorDark!!)
                        } else {
                            Color.parseColor(UserCache.skinBean?.other?.switchSelectedColor!!)
                        }
                    )
                    visible(img9t)
                }
            }
        }
    }

    /**
     * 获取vip套餐
     */
    private fun getVipPackages(){
        // Runs in the service's lifecycle scope, so the request is cancelled once that lifecycle
        // is destroyed.
        lifecycleScope.launch {
            repository.getVipPackages("android","2","type")
                .parseData {
                    //成功
                    onSuccess = { data ->
                        mViewBinding?.openVipView?.setVipDate(data)
                    }
                }
        }
    }


    /**
     * 改变热度
     */
    override fun upDateHotness(hot: Int?) {
        //查看当前默认键盘
        val defaultKeyboardType = UserCache.accountBean?.defaultKeyboardType
        // Without a known default keyboard the request cannot pick a field, so nothing is sent.
        if (defaultKeyboardType == null) {
            toast("无法获取当前键盘类型")
            return
        }
        //更改热度
        lifecycleScope.launch{
            // Only one slot carries the value: the first when the default keyboard is "1", the
            // second otherwise, and the other is sent empty. With type "1" and hot 80 this sends
            // ("80", "").
            chatPopularityRepository.editUserAccount(
                if (defaultKeyboardType == "1")"$hot" else "",
                if (defaultKeyboardType != "1")"$hot" else ""
            ).parseData {
                //修改热度成功
                onDataEmpty = { code->
                    updateHotnessInCache(
                        hotnessLove = if (code == "1") "$hot" else "",
                        hotnessWork = if (code != "1") "$hot" else ""
                    )
                    mViewBinding?.loveKbMenuAndCandidateView?.setHot(hot!!)
                    upDateUser()
                }
                // Nothing is shown for a null exception. Otherwise the handled message is logged
                // and shown, with a fixed fallback text when it is null.
                onError = { exception, _ ->
                    exception?.printStackTrace()
                    exception?.run {
                        val msg = handlingExceptions(exception)
                        LogUtils.e(msg)
                        toast(msg?:"修改热度失败")
                    }
                }
            }
        }
    }



}
