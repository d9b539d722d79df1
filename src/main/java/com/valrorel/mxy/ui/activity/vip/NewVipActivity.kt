/*
 * Runs the new-user VIP purchase screen: it loads the packages, shows the rights, lets the user
 * pick a package and a payment method, places the order and reacts to the payment result.
 * initRequestData fetches the packages and hands one to setPayUI, which stores it in
 * localVipPackagesBean and sets defaultPayWay. A tap on next (or on a package when autoPay is on)
 * runs startPay, then openVip and mViewModel.orderBuy. The orderBuy collector in initObserve then
 * calls mViewModel.pay, and the result arrives on the "WXPay" or "ali_pay" bus. The back icon,
 * system back and success popup each open KeyBoardExperienceActivity, then finish.
 */
package com.valrorel.mxy.ui.activity.vip

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.drasalio.android.common.ktx.launchAndCollectIn
import com.drasalio.android.common.ktx.launchWithLoading
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.VipPowerPackageAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityNewVipBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.clickNeedLogin
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationContract
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.ui.pop.PayFailedPopup
import com.valrorel.mxy.ui.pop.PaySuccessPopup
import com.valrorel.mxy.ui.pop.PopupOpenVip
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt entry point, so mViewModel and other injected members are resolved through the generated
 * Hilt_NewVipActivity base, parameterised with the view binding and view model types.
 */
@AndroidEntryPoint
class NewVipActivity : Hilt_NewVipActivity<ActivityNewVipBinding, VipViewModel>() {
    /**
     * Created in initView; initRequestData submits the package list to it, so initView must have
     * run before that request's success callback.
     */
    private lateinit var adapter: VipPowerPackageAdapter
    override val mViewModel: VipViewModel by viewModels()
    /**
     * The package the screen is currently set up for, assigned only in setPayUI; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var localVipPackagesBean: VipPackagesBean
    /**
     * Either "wechat" or "alipay" after setPayUI runs; an empty value is how startPay and the
     * rePay switch detect that no method is chosen yet.
     */
    private var defaultPayWay: String = ""
    /**
     * Set in initView from a remote setting; any value other than "0" makes a package tap start
     * payment straight away.
     */
    private var autoPay = false

    override fun initObserve() {
        // WeChat results arrive as codes: 0 means success, -1 failure, -2 cancel; any other code
        // is ignored.
        LiveEventBus.get<Int>("WXPay").observe(this) { code ->
            when (code) {
                -1 -> {
                    Toaster.show("支付失败")
                    showPayFailed()
                }

                -2 -> {
                    Toaster.show("取消支付")
                    showPayFailed()
                }

                0 -> {
                    showPaySuccess()
                }
            }
        }
        // The Alipay channel only carries success or failure, so no separate cancel case exists
        // here.
        LiveEventBus.get<Boolean>("ali_pay").observe(this) { code ->
            if (code) {
                showPaySuccess()
            } else {
                showPayFailed()
            }
        }

        // When the order request succeeds, payment starts with whatever defaultPayWay holds at
        // that moment, not necessarily the value used to create the order.
        mViewModel.orderBuy.launchAndCollectIn(this) {
            onSuccess = {
                mViewModel.pay(it, defaultPayWay)
            }
        }

    }

