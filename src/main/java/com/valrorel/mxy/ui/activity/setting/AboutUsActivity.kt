/*
 * Shows the about screen: a status bar laid out above the title bar, the app version name, and a
 * set of tappable legal links. Each link reports the "mi_my_about_click" event with the link's
 * title in ExtraParams and opens WebViewActivity with "url" and "title" extras. The filing number
 * entry also copies its own text to the clipboard first. Every report goes through sendEvent,
 * which forwards to EventReporter. The request and observe hooks are empty, so SettingModel is
 * created but not used here.
 */
package com.valrorel.mxy.ui.activity.setting

import androidx.activity.viewModels
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ActivityAboutUsBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint

/**
 * 关于我们
 */
@AndroidEntryPoint
class AboutUsActivity : Hilt_AboutUsActivity<ActivityAboutUsBinding, SettingModel>() {


    override val mViewModel: SettingModel by viewModels()


    override fun setStatusBar() {
        // Status bar text is light while navigation bar icons are dark over the light navigation
        // color; titleBarMarginTop keeps the title bar from sitting under the status bar.
        ImmersionBar.with(this,false)
            .statusBarDarkFont(false)
            .titleBarMarginTop(mBinding.commonTitleBar)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.color_f5f5fc)
            .init()
    }

    override fun ActivityAboutUsBinding.initView() {
        commonTitleBar.setLeftImageViewOnClickListener {
            finish()
        }
        versionTv.text = "${AppUtils.getAppVersionName()}"
        tvUserProtocol.clickDelay {
            sendEvent("mi_my_about_click", ExtraParams(et = "用户协议"))
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "http://docs.example/agreement/and/user",
                "title" to "用户协议"
            )
        }
        tvPrivacyAgreement.clickDelay {
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "http://docs.example/agreement/and/privacy",
                "title" to "隐私政策"
            )
            // Unlike the other links, this one reports its event after navigation is started.
            sendEvent("mi_my_about_click", ExtraParams(et = "隐私协议"))
        }
        tvCollectedPersonalInfo.clickDelay {
            // One localized string serves as both the event label and the page title, so the two
            // always match.
            val et = getString(R.string.collected_personal_info)
            sendEvent("mi_my_about_click", ExtraParams(et = et))
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "https://www.legal.example/agreement/and/information",
                "title" to et
            )
        }
        tvThirdPartySharingList.clickDelay {
            val et = getString(R.string.third_party_sharing_list)
            sendEvent("mi_my_about_click", ExtraParams(et = et))
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "https://www.legal.example/agreement/and/thirdInformation",
                "title" to et
            )
        }
        ipc.clickDelay {
            // A null text is copied as an empty string; the copy and toast happen before the
            // filing site opens with an empty title.
            ClipboardUtils.copyText(ipc.text?.toString()?:"")
            toast("复制成功")
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "https://beian.miit.gov.cn/",
                "title" to ""
            )
        }
    }

    override fun initRequestData() {

    }

    override fun initObserve() {

    }

    fun sendEvent(eventName:String, extraParams: ExtraParams? = null){
        EventReporter.reportEvent(eventName, extraParams)
    }
}
