/*
 * Runs a membership payment: the intent supplies a package bean, a pay way and a source code in
 * "pay_type", the view model creates an order, and the returned order goes to mViewModel.pay as
 * "wechat" when the pay way is 0 and as "alipay" otherwise. Results come back on the LiveEventBus
 * channels "WXPay" (an Int code) and "ali_pay" (a Boolean). They lead to showPaySuccess or
 * showPayFailed, which post follow-up bus events chosen by payType, report analytics and show a
 * popup. The view model's mStartWechatPay and the local mIsOnPause let onResume and background
 * taps spot a return from WeChat that brought no result. needDismiss decides whether closing the
 * failure popup also closes the activity.
 */
package com.valrorel.mxy.ui.activity.vip

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.drasalio.android.common.ktx.launchAndCollectIn
import com.drasalio.android.common.ktx.launchWithLoading
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityCommonPayBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.pop.PayFailedPopup
import com.valrorel.mxy.ui.pop.PaySuccessPopup
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 公共的支付页面
 */

@AndroidEntryPoint
class CommonPayActivity : Hilt_CommonPayActivity<ActivityCommonPayBinding, VipViewModel>() {

    override val mViewModel: VipViewModel by viewModels()

    /**
     * Package from the "bean" extra; it supplies the order id, the activityId and every analytics
     * field.
     */
    private var localVipPackagesBean: VipPackagesBean? = null
    private var mPayFailedPopup: PayFailedPopup? = null
    private var mPaySuccessPopup: PaySuccessPopup? = null
    /**
     * Read from "pay_way"; 0 means WeChat both in the install check and in the pay call, and any
     * other value, including the -1 default, is paid as "alipay".
     */
    private var defaultPayWay = -1

    private var mIsOnPause = false //判断微信授权后是否处于onPause状态

    /**
     * Only a value of true makes the failure popup's onDismiss finish the activity; showPayFailed
     * sets it to true and a retry sets it to false, so the page stays open while the retried
     * payment runs.
     */
    internal var needDismiss: Boolean? = null

    /**
     * Source code from "pay_type"; it selects the sceneId, the order endpoint, which bus events
     * get posted and the analytics source label.
     */
    private var payType: String = ""

    override fun initObserve() {
        //微信支付回调
        LiveEventBus.get<Int>("WXPay").observe(this) {

            // Clearing both flags marks that a result has arrived, so neither onResume nor a
            // background tap treats the return from WeChat as unanswered.
            mViewModel.mStartWechatPay = false
            mIsOnPause = false

            when (it) {
                0 -> {

                    showPaySuccess()

                }
                -1 -> {
                    Toaster.show("支付失败")

                    showPayFailed()
                }
                -2 -> {
                    Toaster.show("取消支付")
                    showPayFailed()
                }
                // Code 800 is ignored: no popup is shown and the page stays open, with only the
                // flags above cleared.
                800 -> {


                }
                else -> {
                    showPayFailed()
                }
            }
        }

        //支付宝回调
        LiveEventBus.get<Boolean>("ali_pay").observe(this) {

            if (it) {
                showPaySuccess()
            } else {
                showPayFailed()
            }
        }

        // On success the created order goes straight to payment; on error the server message, or a
        // default text, is shown and the page closes.
        mViewModel.orderBuy.launchAndCollectIn(this) {
            onSuccess = { orderBuy ->
                mViewModel.pay(orderBuy, if (defaultPayWay==0) "wechat" else "alipay")

            }
            onError = { _, message ->
                toast(message?:"支付失败，请重试")
                finish()
            }
        }
    }

    override fun ActivityCommonPayBinding.initView() {

        handleIntent(intent)

        mBinding.root.setOnClickListener {
            // The tap closes the page only when a WeChat payment was started, the activity has
            // paused since then, and both popups exist and are hidden; if either popup is still
            // null, the comparison with false fails and the tap does nothing.
            if (mViewModel.mStartWechatPay && mIsOnPause && mPayFailedPopup?.isShow == false && mPaySuccessPopup?.isShow == false) {
                finish()
            }
        }
    }


