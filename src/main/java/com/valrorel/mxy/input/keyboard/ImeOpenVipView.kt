/*
 * Keyboard panel that lists VIP packages horizontally, lets the user pick one and a payment
 * channel, then opens the purchase screen or first asks for agreement consent. Data enters through
 * setVipDate, which picks the active package and hands it to setPayUI. setPayUI stores the package
 * in localVipPackagesBean and sets the pay icon, consent checkbox, agreement text and optional
 * countdown. Click handlers, startPay and updateAgreement all read the shared localVipPackagesBean
 * and defaultPayWay, so setVipDate has to run before any control is used, or the lateinit read
 * throws. The countdown restarts each time it finishes and stops when the view is hidden or
 * detached.
 */
package com.valrorel.mxy.input.keyboard

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.decode.GifDecoder
import coil.load
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeOpenVipBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.ImeVipPackageAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.breathAnim
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImeOpenVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    internal lateinit var mViewBinding: ImeOpenVipBinding
    private var countDownTimer: CountDownTimer? = null
    /**
     * Current channel, "wechat" or "alipay" once setPayUI has copied the package's
     * defaultSelected; empty before that.
     */
    private var defaultPayWay = ""
    /**
     * Countdown length: 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes, shown as 30:00:00 on
     * reset.
     */
    private val oneHourInMillis: Long = 30 * 60 * 1000L // 30分钟
    /**
     * Tick period in milliseconds; 10 ms matches the hundredths-of-a-second field that
     * updateTimerText shows.
     */
    private val interval: Long = 10 // 每10毫秒更新一次
    /**
     * Active package, assigned only in setPayUI and read by every pay and event path, so those
     * paths must not run before setVipDate.
     */
    private lateinit var localVipPackagesBean: VipPackagesBean
    /**
     * When true, picking a package in the list starts payment at once instead of waiting for
     * tvNext.
     */
    private var autoPay: Boolean = false
    /**
     * Kept so onDetachedFromWindow can cancel the tvNext breathing animation.
     */
    var breathAnim: AnimatorSet? = null
    private lateinit var adapter: ImeVipPackageAdapter

    init {
        initView(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        val rootView = inflate(context, R.layout.ime_open_vip, this)
        // Any setting value other than "0" turns auto-pay on; the default "0" leaves it off.
        autoPay = AppSettingHelper.getAppSettingByKey(
            "click_package_active_payment_android",
            "0"
        ) != "0"
        mViewBinding = ImeOpenVipBinding.bind(rootView)

        // Coil needs the GIF decoder factory to animate the loading drawable rather than show a
        // single frame.
        mViewBinding.loveKbLoadingView.load(R.drawable.kb_loading) {
            decoderFactory(GifDecoder.Factory())
        }

        // 禁用 ItemAnimator 的动画
        (mViewBinding.rvVip.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        mViewBinding.rvVip.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // 创建适配器实例
        adapter = ImeVipPackageAdapter()

        // 设置点击事件监听器
        adapter.setOnItemClickListener { _, _, position ->
            adapter.items.forEachIndexed { pos, item ->
                (item as VipPackagesBean).select = pos == position
                // Only the clicked position keeps select = true, and every position is notified so
                // all rows rebind; change animations were turned off above so these rebinds do not
                // crossfade.
                adapter.notifyItemChanged(pos)
            }
            val vipPackage = adapter.getItem(position) as VipPackagesBean
            // 更新UI或执行操作
            setPayUI(vipPackage)
            // With auto-pay on, the same tap also runs startPay, which opens either the purchase
            // screen or the consent popup.
            if (autoPay) {
                startPay()
            }
        }

        // 设置适配器到RecyclerView
        mViewBinding.rvVip.adapter = adapter
        mViewBinding.tvNext.clickDelay {
            startPay()
        }
        mViewBinding.ivBackPop.clickDelay {
            mViewBinding.rePop.gone()
        }
        // Cancel in the consent popup reports the choice with the active package's title and
        // price, then only closes the popup.
        mViewBinding.tvCancel.clickDelay {
            MxyKeyboardService.iImeService?.sendEvent(
                "mi_newUser_getSave_click",
                ExtraParams(
                    pageName = "平台会员页",
                    action = "取消",
                    packageName = localVipPackagesBean.type?.title,
                    price = localVipPackagesBean.price
                )
            )
            mViewBinding.rePop.gone()
        }
        mViewBinding.tvSure.clickDelay {
            MxyKeyboardService.iImeService?.sendEvent(
                "mi_newUser_getSave_click",
                ExtraParams(
                    pageName = "平台会员页",
                    action = "确认",
                    packageName = localVipPackagesBean.type?.title,
                    price = localVipPackagesBean.price
                )
            )
            // Confirming counts as consent: the box is ticked so a later startPay goes straight to
            // purchase, and the purchase screen opens with the current channel.
            mViewBinding.checkbox.isChecked = true // 默认选中
            mViewBinding.rePop.gone()
            ImeUtil.openVipActivity(context, localVipPackagesBean, defaultPayWay)
        }
        mViewBinding.ivBack.clickDelay {
            // Asks the keyboard service to switch its content view to 0, leaving this panel.
            MxyKeyboardService.iImeService?.setContentView(0)
        }
        mViewBinding.rlPay.clickDelay {
            // Switching is allowed only when both channel flags equal 1; otherwise the tap does
            // nothing.
            if (localVipPackagesBean.alipayEnable != 1 || localVipPackagesBean.wechatEnable != 1) return@clickDelay
            // Toggle: "wechat" becomes "alipay"; any other value, including "alipay", becomes
            // "wechat".
            if (defaultPayWay == "wechat") {
                defaultPayWay = "alipay"
                mViewBinding.imgPayIcon.load(R.drawable.icon_zfb) {
                }
                mViewBinding.tvPayIcon.text = "支付宝支付"
                // Only an Alipay subscription package may ask for explicit consent: with
                // agreement_default_selected_android at "0" the box is shown unticked, otherwise
                // it is ticked and hidden. setPayUI applies the same rule.
                if (localVipPackagesBean.isSubscribe == 1) {
                    if (AppSettingHelper.getAppSettingByKey("agreement_default_selected_android", "0") == "0") {
                        mViewBinding.checkbox.isChecked = false
                        mViewBinding.checkbox.visible()
                    } else {
                        mViewBinding.checkbox.isChecked = true // 默认选中
                        mViewBinding.checkbox.gone()
                    }
                } else {
                    mViewBinding.checkbox.isChecked = true // 默认选中
                    mViewBinding.checkbox.gone()
                }
                // The agreement text is rebuilt on every switch because the renewal agreement
                // appears only for Alipay subscriptions.
                updateAgreement(defaultPayWay)
            } else {
                // WeChat never asks for consent here, so the box is ticked and hidden.
                defaultPayWay = "wechat"
                mViewBinding.checkbox.isChecked = true // 默认选中
                mViewBinding.checkbox.gone()
                mViewBinding.imgPayIcon.load(R.drawable.icon_wx) {
                }
                mViewBinding.tvPayIcon.text = "微信支付"
                updateAgreement(defaultPayWay)
            }
        }

        mViewBinding.tvNext.text = buildSpannedString {
            append("立即解锁VIP")
        }

        // When the account's perpetualVip flag is true the button is greyed and disabled; setPayUI
        // re-applies this each time a package is chosen.
        if (UserCache.accountBean?.perpetualVip == true) {
            mViewBinding.tvNext.setBackgroundResource(R.drawable.bg_unenable)
            mViewBinding.tvNext.isEnabled = false
        }
        breathAnim = mViewBinding.tvNext.breathAnim()
    }

    /**
     * Proceeds only if the consent box is ticked: then the keyboard is hidden and the purchase
     * screen opened; otherwise a page event is reported and the consent popup rePop is shown.
     */
    private fun startPay() {
        if (mViewBinding.checkbox.isChecked) {
            MxyKeyboardService.iImeService?.requestHideSelf(0)
            ImeUtil.openVipActivity(context, localVipPackagesBean, defaultPayWay)
        } else {
            MxyKeyboardService.iImeService?.sendEvent(
                "mi_newUser_get_page",
                ExtraParams(null, null, null, null, null, null, null, null, null, "键盘会员套餐")
            )
            mViewBinding.rePop.visible()
            mViewBinding.rePop.clickDelay {

            }
        }
        // The click event below is reported in both branches, whether or not the purchase screen
        // opened.
        val price = localVipPackagesBean.price
        val type = localVipPackagesBean.type?.title
        // Any channel other than "wechat" is labelled as Alipay in the event.
        val payWay = if (defaultPayWay == "wechat") "微信" else "支付宝"
        val isRecommend = if (localVipPackagesBean.recommend == true) "是" else "否"
        // The subscription flag is sent in the event's duration field.
        val isSign = if (localVipPackagesBean.isSubscribe == 1) "是" else "否"

        EventReporter.reportEvent(
            "mi_keyBoard_vip_click",
            ExtraParams(
                price = price,
                duration = isSign,
                packageName = type,
                paymentChannel = payWay,
                is_top = isRecommend

            )
        )
    }

    /**
     * Rebuilds the consent text in tvXieyi and tvContent from the channel and the active package:
     * the prefix plus a clickable membership agreement title, and for Alipay subscriptions also a
     * joiner and a clickable renewal agreement title.
     */
    private fun updateAgreement(defaultPayWay: String) {
        mViewBinding.tvXieyi?.apply {
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod; the
            // transparent highlight hides the tint on tap.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            val spannable = SpannableStringBuilder()
            // Both branches append the same prefix, so the prefix does not depend on the channel.
            if (defaultPayWay == "alipay" && localVipPackagesBean.isSubscribe == 1) {
                spannable.append("我已阅读并同意")
            } else {
                spannable.append("我已阅读并同意")
            }
            val colorSpan = ForegroundColorSpan(android.graphics.Color.parseColor("#666666"))
            // start is taken after the prefix, so the grey colour covers only the title: the
            // 7-character prefix puts the 6-character title at [7, 13).
            var start = spannable.length

            val spanAgreement = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    ImeUtil.openWebActivity(context, "《会员协议》", "http://vip-app.example/agreement/and/vip")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            val agreementStart = spannable.length
            spannable.append("《会员协议》")
            spannable.setSpan(
                spanAgreement,
                agreementStart,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                colorSpan,
                start,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Renewal part only for Alipay subscriptions: after the joiner at index 13, the second
            // title spans [14, 20) with its own click and colour spans.
            if (defaultPayWay == "alipay" && localVipPackagesBean.isSubscribe == 1) {
                spannable.append("和")
                val colorSpan = ForegroundColorSpan(android.graphics.Color.parseColor("#666666"))
                var start = spannable.length

                val spanAgreement = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ImeUtil.openWebActivity(
                            context,
                            "《续订协议》",
                            "http://vip-app.example/agreement/and/subscribe"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }
                val agreementStart = spannable.length
                spannable.append("《续订协议》")
                spannable.setSpan(
                    spanAgreement,
                    agreementStart,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    colorSpan,
                    start,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            // SpannedString copies the builder into immutable text that keeps its spans.
            text = SpannedString(spannable)
        }

        // Same text for tvContent inside the consent popup; here each link also closes the popup
        // after opening the agreement page.
        mViewBinding.tvContent?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            val spannable = SpannableStringBuilder()
            spannable.append("我已阅读并同意")
            val colorSpan = ForegroundColorSpan(android.graphics.Color.parseColor("#666666"))
            var start = spannable.length

            val spanAgreement = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    ImeUtil.openWebActivity(context, "《会员协议》",  "http://vip-app.example/agreement/and/vip")
                    mViewBinding.rePop.gone()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }
            val agreementStart = spannable.length
            spannable.append("《会员协议》")
            spannable.setSpan(
                spanAgreement,
                agreementStart,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                colorSpan,
                start,
                spannable.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            if (defaultPayWay == "alipay" && localVipPackagesBean.isSubscribe == 1) {
                spannable.append("和")
                val colorSpan = ForegroundColorSpan(android.graphics.Color.parseColor("#666666"))
                var start = spannable.length

                val spanAgreement = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ImeUtil.openWebActivity(
                            context,
                            "《续订协议》",
                            "http://vip-app.example/agreement/and/subscribe"
                        )
                        mViewBinding.rePop.gone()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                }
                val agreementStart = spannable.length
                spannable.append("《续订协议》")
                spannable.setSpan(
                    spanAgreement,
                    agreementStart,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    colorSpan,
                    start,
                    spannable.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            text = SpannedString(spannable)
        }
    }


    /**
     * Makes vipPackage the active package and syncs the pay area to it: countdown on or off by
     * countDownTxt, channel from defaultSelected, switch icon, checkbox rule, agreement text and
     * button state.
     */
    private fun setPayUI(vipPackage: VipPackagesBean) {
        localVipPackagesBean = vipPackage
        if (!vipPackage.countDownTxt.isNullOrEmpty()) {
            startCountdown()
        } else {
            mViewBinding.llCountDown.gone()
            // With no countdown text, any running timer is cancelled so it stops updating the
            // hidden row.
            countDownTimer?.cancel()
        }

        // defaultSelected must be non-null or the !! throws. Below, any value other than "wechat"
        // is shown as Alipay.
        defaultPayWay = vipPackage.defaultSelected!!
        if (vipPackage.alipayEnable == 1 && vipPackage.wechatEnable == 1) {
            mViewBinding.imgChangeIcon.visible()
        } else {
            mViewBinding.imgChangeIcon.gone()
        }
        if (vipPackage.defaultSelected == "wechat") {
            mViewBinding.imgPayIcon.load(R.drawable.icon_wx) {
            }
            mViewBinding.tvPayIcon.text = "微信支付"
            mViewBinding.checkbox.isChecked = true // 默认选中
            mViewBinding.checkbox.gone()
        } else {
            mViewBinding.imgPayIcon.load(R.drawable.icon_zfb) {
            }
            mViewBinding.tvPayIcon.text = "支付宝支付"
            if (localVipPackagesBean.isSubscribe == 1) {
                if (AppSettingHelper.getAppSettingByKey("agreement_default_selected_android", "0") == "0") {
                    mViewBinding.checkbox.isChecked = false
                    mViewBinding.checkbox.visible()
                } else {
                    mViewBinding.checkbox.isChecked = true // 默认选中
                    mViewBinding.checkbox.gone()
                }
            } else {
                mViewBinding.checkbox.isChecked = true // 默认选中
                mViewBinding.checkbox.gone()
            }
        }
        updateAgreement(defaultPayWay)
        if (UserCache.accountBean?.perpetualVip == true) {
            mViewBinding.tvNext.setBackgroundResource(R.drawable.bg_unenable)
            mViewBinding.tvNext.isEnabled = false
        } else {
            // Other accounts get the button re-enabled, undoing a grey state left by an earlier
            // call.
            mViewBinding.tvNext.setBackgroundResource(R.drawable.gradient_ff9f5a_to_f44b22)
            mViewBinding.tvNext.isEnabled = true
        }
    }

    /**
     * Each package's select flag is set to its recommend flag, and the last recommended one
     * becomes active. With none recommended, list[0] is flagged and used, so an empty list throws.
     * The loading overlay is hidden afterwards.
     */
    fun setVipDate(list: List<VipPackagesBean>) {
        var select: VipPackagesBean? = null
        list.forEach {
            it.select = (it.recommend == true)
            if (it.recommend == true) {
                select = it
            }
        }
        adapter.submitList(list)
        if (select == null) {
            list[0].select = true
        }
        setPayUI(select ?: list[0])
        hideLoadingView()
    }

    fun showLoadingView() {
        // Posts to the main thread through the view's coroutine scope, so callers on any thread
        // can use it; it also ticks the consent box while the overlay is up.
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            mViewBinding.checkbox.isChecked = true
            mViewBinding.loveKbClLoadingContainer.visible()
        }
    }

    fun hideLoadingView() {
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            mViewBinding.loveKbClLoadingContainer.gone()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Reacts only to this view's own visibility. On show, the countdown restarts from 30
        // minutes if the active package has countdown text; the catch covers a show before any
        // package is set, when the lateinit read throws. On hide, the timer stops.
        if (changedView == this) {
            if (visibility == View.VISIBLE) {
                try {
                    if (!localVipPackagesBean.countDownTxt.isNullOrEmpty()) {
                        startCountdown()
                    }
                } catch (e: Exception) {

                }
            } else {
                stopCountdown()
            }
        }
    }

    /**
     * Cancels and drops the timer, then resets the digits to 30:00:00 so the next show starts from
     * the full time.
     */
    fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
        updateTimerText(oneHourInMillis)
    }


    /**
     * Detaching stops the countdown and the breathing animation so neither keeps running for a
     * view that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown()
        breathAnim?.cancel()
    }

    /**
     * Resets the digits, shows the countdown row, cancels any earlier timer so only one runs, and
     * starts a new 30-minute timer ticking every 10 ms. onFinish calls startCountdown again, so
     * the cycle repeats until stopCountdown or a package without countdown text cancels it.
     */
    private fun startCountdown() {
        updateTimerText(oneHourInMillis)
        mViewBinding.llCountDown.visible()
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(oneHourInMillis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                updateTimerText(millisUntilFinished)
            }

            override fun onFinish() {
                // 倒计时结束，重置并重新开始
                updateTimerText(oneHourInMillis)
                startCountdown()
            }
        }.start()
    }

    /**
     * Splits millis into two-digit minutes, seconds and hundredths. Example: 1,234,567 ms gives
     * 1234 s, which is 20 minutes and 34 seconds, and 567 / 10 = 56 hundredths, shown as 20, 34
     * and 56. Values under 10 get a leading zero.
     */
    private fun updateTimerText(millis: Long) {
        val totalSeconds = millis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        val milliseconds = (millis % 1000) / 10

        mViewBinding.tvMinute.text = if (minutes < 10) "0$minutes" else minutes.toString()
        mViewBinding.tvSecond.text = if (seconds < 10) "0$seconds" else seconds.toString()
        mViewBinding.tvMillisecond.text =
            if (milliseconds < 10) "0$milliseconds" else milliseconds.toString()
    }

    companion object {
        private const val TAG = "ImeOpenVipView"
    }
}
