/*
 * Shows a VIP package purchase screen: it loads packages and user comments through the view model,
 * lets the user pick a package and a payment method, and hands the chosen package to
 * CommonPayActivity. The shared state is localVipPackagesBean and defaultPayWay, which setPayUI
 * and the clPay switch write and which startPay and openVip read. startPay checks, in order, that
 * a package is loaded, that the user is logged in and that the agreement checkbox is ticked, and
 * shows a consent popup when it is not. Every exit goes through finishWithStartupResult. When the
 * launching intent carried a startup identity, that method starts MainActivity with an outcome
 * instead of only finishing.
 */
package com.valrorel.mxy.ui.activity.vip

import android.animation.AnimatorSet
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.ColdVipCommentAdapter
import com.valrorel.mxy.adapter.VipInitPackageAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityInitializationVipBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.breathAnim
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationContract
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationIdentity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationOutcome
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationResult
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.ui.pop.PopupOpenVip
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint

/**
 * 启动会员页，点击同意时执行支付方法
 */
@AndroidEntryPoint
class InitializationVipActivity : Hilt_InitializationVipActivity<ActivityInitializationVipBinding, VipViewModel>() {
    /**
     * Package currently shown in the pay area. It stays null until setPayUI runs after packages
     * load, and startPay refuses to pay while it is null.
     */
    private var localVipPackagesBean: VipPackagesBean? = null

    override val mViewModel: VipViewModel by viewModels()

    /**
     * titleBarMarginTop pushes ivBack below the status bar, because the layout draws under
     * transparent system bars.
     */
    override fun setStatusBar() {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .titleBarMarginTop(mBinding.ivBack)
            .transparentNavigationBar()
            .init()
    }

    override fun initObserve() {
        // Both observers take this activity as lifecycle owner, so they are tied to its lifecycle
        // rather than registered globally.
        LiveEventBus
            .get<String>("finish_pay")
            .observe(this) {
                // Any string posted on "finish_pay" counts as payment success; the payload itself
                // is ignored.
                paySuccess()
            }
        LiveEventBus
            .get<UserInfoEvent>("mxy_user_info_event_key")
            .observe(this) {
                // Only status 1 is handled; other statuses, including the 4 this screen posts on
                // back, are ignored here. A VIP or perpetual VIP leaves as CONSUMED. A logged-in
                // non-VIP goes back into startPay, which resumes a purchase that startPay
                // interrupted to send the user to login.
                if (it.status == 1) {
                    if (UserCache.isLogin()) {
                        if (UserCache.accountBean?.vip == true || UserCache.accountBean?.perpetualVip == true) {
                            // Falls back to a plain finish when no startup identity was read from
                            // the intent.
                            if (!finishWithStartupResult(StartupPresentationOutcome.CONSUMED)) {
                                finish()
                            }
                            return@observe
                        }
                        //登录状态，但是不是VIP用户，触发购买流程
                        startPay()
                    }
                }
            }
    }

    /**
     * Same exit as a VIP login: CONSUMED when a startup identity exists, otherwise a plain finish.
     */
    private fun paySuccess() {
        if (!finishWithStartupResult(StartupPresentationOutcome.CONSUMED)) {
            finish()
        }
    }

    override fun initRequestData() {
        // On success, every package whose recommend is true is marked selected, and the last of
        // them becomes expect. For [A, B(recommend), C], only B is selected and B fills the pay
        // area. When none is recommended, the first package is selected and shown.
        launchAndCollect({ mViewModel.getVipPackages("android", "3") }) {
            setOnSuccess { it ->
                var expect: VipPackagesBean? = null
                it.forEach {
                    it.select = it.recommend == true
                    if (it.recommend == true) {
                        expect = it
                    }
                }
                adapter.submitList(it)
                if (expect == null) {
                    it[0].select = true
                }
                setPayUI(expect ?: it[0])
            }
        }
        // The error handler is empty, so a failed comment request leaves the comment list empty
        // with no message.
        launchAndCollect({ mViewModel.getVipComment() }) {
            setOnSuccess { it ->
                commentAdapter.submitList(it)
            }
            setOnError { code, msg ->
            }
        }
    }