    /**
     * The params object is shared by both popup buttons, and each click overwrites click_type
     * before reporting. The error-page event below is sent at once, while the popup waits one
     * second on lifecycleScope, so it is dropped if the activity is destroyed first.
     */
    private fun showPayFailed() {
        val params = ExtraParams(
            price = localVipPackagesBean.price ?: "",
            jumpType = "新用户引导",
            vip_type = localVipPackagesBean.type?.title ?: "",
            isRecommend = if (localVipPackagesBean.recommend == true) "是" else "否",
            autoRenew = if (localVipPackagesBean.isSubscribe == 1) "是" else "否"
        )
        lifecycleScope.launch {
            delay(1000)
            XPopup.Builder(this@NewVipActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(PayFailedPopup(
                    this@NewVipActivity,
                    "未完成会员购买",
                    "如您的支付遇到问题，可点击联系客服为您解决。",
                    {
                        params.click_type  = "再来一次"
                        sendEvent("mi_home_payError_click", params)
                        // Retries payment with the last order kept in orderBuy instead of creating
                        // a new one; this relies on that order data being non-null.
                        mViewModel.pay(mViewModel.orderBuy.value.data!!, defaultPayWay)
                    }, {
                        params.click_type = "联系客服"
                        sendEvent("mi_home_payError_click", params)
                        // Uses the last app setting whose slug is custom_server_path; if none
                        // exists the tap only reports the event.
                        val url =
                            AppSettingHelper.getAppSettingList()
                                ?.lastOrNull { it.slug == "custom_server_path" }
                        if (url != null) {
                            val uri: Uri = Uri.parse(url.value)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        }
                    }
                ))
                .show()
        }

        sendEvent("mi_home_payError_page", params)
    }

    private fun showPaySuccess() {
        // Report fields come from MainActivity.localVipPackagesBean, not this activity's field;
        // when that is null every field becomes an empty string or "否".
        val params = MainActivity.localVipPackagesBean
        sendEvent(
            "mi_home_paySuccess_click", ExtraParams(
                price = params?.price ?: "",
                jumpType = "新用户引导",
                vip_type = params?.type?.title ?: "",
                isRecommend = if (params?.recommend == true) "是" else "否",
                autoRenew = if (params?.isSubscribe == 1) "是" else "否"
            )
        )
        // Refreshes the account from the server and caches it before building the message, so
        // later startPay checks see the new VIP state.
        launchAndCollect({ mViewModel.upDateUser() }) {
            onSuccess = {
                UserCache.setUserInfo(it)
                val finalContent = if (it.perpetualVip == true) {
                    "恭喜您成功购买蜜小语终身会员，终身无限使用。"
                } else {
                    // Keeps the part before the first space and splits it on "-", so a value
                    // shaped YYYY-MM-DD hh:mm:ss yields year, month and day fields.
                    val timeSplit = it.vipExpiredAt!!.split(" ")[0].split("-")
                    val year = timeSplit[0]
                    val month = timeSplit[1]
                    val day = timeSplit[2]
                    "恭喜您成功购买密小语会员，有效期至${year}年${month}月${day}日。"
                }
                XPopup.Builder(this@NewVipActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PaySuccessPopup(
                            this@NewVipActivity,
                            finalContent  // 使用计算出的最终内容
                        ) {
                            // Leaving the screen happens only through this confirm, because the
                            // popup ignores back presses and outside touches.
                            paySuccess()
                        }).show()
            }
        }
    }

    private fun paySuccess() {
        openKeyboardExperience()
        finish()
    }

    private fun openKeyboardExperience() {
        // Starts whatever intent StartupPresentationContract.copyFirstGuideSource returns when
        // given this activity's launch intent and a fresh KeyBoardExperienceActivity intent.
        startActivity(
            StartupPresentationContract.copyFirstGuideSource(
                intent,
                Intent(this, KeyBoardExperienceActivity::class.java)
            )
        )
    }

    override fun initRequestData() {
        // Each recommended package is marked selected and selectBean ends as the last one, e.g.
        // recommend flags [false, true, true] select items 1 and 2 and set up item 2. With none
        // recommended, item 0 is selected after the list is submitted.
        launchAndCollect({ mViewModel.getVipPackages("android", "1") }) {
            onSuccess = {
                var selectBean: VipPackagesBean? = null
                it.forEach { bean ->
                    if (bean.recommend!!) {
                        bean.select = true
                        selectBean = bean
                    } else {
                        bean.select = false
                    }
                }
                adapter.submitList(it)
                if (selectBean == null) {
                    it[0].select = true
                }
                setPayUI(selectBean ?: it[0])
            }
        }

        // Fills up to four rights labels from a comma list; "a,b" leaves tvPower3 and tvPower4
        // empty, and a blank setting keeps the layout text.
        val vipRights = AppSettingHelper.getAppSettingByKey("vip_rights", "")
        if (vipRights.isNotBlank()) {
            val vipRightsList = vipRights.split(",")
            mBinding.tvPower1.text = vipRightsList.getOrElse(0) { "" }
            mBinding.tvPower2.text = vipRightsList.getOrElse(1) { "" }
            mBinding.tvPower3.text = vipRightsList.getOrElse(2) { "" }
            mBinding.tvPower4.text = vipRightsList.getOrElse(3) { "" }
        }
    }

    override fun ActivityNewVipBinding.initView() {
        autoPay = AppSettingHelper.getAppSettingByKey("click_package_active_payment_android", "0") != "0"
        sendEvent("mi_newUser_vip_page")
        adapter = VipPowerPackageAdapter()
        rvVip.adapter = adapter
        // setPayUI runs first so localVipPackagesBean matches the tapped item. Then exactly one
        // select flag is left true and each row is redrawn.
        adapter.setOnItemClickListener { _, _, i ->
            val bean = adapter.getItem(i)!!
            setPayUI(bean)
            adapter.items.forEachIndexed { index, vipPackagesBean ->
                vipPackagesBean.select = index == i
                adapter.notifyItemChanged(index)
            }
            if (autoPay) {
                startPay()
            }
        }

        // Switching is possible only when imgChangeIcon is visible, which setPayUI allows only if
        // both Alipay and WeChat are enabled for the package.
        rePay.setOnClickListener {
            if (defaultPayWay.isEmpty()) {
                return@setOnClickListener
            }
            if (mBinding.imgChangeIcon.isVisible) {
                if (defaultPayWay == "wechat") {
                    defaultPayWay = "alipay"
                    mBinding.imgPayIcon.load(R.drawable.icon_zfb)
                    mBinding.tvPayIcon.text = "支付宝支付"
                    // An Alipay subscription needs explicit consent, so the checkbox is shown
                    // unchecked. Otherwise it is pre-checked and hidden, and startPay skips the
                    // consent dialog.
                    if (localVipPackagesBean.isSubscribe != 1) {
                        mBinding.agreementTip.text = "开通前确认"
                        mBinding.checkbox.isChecked = true
                        mBinding.checkbox.gone()
                        mBinding.agreementTv2.gone()
                    } else {
                        mBinding.checkbox.isChecked = false
                        mBinding.checkbox.visible()
                        mBinding.agreementTip.text = "请阅读并同意"
                        mBinding.agreementTv2.visible()
                    }

                } else {
                    mBinding.agreementTip.text = "开通前确认"
                    defaultPayWay = "wechat"
                    mBinding.checkbox.isChecked = true
                    mBinding.checkbox.gone()
                    mBinding.imgPayIcon.load(R.drawable.icon_wx)
                    mBinding.tvPayIcon.text = "微信支付"
                    mBinding.agreementTv2.gone()
                }
            }
        }

        tvNext.clickNeedLogin {
            startPay()
        }

        backIv.clickDelay {
            sendEvent("mi_newUser_vipBack_click")
            openKeyboardExperience()
            finish()
        }
        // Both agreement links open WebViewActivity with a fixed URL and title passed as extras.
        agreementTv.clickDelay {
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "http://app.example/agreement/and/vip",
                "title" to "会员协议"
            )
        }

        agreementTv2.clickDelay {
            goToWithExtras(
                WebViewActivity::class.java,
                "url" to "http://app.example/agreement/and/subscribe",
                "title" to "连续订阅协议"
            )
        }

    }

