/*
 * Shows a VIP purchase page after keyboard guidance: it loads packages, user comments and an
 * opening coupon advert, lets the user pick a package and switch between WeChat and Alipay, and
 * hands the chosen package to CommonPayActivity. The selected package and pay way live in
 * localVipPackagesBean and defaultPayWay, which setPayUI writes, while isSalvage and the salvage
 * fields record whether the pending purchase came from the leave-page redemption popup. Payment
 * runs from startPay, through login and agreement checks, to openVip. A login event on the bus
 * re-enters that path, and a "finish_pay" event opens GuideKeyBoardActivity and closes this page.
 * Back press and the back icon both go through getGuideAdvertisement, which either finishes or
 * shows the redemption popup.
 */
package com.valrorel.mxy.ui.activity.vip

import android.animation.AnimatorSet
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.FinishGuideCommentAdapter
import com.valrorel.mxy.adapter.VipFinishGuideAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityFinishKeybboardGuideVipBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.breathAnim
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationContract
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationIdentity
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.ui.pop.PopupOpenVip
import com.valrorel.mxy.ui.pop.RedemptionFinishGuideVipPopup
import com.valrorel.mxy.ui.pop.StartGuideVipPopup
import com.valrorel.mxy.utils.DeviceIdUtil
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FinishKeyboradGuideVipActivity : Hilt_FinishKeyboradGuideVipActivity<ActivityFinishKeybboardGuideVipBinding, VipViewModel>() {
    override val mViewModel: VipViewModel by viewModels()

    private lateinit var commentAdapter: FinishGuideCommentAdapter
    private lateinit var adapter: VipFinishGuideAdapter
    /**
     * Package currently shown in the pay area; it stays null until setPayUI runs after the package
     * list loads, and startPay refuses to continue while it is null.
     */
    private var localVipPackagesBean: VipPackagesBean? = null
    /**
     * Holds "wechat" for WeChat, and any other value is treated as Alipay; it is empty until the
     * first setPayUI, which the coupon popup's confirm callback checks before paying.
     */
    private var defaultPayWay = ""
    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .titleBarMarginTop(mBinding.ivBack)
            .transparentNavigationBar()
            .init()
    }

    /**
     * True while the pending purchase is the redemption-popup package, so openVip sends pay_type
     * "11" instead of "10" and a login event resumes the salvage purchase instead of startPay.
     */
    private var isSalvage = false
    private var mCountDownTimer: CountDownTimer? = null
    override fun initObserve() {
        LiveEventBus.get<String>("finish_pay").observe(this) {
            paySuccess()
        }
        // After a login that reports status 1, a non-VIP user is sent straight back into the
        // purchase they started before being redirected to LoginActivity, and a user who is
        // already VIP or perpetual VIP just leaves the page.
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").observe(this) {
            if (it.status == 1) {
                if (UserCache.isLogin()) {
                    if (UserCache.accountBean?.vip != true && UserCache.accountBean?.perpetualVip != true) {
                        if (isSalvage) openVip(salvagePackagesBean, salvagePayWay) else startPay()
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    private fun paySuccess() {
        openGuideKeyBoard()
        finish()
    }

    /**
     * Without a startup identity in the launching intent, the first-guide source is copied onto a
     * plain GuideKeyBoardActivity intent; with one, an identity is derived for
     * GuideKeyBoardActivity that keeps the same returnTarget and is attached to the new intent.
     */
    private fun openGuideKeyBoard() {
        val identity = startupIdentity
        if (identity == null) {
            startActivity(
                StartupPresentationContract.copyFirstGuideSource(
                    intent,
                    Intent(this, GuideKeyBoardActivity::class.java)
                )
            )
            return
        }
        val propagated = StartupPresentationContract.copyForOwner(
            identity,
            GuideKeyBoardActivity::class.java,
            identity.returnTarget
        )
        startActivity(
            StartupPresentationContract.putIdentity(
                Intent(this, GuideKeyBoardActivity::class.java),
                propagated
            )
        )
    }

    override fun initRequestData() {
        launchAndCollect({ mViewModel.getVipPackages("android", "6") }) {
            setOnSuccess {
                var defaultItem: VipPackagesBean? = null
                // Each package's select flag mirrors its recommend flag; if several are
                // recommended, the last one becomes the default shown in the pay area.
                for (item in it) {
                    item.select = item.recommend == true
                    if (item.recommend == true) {
                        defaultItem = item
                    }
                }
                adapter.submitList(it)
                // When no package is recommended, the first item is marked selected and used
                // instead.
                if (defaultItem == null) it[0].select = true
                setPayUI(defaultItem ?: it[0])
            }
        }
        launchAndCollect({ mViewModel.getVipComment() }) {
            setOnSuccess {
                commentAdapter.submitList(it)
            }
            setOnError { _, _ ->
            }
        }

        // Only the first advert in the result is shown, and an empty list shows nothing.
        launchAndCollect({ mViewModel.getAdvertisement("4") }) {
            setOnSuccess {
                if (it.isNotEmpty()) {
                    showStartPop(it[0])
                }
            }
        }
    }

    private fun showStartPop(bean: AdvertisementBean) {
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(false)
            .hasNavigationBar(false)
            .asCustom(StartGuideVipPopup(this, {
                sendEvent("mi_newuser_couponclose_click")
            }, {
                sendEvent("mi_newuser_coupon_click")
                // The coupon buys the advert's own package with the advert's defaultSelected pay
                // way; the empty check only makes sure setPayUI has already run. isSalvage is left
                // as it is, so pay_type follows whatever the last flow set.
                if (defaultPayWay.isNotEmpty()){
                    val packagesBean = VipPackagesBean(id = bean.androidPackageId)
                    openVip(packagesBean, bean.defaultSelected)
                }
            }, bean))
            .show()
    }

    /**
     * Read once when the activity object is built: the stored "uuid" preference if it is present,
     * otherwise a fresh value from DeviceIdUtil.
     */
    private val deviceId = if (!SpUtils.getString("uuid", "").isNullOrEmpty()) {
        SpUtils.getString("uuid", "")
    } else {
        DeviceIdUtil.getUUid()
    }
    private var startupIdentity: StartupPresentationIdentity? = null

    override fun ActivityFinishKeybboardGuideVipBinding.initView() {
        startupIdentity = StartupPresentationContract.readIdentity(intent)

        EventReporter.reportEvent("mi_home_Keyboardguidance_page")
        // Any setting value other than "0" makes tapping a package start payment at once.
        autoPay = AppSettingHelper.getAppSettingByKey("click_package_active_payment_android","0") != "0"
        sendEvent("mi_home_coldStart_page")
        rvComment.layoutManager =
            LinearLayoutManager(this@FinishKeyboradGuideVipActivity, RecyclerView.HORIZONTAL, false)
        commentAdapter = FinishGuideCommentAdapter()
        rvComment.adapter = commentAdapter

        adapter = VipFinishGuideAdapter().apply {
            isAnimationFirstOnly = true
        }
        rvVip.adapter = adapter
        (rvVip.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // setPayUI runs first so the pay area matches the tapped package, then every row's select
        // flag is rewritten so exactly the tapped index is selected.
        adapter.setOnItemClickListener { _, _, position ->
            setPayUI(adapter.items[position])
                adapter.items.forEachIndexed { index, vipPackagesBean ->
                    vipPackagesBean.select = index == position
                    adapter.notifyItemChanged(index)
                }
            if (autoPay) {
                startPay()
            }
        }

        clPay.setOnClickListener {
            // The switch icon is visible only when the package enables both Alipay and WeChat, so
            // a tap on the pay row does nothing for single-method packages.
            if (mBinding.imgChangeIcon.visibility == View.VISIBLE) {
                if (defaultPayWay == "wechat") {
                    defaultPayWay = "alipay"
                    mBinding.imgPayIcon.load(R.drawable.icon_zfb)
                    mBinding.tvPayIcon.text = "支付宝支付"
                    // Subscription packages paid by Alipay need explicit consent: the checkbox is
                    // cleared and shown along with the subscription agreement link. Every other
                    // case pre-checks and hides the checkbox.
                    if (localVipPackagesBean?.isSubscribe == 1) {
                        mBinding.checkbox.isChecked = false
                        mBinding.checkbox.visible()
                        mBinding.agreementTip.text = "请阅读并同意"
                        mBinding.agreementTv2.visible()
                    } else {
                        mBinding.agreementTip.text = "开通前确认"
                        mBinding.checkbox.isChecked = true
                        mBinding.checkbox.gone()
                        mBinding.agreementTv2.gone()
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
        ivBack.clickDelay {
            getGuideAdvertisement()
        }
        flPay.clickDelay {
            startPay()
        }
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
        mBtnbreathAnimSet = flPay.breathAnim()
    }

    private fun startPay() {
        if (localVipPackagesBean == null) {
            toast("无法获取支付信息，请稍后再试!")
            return
        }
        // Analytics are sent before the login check, so an event is recorded even when the user is
        // sent to log in.
        val price = localVipPackagesBean?.price
        val title = localVipPackagesBean?.type?.title
        val payWay = if (defaultPayWay == "wechat") "微信" else "支付宝"
        val recommend = if (localVipPackagesBean?.recommend == true) "是" else "否"
        val isSubscribe = if (localVipPackagesBean?.isSubscribe == 1) "是" else "否"
        ExtraParams(packagePrice = price, packageText = title, payWay = payWay, isRecommend = recommend, is_renew = isSubscribe)
            .apply {
                sendEvent("mi_home_Keyboardguidance_click", this)
            }
        if (!UserCache.isLogin()) {
            val intent = Intent(this, LoginActivity::class.java)
            ActivityUtils.startActivity(intent, R.anim.slide_bottom_in, R.anim.silde_bottom_out)
            return
        }
        // A normal purchase always clears the salvage flag, so a later login event resumes this
        // path rather than the redemption package.
        isSalvage = false
        // An unchecked checkbox can only happen for Alipay subscriptions; the consent popup then
        // either checks the box and pays, or only reports the cancel.
        if (mBinding.checkbox.isChecked) {
            openVip(localVipPackagesBean, defaultPayWay)
        } else {
            sendEvent("mi_newUser_get_page", ExtraParams(pageName = "键盘引导会员页"))
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(PopupOpenVip(this, "不同意", "同意", localVipPackagesBean?.isSubscribe == 1, {
                    sendEvent("mi_newUser_getSave_click", ExtraParams(null, null, null, null, localVipPackagesBean?.price, null, localVipPackagesBean?.type?.title, null, null, null, "键盘引导会员页", "确认"))
                    mBinding.checkbox.isChecked = true
                    openVip(localVipPackagesBean, defaultPayWay)
                }, {
                    sendEvent("mi_newUser_getSave_click", ExtraParams(null, null, null, null, localVipPackagesBean?.price, null, localVipPackagesBean?.type?.title, null, null, null, "键盘引导会员页", "取消"))
                }))
                .show()
        }
    }

    private var salvagePayWay = ""
    private var salvagePackagesBean:VipPackagesBean? = null
    /**
     * The parameters shadow the fields of the same names, so salvage calls can pass their own
     * package and pay way. The WeChat install check runs before the null-package check, and
     * pay_way is 0 for "wechat" and 1 for anything else.
     */
    private fun openVip(localVipPackagesBean: VipPackagesBean?, defaultPayWay: String) {
        if (defaultPayWay == "wechat" && !WXHelper.isWxAppInstalled()) {
            toast("请先安装微信")
            return
        }
        if (localVipPackagesBean == null) {
            toast("请选择正确的会员套餐")
            return
        }
        goToWithExtras(
            CommonPayActivity::class.java,
            "bean" to localVipPackagesBean,
            "pay_type" to if (isSalvage) "11" else "10",
            "pay_way" to (if (defaultPayWay == "wechat") 0 else 1)
        )
    }

    private var mBtnbreathAnimSet: AnimatorSet? = null
    /**
     * Makes the bean the current package and resets the whole pay area from it. The bean must
     * carry a defaultSelected value, which replaces any pay way the user chose earlier.
     */
    private fun setPayUI(bean: VipPackagesBean) {
        localVipPackagesBean = bean
        // A non-empty countDownTxt shows and restarts the countdown; otherwise the countdown row
        // is hidden and its timer stopped.
        if (bean.countDownTxt.isNullOrEmpty().not()) {
            startCountdown()
        } else {
            mBinding.llCountDown.gone()
            countDownTimer?.cancel()
        }
        defaultPayWay = bean.defaultSelected!!
        if (bean.alipayEnable == 1 && bean.wechatEnable == 1) {
            mBinding.imgChangeIcon.visible()
        } else {
            mBinding.imgChangeIcon.gone()
        }
        if (bean.defaultSelected == "wechat") {
            mBinding.checkbox.isChecked = true
            mBinding.checkbox.gone()
            mBinding.agreementTip.text = "开通前确认"
            mBinding.imgPayIcon.load(R.drawable.icon_wx)
            mBinding.tvPayIcon.text = "微信支付"
            mBinding.agreementTv2.gone()
        } else {
            mBinding.imgPayIcon.load(R.drawable.icon_zfb)
            mBinding.tvPayIcon.text = "支付宝支付"
            if (bean.isSubscribe == 1) {
                mBinding.checkbox.isChecked = false
                mBinding.agreementTip.text = "请阅读并同意"
                mBinding.checkbox.visible()
                mBinding.agreementTv2.visible()
            } else {
                mBinding.agreementTip.text = "开通前确认"
                mBinding.checkbox.isChecked = true
                mBinding.checkbox.gone()
                mBinding.agreementTv2.gone()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The breathing animation on the pay button is paused while the page is not in the
        // foreground and resumed when it returns.
        if (mBtnbreathAnimSet != null && mBtnbreathAnimSet!!.isPaused) {
            mBtnbreathAnimSet!!.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mBtnbreathAnimSet != null && mBtnbreathAnimSet!!.isStarted) {
            mBtnbreathAnimSet!!.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer?.cancel()
        mBtnbreathAnimSet?.removeAllListeners()
        mBtnbreathAnimSet?.cancel()
        mBtnbreathAnimSet = null
        countDownTimer?.cancel()
    }

    /**
     * super is not called, so the system back action never closes the page directly; leaving
     * always goes through the advert check.
     */
    override fun onBackPressed() {
        getGuideAdvertisement()
    }

    private fun getGuideAdvertisement() {
        // Perpetual VIP users skip the advert request and leave at once; an empty result or an
        // error also just finishes.
        if (UserCache.isLogin() && UserCache.accountBean?.perpetualVip == true) {
            finish()
            return
        }
        launchAndCollect({ mViewModel.getGuideAdvertisement(deviceId ?: "") }) {
            setOnSuccess {
                showPop(it)
            }
            setOnDataEmpty {
                finish()
            }
            setOnError { _, _ ->
                finish()
            }
        }
    }

    private fun showPop(advertisementBean: AdvertisementBean) {
        // The popup appears only while the advert is still running, meaning endTime is later than
        // the now value that came with the advert; otherwise the page closes.
        if (advertisementBean.endTime > advertisementBean.now) {
            // The salvage package is built from the advert's androidPackageId, with every other
            // constructor argument null, zero or false. isSalvage is set before the popup shows,
            // so a login triggered from it resumes the salvage purchase.
            salvagePackagesBean = VipPackagesBean(null, null, null, null, advertisementBean.androidPackageId, null, 0, null, null, null, null, null, null, null, null, false)
            salvagePayWay = advertisementBean.defaultSelected
            isSalvage = true
            XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .asCustom(RedemptionFinishGuideVipPopup(this, {
                    // First callback: posts on "showCountDownTimer" and closes the page. Second:
                    // pays for the salvage package, if the advert gave a pay way. Third: clears
                    // the salvage flag.
                    LiveEventBus.get<String>("showCountDownTimer").post("")
                    finish()
                }, {
                    if (salvagePayWay.isNotEmpty()) {
                        isSalvage = true
                        openVip(salvagePackagesBean, salvagePayWay)
                    }
                }, {
                    isSalvage = false
                }, advertisementBean))
                .show()
        } else {
            finish()
        }
    }

    /**
     * 1,800,000 ms, which is 30 minutes, despite the name.
     */
    private val oneHourInMillis: Long = 1800000
    private var countDownTimer: CountDownTimer? = null
    /**
     * A 10 ms tick lets the two-digit hundredths field update smoothly.
     */
    private val interval = 10L

    /**
     * The text is set and the row shown before the timer starts, so the full time appears at once.
     * Any earlier timer is cancelled so only one ever ticks, and onFinish calls this method again,
     * so the countdown loops without end.
     */
    private fun startCountdown() {
        updateTimerText(oneHourInMillis)
        mBinding.llCountDown.visible()
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(oneHourInMillis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimerText(millisUntilFinished)
            }

            override fun onFinish() {
                startCountdown()
            }
        }.start()
    }

    /**
     * Splits the remaining time into zero-padded minutes, seconds and hundredths. For example,
     * 65,040 ms gives 65 s, so minutes 1 and seconds 5, plus 40 ms / 10 = 4, shown as "01", "05",
     * "04". The full 1,800,000 ms shows "30", "00", "00".
     */
    private fun updateTimerText(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        val milliseconds = (millisUntilFinished % 1000) / 10

        mBinding.tvMinute.text = if (minutes < 10) "0$minutes" else "$minutes"
        mBinding.tvSecond.text = if (remainingSeconds < 10) "0$remainingSeconds" else "$remainingSeconds"
        mBinding.tvMillisecond.text = if (milliseconds < 10) "0$milliseconds" else "$milliseconds"
    }

    private fun sendEvent(event: String, extra: ExtraParams? = null) = EventReporter.reportEvent(event, extra)

    /**
     * Set from the app setting in initView; when true, tapping a package also calls startPay.
     */
    private var autoPay = false
}
