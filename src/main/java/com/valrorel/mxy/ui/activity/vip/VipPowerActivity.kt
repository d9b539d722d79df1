/*
 * Shows the VIP packages, lets the user pick one and a pay way (WeChat or Alipay), and opens
 * CommonPayActivity with the chosen package. initView wires the views and calls
 * requestVipPackages. Its result picks a default package and passes it to setPayUI, which fills
 * localVipPackagesBean, defaultPayWay and the agreement checkbox. The pay button goes through
 * startPay, which shows an agreement popup when the box is unticked, and then through openVip.
 * initRequestData loads ads into redemptionList, and back navigation can then show a redemption
 * popup instead of closing. The shared mutable state is the selected package, the pay way, the
 * redemption flag, the popups, the countdown timer and the pay button's breathing animation.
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
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.drasalio.android.common.ktx.launchAndCollectIn
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.BannerAdapter
import com.valrorel.mxy.adapter.InitVipCommentAdapter
import com.valrorel.mxy.adapter.VipPowerPackageAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityVipPowerBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.breathAnim
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.ui.pop.PayFailedPopup
import com.valrorel.mxy.ui.pop.PaySuccessPopup
import com.valrorel.mxy.ui.pop.PopupOpenVip
import com.valrorel.mxy.ui.pop.RedemptionMainPopup
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.youth.banner.transformer.RotateYTransformer
import dagger.hilt.android.AndroidEntryPoint

/**
 * The generic base takes the view binding and VipViewModel; setStatusBar, initObserve,
 * initRequestData and initView are hooks overridden from it.
 */
@AndroidEntryPoint
class VipPowerActivity : Hilt_VipPowerActivity<ActivityVipPowerBinding, VipViewModel>() {

    companion object {
        /**
         * requestVipPackages reads this intent extra and converts it with toInt before matching it
         * against package ids.
         */
        const val KEY_PUSH_PAY_PACKAGE_ID = "push_pay_package_id"
    }

    private lateinit var adapter: VipPowerPackageAdapter

    private lateinit var commentAdapter: InitVipCommentAdapter

