/*
 * Drives the refund screens: it loads the refund order list, checks whether one order can be
 * refunded, and submits a refund, with each result reaching the UI through its own LiveData. Each
 * action posts a Loading state and runs the repository call on Dispatchers.IO inside
 * viewModelScope. The response then goes through parseData's success, empty, failed and error
 * branches and becomes a Success or Error state. Each action keeps its own Job field. List loading
 * and checking cancel the earlier job so only the newest result lands, while submission ignores
 * new calls while one is still active.
 */
package com.valrorel.mxy.ui.activity.vip.refund

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.helper.parseData
import com.drasalio.android.common.livedataevent.SingleLiveEvent
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.ui.state.UiState
import com.valrorel.mxy.entity.RefundCheckResult
import com.valrorel.mxy.entity.RefundOrder
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * **退款申请 ViewModel**
 *
 * 管理退款申请流程的业务逻辑层, 负责:
 * - 获取退款订单列表
 * - 检测单笔订单的退款可行性
 * - 提交退款申请
 *
 * 通过 [RefundApplyRepository] 调用后端接口。
 * 支持多组独立的请求作业管理, 互不干扰。
 */
class RefundApplyViewModel @Inject constructor(
    internal val mRepository: RefundApplyRepository
) : BaseViewModel() {

    /**
     * Loading captions and fallback texts; each *_ERROR_MESSAGE is the last resort when neither
     * handlingExceptions, backend text nor an exception message gives one.
     */
    companion object {
        private const val REFUND_ORDER_LIST_ERROR_MESSAGE = "获取订单列表失败"
        private const val REFUND_CHECK_LOADING_TEXT = "正在检测订单状态"
        private const val REFUND_CHECK_ERROR_MESSAGE = "检测订单状态失败"
        private const val REFUND_APPLY_LOADING_TEXT = "正在提交退款申请"
        private const val REFUND_APPLY_ERROR_MESSAGE = "发起退款申请失败"
    }

    // ==================== 各请求的协程作业引用 ====================

    /** 退款订单列表请求作业, 用于取消未完成的订单列表查询 */
    private var refundOrderListRequestJob: Job? = null

    /** 退款可行性检测请求作业, 用于取消未完成的状态检测 */
    private var refundCheckRequestJob: Job? = null

    /** 退款申请提交请求作业, 用于防止重复提交 */
    private var applyRefundRequestJob: Job? = null

    // ==================== UI 状态 LiveData ====================

    /** 退款订单列表页面的 UI 状态, 初始为 Initial */
    private val _refundOrderListUiStateLD =
        MutableLiveData<UiState<List<RefundOrder>>>(UiState.Initial)
    val refundOrderListUiStateLD: LiveData<UiState<List<RefundOrder>>> =
        _refundOrderListUiStateLD

    /** 退款订单列表页面的 Toast 消息事件, 使用 SingleLiveEvent 保证 Toast 只弹出一次 */
    private val _refundOrderToastLD = SingleLiveEvent<String>()
    /**
     * Fires only from handleRefundOrderListError, alongside the Error state, so a failed list load
     * both toasts and shows an error.
     */
    val refundOrderToastLD: LiveData<String> = _refundOrderToastLD

    /**
     * **退款检测页面的 UI 状态**
     *
     * 使用 SingleLiveEvent 防止检测结果在页面重建时被重复消费。
     */
    private val _refundCheckUiStateLD = SingleLiveEvent<UiState<RefundCheckResult>>()
    val refundCheckUiStateLD: LiveData<UiState<RefundCheckResult>> =
        _refundCheckUiStateLD

    /**
     * **退款申请提交的 UI 状态**
     *
     * 使用 SingleLiveEvent 防止提交结果被重复消费。
     */
    private val _applyRefundUiStateLD = SingleLiveEvent<UiState<Unit>>()
    val applyRefundUiStateLD: LiveData<UiState<Unit>> = _applyRefundUiStateLD

    // ==================== 内部数据缓存 ====================

    /** 当前已加载的退款订单列表 */
    var currentRefundOrderList: List<RefundOrder> = emptyList()
        /**
         * Written only by handleRefundOrderListSuccess, so it holds the last successful list
         * (empty after an empty response) and a later failure does not clear it.
         */
        private set

    // ==================== 公开方法 ====================

    /**
     * **获取退款订单列表**
     *
     * 根据加载类型请求后端退款订单列表。
     * 加载进行中时自动取消旧请求。
     *
     * @param loadType 加载类型
     */
    fun fetchRefundOrderList(loadType: LoadType) {
        // Only a DEFAULT load shows the blocking loading indicator. Other load types post Loading
        // with isShowLoading false.
        val isManual = loadType == LoadType.DEFAULT

        // Cancelling first stops a slower earlier response from overwriting this request's state;
        // the cancelled job ends in the silent CancellationException branch.
        refundOrderListRequestJob?.cancel()
        // setValue on MutableLiveData must run on the main thread, so this method must be called
        // from it.
        _refundOrderListUiStateLD.value = UiState.Loading(
            type = loadType,
            isShowLoading = isManual
        )

        // The coroutine captures this var so its finally block can compare it with the field;
        // declaring it before assignment lets the lambda refer to its own Job.
        var currentJob: Job? = null
        currentJob = viewModelScope.launch {
            try {
                // Only the repository call moves to IO; the parseData callbacks run back on
                // viewModelScope's main dispatcher, which is why they can set .value directly.
                val apiResponse = withContext(Dispatchers.IO) {
                    mRepository.getRefundOrderList()
                }

                parseData(apiResponse) {
                    onSuccess = { orderList ->
                        handleRefundOrderListSuccess(orderList)
                    }
                    // An empty payload counts as success with an empty list rather than as an
                    // error.
                    onDataEmpty = {
                        handleRefundOrderListSuccess(emptyList())
                    }
                    // Backend failure text is wrapped in an Exception so
                    // handleRefundOrderListError can read it through throwable.message; a null
                    // errorMessage yields an Exception carrying the default text.
                    onFailed = { _, errorMessage, _ ->
                        handleRefundOrderListError(
                            Exception(errorMessage ?: REFUND_ORDER_LIST_ERROR_MESSAGE)
                        )
                    }
                    // Keeps the original throwable; a synthetic exception is built from
                    // errorMessage or the default only when it is null.
                    onError = { throwable, errorMessage ->
                        handleRefundOrderListError(
                            throwable ?: Exception(errorMessage ?: REFUND_ORDER_LIST_ERROR_MESSAGE)
                        )
                    }
                }
            } catch (throwable: CancellationException) {
                // 协程被取消时静默忽略
            } catch (e: Throwable) {
                handleRefundOrderListError(e)
            } finally {
                // Clears the field only if it still points to this job, e.g. job A cancelled by
                // call B leaves B's reference intact.
                if (refundOrderListRequestJob == currentJob) {
                    refundOrderListRequestJob = null
                }
            }
        }
        // Assigned after launch returns; this field is what the next call cancels.
        refundOrderListRequestJob = currentJob
    }

    /**
     * **检测订单是否可以退款**
     *
     * 根据订单 ID 请求后端判断该订单当前是否符合退款条件。
     * 检测结果通过 [refundCheckUiStateLD] 通知页面。
     * 加载进行中时自动取消旧请求。
     *
     * @param orderId 待检测的订单 ID
     */
    fun checkRefundOrder(orderId: String) {
        refundCheckRequestJob?.cancel()
        _refundCheckUiStateLD.value = UiState.Loading(
            loadingText = REFUND_CHECK_LOADING_TEXT
        )

        var currentJob: Job? = null
        currentJob = viewModelScope.launch {
            try {
                val apiResponse = withContext(Dispatchers.IO) {
                    mRepository.checkRefundOrder(orderId)
                }

                parseData(apiResponse) {
                    onSuccess = { checkResult ->
                        _refundCheckUiStateLD.value = UiState.Success(checkResult)
                    }
                    // For a check, no data means no verdict, so an empty response becomes an
                    // error, not a success.
                    onDataEmpty = {
                        _refundCheckUiStateLD.value =
                            UiState.Error(REFUND_CHECK_ERROR_MESSAGE)
                    }
                    onFailed = { _, errorMessage, _ ->
                        _refundCheckUiStateLD.value =
                            UiState.Error(errorMessage ?: REFUND_CHECK_ERROR_MESSAGE)
                    }
                    // The throwable is kept in the Error alongside the message chosen by
                    // buildErrorMessage.
                    onError = { throwable, errorMessage ->
                        _refundCheckUiStateLD.value = UiState.Error(
                            buildErrorMessage(
                                throwable = throwable,
                                errorMsg = errorMessage,
                                defaultMessage = REFUND_CHECK_ERROR_MESSAGE
                            ),
                            throwable
                        )
                    }
                }
            } catch (throwable: CancellationException) {
                // 协程被取消时静默忽略
            } catch (throwable: Throwable) {
                // Exceptions thrown outside parseData carry no backend text, so the message is
                // handlingExceptions' result, then the exception's own message, then the default.
                _refundCheckUiStateLD.value = UiState.Error(
                    buildErrorMessage(throwable, defaultMessage = REFUND_CHECK_ERROR_MESSAGE),
                    throwable
                )
            } finally {
                // Same guard as the list request: a superseded job must not null out the newer
                // job's reference.
                if (refundCheckRequestJob == currentJob) {
                    refundCheckRequestJob = null
                }
            }
        }
        refundCheckRequestJob = currentJob
    }

    /**
     * **提交退款申请**
     *
     * 根据订单 ID 向后端提交退款申请。
     * 申请结果通过 [applyRefundUiStateLD] 通知页面。
     * 加载进行中时忽略新的提交请求, 防止重复提交。
     *
     * @param orderId 待退款的订单 ID
     */
    fun applyRefundOrder(orderId: String) {
        // While a submission is running, a second call returns without posting Loading or starting
        // a job; once it finishes the job is inactive and its finally block clears the field, so
        // the next submit goes through.
        if (applyRefundRequestJob?.isActive == true) {
            return
        }

        _applyRefundUiStateLD.value = UiState.Loading(
            loadingText = REFUND_APPLY_LOADING_TEXT
        )

        var currentJob: Job? = null
        currentJob = viewModelScope.launch {
            try {
                val apiResponse = withContext(Dispatchers.IO) {
                    mRepository.applyRefundOrder(orderId)
                }

                parseData(apiResponse) {
                    onSuccess = {
                        _applyRefundUiStateLD.value = UiState.Success(Unit)
                    }
                    // A submission needs no payload, so an empty response is treated as success,
                    // the same as onSuccess.
                    onDataEmpty = {
                        _applyRefundUiStateLD.value = UiState.Success(Unit)
                    }
                    // Backend failure text is shown as is, falling back to the default when it is
                    // null.
                    onFailed = { _, errorMessage, _ ->
                        _applyRefundUiStateLD.value =
                            UiState.Error(errorMessage ?: REFUND_APPLY_ERROR_MESSAGE)
                    }
                    onError = { throwable, errorMessage ->
                        _applyRefundUiStateLD.value = UiState.Error(
                            buildErrorMessage(
                                throwable = throwable,
                                errorMsg = errorMessage,
                                defaultMessage = REFUND_APPLY_ERROR_MESSAGE
                            ),
                            throwable
                        )
                    }
                }
            } catch (throwable: CancellationException) {
                // 协程被取消时静默忽略
            } catch (throwable: Throwable) {
                _applyRefundUiStateLD.value = UiState.Error(
                    buildErrorMessage(throwable, defaultMessage = REFUND_APPLY_ERROR_MESSAGE),
                    throwable
                )
            } finally {
                // Resets the field checked at the top of this method.
                if (applyRefundRequestJob == currentJob) {
                    applyRefundRequestJob = null
                }
            }
        }
        applyRefundRequestJob = currentJob
    }

    // ==================== 私有辅助方法 ====================

    /**
     * **处理退款订单列表查询成功**
     *
     * 缓存订单列表并更新 UI 状态。
     *
     * @param orderList 退款订单列表
     */
    private fun handleRefundOrderListSuccess(orderList: List<RefundOrder>) {
        // The cache is updated before posting, so observers reacting to Success can already read
        // currentRefundOrderList.
        currentRefundOrderList = orderList
        _refundOrderListUiStateLD.value = UiState.Success(orderList)
    }

    /**
     * **处理退款订单列表查询失败**
     *
     * 根据错误类型构建用户可读的错误消息, 并通过 Toast 和 UI 状态通知。
     *
     * @param throwable 触发错误的异常对象
     */
    private fun handleRefundOrderListError(throwable: Throwable) {
        // If handlingExceptions returns null, a backend failure wrapped with message "x" yields
        // "x"; an exception without a message falls back to the default.
        val errorMessage = handlingExceptions(throwable)
            ?: throwable.message
            ?: REFUND_ORDER_LIST_ERROR_MESSAGE

        // Sets the one-shot toast before the persistent Error state, so the same text is used for
        // both.
        _refundOrderToastLD.value = errorMessage
        _refundOrderListUiStateLD.value = UiState.Error(errorMessage, throwable)
    }

    /**
     * **构建错误消息**
     *
     * 优先使用异常对象推导错误信息, 其次使用后端返回的错误文本,
     * 再次使用异常自身的消息, 最后回退到默认提示文案。
     *
     * @param throwable 异常对象 (可为 null)
     * @param errorMsg 后端返回的错误消息 (可为 null)
     * @param defaultMessage 默认提示文案
     * @return 最终用于 UI 展示的错误消息
     */
    private fun buildErrorMessage(
        throwable: Throwable? = null,
        errorMsg: String? = null,
        defaultMessage: String
    ): String {
        // If throwable is null and errorMsg is "x", the result is "x"; if both are null, it is
        // defaultMessage. When a throwable is present, a non-null handlingExceptions result beats
        // backend text, and the throwable's own message is used only when errorMsg is also null.
        return throwable?.let { handlingExceptions(it) }
            ?: errorMsg
            ?: throwable?.message
            ?: defaultMessage
    }
}
