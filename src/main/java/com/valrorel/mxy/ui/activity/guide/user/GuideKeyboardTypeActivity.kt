/*
 * Shows a two-card keyboard-type picker whose behaviour depends on the stored "is_finish_GUIDE"
 * flag. While the flag is false it acts as a first-run guide step: a card tap sets
 * guideConfig.type, and btNext forwards that config to GuideUserSexActivity. Once the flag is true
 * it edits the account's default: a card tap sets type, and btNext2 sends it through
 * GuideViewModel.editUser and then closes the page. Both modes use the same highlight styling, and
 * any event posted under "is_finish_GUIDE" closes the page.
 */
package com.valrorel.mxy.ui.activity.guide.user

import android.graphics.Color
import androidx.activity.viewModels
import coil.load
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityGuideKeyboardTypeBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.getTextString
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ui.activity.guide.GuideViewModel
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuideKeyboardTypeActivity :
    Hilt_GuideKeyboardTypeActivity<ActivityGuideKeyboardTypeBinding, GuideViewModel>() {
    /**
     * Config handed to the next guide step; this page sets only its type, which initView starts at
     * "1".
     */
    private var guideConfig:GuideConfigBean = GuideConfigBean()
    /**
     * Only the edit mode reads this: it is seeded from the cached account and sent by update().
     */
    private var type:String = "" //更改默认键盘的时候保存type   1、恋爱 2、职场
    override val mViewModel: GuideViewModel by viewModels()

    override fun initObserve() {
        // Any payload posted under this key finishes the page.
        LiveEventBus.get<Any>("is_finish_GUIDE").observe(this) {
            finish()
        }
    }

    override fun initRequestData() {

    }

    override fun ActivityGuideKeyboardTypeBinding.initView() {
        guideConfig.type = "1"//默认是恋爱
        // Each click handler reads the flag again rather than reusing this value, so the branch
        // follows the stored value at tap time.
        val isFirst= SpUtils.getBoolean("is_finish_GUIDE",false)!!
        if(isFirst){
            backIv.visible()
            backIv.clickDelay {
                finish()
            }
            // Seeding from the account means saving without tapping a card resends the current
            // default.
            type = UserCache.accountBean?.defaultKeyboardType!!
            title.text=getTextString(R.string.select_default_keyboard)
            clProgress.gone()
            btNext.gone()
            btNext2.visible()
            toLogin.gone() //登录按钮不显示
            tip.invisible()

            // Highlights the card from the account value, not from type.
            setDefaultUI()
        }else{//第一次进入的时候
            sendEvent("mi_newUser_keyboard_page")
        }

        bgKbLove.clickDelay {
            val isFirst= SpUtils.getBoolean("is_finish_GUIDE",false)!!
            if(isFirst){
                type="1" //恋爱
                sendEvent("mi_home_keyBoardType_click",ExtraParams(action = "恋爱"))
            }else{
                guideConfig.type = "1"//默认是恋爱
                sendEvent("mi_newUser_keyboard_click",ExtraParams(action = "恋爱"))
            }
            guideConfig.type = "1"//默认是恋爱
            // The selected card gets a gradient, white text and its _1 icon, while the other card
            // gets the grey shape, #666666 text and its _2 icon.
            bgKbLove.background=resources.getDrawable(R.drawable.gradient_b867ff_to_d9afff)
            bgKbJob.background=resources.getDrawable(R.drawable.shape_eeeeee)

            tvLove.setTextColor(Color.parseColor("#ffffffff"))
            tvJob.setTextColor(Color.parseColor("#ff666666"))

            imgKbLove.load(R.drawable.icon_kb_love_1)

            imgKbJob.load(R.drawable.icon_kb_job_2)

        }
        bgKbJob.clickDelay {
            val isFirst= SpUtils.getBoolean("is_finish_GUIDE",false)!!
            // Unlike the love handler, this one sets guideConfig.type only in guide mode.
            if(isFirst){
                type="2" //职场
                sendEvent("mi_home_keyBoardType_click",ExtraParams(action = "职场"))
            }else{
                sendEvent("mi_newUser_keyboard_click",ExtraParams(action = "职场"))
                guideConfig.type = "2"//职场
            }
            bgKbJob.background=resources.getDrawable(R.drawable.gradient_46a6ff_to_acd7ff)
            bgKbLove.background=resources.getDrawable(R.drawable.shape_eeeeee)

            tvJob.setTextColor(Color.parseColor("#ffffffff"))
            tvLove.setTextColor(Color.parseColor("#ff666666"))

            imgKbLove.load(R.drawable.icon_kb_love_2)

            imgKbJob.load(R.drawable.icon_kb_job_1)
        }

        btNext.clickDelay {
            goToWithExtras(GuideUserSexActivity::class.java,"config" to guideConfig)
        }
        btNext2.clickDelay {
            // finish() runs right after update() launches the request, without waiting for its
            // result.
            update()
            finish()
        }
        toLogin.clickDelay {//去登录
            sendEvent("mi_newUser_account_click",ExtraParams(hasAccount="1"))
            goTo(LoginActivity::class.java)
            overridePendingTransition(R.anim.slide_bottom_in, R.anim.silde_bottom_out)
        }
    }

    private fun update() {
        //编辑用户信息
        val body= UpdateUserBody(default_keyboard_type = type)
        // On an empty-data result, the stored "guide_config" JSON is read, its type is overwritten
        // and it is saved back. If the stored string is empty, Gson yields null and guideConfig is
        // used instead. For example, a stored {"type":"1"} with type "2" is saved back with
        // "type":"2". Finally, true is posted on "update_keyboard".
        launchAndCollect({mViewModel.editUser(body)}){
            onDataEmpty = {
                val config = Gson().fromJson(SpUtils.getString("guide_config",""), GuideConfigBean::class.java) ?: guideConfig
                config.type = type
                val data = Gson().toJson(config)
                SpUtils.put("guide_config",data)
                LiveEventBus.get<Boolean>("update_keyboard").post(true)
            }
        }
        // This event is reported on every call, before and regardless of the request's outcome.
        sendEvent("mi_my_keyBoardUseSave_click",ExtraParams(keyboardModule = "键盘"))
    }

    private fun setDefaultUI() {
        // A null account or any value other than "1" falls through to the job-card styling.
        if(UserCache.accountBean?.defaultKeyboardType == "1"){
            mBinding.bgKbLove.background=this.resources.getDrawable(R.drawable.gradient_b867ff_to_d9afff)
            mBinding.bgKbJob.background=this.resources.getDrawable(R.drawable.shape_eeeeee)

            mBinding.tvLove.setTextColor(Color.parseColor("#ffffffff"))
            mBinding.tvJob.setTextColor(Color.parseColor("#ff666666"))

            mBinding.imgKbLove.load(R.drawable.icon_kb_love_1)

            mBinding.imgKbJob.load(R.drawable.icon_kb_job_2)
        }else{
            mBinding.bgKbJob.background=this.resources.getDrawable(R.drawable.gradient_46a6ff_to_acd7ff)
            mBinding.bgKbLove.background=this.resources.getDrawable(R.drawable.shape_eeeeee)

            mBinding.tvJob.setTextColor(Color.parseColor("#ffffffff"))
            mBinding.tvLove.setTextColor(Color.parseColor("#ff666666"))

            mBinding.imgKbLove.load(R.drawable.icon_kb_love_2)

            mBinding.imgKbJob.load(R.drawable.icon_kb_job_1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so the login button is hidden after returning from
        // LoginActivity logged in.
        if(UserCache.isLogin()){//已经登录，登录按钮不显示
            mBinding.toLogin.gone()

        }
    }

    /**
     * extraParams defaults to null for events with no extras.
     */
    private fun sendEvent(eventName:String,extraParams: ExtraParams?=null){
        EventReporter.reportEvent(eventName,extraParams)
    }
}