    /**
     * A new intent restarts the whole flow with the new extras and places a fresh order.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            handleIntent(intent)
        }
    }

    private fun handleIntent(myIntent: Intent) {

        // Reset before the extras are read so that flags left over from an earlier order cannot
        // trigger the failure popup on resume.
        mViewModel.mStartWechatPay = false
        mIsOnPause = false

        payType = myIntent.getStringExtra("pay_type") ?: ""

        localVipPackagesBean = myIntent.getSerializableExtra("bean") as VipPackagesBean
        defaultPayWay = myIntent.getIntExtra("pay_way", -1)
        if (localVipPackagesBean != null) {
            // Checked before any request, so no order is created when WeChat is missing.
            if (defaultPayWay == 0 && !WXHelper.isWxAppInstalled()) {
                toast("请先安装微信")
                finish()
                return
            }

            // Example: payType "9" gives sceneId "11". "0" and "4" share "4", "1" and "7" share
            // "15", and any other code, "8" included, sends an empty sceneId.
            val sceneId = when(payType){
                "0"->"4"
                "1"->"15"
                "2"-> "12"
                "3"-> "2"
                "4"-> "4"
                "5"-> "3"
                "6"-> "5"
                "7"-> "15"
                "9"-> "11"
                "10"-> "6"
                "11"-> "7"
                "12"-> "10"
                else -> ""
            }

            // Only sources "6" and "9" use the activity-aware order call, which passes the bean's
            // activityId or -1.
            if(payType=="6"|| payType=="9"){
                launchWithLoading {
                    mViewModel.orderBuyWithAcId(localVipPackagesBean?.id?:0,defaultPayWay,localVipPackagesBean?.activityId?:-1,sceneId)
                }
            }else{
                launchWithLoading {
                    mViewModel.orderBuy(localVipPackagesBean?.id?:0,defaultPayWay,sceneId)
                }
            }
        }
    }


    //支付失败弹框
    private fun showPayFailed() {
        // Set before the popup is built, so a plain back press or an outside touch on the popup
        // finishes the activity.
        needDismiss = true

        // These sources clear the saved order id and ask listeners to reload incomplete orders;
        // "9" sends "0" to the web page instead. "1", "10" and "11" post nothing here.
        when(payType){
            "0","2","3","4","5","6","7","8","12"->{
                SpUtils.putString("order_id", "")

                LiveEventBus.get<Boolean>("getIncompleteOrder").post(true)
            }
            "9"->{
                LiveEventBus.get<String>("finish_pay_h5").post("0")
            }
        }

        val extraParams = ExtraParams(
            price = localVipPackagesBean?.price?:"",
            vip_level = localVipPackagesBean?.type?.title?:"",
            is_first_pay = if (localVipPackagesBean?.recommend == true) "是" else "否",
            is_renew = if (localVipPackagesBean?.isSubscribe == 1) "是" else "否",
            source = when(payType){
                "1"->"未支付订单"
                "2"->"首页推荐"
                "3"->"平台会员页"
                "4"->"会员页挽回"
                "0"->"冷启动挽回"
                "5"->"冷启动"
                "6"->"活动页"
                "7"->"推送未支付订单"
                "8"->"推送制定套餐"
                "9"->"web活动页支付"
                "10"->"键盘引导"
                "11"->"键盘引导挽回"
                "12"->"键盘套餐"
                else -> ""
            }
        )

        // The popup appears after a 1000 ms delay, and any earlier failure popup is dismissed
        // before it is replaced.
        lifecycleScope.launch {
            delay(1000)

            mPayFailedPopup?.dismiss()

            // isDestroyOnDismiss(false) keeps the instance reusable, which onResume relies on when
            // it calls show() again.
            mPayFailedPopup = XPopup.Builder(this@CommonPayActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(false)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        if (needDismiss == true) {
                            finish()
                        }
                    }
                })
                .asCustom(
                    PayFailedPopup(
                        this@CommonPayActivity,
                        title = "未完成会员购买",
                        content = "如您的支付遇到问题，可点击联系客服为您解决。",
                        clickAgree = {

                            needDismiss = false

                            mViewModel.pay(mViewModel.orderBuy.value.data!!,if (defaultPayWay==0) "wechat" else "alipay")

                            extraParams.click_type = "再来一次"
                            sendEvent("mi_home_payError_click", extraParams)
                        },
                        clickCancel = {
                            val bean =
                                AppSettingHelper.getAppSettingList()?.lastOrNull { it.slug == "custom_server_path" }

                            bean?.let {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(it.value)
                                    )
                                )
                            }

                            extraParams.click_type = "联系客服"
                            sendEvent("mi_home_payError_click", extraParams)
                        })
                ).show() as PayFailedPopup
        }

        // The page event is sent at once, before the delayed popup appears.
        sendEvent("mi_home_payError_page", extraParams)
    }

    //支付成功弹框
    private fun showPaySuccess() {

        // Everything that follows a success waits for the user refresh; only the onSuccess path is
        // handled here.
        launchAndCollect({
            mViewModel.upDateUser()
        }) {
            onSuccess = {
                //刷新用户数据
                UserCache.setUserInfo(it)

                LiveEventBus.get<Boolean>("getIncompleteOrder").post(true)
                when(payType){
                    "0","1","2","6"->{
                        // Sources "0", "1", "2" and "6" get "finish_pay" as soon as the user is
                        // refreshed. Codes "3", "4", "5", "7", "8", "10", "11" and "12" get it
                        // only when the popup button is pressed, and "9" gets "finish_pay_h5" with
                        // "1".
                        LiveEventBus.get<String>("finish_pay").post(payType)
                    }
                    "9"->{
                        LiveEventBus.get<String>("finish_pay_h5").post("1")
                    }
                }

                val msg = if(it.perpetualVip==true){
                    "恭喜您成功购买蜜小语终身会员，终身无限使用。"
                }else{
                    // Takes the text before the first space and splits it on "-"; the first three
                    // parts are shown as year, month and day.
                    val time = it.vipExpiredAt!!.split(" ")[0]
                    val timeList = time.split("-")

                    "恭喜您成功购买密小语会员，有效期至${timeList[0]}年${timeList[1]}月${timeList[2]}日。"
                }

                mPaySuccessPopup?.dismiss()
                mPaySuccessPopup = XPopup.Builder(this@CommonPayActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        PaySuccessPopup(this@CommonPayActivity, msg, clickAgree = {

                            when(payType){
                                "3","4","5","7","8","10","11","12"->{
                                    LiveEventBus.get<String>("finish_pay").post(payType)
                                }
                            }

                            mPaySuccessPopup?.dismiss()
                            finish()
                        })
                    ).show() as PaySuccessPopup
            }
        }

        // These fields come from the package passed in the intent. The
        // event is sent before the user refresh returns.
        val extraParams = ExtraParams(
            price = localVipPackagesBean?.price?:"",
            vip_level = localVipPackagesBean?.type?.title?:"",
            is_first_pay = if (localVipPackagesBean?.recommend == true) "是" else "否",
            is_renew = if (localVipPackagesBean?.isSubscribe == 1) "是" else "否",
            source = when(payType){
                "1"->"未支付订单"
                "2"->"首页推荐"
                "3"->"平台会员页"
                "4"->"会员页挽回"
                "0"->"冷启动挽回"
                "5"->"冷启动"
                "6"->"活动页"
                "7"->"推送未支付订单"
                "8"->"推送制定套餐"
                "9"->"web活动页支付"
                "10"->"键盘引导"
                "11"->"键盘引导挽回"
                "12"->"键盘套餐"
                else -> ""
            }
        )

        // Sent at once, while the user refresh above may still be running.
        sendEvent("mi_home_paySuccess_click", extraParams)
    }

    /**
     * Passes the event name and optional parameters on to EventReporter unchanged.
     */
    private fun sendEvent(event: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(
            event,
            extraParams
        )

    }

    override fun initRequestData() {

    }

    override fun onResume() {
        super.onResume()

        // 从微信支付返回但尚未收到支付结果时，延迟后展示支付失败弹框
        if (mViewModel.mStartWechatPay && mIsOnPause) {
            lifecycleScope.launch {
                delay(1000)

                // Reuses the failure popup if one was already built; otherwise showPayFailed
                // builds one after its own extra 1000 ms delay.
                if (mPayFailedPopup != null) {
                    mPayFailedPopup?.show()
                } else {
                    showPayFailed()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks that the activity left the foreground, for example for the WeChat app, which the
        // onResume check and the background tap both need.
        mIsOnPause = true
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any popup still open when the activity is destroyed.
        mPayFailedPopup?.dismiss()
        mPaySuccessPopup?.dismiss()
    }
}