    /**
     * Checks run in order: login, lifetime VIP, chosen method, then consent. Only the last one can
     * still lead to an order.
     */
    private fun startPay() {
        if (!UserCache.isLogin()) {
            ActivityUtils.startActivity(
                Intent(this, LoginActivity::class.java),
                R.anim.slide_bottom_in,
                R.anim.silde_bottom_out
            )
            return
        }
        if (UserCache.accountBean?.perpetualVip == true) {
            toast("您已是终身会员")
            return
        }

        if (defaultPayWay.isEmpty()) {
            toast("请选择支付方式")
            return
        }
        if (mBinding.checkbox.isChecked) {
            openVip()
        } else {
            // True only for a subscription package paid by Alipay; the dialog receives it as a
            // flag.
            val showA1 =
                localVipPackagesBean.isSubscribe == 1 && defaultPayWay == "alipay"
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(PopupOpenVip(
                    this, "不同意", "同意并继续", showA1,
                    {
                        // Checking the box means later attempts on this screen go straight to
                        // openVip without the dialog.
                        mBinding.checkbox.isChecked = true
                        openVip()
                        sendEvent(
                            "mi_newUser_getSave_click", ExtraParams(
                                price = localVipPackagesBean.price,
                                vip_type = localVipPackagesBean.type?.title,
                                jumpType = "新用户引导",
                                click_type = "确认"
                            )
                        )
                    },
                    {
                        sendEvent(
                            "mi_newUser_getSave_click", ExtraParams(
                                price = localVipPackagesBean.price,
                                vip_type = localVipPackagesBean.type?.title,
                                jumpType = "新用户引导",
                                click_type = "取消"
                            )
                        )
                    }
                ))
                .show()

            // Positional arguments: only the tenth is set, and the rest are null.
            sendEvent(
                "mi_newUser_get_page", ExtraParams(
                    null, null, null, null, null, null, null, null, null, "新用户引导"
                )
            )
        }
    }