    /**
     * Written by setPayUI and replaced by the redemption popup's confirm; the pay-way toggle,
     * startPay and openVip read it, and any read before the first write throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var localVipPackagesBean: VipPackagesBean

    override val mViewModel: VipViewModel by viewModels()
    /**
     * Only one timer is kept: startCountdown cancels the previous one before replacing it, and
     * setPayUI and onDestroy cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun setStatusBar() {
        ImmersionBar.with(this@VipPowerActivity, false)
            .statusBarDarkFont(false) //状态栏字体为亮色
            .navigationBarDarkIcon(true) //导航栏图标是深色，不写默认为亮色
            .titleBarMarginTop(mBinding.backIv)
            .navigationBarColor(R.color.white)
            .init()
    }


    override fun initObserve() {
        // A "finish_pay" event on the bus closes this page; it is observed with this activity as
        // lifecycle owner.
        LiveEventBus.get<String>("finish_pay")
            .observe(this) {
                paySuccess()
            }
        // A successful order is paid with the pay way current at emission time, so a later toggle
        // or package change affects the next order.
        mViewModel.orderBuy.launchAndCollectIn(this) {
            setOnSuccess {
                mViewModel.pay(it, defaultPayWay)
            }
        }
    }

    private fun paySuccess() {
        finish()
    }


    override fun initRequestData() {
        // The flag defaults to true, so the first visit always requests ads. The first ad's
        // displayMode decides later visits: 0 keeps requesting, any other value stops it. The
        // loaded ads feed the back-press popup, and with none loaded back just finishes.
        if (SpUtils.getBoolean("show_vip_ad", true) == true) {
            launchAndCollect({
                mViewModel.getAdvertisement("1")
            }) {
                this.setOnSuccess { list ->
                    if (list.isNotEmpty()) {
                        if (list[0].displayMode == 0) {
                            SpUtils.putBoolean("show_vip_ad", true)
                        } else {
                            SpUtils.putBoolean("show_vip_ad", false)
                        }
                        redemptionList.addAll(list)
                    }
                }
            }
        }

        launchAndCollect({ mViewModel.getVipComment() }) {
            setOnSuccess { list ->
                commentAdapter.submitList(list)
            }
            // If the comments fail to load, the pay controls are hidden, so no payment can start
            // from this page.
            setOnError { _, _ ->
                mBinding.clPay.gone()
                mBinding.btCl.gone()
            }
        }
    }


    /**
     * Any setting value other than "0" turns it on, e.g. "1"; when on, tapping a package starts
     * payment at once.
     */
    private var autoPay = false
    override fun ActivityVipPowerBinding.initView() {
        autoPay = AppSettingHelper.getAppSettingByKey("click_package_active_payment_android", "0") != "0"

        // 设置 RecyclerView 水平方向显示
        rvComment.layoutManager = LinearLayoutManager(this@VipPowerActivity, RecyclerView.HORIZONTAL, false)
        commentAdapter = InitVipCommentAdapter()
        rvComment.adapter = commentAdapter

        adapter = VipPowerPackageAdapter()
        (rvVip.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations =
            false  // 禁用默认动画
        rvVip.adapter = adapter
        // setPayUI runs first so localVipPackagesBean and the checkbox match the tapped package
        // before any auto payment. Tapping index 1 of three items leaves select as [false, true,
        // false]; each row is notified, and change animations were turned off above.
        adapter.setOnItemClickListener { _, _, position ->
            //更新支付UI
            setPayUI(adapter.getItem(position)!!)
            adapter.items.forEachIndexed { index, vipPackagesBean ->  //设置选中状态
                vipPackagesBean.select = index == position
                adapter.notifyItemChanged(index)
            }
            if (autoPay) {
                // false suppresses the perpetual-VIP toast, so a tap on a package stays silent for
                // lifetime members.
                startPay(false)
            }
        }
        // The pay way only switches when imgChangeIcon is visible, which setPayUI allows only when
        // both alipayEnable and wechatEnable are 1. Switching to Alipay on a package with
        // isSubscribe 1 unticks the box and shows the subscription agreement, so startPay will ask
        // for consent. WeChat, and Alipay on other packages, tick and hide the box, the same as
        // setPayUI.
        clPay.setOnClickListener {
            if (mBinding.imgChangeIcon.visibility == View.VISIBLE) {
                if (defaultPayWay == "wechat") {
                    defaultPayWay = "alipay"
                    mBinding.imgPayIcon.load(R.drawable.icon_zfb)
                    mBinding.tvPayIcon.setText("支付宝支付")
                    if (localVipPackagesBean.isSubscribe != 1) {
                        mBinding.agreementTip.setText("开通前确认")
                        mBinding.checkbox.isChecked = true
                        mBinding.checkbox.gone()
                        mBinding.agreementTv2.gone()
                    } else {
                        mBinding.checkbox.isChecked = false
                        mBinding.checkbox.visible()
                        mBinding.agreementTip.setText("请阅读并同意")
                        mBinding.agreementTv2.visible()
                    }
                } else {
                    mBinding.agreementTip.setText("开通前确认")
                    defaultPayWay = "wechat"
                    mBinding.checkbox.isChecked = true
                    mBinding.checkbox.gone()
                    mBinding.imgPayIcon.load(R.drawable.icon_wx)
                    mBinding.tvPayIcon.setText("微信支付")
                    mBinding.agreementTv2.gone()
                }
            }
        }
        rePay.clickDelay {
            startPay()
        }
        backIv.clickDelay {
            finish()
        }
        agreementTv.clickDelay {
            goToWithExtras(
                cls = WebViewActivity::class.java,
                "url" to "http://app.example/agreement/and/vip",
                "title" to "会员协议"
            )
        }
        agreementTv2.clickDelay {
            goToWithExtras(
                cls = WebViewActivity::class.java,
                "url" to "http://app.example/agreement/and/subscribe",
                "title" to "连续订阅协议"
            )
        }
        // Same rule as onBackPressed: with redemption ads loaded, a missing account or a non-VIP
        // account gets the popup, while VIPs and pages without ads simply finish.
        backIv.clickDelay {
            if (redemptionList.isNotEmpty()) {
                //已经是会员，直接退出
                if (UserCache.accountBean == null || UserCache.accountBean?.vip != true) {
                    showRedempt()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        tvRenewal.clickDelay {
            goTo(RenewalManagementActivity::class.java)
        }

        tvHelp.clickDelay {
            WebH5Activity.startHelpCenterActivity(it.context)
        }

        // Four fixed local banner images; the local adapter below shadows the package adapter
        // field inside this block only.
        val images = ArrayList<Int>()
        images.add(R.drawable.vip_banner_1)
        images.add(R.drawable.vip_banner_2)
        images.add(R.drawable.vip_banner_3)
        images.add(R.drawable.vip_banner_4)

        val adapter = BannerAdapter(images)
        mBinding.banner.setAdapter(adapter)
        mBinding.banner.setIndicator(mBinding.indicator, false)

        //画廊
        mBinding.banner.setBannerGalleryEffect(0, 10)

        //翻转
        mBinding.banner.addPageTransformer(RotateYTransformer())


        // 启动自动轮播
        mBinding.banner.start()
        // Popups left from an earlier state are closed, and the pay button is set from perpetual
        // status before the packages are requested.
        mRedemptionMainPopup?.dismiss()
        mPopupOpenVip?.dismiss()
        mPayFailedPopup?.dismiss()
        mPaySuccessPopup?.dismiss()
        updatePayButtonState()
        requestVipPackages()
    }

    /**
     * 支付
     */
    private fun startPay(showPerpetualVipToast: Boolean = true) {
        // Lifetime members never reach payment. A ticked box goes straight to openVip. Otherwise
        // an event is sent and a popup is shown that cannot be dismissed by back or an outside
        // tap: its confirm ticks the box and opens payment, while its cancel only reports. Its
        // boolean says whether the package is a subscription.
        if (isPerpetualVip()) {
            if (showPerpetualVipToast) {
                toast("您已是终身会员")
            }
            return
        }
        val checkboxStatus = mBinding.checkbox.isChecked
        if (checkboxStatus) {
            openVip()
        } else {
            sendEvent(
                "mi_newUser_get_page",
                ExtraParams(null, null, null, null, null, null, null, null, null, "平台会员页")
            )

            // The result of show() is kept so that onNewIntent, initView and onDestroy can dismiss
            // this popup.
            mPopupOpenVip = (XPopup.Builder(this)
                .dismissOnBackPressed(false) // 禁止返回键退出
                .dismissOnTouchOutside(false) // 禁止点击外部
                .asCustom(
                    PopupOpenVip(
                        this,
                        "不同意",
                        "同意并继续",
                        localVipPackagesBean.isSubscribe == 1,
                        {
                            mBinding.checkbox.isChecked = true
                            openVip()
                            sendEvent(
                                "mi_newUser_getSave_click",
                                ExtraParams(
                                    null, null, null, null,
                                    localVipPackagesBean.price,
                                    null,
                                    localVipPackagesBean.type?.title,
                                    null, null, null,
                                    "平台会员页",
                                    "确认"
                                )
                            )
                        },
                        {
                            sendEvent(
                                "mi_newUser_getSave_click",
                                ExtraParams(
                                    null, null, null, null,
                                    localVipPackagesBean.price,
                                    null,
                                    localVipPackagesBean.type?.title,
                                    null, null, null,
                                    "平台会员页",
                                    "取消"
                                )
                            )
                        },
                    )
                )).show() as PopupOpenVip
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent makes requestVipPackages read the new extras, such as a pushed
        // package id.
        setIntent(intent)
        //推送中可能会带新的套餐ID参数，因此需要重新获取一次套餐数据
        mRedemptionMainPopup?.dismiss()
        mPopupOpenVip?.dismiss()
        mPayFailedPopup?.dismiss()
        mPaySuccessPopup?.dismiss()
        requestVipPackages()
    }

    /**
     * 获取套餐数据
     */
    private fun requestVipPackages() {
        launchAndCollect({
            mViewModel.getVipPackages("android", "2")
        }) {
            setOnSuccess { list ->
                //检查intent是否带参数
                val packageBean = if (intent.hasExtra("bean")) {
                    defaultPayWay = intent.getStringExtra("way") ?: ""
                    intent.getSerializableExtra("bean") as VipPackagesBean
                } else if (intent.hasExtra(KEY_PUSH_PAY_PACKAGE_ID)) {
                    val packageId = intent.getStringExtra(KEY_PUSH_PAY_PACKAGE_ID)
                    if (!packageId.isNullOrBlank() && list.isNotEmpty()) {
                        list.firstOrNull { it.id == packageId.toInt() }
                    } else null
                } else {
                    null
                }
                // Only ids are compared, so the list's own item is selected, not the object from
                // the intent. With no target, every item with recommend true is selected; if
                // several are, find picks the first of them.
                if (packageBean != null) {
                    list.forEach {
                        it.select = it.id == packageBean.id
                    }
                } else {
                    //选中手动配置的推荐套餐
                    list.forEach {
                        it.select = it.recommend == true
                    }
                }
                var defaultPackageBean = list.find {
                    it.select
                }
                // When nothing is selected the first package becomes the default; an empty list
                // makes first() throw NoSuchElementException.
                if (defaultPackageBean == null) {
                    defaultPackageBean = list.first()
                    defaultPackageBean.select = true
                }
                adapter.submitList(list)
                setPayUI(defaultPackageBean)
                // Coming back with a package from the intent skips the agreement popup: the box is
                // ticked and payment starts at once, in the pay way chosen with the package, without
                // the perpetual-VIP toast.
                if (packageBean != null) { //跳转回会员页面时不再弹出协议提示直接支付
                    // The value is read again because setPayUI has just replaced defaultPayWay
                    // with the package's defaultSelected; a missing extra keeps that value.
                    defaultPayWay = intent.getStringExtra("way") ?: defaultPayWay
                    mBinding.checkbox.isChecked = true
                    openVip(false)
                }
            }
        }
    }

    /**
     * 调起支付
     */
    private fun openVip(showPerpetualVipToast: Boolean = true) {
        // WeChat payment needs the app installed. pay_type is "4" after a redemption confirm
        // (isRedempt stays true for the rest of the activity's life), "12" when the intent carries
        // a bean, and "3" otherwise. pay_way is 0 only for "wechat" and 1 for anything else,
        // including "".
        if (isPerpetualVip()) {
            if (showPerpetualVipToast) {
                toast("您已是终身会员")
            }
            return
        }
        if (defaultPayWay == "wechat"  && !WXHelper.isWxAppInstalled()) {
            toast("请先安装微信")
            return
        }
        val isRedemptions = when {
            isRedempt -> "4"
            intent.hasExtra("bean") -> "12"
            else -> "3"
        }
        goToWithExtras(
            cls = CommonPayActivity::class.java, "bean" to localVipPackagesBean,
            "pay_type" to isRedemptions,
            "pay_way" to (if (defaultPayWay != "wechat") 1 else 0)
        )
    }


    /**
     * A null account counts as non-VIP, so a signed-out user with ads loaded sees the redemption
     * popup instead of leaving.
     */
    override fun onBackPressed() {
        if (redemptionList.isNotEmpty()) {
            if (UserCache.accountBean == null || UserCache.accountBean?.vip != true) {
                showRedempt()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * 返回键拦截弹窗
     */
    private fun showRedempt() {
        //每次随机一张图展示
        var random = (Math.random() * (redemptionList.size))
        // random lies in [0, size): for size 3 and Math.random 0.72 it is 2.16, giving index 2.
        // That index picks the shown ad and, on confirm, the package id and pay way. Confirm sets
        // isRedempt and builds a VipPackagesBean with only its id. An empty defaultSelected opens
        // no payment. The other callback finishes the page.
        mRedemptionMainPopup = (XPopup.Builder(this)
            .dismissOnBackPressed(true) // 允许返回键关闭
            .dismissOnTouchOutside(true) // 允许点击外部关闭
            .isDestroyOnDismiss(false)
            .asCustom(
                RedemptionMainPopup(
                    this,
                    {
                        finish()
                    },
                    {
                        isRedempt = true
                        localVipPackagesBean = VipPackagesBean(
                            id = redemptionList[random.toInt()].androidPackageId
                        )
                        defaultPayWay = redemptionList[random.toInt()].defaultSelected
                        if (defaultPayWay.isNotEmpty())
                            openVip()
                    },
                    redemptionList[random.toInt()]
                )
            )).show() as RedemptionMainPopup
    }

    /**
     * 设置支付UI
     */
    private fun setPayUI(packageBean: VipPackagesBean) {
        //显示支付方式(微信支付和支付宝支付)
        localVipPackagesBean = packageBean
        // Packages without countdown text hide the timer block and stop any running timer;
        // otherwise the timer restarts from full on each call.
        if (localVipPackagesBean.countDownTxt.isNullOrEmpty()) {
            mBinding.reCountDown.gone()
            countDownTimer?.cancel()
        } else {
            mBinding.tvTimerDesc.setText(localVipPackagesBean.countDownTxt)
            startCountdown()
        }

        // The package's defaultSelected overrides any earlier pay way; a null value makes !!
        // throw. "wechat" ticks and hides the box, and every other value is shown as Alipay, where
        // only subscription packages (isSubscribe 1) need an explicit tick.
        defaultPayWay = packageBean.defaultSelected!!
        val alipayEnable = packageBean.alipayEnable
        val wechatEnable = packageBean.wechatEnable
        if (alipayEnable == 1 && wechatEnable == 1) {
            mBinding.imgChangeIcon.visible()
        } else {
            mBinding.imgChangeIcon.gone()
        }
        if (packageBean.defaultSelected == "wechat") {
            mBinding.checkbox.isChecked = true
            mBinding.checkbox.gone()
            mBinding.agreementTip.setText("开通前确认")
            mBinding.imgPayIcon.load(R.drawable.icon_wx)
            mBinding.tvPayIcon.setText("微信支付")
            mBinding.agreementTv2.gone()
        } else {
            mBinding.imgPayIcon.load(R.drawable.icon_zfb)
            mBinding.tvPayIcon.setText("支付宝支付")
            if (packageBean.isSubscribe != 1) {
                mBinding.agreementTip.setText("开通前确认")
                mBinding.checkbox.isChecked = true
                mBinding.checkbox.gone()
                mBinding.agreementTv2.gone()
            } else {
                mBinding.checkbox.isChecked = false
                mBinding.agreementTip.setText("请阅读并同意")
                mBinding.checkbox.visible()
                mBinding.agreementTv2.visible()
            }
        }
    }

    /**
     * Lifetime members get a disabled pay button, the alternate background, no tvPay and no
     * breathing animation, and the scale is reset to 1. Others get the animation created only when
     * none exists, so repeated calls do not stack animations.
     */
    private fun updatePayButtonState() {
        val isPerpetual = isPerpetualVip()
        mBinding.rePay.isEnabled = !isPerpetual
        mBinding.imgPayButtonBg.setImageResource(if (isPerpetual) R.drawable.bg_vip_perpetual_pay_btn else R.drawable.bg_vip_pay_btn)
        mBinding.tvPay.visibility = if (isPerpetual) View.GONE else View.VISIBLE
        if (isPerpetual) {
            mBtnbreathAnimSet?.removeAllListeners()
            mBtnbreathAnimSet?.cancel()
            mBtnbreathAnimSet = null
            mBinding.rePay.scaleX = 1f
            mBinding.rePay.scaleY = 1f
        } else if (mBtnbreathAnimSet == null) {
            mBtnbreathAnimSet = mBinding.rePay.breathAnim()
        }
    }

    private fun isPerpetualVip(): Boolean {
        return UserCache.accountBean?.perpetualVip == true
    }


    /**
     * Resumes only an animation paused by onPause, and never for lifetime members, whose animation
     * was removed.
     */
    override fun onResume() {
        super.onResume()
        if (!isPerpetualVip()) {
            if (mBtnbreathAnimSet?.isPaused == true) {
                mBtnbreathAnimSet?.resume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mBtnbreathAnimSet?.isStarted == true) {
            mBtnbreathAnimSet?.pause()
        }
    }


    /**
     * A 10 ms tick matches the two-digit hundredths shown by updateTimerText.
     */
    private val interval: Long = 10
    private val oneHourInMillis: Long = 30 * 60 * 1000 // 倒计时时长：30分钟的毫秒数

    private fun startCountdown() {
        // 启动倒计时
        updateTimerText(oneHourInMillis)
        mBinding.reCountDown.visible()
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(oneHourInMillis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // 每隔 interval 毫秒调用一次
                updateTimerText(millisUntilFinished)
            }

            // Restarting from the full duration keeps the countdown looping for as long as the
            // page is shown.
            override fun onFinish() {
                // 倒计时结束，重启倒计时
                startCountdown()
            }
        }.start()

    }

    private var mBtnbreathAnimSet: AnimatorSet? = null
    /**
     * For 1,234,567 ms: 1234 whole seconds give seconds 34 and minutes 20, and 567 / 10 gives 56,
     * shown as 20:34:56. Values below 10 get a leading zero, and String.format receives the
     * already-built text with no arguments.
     */
    private fun updateTimerText(millisUntilFinished: Long) {
        val seconds = (millisUntilFinished / 1000) % 60
        val minutes = (millisUntilFinished / 1000) / 60

        // 计算毫秒部分
        val milliseconds = (millisUntilFinished % 1000) / 10  // 毫秒部分只需要展示到两位

        // 更新 TextView，显示 mm:ss:SS
        mBinding.tvMinute.setText(String.format(if (minutes < 10) "0$minutes" else "$minutes"))
        mBinding.tvSecond.setText(String.format(if (seconds < 10) "0$seconds" else "$seconds"))
        mBinding.tvMillisecond.setText(String.format(if (milliseconds < 10) "0$milliseconds" else "$milliseconds"))
    }


    private var mPayFailedPopup: PayFailedPopup? = null
    private var mPopupOpenVip: PopupOpenVip? = null
    private var mPaySuccessPopup: PaySuccessPopup? = null
    private var mRedemptionMainPopup: RedemptionMainPopup? = null


    /**
     * Compared only against "wechat" and starts empty; setPayUI, the toggle, the intent's "way"
     * extra and the redemption ad all overwrite it.
     */
    private var defaultPayWay = ""
    /**
     * Once set by a redemption confirm it stays true, so every later openVip call sends pay_type
     * "4".
     */
    private var isRedempt = false
    /**
     * Filled by initRequestData with every ad returned; showRedempt picks from it by random index.
     */
    private val redemptionList = ArrayList<AdvertisementBean>()


    /**
     * Thin wrapper so the call sites pass only the event name and the optional ExtraParams.
     */
    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }

    /**
     * Closes every popup, stops and drops the breathing animation with its listeners, and cancels
     * the looping countdown timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        mRedemptionMainPopup?.dismiss()
        mPopupOpenVip?.dismiss()
        mPayFailedPopup?.dismiss()
        mPaySuccessPopup?.dismiss()
        mBtnbreathAnimSet?.removeAllListeners()
        mBtnbreathAnimSet?.cancel()
        mBtnbreathAnimSet = null
        countDownTimer?.cancel()
    }

}
