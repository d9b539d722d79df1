/*
 * Runs the paged system message list. fetchSystemMessages picks a page from the load type and
 * calls the repository on the IO dispatcher. It reports Loading, then Success or Error, through
 * messageUiStateLD, and sends toasts through showToastLD. A success appends on LOAD_MORE and
 * replaces the list otherwise, then stores a new PageInfo that decides the next LOAD_MORE page.
 * isRequesting and currentRequestJob together drop new fetches while one runs, and only the job
 * still recorded as current clears them.
 */
package com.valrorel.mxy.ui.activity.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.helper.parseData
import com.drasalio.android.common.livedataevent.SingleLiveEvent
import com.drasalio.android.common.ui.state.LoadType
import com.drasalio.android.common.ui.state.PageInfo
import com.drasalio.android.common.ui.state.UiState
import com.valrorel.mxy.entity.PageList
import com.valrorel.mxy.entity.SystemMessage
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the system messages page by page. One load runs at a time.
 */
class SystemMessageViewModel @Inject constructor(
    private val repository: SystemMessageRepository
) : BaseViewModel() {

    /**
     * The launched job that owns the in-flight state; its finally block compares itself to this
     * before clearing anything.
     */
    private var currentRequestJob: Job? = null

    /**
     * Starts at UiState.Initial, so observers get a state before any fetch.
     */
    private val _messageUiStateLD = MutableLiveData<UiState<List<SystemMessage>>>(UiState.Initial)

    val messageUiStateLD: LiveData<UiState<List<SystemMessage>>> = _messageUiStateLD

    /**
     * Posted only for DEFAULT and REFRESH failures; LOAD_MORE failures show only through the UI
     * state.
     */
    private val _showToastLD = SingleLiveEvent<String>()

    val showToastLD: LiveData<String> = _showToastLD

    // 已加载的全部消息
    private var currentMessageList: List<SystemMessage> = emptyList()

    /**
     * Null until the first success; while it is null, getRequestPage drops every LOAD_MORE.
     */
    private var currentPageInfo: PageInfo? = null

    /**
     * Set when a fetch passes both guards, before its result arrives.
     */
    private var lastLoadType: LoadType? = null

    /**
     * True from the start of a fetch until its job ends.
     */
    private var isRequesting = false

    fun getCurrentMessageList(): List<SystemMessage> = currentMessageList

    fun getCurrentPageInfo(): PageInfo? = currentPageInfo

    fun getLastLoadType(): LoadType? = lastLoadType

    // 获取系统消息
    fun fetchSystemMessages(loadType: LoadType) {
        // LOAD_MORE does nothing before the first page or after the last one.
        val requestPage = getRequestPage(loadType) ?: return
        // A call made while a fetch runs is dropped, not queued, even a REFRESH.
        if (isRequesting) return
        currentRequestJob?.cancel()
        isRequesting = true
        lastLoadType = loadType
        // The flag is true only for DEFAULT, so a REFRESH posts Loading(REFRESH, false).
        _messageUiStateLD.postValue(UiState.Loading(loadType, loadType == LoadType.DEFAULT))
        // Declared before launch so the coroutine body can compare its own Job in finally.
        var requestJob: Job? = null
        requestJob = viewModelScope.launch {
            try {
                // Only the network call moves to Dispatchers.IO; parsing and state updates run on
                // viewModelScope's dispatcher.
                val result = withContext(Dispatchers.IO) {
                    repository.getSystemMessages(requestPage)
                }
                result.parseData {
                    onSuccess = { messagePage ->
                        handleSystemMessagesSuccess(messagePage, loadType, requestPage)
                    }
                    // An empty result counts as a success with no items: LOAD_MORE keeps the list,
                    // and DEFAULT or REFRESH clears it.
                    onDataEmpty = {
                        handleSystemMessagesSuccess(
                            PageList(currentPage = requestPage, data = emptyList()),
                            loadType,
                            requestPage
                        )
                    }
                    // A failed response becomes an error; a null message is replaced by the fixed
                    // error text.
                    onFailed = { _, message, _ ->
                        handleSystemMessagesError(
                            Exception(message ?: REQUEST_ERROR_MESSAGE),
                            loadType
                        )
                    }
                    onError = { exception, message ->
                        handleSystemMessagesError(
                            exception ?: Exception(message ?: REQUEST_ERROR_MESSAGE),
                            loadType
                        )
                    }
                }
            } catch (e: CancellationException) {
                // 协程被取消时，不做处理
            } catch (e: Throwable) {
                // Any other throwable from the request or the parsing ends as an Error state.
                handleSystemMessagesError(e, loadType)
            } finally {
                // Only the job still recorded as current releases the guard, so a cancelled older
                // job cannot clear a newer one's state.
                if (currentRequestJob === requestJob) {
                    isRequesting = false
                    currentRequestJob = null
                }
            }
        }
        // Recorded so a later call can cancel it and the finally block can recognise it.
        currentRequestJob = requestJob
    }

    /**
     * DEFAULT and REFRESH start again at page 1; LOAD_MORE asks for the page after the stored one.
     */
    private fun getRequestPage(loadType: LoadType): Int? {
        // For example, with isLoadComplete false, LOAD_MORE asks for pageInfo.nextPage; with it
        // true, null is returned and the fetch is skipped.
        return when (loadType) {
            LoadType.DEFAULT, LoadType.REFRESH -> FIRST_PAGE
            LoadType.LOAD_MORE -> {
                val pageInfo = currentPageInfo ?: return null
                if (pageInfo.isLoadComplete) return null
                pageInfo.nextPage
            }
        }
    }

    private fun handleSystemMessagesSuccess(
        messagePage: PageList<SystemMessage>,
        loadType: LoadType,
        requestPage: Int
    ) {
        // Null data counts as an empty page.
        val newList = messagePage.data.orEmpty()
        // With 20 messages loaded and 10 new ones, LOAD_MORE gives 30, while DEFAULT or REFRESH
        // gives just the 10.
        currentMessageList = if (loadType == LoadType.LOAD_MORE) {
            currentMessageList + newList
        } else {
            newList
        }
        // requestPage is passed to the PageList helpers along with the response; the next
        // LOAD_MORE reads this PageInfo.
        currentPageInfo = PageInfo(
            currentPage = messagePage.currentPageOrDefault(requestPage),
            pageSize = messagePage.pageSizeOrDefault(),
            isLoadComplete = messagePage.isLoadComplete(requestPage)
        )
        // Emits the whole list built so far, not just the new page.
        _messageUiStateLD.postValue(UiState.Success(currentMessageList, currentPageInfo))
    }

    private fun handleSystemMessagesError(error: Throwable, loadType: LoadType) {
        // An empty message from handlingExceptions falls back to the fixed error text.
        val message = handlingExceptions(error).ifEmpty { REQUEST_ERROR_MESSAGE }
        // A failed next page keeps the list and shows the retry footer instead of a toast.
        if (loadType != LoadType.LOAD_MORE) {
            _showToastLD.postValue(message)
        }
        // The list and page info are left unchanged, so a later LOAD_MORE asks for the same next
        // page again.
        _messageUiStateLD.postValue(UiState.Error(message, error))
    }

    companion object {
        /**
         * DEFAULT and REFRESH always request this page.
         */
        private const val FIRST_PAGE: Int = 1
        private const val REQUEST_ERROR_MESSAGE: String = "获取消息失败"
    }
}