    /**
     * Records the package and sets up the countdown and payment area. WeChat, or Alipay without
     * subscription, gets a pre-ticked hidden checkbox, so startPay goes straight to openVip. An
     * Alipay subscription (isSubscribe == 1) gets an unticked visible checkbox and the
     * subscription agreement link, which forces consent.
     */
    private fun setPayUI(packageBean: VipPackagesBean) {
        localVipPackagesBean = packageBean
        //是否有倒计时文案
        if (packageBean.countDownTxt.isNullOrEmpty()) {
            mBinding.llCountDown.gone()
            // Stops a countdown left running by a previously selected package that had countdown
            // text.
            countDownTimer?.cancel()
        } else startCountdown()

        //默认支付方式，微信和支付宝都可用时显示切换图标
        defaultPayWay = packageBean.defaultSelected!!
        // The switch icon appears only when both methods are enabled; clPay toggles the method
        // only while this icon is visible.
        if (packageBean.alipayEnable == 1 && packageBean.wechatEnable == 1) {
            mBinding.imgChangeIcon.visible()
        } else {
            mBinding.imgChangeIcon.gone()
        }

        if (packageBean.defaultSelected == "wechat") {
            mBinding.checkbox.isChecked = true
            mBinding.checkbox.gone()
            mBinding.agreementTip.text = "开通前确认"
            mBinding.imgPayIcon.load(R.drawable.icon_wx)
            mBinding.tvPayIcon.text = "微信支付"
            mBinding.agreementTv2.gone()
        } else {
            mBinding.imgPayIcon.load(R.drawable.icon_zfb)
            mBinding.tvPayIcon.text = "支付宝支付"
            if (packageBean.isSubscribe != 1) {
                mBinding.agreementTip.text = "开通前确认"
                mBinding.checkbox.isChecked = true
                mBinding.checkbox.gone()
                mBinding.agreementTv2.gone()
            } else {
                mBinding.checkbox.isChecked = false
                mBinding.agreementTip.text = "请阅读并同意"
                mBinding.checkbox.visible()
                mBinding.agreementTv2.visible()
            }
        }
    }

    private lateinit var commentAdapter: ColdVipCommentAdapter
    private lateinit var adapter: VipInitPackageAdapter

