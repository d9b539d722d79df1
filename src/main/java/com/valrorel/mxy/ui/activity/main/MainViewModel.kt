/*
 * Forwards the main screen's network calls to MainRepository as suspend functions. It keeps the
 * latest order-creation response in a state flow and starts Alipay or WeChat payment from an
 * order's pay payload. It also uploads a push registration ID when the logged-in account's stored
 * ID is missing or different.
 */
package com.valrorel.mxy.ui.activity.main

import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.ktx.launchFlow
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.OrderPayBean
import com.valrorel.mxy.pay.AliPayActivity
import com.valrorel.mxy.pay.WXHelper
import com.google.gson.internal.LinkedTreeMap
import com.orhanobut.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel @Inject constructor(
    val mRepository: MainRepository,
) : BaseViewModel() {

    suspend fun appVersionsUpgradable() = mRepository.appVersionsUpgradable()

    suspend fun upDateUser() = mRepository.updateUser()
    suspend fun refreshBddID(csj_bddid: String) = mRepository.refreshBddID(csj_bddid)
    suspend fun getAdvertisement(location: String) = mRepository.getAdvertisement(location)

    suspend fun getAdAc() = mRepository.getAdAc()

    suspend fun getIndexPopup() = mRepository.getIndexPopup()

    /**
     * The type of bean.pay depends on the pay way: for "alipay" it is a String passed straight to
     * AliPayActivity, and for "wechat" it is a Gson map whose fields are copied into a PayBean,
     * with missing keys becoming "". A null pay or any other pay way does nothing.
     */
    fun pay(bean: OrderPayBean, defaultPayWay: String) {
        bean.pay?.let {
            if (defaultPayWay == "alipay") {
                AliPayActivity.pay(it as String)
            } else if (defaultPayWay == "wechat") {
                it as LinkedTreeMap<*, *>
                WXHelper.pay(
                    payBean = OrderPayBean.PayBean(
                        appid = (it["appid"] ?: "") as String,
                        noncestr = (it["noncestr"] ?: "") as String,
                        `package` = (it["package"] ?: "") as String,
                        partnerid = (it["partnerid"] ?: "") as String,
                        prepayid = (it["prepayid"] ?: "") as String,
                        sign = (it["sign"] ?: "") as String,
                        timestamp = (it["timestamp"] ?: "") as String,
                    )
                )
            }
        }
    }

    /**
     * Starts with an empty ApiResponse until orderBuy(id, payWay) emits the repository's result,
     * so collectors see each new order response.
     */
    val orderBuy = MutableStateFlow(ApiResponse<OrderPayBean?>())

    /**
     * 创建购买订单
     */
    suspend fun orderBuy(id: Int, payWay: Int) {
        orderBuy.emit(mRepository.orderBuy(id, payWay))
    }

    /**
     * 上传极光推送的id
     */
    fun uploadPushRegistrationID(pushRegistrationID: String) {
        Logger.t("MainViewModel").d("极光,pushRegistrationID = $pushRegistrationID")
        // Uploads only when logged in, the new ID is not blank, and the stored jpushId differs
        // from it; a null stored ID counts as different. For example, stored "abc" and new "abc"
        // skips the upload.
        if (UserCache.isLogin()
            && pushRegistrationID.isNotBlank()
            && (UserCache.accountBean?.jpushId.isNullOrEmpty()
                    || UserCache.accountBean?.jpushId.isNullOrBlank() || UserCache.accountBean?.jpushId != pushRegistrationID)
        ) {
            Logger.t("MainViewModel").d("上传极光推送id,pushRegistrationID = $pushRegistrationID")
            // Runs on the IO dispatcher inside viewModelScope, so it is cancelled when the view
            // model is cleared. The response is only logged.
            viewModelScope.launch(Dispatchers.IO) {
                launchFlow {
                    mRepository.refreshPushId(pushRegistrationID)
                }.collect {
                    Logger.t("MainViewModel").d("上传极光推 回调,code = ${it.code}, message = ${it.message}")
                }
            }
        }
    }

}
