/*
 * Lets the user pick a gender in one of two modes chosen by the saved "is_finish_GUIDE" flag. In
 * onboarding mode the choice is written into the GuideConfigBean received as an intent extra, and
 * the next button forwards that bean to the next guide step. In edit mode the choice is kept in
 * sex, and the second button sends it to the server through update(). The click handlers read the
 * flag again on each tap. Any post on the same bus key closes the screen.
 */
package com.valrorel.mxy.ui.activity.guide.user

import android.os.Build
import androidx.activity.viewModels
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityGuideUserSexBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ui.activity.guide.GuideViewModel
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuideUserSexActivity :
    Hilt_GuideUserSexActivity<ActivityGuideUserSexBinding, GuideViewModel>() {

    /**
     * Set only in onboarding mode; the !! uses below rely on that.
     */
    private var guideConfig: GuideConfigBean? = null

    override val mViewModel: GuideViewModel by viewModels()

    /**
     * Stays -1 until edit mode fills it from the account; the click handlers store 1 for boy and 0
     * for girl.
     */
    private var sex = -1

    override fun initObserve() {
        LiveEventBus.get<Any>("is_finish_GUIDE").observe(this) {
            finish()
        }
    }

    override fun ActivityGuideUserSexBinding.initView() {
        toLogin.clickDelay {
            goTo(LoginActivity::class.java)
            overridePendingTransition(
                R.anim.slide_bottom_in,
                R.anim.silde_bottom_out
            )
        }
        // True means edit mode, false means onboarding.
        val isUpdate = SpUtils.getBoolean("is_finish_GUIDE", false)!!
        if (isUpdate) {
            backIv.visible()
            title.text = "选择性别"
            clProgress.gone()
            btNext.gone()
            btNext2.visible()
            toLogin.gone()
            setDefaultUI()
            tip.invisible()

            // A missing account or gender becomes 0, which matches the girl selection that
            // setDefaultUI shows by default.
            sex = UserCache.accountBean?.gender ?: 0

        } else {
            sendEvent("mi_newUser_sex_page")
            clBoy.isSelected = true
            // The caller must pass a "config" extra, because the next line dereferences it with
            // !!; API 33 and later use the typed overload.
            guideConfig =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra(
                    "config",
                    GuideConfigBean::class.java
                )
                else intent.getParcelableExtra("config")
            guideConfig!!.gender = "1"
            // Both settings are parsed with toInt, and a value of 1 skips the step; for example,
            // skipBirthday 0 makes the next button open the birthday screen.
            val skipTag = AppSettingHelper.getAppSettingByKey("guide_skip_tag_android", "1").toInt()
            val skipBirthday = AppSettingHelper.getAppSettingByKey("guide_skip_birthday_android", "1").toInt()
            // The login link and progress are set up only when GuideKeyboardTypeActivity is not
            // already in the back stack; the next step is wired either way.
            if (!ActivityUtils.isActivityExistsInStack(GuideKeyboardTypeActivity::class.java)) {
                toLogin.visible()
                backIv.invisible()
                toLogin.clickDelay {
                    sendEvent(
                        "mi_newUser_account_click",
                        ExtraParams(pageSource = "1")
                    )
                    goTo(LoginActivity::class.java)
                    overridePendingTransition(
                        R.anim.slide_bottom_in,
                        R.anim.silde_bottom_out
                    )
                }
                // Counts the skipped later steps, from 0 to 2. With tag 0 and birthday 1 it is 1,
                // so the label reads "1/2" and the bar is at 50. With both skipped the progress
                // row stays hidden, and the values would be "1/1" and 100.
                val skipAll = skipTag + skipBirthday
                if (skipAll != 2) {
                    clProgress.visible()
                }
                tv.text = "1/${
                    when (skipAll) {
                        0 -> 3
                        1 -> 2
                        else -> 1
                    }
                }"
                progressbar.progress = when (skipAll) {
                    0 -> 33
                    1 -> 50
                    else -> 100
                }
            }

            btNext.clickDelay {
                // Goes to the first step that is not skipped, in the order birthday, then tag,
                // then keyboard creation, and passes the config each time.
                if (skipBirthday == 0) {
                    goToWithExtras(
                        GuideUserBirthActivity::class.java,
                        "config" to guideConfig
                    )
                } else {
                    // Tag selection opens only when skipBirthday is exactly 1; any other non-zero
                    // value goes to keyboard creation.
                    if (skipBirthday == 1 && skipTag == 0) {
                        goToWithExtras(
                            GuideSelectTagActivity::class.java,
                            "config" to guideConfig
                        )
                    } else {
                        goToWithExtras(
                            CreatKeyBoradActivity::class.java,
                            "config" to guideConfig
                        )
                    }
                }
            }
        }
        // Wired in both modes, and it reports the back click before closing.
        backIv.clickDelay {
            sendCloseEvent()
            finish()
        }
        // update() only starts the request, and finish() runs at once without waiting for the
        // result.
        btNext2.clickDelay {
            update()
            finish()
        }
        clBoy.clickDelay {
            // Reads the mode again at click time instead of reusing the value from initView.
            val isUpdate = SpUtils.getBoolean("is_finish_GUIDE", false)!!
            if (isUpdate){
                sex = 1
            }else{
                guideConfig!!.gender = "1"
                sendEvent(
                    "mi_newUser_sex_click",
                    ExtraParams(sex = "男")
                )
            }
            clBoy.isSelected = true
            clGirl.isSelected = false
            imageBoySelect.visible()
            imageGirlSelect.gone()
        }
        clGirl.clickDelay {
            val isUpdate = SpUtils.getBoolean("is_finish_GUIDE", false)!!
            if (isUpdate){
                sex = 0
            }else{
                sendEvent(
                    "mi_newUser_sex_click",
                    ExtraParams(sex = "女")
                )
                guideConfig!!.gender = "0"
            }
            clBoy.isSelected = false
            clGirl.isSelected = true
            imageBoySelect.gone()
            imageGirlSelect.visible()
        }
    }

    /**
     * Sends sex as a string. On an empty response it saves guideConfig as JSON when it exists,
     * which is never in edit mode, and posts "update_keyboard". The save event is reported
     * whatever the outcome.
     */
    private fun update() {
        val updateUserBody = UpdateUserBody(gender = sex.toString())
        launchAndCollect({ mViewModel.editUser(updateUserBody) }) {
            onDataEmpty = {
                guideConfig?.let { SpUtils.put("guide_config", Gson().toJson(it)) }
                LiveEventBus.get<Boolean>("update_keyboard").post(true)
            }
        }
        sendEvent(
            "mi_my_keyBoardUseSave_click",
            ExtraParams(
                update = "性别"
            )
        )
    }

    /**
     * Selects boy only when the account gender is exactly 1; otherwise, including when there is no
     * account, it shows girl.
     */
    private fun setDefaultUI() {
        mBinding.run {
            if (UserCache.accountBean != null) {
                if (UserCache.accountBean?.gender == 1) {
                    clBoy.isSelected = true
                    clGirl.isSelected = false
                    imageBoySelect.visible()
                    imageGirlSelect.gone()
                    // The early return keeps the girl default below from overriding the boy
                    // selection.
                    return
                }
            }
            clBoy.isSelected = false
            clGirl.isSelected = true
            imageBoySelect.gone()
            imageGirlSelect.visible()
        }
    }


    override fun initRequestData() {}

    /**
     * Hides the login link after returning from LoginActivity with a logged-in user.
     */
    override fun onResume() {
        super.onResume()
        if (UserCache.isLogin()) {
            mBinding.toLogin.gone()
        }
    }

    private fun sendCloseEvent() {
        sendEvent(
            "mi_newUser_back_click",
            ExtraParams(pageSource = "2")
        )
    }

    /**
     * Routes every analytics event on this screen through EventReporter.
     */
    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }
}
