/*
 * Shows the last screen of the guide, where the keyboard is created. It reads the GuideConfigBean
 * passed in the intent, stores it as JSON, sets guide flags in SpUtils and plays a Lottie
 * animation whose end drives navigation. Meanwhile initRequestData saves the chosen profile for
 * logged-in users, refreshes the cached account and loads VIP packages into vipList. When the
 * animation ends, a non-empty vipList leads to NewVipActivity and an empty one to
 * KeyBoardExperienceActivity, and the activity finishes one second later. The animation is paused
 * and resumed with the lifecycle and cancelled on destroy.
 */
package com.valrorel.mxy.ui.activity.guide.user

import android.animation.Animator
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityCreatKeyBoradBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.getTextString
import com.valrorel.mxy.ui.activity.guide.GuideViewModel
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationContract
import com.valrorel.mxy.ui.activity.vip.NewVipActivity
import com.valrorel.mxy.utils.VibrationUtils
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CreatKeyBoradActivity : Hilt_CreatKeyBoradActivity<ActivityCreatKeyBoradBinding, GuideViewModel>() {
    override val mViewModel: GuideViewModel by viewModels()
    /**
     * This is set on the first onAnimationEnd, so vibration, navigation and finish happen only
     * once even if the end callback fires again.
     */
    private var isNavigated = false

    private var guideConfig: GuideConfigBean? = null
    /**
     * This list is filled asynchronously by the VIP request. Whatever it holds when the animation
     * ends picks the destination, so a request that is slow, fails or returns nothing leads to the
     * keyboard-experience route.
     */
    private var vipList = arrayListOf<VipPackagesBean>()

    /**
     * This relies on guideConfig, which initView reads from the intent. For a logged-in user, the
     * !! calls below throw if no config extra was supplied.
     */
    override fun initRequestData() {
        if (UserCache.isLogin()) {
            val tagsList = arrayListOf<Int>()
            // A tag without an id is sent as 0, so tags with ids 3, null and 7 give tag_ids [3, 0,
            // 7].
            guideConfig?.tag?.forEach { tagBean ->
                tagsList.add(tagBean.id ?: 0)
            }
            val editUserBody = UpdateUserBody(
                guideConfig!!.gender,
                UserCache.accountBean?.nickname ?: "",
                guideConfig!!.birth,
                guideConfig!!.type,
                tag_ids = tagsList.toTypedArray()
            )
            // Only the empty-data outcome is handled. In that case upDate fetches the account
            // again and stores it in UserCache.
            launchAndCollect({ mViewModel.editUser(editUserBody) }) {
                setOnDataEmpty {
                    upDate()
                }
            }
        }
        // This request runs for every user, whether logged in or not.
        launchAndCollect({
            mViewModel.getVipPackages("android", "1")
        }) {
            setOnSuccess { data ->
                vipList.addAll(data)
            }
        }
    }

    private fun upDate() {
        launchAndCollect({ mViewModel.upDateUser() }) {
            setOnSuccess { UserCache.setUserInfo(it) }
        }
    }

    override fun ActivityCreatKeyBoradBinding.initView() {
        SpUtils.putBoolean("is_create_keyboard", true)
        EventReporter.reportEvent("mi_newUser_load_click")
        // The typed getParcelableExtra is used from API 33 on, and older devices fall back to the
        // deprecated untyped form.
        guideConfig = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("config", GuideConfigBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("config")
        }
        val toString = AppSettingHelper.getAppSettingByKey("satisfied_user_text", "")
        tvBt.text = "$toString"
        mBinding.lottieExclusiveLabelBg.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                if (isNavigated) return
                isNavigated = true
                VibrationUtils.vibrateOneShot(this@CreatKeyBoradActivity, 500L)
                SpUtils.put("is_finish_GUIDE", true)
                if (vipList.isNotEmpty()) {
                    openFirstGuideStep(NewVipActivity::class.java)
                } else {
                    // Both keyboard authorization steps are marked as done before the user goes
                    // straight to the experience screen.
                    SpUtils.put("key_mxy_first_authorization_keyboard_step_1", true)
                    SpUtils.put("key_mxy_first_authorization_keyboard_step_2", true)
                    openFirstGuideStep(KeyBoardExperienceActivity::class.java)
                }
                LiveEventBus.get<Boolean>("is_finish_GUIDE").post(true)
                head.text = getTextString(R.string.keyboard_creat_finish)
                // The one-second delay keeps the finished headline set above on screen before the
                // activity closes.
                lifecycleScope.launch {
                    delay(1000)
                    finish()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        mBinding.lottieExclusiveLabelBg.playAnimation()
        val jsonStr = Gson().toJson(guideConfig)
        SpUtils.put("guide_config", jsonStr)
        backIv.clickDelay {
            finish()
        }
    }

    private fun openFirstGuideStep(destination: Class<*>) {
        startActivity(
            StartupPresentationContract.markFirstGuideSource(Intent(this, destination))
        )
    }

    override fun onResume() {
        super.onResume()
        mBinding.lottieExclusiveLabelBg.resumeAnimation()
    }

    override fun onPause() {
        super.onPause()
        mBinding.lottieExclusiveLabelBg.pauseAnimation()
    }

    override fun onDestroy() {
        mBinding.lottieExclusiveLabelBg.cancelAnimation()
        super.onDestroy()
    }

    override fun initObserve() {
    }

}
