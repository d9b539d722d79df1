/*
 * Holds the data and UI state for a VIP purchase screen, mostly by forwarding suspend calls to
 * VipRepository and returning its ApiResponse unchanged. Purchases instead publish their result
 * through the orderBuy StateFlow, and pay hands that order's payload to Alipay or WeChat Pay
 * depending on the chosen way. The auto-renewal list and the close-renewal action run in
 * viewModelScope, do their network call on Dispatchers.IO and report Loading, Success or Error
 * through LiveData. Close results and toast text go through one-shot SingleLiveEvent channels,
 * while currentRenewalList keeps the last loaded list for synchronous reads.
 */
package com.valrorel.mxy.ui.activity.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.helper.parseData
import com.drasalio.android.common.livedataevent.SingleLiveEvent
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.ui.state.UiState
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.CommentBean
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.entity.OrderIncompleteBean
import com.valrorel.mxy.entity.OrderPayBean
import com.valrorel.mxy.entity.RenewalBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.PutAuthThirdBody
import com.valrorel.mxy.pay.AliPayActivity
import com.valrorel.mxy.pay.WXHelper
import com.google.gson.internal.LinkedTreeMap
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class VipViewModel @Inject constructor(
    val mRepository: VipRepository
) : BaseViewModel() {

    /**
     * Guards requestCloseRenewal against starting a second close while one is running; set before
     * launching and cleared in the coroutine's finally block.
     */
    private var isClosingRenewal: Boolean = false

    /**
     * Set to true only after a WeChat payment is handed to WXHelper; nothing in this class resets
     * it, so callers that read it must clear it themselves.
     */
    var mStartWechatPay = false

    /**
     * Latest purchase response; starts as an empty ApiResponse and is replaced by each orderBuy or
     * orderBuyWithAcId call.
     */
    val orderBuy = MutableStateFlow(ApiResponse<OrderPayBean>())

    /**
     * The renewal-list request in flight, kept so a new fetch can cancel it; null when none is
     * running.
     */
    private var renewalListRequestJob: Job? = null

    private val _renewalListUiStateLD = MutableLiveData<UiState<List<RenewalBean>>>(UiState.Initial)
    val renewalListUiStateLD: LiveData<UiState<List<RenewalBean>>> = _renewalListUiStateLD

    /**
     * A SingleLiveEvent, so each close result is delivered once rather than replayed to an
     * observer that subscribes later.
     */
    private val _closeRenewalUiStateLD = SingleLiveEvent<UiState<Unit>>()
    val closeRenewalUiStateLD: LiveData<UiState<Unit>> = _closeRenewalUiStateLD

    private val _renewalToastLD = SingleLiveEvent<String>()
    val renewalToastLD: LiveData<String> = _renewalToastLD

    /**
     * Replaced only on success, including empty data, so after a failure it still holds the
     * previously loaded list.
     */
    var currentRenewalList: List<RenewalBean> = emptyList()
        private set

    suspend fun getVipPackages(
        platform: String, scene: String, loads: String = "type"
    ): ApiResponse<List<VipPackagesBean>> =
        mRepository.getVipPackages(platform, scene, loads)

    suspend fun getVipDetail(id: String): ApiResponse<VipPackagesBean> =
        mRepository.getVipDetail(id)

    suspend fun getActivityDetail(id: String): ApiResponse<MxyActivity> =
        mRepository.getActivityDetail(id)

    suspend fun upDateUser(): ApiResponse<AccountBean> =
        mRepository.updateUser()

    suspend fun orderBuy(id: Int, payWay: Int, sceneId: String) {
        orderBuy.emit(
            mRepository.orderBuy(id, payWay, sceneId)
        )
    }

    /**
     * Same as orderBuy but also passes acId, which may be null, to the repository.
     */
    suspend fun orderBuyWithAcId(id: Int, payWay: Int, acId: Int?, sceneId: String) {
        orderBuy.emit(
            mRepository.orderBuyWithAcId(id, payWay, acId, sceneId)
        )
    }

    suspend fun getVipComment(): ApiResponse<List<CommentBean>> =
        mRepository.getVipComment()

    /**
     * Does nothing when bean.pay is null or defaultPayWay is neither "alipay" nor "wechat". For
     * Alipay the payload must be a String; for WeChat it must be a LinkedTreeMap of strings, as
     * Gson builds for a JSON object, and any missing key becomes an empty string in the PayBean.
     */
    fun pay(bean: OrderPayBean, defaultPayWay: String) {
        bean.pay?.let { pay ->
            if (defaultPayWay == "alipay") {
                AliPayActivity.pay(pay as String)
            } else if (defaultPayWay == "wechat") {
                with(pay as LinkedTreeMap<String, String>) {
                    WXHelper.pay(
                        OrderPayBean.PayBean(
                            appid = get("appid") ?: "",
                            noncestr = get("noncestr") ?: "",
                            `package` = get("package") ?: "",
                            partnerid = get("partnerid") ?: "",
                            prepayid = get("prepayid") ?: "",
                            sign = get("sign") ?: "",
                            timestamp = get("timestamp") ?: ""
                        )
                    )
                }
                mStartWechatPay = true
            }
        }
    }

    suspend fun bindThird(
        platform: String, body: PutAuthThirdBody
    ): ApiResponse<List<EmptyBean>> =
        mRepository.bindThird(platform, body)

    suspend fun getAdvertisement(location: String): ApiResponse<List<AdvertisementBean>> =
        mRepository.getAdvertisement(location)

    suspend fun getGuideAdvertisement(androidId: String): ApiResponse<AdvertisementBean> =
        mRepository.getGuideAdvertisement(androidId)


    suspend fun getOrder(): ApiResponse<OrderIncompleteBean> =
        mRepository.getOrder()

    /**
     * LoadType.DEFAULT shows full-screen loading; any other load type keeps the current content
     * visible. Cancelling the previous job first means only the newest request publishes state, so
     * a slow earlier response cannot overwrite a newer one.
     */
    fun fetchRenewalList(loadType: LoadType) {
        val showFullScreenLoading = loadType == LoadType.DEFAULT
        renewalListRequestJob?.cancel()
        _renewalListUiStateLD.value = UiState.Loading(loadType, showFullScreenLoading)

        val requestJob = viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    mRepository.getRenewalList()
                }
                // Empty data is treated as success with an empty list, so the screen gets an empty
                // Success state instead of an error.
                response.parseData<List<RenewalBean>> {
                    onSuccess = { data ->
                        handleRenewalListSuccess(data)
                    }
                    onDataEmpty = {
                        handleRenewalListSuccess(emptyList())
                    }
                    onFailed = { _, msg, _ ->
                        handleRenewalListError(Exception(msg ?: RENEWAL_LIST_ERROR_MESSAGE))
                    }
                    onError = { throwable, msg ->
                        handleRenewalListError(
                            throwable ?: Exception(msg ?: RENEWAL_LIST_ERROR_MESSAGE)
                        )
                    }
                }
            } catch (throwable: CancellationException) {
                // Cancellation is ignored
            } catch (throwable: Throwable) {
                // Exceptions thrown by the repository call take the same error path as a failed
                // response.
                handleRenewalListError(throwable)
            } finally {
                // Clears the reference only if it still points to this coroutine; if a newer fetch
                // has already replaced it, that newer job must stay cancellable.
                if (renewalListRequestJob === this.coroutineContext[Job]) {
                    renewalListRequestJob = null
                }
            }
        }

        // Stored after launch; the finally block compares against this field to decide whether to
        // clear it.
        renewalListRequestJob = requestJob
    }

    /**
     * Calls made while a close is running are ignored and emit no state.
     */
    fun requestCloseRenewal() {
        if (isClosingRenewal) {
            return
        }
        isClosingRenewal = true
        _closeRenewalUiStateLD.value = UiState.Loading()

        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    mRepository.closeRenewal()
                }
                response.parseData<EmptyBean> {
                    onSuccess = {
                        _closeRenewalUiStateLD.value = UiState.Success(Unit)
                    }
                    onDataEmpty = {
                        _closeRenewalUiStateLD.value = UiState.Success(Unit)
                    }
                    onFailed = { _, msg, _ ->
                        _closeRenewalUiStateLD.value =
                            UiState.Error(msg ?: CLOSE_RENEWAL_ERROR_MESSAGE)
                    }
                    // Message precedence is the server message, then the text handlingExceptions
                    // derives from the throwable, then the fixed fallback.
                    onError = { throwable, msg ->
                        val message = msg
                            ?: throwable?.let { handlingExceptions(it) }
                            ?: CLOSE_RENEWAL_ERROR_MESSAGE
                        _closeRenewalUiStateLD.value = UiState.Error(message, throwable)
                    }
                }
            } catch (throwable: CancellationException) {
                // Cancellation is ignored
            } catch (throwable: Throwable) {
                _closeRenewalUiStateLD.value = UiState.Error(
                    handlingExceptions(throwable) ?: CLOSE_RENEWAL_ERROR_MESSAGE,
                    throwable
                )
            } finally {
                // Runs on success, failure and cancellation alike, so a cancelled close never
                // blocks later attempts.
                isClosingRenewal = false
            }
        }
    }

    private fun handleRenewalListSuccess(renewalList: List<RenewalBean>) {
        currentRenewalList = renewalList
        _renewalListUiStateLD.value = UiState.Success(renewalList)
    }

    /**
     * Example: a throwable for which handlingExceptions returns null and whose message is null
     * yields RENEWAL_LIST_ERROR_MESSAGE. The same text goes to the one-shot toast and to the Error
     * state.
     */
    private fun handleRenewalListError(throwable: Throwable) {
        val message = handlingExceptions(throwable)
            ?: throwable.message
            ?: RENEWAL_LIST_ERROR_MESSAGE
        _renewalToastLD.value = message
        _renewalListUiStateLD.value = UiState.Error(message, throwable)
    }

    /**
     * Fallback texts used when neither the server nor the exception supplies a message.
     */
    companion object {
        private const val RENEWAL_LIST_ERROR_MESSAGE = "获取自动续费服务失败"
        private const val CLOSE_RENEWAL_ERROR_MESSAGE = "关闭自动续费失败"
    }
}