    override fun ActivityInitializationVipBinding.initView() {
        // The identity is read first so that back and pay exits can route a result from the start.
        refreshStartupIdentity(intent)
        val autoPayString = AppSettingHelper.getAppSettingByKey("click_package_active_payment_android", "0")
        // Any setting value other than "0" makes a package tap start payment immediately.
        autoPay = autoPayString != "0"
        sendEvent("mi_home_coldStart_page")
        rvComment.layoutManager = LinearLayoutManager(this@InitializationVipActivity, LinearLayoutManager.HORIZONTAL, false)
        commentAdapter = ColdVipCommentAdapter()
        rvComment.adapter = commentAdapter
        adapter = VipInitPackageAdapter().apply {
            isAnimationFirstOnly = true
        }
        rvVip.adapter = adapter
        (rvVip.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // The pay area is updated before reselection, so the tapped package becomes the one
        // startPay uses. With autoPay on, the tap also runs startPay.
        adapter.setOnItemClickListener { _, _, position ->
            setPayUI(adapter.items[position])
            adapter.items.forEachIndexed { index, vipPackagesBean ->
                vipPackagesBean.select = index == position  // 只有被点击的那一项select为true
                adapter.notifyItemChanged(index)  // 通知数据变化时，刷新所有项
            }
            if (autoPay) {
                startPay()
            }
        }

        // Toggles between WeChat and Alipay for the current package and mirrors the branches of
        // setPayUI. A null package is treated as a non-subscription.
        clPay.setOnClickListener {
            if (mBinding.imgChangeIcon.visibility == View.VISIBLE) {
                if (defaultPayWay == "wechat") {
                    defaultPayWay = "alipay"
                    mBinding.imgPayIcon.load(R.drawable.icon_zfb)
                    mBinding.tvPayIcon.text = "支付宝支付"

                    val packageBean = localVipPackagesBean
                    if (packageBean == null || packageBean.isSubscribe != 1) {
                        mBinding.agreementTip.text = "开通前确认"
                        mBinding.checkbox.isChecked = true
                        mBinding.checkbox.gone()
                        mBinding.agreementTv2.gone()
                    } else {
                        mBinding.checkbox.isChecked = false
                        mBinding.agreementTip.text = "请阅读并同意"
                        mBinding.checkbox.visible()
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
        // Same flow as onBackPressed: DISMISSED when a startup identity exists, otherwise status 4
        // is posted and the screen finishes.
        ivBack.clickDelay {
            if (finishWithStartupResult(StartupPresentationOutcome.DISMISSED)) {
                return@clickDelay
            }
            // Posts status 4 on the shared user-info channel before closing.
            LiveEventBus
                .get<UserInfoEvent>("mxy_user_info_event_key")
                .post(
                    UserInfoEvent(4)
                )
            finish()
        }
        flPay.clickDelay {
            startPay()
        }

        // Opens the VIP agreement in WebViewActivity with "url" and "title" extras.
        agreementTv.clickDelay {
            goToWithExtras(
                this@InitializationVipActivity, WebViewActivity::class.java, "url" to "http://www.app.example/agreement/and/vip",
                "title" to "会员协议"
            )
        }
        // Opens the subscription agreement; this link is visible only for Alipay subscription
        // packages.
        agreementTv2.clickDelay {
            goToWithExtras(
                this@InitializationVipActivity, WebViewActivity::class.java, "url" to "http://www.app.example/agreement/and/subscribe",
                "title" to "连续订阅协议"
            )
        }

        // 呼吸灯动画
        mBtnbreathAnimSet = flPay.breathAnim()
    }

    /**
     * Kept so onPause/onResume can pause and resume the breathing animation and onDestroy can
     * cancel it.
     */
    private var mBtnbreathAnimSet: AnimatorSet? = null

    //默认选择的支付方式
    private var defaultPayWay = ""

    //点击套餐是否自动发起支付
    private var autoPay = false

    /**
     * Order matters: the package check comes before login, and login before consent, so a user who
     * is not logged in never sees the consent popup.
     */
    private fun startPay() {
        //1.没有预拉取套餐的时候，不能支付
        if (localVipPackagesBean == null) {
            "无法获取支付信息，请稍后再试!".toast()
            return
        }

        //2、是否登录查询，如果没登录，需要登录完成以后再触发支付逻辑，【否则不触发支付】
        if (!UserCache.isLogin()) {
            // Returns without paying; the status-1 user-info event after login calls startPay
            // again.
            ActivityUtils.startActivity(Intent(this, LoginActivity::class.java), R.anim.slide_bottom_in, R.anim.silde_bottom_out)
            return
        }

        //3、是否勾选同意，没达到连续订阅的前提下，不需要勾选同意，直接支付
        if (mBinding.checkbox.isChecked) {
            // A ticked checkbox means either no consent is needed or consent was already given.
            openVip()
        } else {
            //激活连续订阅套餐，弹出同意协议的弹窗，强制点击同意才能继续进行支付
            sendEvent(
                "mi_newUser_get_page", ExtraParams(
                    null, null, null, null, null, null, null, null, null,
                    "冷启动会员页"
                )
            )
            // Back and outside taps cannot dismiss the popup, so only its two buttons close it.
            // The boolean passed in tells the popup whether the package is a subscription.
            XPopup
                .Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(PopupOpenVip(this@InitializationVipActivity,
                    "不同意", "同意",
                    localVipPackagesBean?.isSubscribe == 1, {
                        sendEvent(
                            "mi_newUser_getSave_click", ExtraParams(
                                null, null, null, null,
                                localVipPackagesBean?.price,
                                null,
                                localVipPackagesBean?.type?.title,
                                null, null, null,
                                "冷启动会员页",
                                "确认"
                            )
                        )
                        // Ticking the box here means a later startPay skips the popup and goes
                        // directly to openVip.
                        mBinding.checkbox.isChecked = true
                        openVip()
                    },
                    {
                        sendEvent(
                            "mi_newUser_getSave_click", ExtraParams(
                                null, null, null, null,
                                localVipPackagesBean?.price,
                                null,
                                localVipPackagesBean?.type?.title,
                                null, null, null,
                                "冷启动会员页",
                                "取消"
                            )
                        )
                    })
                )
                .show()
        }
    }

    /**
     * The WeChat install check runs before the package check, so with WeChat selected and no app
     * installed the install message wins. The click event is reported before navigation. pay_way
     * is 0 for WeChat and 1 otherwise, and pay_type is always "5".
     */
    private fun openVip() {
        if (defaultPayWay == "wechat") {
            if (!WXHelper.isWxAppInstalled()) {
                "请先安装微信".toast()
                return
            }
        }
        if (localVipPackagesBean == null) {
            "请选择正确的会员套餐".toast()
            return
        }
        val goodPrice = localVipPackagesBean?.price
        val goodTitle = localVipPackagesBean?.type?.title

        val payWay = if (defaultPayWay == "wechat") "微信" else "支付宝"
        val isRecommend = if (localVipPackagesBean?.recommend == true) "是" else "否"
        val isSubscribe = if (localVipPackagesBean?.isSubscribe == 1) "是" else "否"
        sendEvent(
            "mi_home_coldStartPay_click", ExtraParams(
                goodPrice = goodPrice,
                goodTitle = goodTitle,
                pay_type = payWay,
                isRecommend = isRecommend,
                isSustainedEdi = isSubscribe
            )
        )

        goToWithExtras(
            this,
            CommonPayActivity::class.java,
            "bean" to localVipPackagesBean,
            "pay_type" to "5",
            "pay_way" to if (defaultPayWay == "wechat") 0 else 1
        )
    }

    /**
     * WeChat-only launch with the same extras openVip sends for WeChat. It has no null-package
     * check and reports the event after navigating.
     */
    private fun wxPay() {
        if (!WXHelper.isWxAppInstalled()) {
            "请先安装微信".toast()
            return
        }
        goToWithExtras(
            this,
            CommonPayActivity::class.java,
            "bean" to localVipPackagesBean,
            "pay_type" to "5",
            "pay_way" to 0
        )

        val goodPrice = localVipPackagesBean?.price
        val goodTitle = localVipPackagesBean?.type?.title
        val isRecommend = if (localVipPackagesBean?.recommend == true) "是" else "否"
        val isSubscribe = if (localVipPackagesBean?.isSubscribe == 1) "是" else "否"
        sendEvent(
            "mi_home_coldStartPay_click", ExtraParams(
                goodPrice = goodPrice,
                goodTitle = goodTitle,
                pay_type = "微信",
                isRecommend = isRecommend,
                isSustainedEdi = isSubscribe
            )
        )
    }

    /**
     * Alipay-only launch with pay_way 1 and no checks; it reports the event after navigating.
     */
    private fun aiPay() {
        goToWithExtras(
            this,
            CommonPayActivity::class.java,
            "bean" to localVipPackagesBean,
            "pay_type" to "5",
            "pay_way" to 1
        )

        val goodPrice = localVipPackagesBean?.price
        val goodTitle = localVipPackagesBean?.type?.title
        val isRecommend = if (localVipPackagesBean?.recommend == true) "是" else "否"
        val isSubscribe = if (localVipPackagesBean?.isSubscribe == 1) "是" else "否"
        sendEvent(
            "mi_home_coldStartPay_click", ExtraParams(
                goodPrice = goodPrice,
                goodTitle = goodTitle,
                pay_type = "支付宝",
                isRecommend = isRecommend,
                isSustainedEdi = isSubscribe
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Resumes only an animation that onPause actually paused.
        if (mBtnbreathAnimSet?.isPaused == true) {
            mBtnbreathAnimSet?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mBtnbreathAnimSet?.isStarted == true) {
            mBtnbreathAnimSet?.pause()
        }
    }

    /**
     * setIntent makes later getIntent calls see the new intent. The refreshed identity decides
     * where finishWithStartupResult reports for this new launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent ?: return
        setIntent(intent)
        refreshStartupIdentity(intent)
    }

    /**
     * Listeners are removed before cancel so that cancelling does not run animation callbacks
     * during teardown; both timer fields are cancelled.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownTimer?.cancel()
        mBtnbreathAnimSet?.removeAllListeners()
        mBtnbreathAnimSet?.cancel()
        mBtnbreathAnimSet = null
        countDownTimer?.cancel()
    }

    override fun onBackPressed() {
        // Back with a startup identity reports DISMISSED to MainActivity; otherwise status 4 is
        // posted and the screen finishes.
        if (finishWithStartupResult(StartupPresentationOutcome.DISMISSED)) {
            return
        }
        LiveEventBus
            .get<UserInfoEvent>("mxy_user_info_event_key")
            .post(
                UserInfoEvent(4)
            )
        finish()
    }

    /**
     * Null when the launching intent carried no identity; every exit path then uses a plain
     * finish.
     */
    private var startupIdentity: StartupPresentationIdentity? = null

    private fun refreshStartupIdentity(intent: Intent) {
        startupIdentity = StartupPresentationContract.readIdentity(intent)
    }

    /**
     * Returns false without finishing when there is no identity, leaving the exit to the caller.
     * Otherwise it starts MainActivity with the identity and outcome attached, finishes, and
     * returns true.
     */
    private fun finishWithStartupResult(outcome: StartupPresentationOutcome): Boolean {
        val identity = startupIdentity ?: return false
        startActivity(
            StartupPresentationContract.putResult(
                Intent(this, MainActivity::class.java),
                StartupPresentationResult(identity, outcome)
            )
        )
        finish()
        return true
    }

    /**
     * Thin wrapper so every analytics call in this screen goes through EventReporter with optional
     * extra parameters.
     */
    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, the length of each countdown run.
     */
    private val oneHourInMillis = 30 * 60 * 1000L // 30分钟的毫秒数
    /**
     * A 10 ms tick lets the hundredths field change visibly.
     */
    private val interval = 10L // 倒计时的间隔（毫秒）
    private var countDownTimer: CountDownTimer? = null

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // 设置初始时间并更新UI
        updateTimerText(oneHourInMillis)
        mBinding.llCountDown.visible()
        countDownTimer?.cancel()

        // Any earlier timer is cancelled first, so repeated setPayUI calls never stack timers.
        // onFinish calls startCountdown again, so the countdown loops while the screen lives.
        countDownTimer = object : CountDownTimer(oneHourInMillis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimerText(millisUntilFinished)
            }

            override fun onFinish() {
                //倒计时结束，重新开始倒计时
                startCountdown()
            }
        }.start()
    }

    private var mCountDownTimer: CountDownTimer? = null

    /**
     * 格式化时间并更新TextView
     */
    private fun updateTimerText(millisUntilFinished: Long) {
        // Splits the remaining time into fields. 1,800,000 ms gives 1800 s, so 30 min, 0 s and 0
        // hundredths, shown as "30", "00", "00". 754,321 ms gives 754 s, so 12 min and 34 s, and
        // 321 / 10 = 32 hundredths, shown as "12", "34", "32".
        val totalSeconds = millisUntilFinished / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val milliseconds = (millisUntilFinished % 1000) / 10 // 除以10以得到百分之一秒的精度

        // 分钟通常足够是两位数，但为了以防万一，我们也对其进行补零操作
        mBinding.tvMinute.text = if (minutes < 10) "0$minutes" else minutes.toString()
        mBinding.tvSecond.text = if (seconds < 10) "0$seconds" else seconds.toString()
        mBinding.tvMillisecond.text = if (milliseconds < 10) "0$milliseconds" else milliseconds.toString()
    }
}