    private fun openVip() {
        if (defaultPayWay == "wechat") {
            if (!WXHelper.isWxAppInstalled()) {
                toast("请先安装微信")
                return
            }
        }
        // Pay type is 0 for WeChat and 1 for anything else. The result is not handled here; it
        // reaches the orderBuy collector in initObserve, which starts payment.
        launchWithLoading {
            mViewModel.orderBuy(
                localVipPackagesBean.id!!,
                if (defaultPayWay != "wechat") 1 else 0, ""
            )
        }
        // Sent as soon as the order request is launched, before its outcome is known.
        sendEvent(
            "mi_newUser_vipSave_click", ExtraParams(
                price = localVipPackagesBean.price,
                autoRenew = if (localVipPackagesBean.isSubscribe == 1) "是" else "否",
                vip_type = localVipPackagesBean.type?.title,
                isRecommend = if (localVipPackagesBean.recommend == true) "是" else "否",
                pay_type = if (defaultPayWay == "wechat") "微信" else "支付宝"
            )
        )
    }

    /**
     * Same exit path as the back icon, so system back also reports the event and moves on to the
     * keyboard experience.
     */
    override fun onBackPressed() {
        sendEvent("mi_newUser_vipBack_click")
        openKeyboardExperience()
        finish()
    }

    /**
     * Example: defaultSelected "wechat" keeps WeChat and hides the consent checkbox. Null or any
     * other value ends with "alipay" at the else branch, whatever the enable flags say.
     */
    private fun setPayUI(vipPackagesBean: VipPackagesBean) {
        localVipPackagesBean = vipPackagesBean
        // A package without defaultSelected falls back to Alipay below.
        if (vipPackagesBean.defaultSelected != null) {
            defaultPayWay = vipPackagesBean.defaultSelected ?: ""
        }

        val alipayEnable = vipPackagesBean.alipayEnable
        val wechatEnable = vipPackagesBean.wechatEnable
        if (alipayEnable == 1 && wechatEnable == 1) {
            mBinding.imgChangeIcon.visible()
        } else {
            mBinding.imgChangeIcon.gone()
        }

        if (vipPackagesBean.defaultSelected == "wechat") {
            mBinding.checkbox.isChecked = true
            mBinding.checkbox.gone()
            mBinding.agreementTip.text = "开通前确认"
            mBinding.imgPayIcon.load(R.drawable.icon_wx)
            mBinding.tvPayIcon.text = "微信支付"
            mBinding.agreementTv2.gone()
        } else {
            defaultPayWay = "alipay"
            mBinding.imgPayIcon.load(R.drawable.icon_zfb)
            mBinding.tvPayIcon.text = "支付宝支付"
            if (vipPackagesBean.isSubscribe != 1) {
                mBinding.agreementTip.text = "开通前确认"
                mBinding.checkbox.isChecked = true
                mBinding.checkbox.gone()
                mBinding.agreementTv2.gone()
            } else {
                mBinding.agreementTip.text = "请阅读并同意"
                mBinding.checkbox.isChecked = false
                mBinding.checkbox.visible()
                mBinding.agreementTv2.visible()
            }
        }
    }

    /**
     * Every analytics call in this activity passes through here to EventReporter, and extraParams
     * defaults to null for page-only events.
     */
    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }
}
