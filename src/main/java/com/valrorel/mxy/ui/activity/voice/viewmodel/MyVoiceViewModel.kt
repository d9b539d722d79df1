/*
 * Loads a paged list of voice records and deletes records by id, publishing the results through
 * LiveData. fetchMyVoiceRecords and deleteMyVoiceRecords each launch a coroutine in viewModelScope
 * that calls the repository on Dispatchers.IO, and parseData routes the result to a success or
 * error handler. Those handlers keep currentRecordList and currentPageInfo as the shared state, so
 * a successful delete filters the loaded list locally and re-posts it with the unchanged page info
 * instead of reloading. Each operation has its own busy flag and job reference, and a second call
 * made while one is in flight returns false.
 */
package com.valrorel.mxy.ui.activity.voice.viewmodel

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
import com.valrorel.mxy.entity.MyVoiceRecord
import com.valrorel.mxy.entity.PageList
import com.valrorel.mxy.ui.activity.voice.repository.MyVoiceRepository
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyVoiceViewModel @Inject constructor(
    private val repository: MyVoiceRepository
) : BaseViewModel() {

    /**
     * Holds the job that owns isRequesting, so that only that job's finally block clears the flag.
     */
    private var currentRequestJob: Job? = null

    private var currentDeleteJob: Job? = null

    private val _myVoiceUiStateLD = MutableLiveData<UiState<List<MyVoiceRecord>>>(UiState.Initial)
    
    /**
     * 我的变声记录列表的UI状态
     * - Initial: 初始状态
     * - Loading: 加载中（包含是否为首次加载的标识）
     * - Success: 加载成功（包含数据列表和分页信息）
     * - Error: 加载失败（包含错误信息）
     */
    val myVoiceUiStateLD: LiveData<UiState<List<MyVoiceRecord>>> = _myVoiceUiStateLD

    private val _showToastLD = SingleLiveEvent<String>()
    
    /**
     * Toast 消息（一次性事件）
     * 用于显示错误提示等
     */
    val showToastLD: LiveData<String> = _showToastLD

    private val _deleteLoadingLD = SingleLiveEvent<Boolean>()

    val deleteLoadingLD: LiveData<Boolean> = _deleteLoadingLD

    private val _deleteSuccessLD = SingleLiveEvent<List<Int>>()

    val deleteSuccessLD: LiveData<List<Int>> = _deleteSuccessLD

    /**
     * The accumulated list across pages; delete success filters it, and each Success state posts
     * it.
     */
    var currentRecordList: List<MyVoiceRecord> = emptyList()
        private set

    // 当前分页信息
    var currentPageInfo: PageInfo? = null
        private set

    // 标记当前正在加载的类型
    var lastLoadType: LoadType = LoadType.DEFAULT
        private set

    /**
     * Set before launch and cleared only in the owning job's finally block, so it stays true until
     * the request finishes or fails.
     */
    private var isRequesting = false

    private var isDeleting = false

    // 获取我的变声记录
    fun fetchMyVoiceRecords(loadType: LoadType): Boolean {
        // A load-more with no page info yet, or with the last page already reached, returns false
        // here without posting any state.
        val requestPage = getRequestPage(loadType) ?: return false
        val isFirstLoad = loadType == LoadType.DEFAULT
        if (isRequesting) return false
        currentRequestJob?.cancel()
        isRequesting = true
        lastLoadType = loadType
        // Loading is posted before the coroutine starts, so observers see it even if the request
        // is rejected by the repository.
        _myVoiceUiStateLD.postValue(UiState.Loading(loadType, isFirstLoad))
        var requestJob: Job? = null
        requestJob = viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    repository.getMyVoiceRecords(requestPage)
                }
                parseData(result) {
                    onSuccess = { recordPage ->
                        handleMyVoiceRecordsSuccess(recordPage, loadType, requestPage)
                    }
                    // An empty body is treated as a page with no items, which replaces the list on
                    // DEFAULT or REFRESH and appends nothing on LOAD_MORE.
                    onDataEmpty = {
                        handleMyVoiceRecordsSuccess(
                            PageList<MyVoiceRecord>(
                                currentPage = requestPage,
                                data = emptyList(),
                                pageSize = null
                            ),
                            loadType,
                            requestPage
                        )
                    }
                    // Both failure paths fall back to a default message when the server gives
                    // none, so the error handler always receives a non-null Throwable.
                    onFailed = { _, message, _ ->
                        handleMyVoiceRecordsError(
                            Exception(message ?: REQUEST_ERROR_MESSAGE),
                            loadType
                        )
                    }
                    onError = { exception, message ->
                        handleMyVoiceRecordsError(
                            exception ?: Exception(message ?: REQUEST_ERROR_MESSAGE),
                            loadType
                        )
                    }
                }
            } catch (e: CancellationException) {
                // 协程被取消时，不做处理
            } catch (e: Throwable) {
                handleMyVoiceRecordsError(e, loadType)
            } finally {
                // The identity check makes sure that a job whose reference has already been
                // replaced cannot reset the flag.
                if (currentRequestJob === requestJob) {
                    isRequesting = false
                    currentRequestJob = null
                }
            }
        }
        currentRequestJob = requestJob
        return true
    }

    fun deleteMyVoiceRecords(ids: List<Int>): Boolean {
        // Drops duplicates and ids that are not positive. For example, [3, 3, 0, -1, 5] becomes
        // [3, 5], and [0, -2] becomes empty and triggers the toast.
        val deleteIds = ids.distinct().filter { it > 0 }
        if (deleteIds.isEmpty()) {
            _showToastLD.postValue(DELETE_EMPTY_MESSAGE)
            return false
        }
        if (isDeleting) return false
        currentDeleteJob?.cancel()
        isDeleting = true
        _deleteLoadingLD.postValue(true)
        var deleteJob: Job? = null
        deleteJob = viewModelScope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    repository.deleteMyVoiceRecords(deleteIds)
                }
                parseData(result) {
                    onSuccess = {
                        handleDeleteMyVoiceSuccess(deleteIds)
                    }
                    onDataEmpty = {
                        handleDeleteMyVoiceSuccess(deleteIds)
                    }
                    onFailed = { _, message, _ ->
                        handleDeleteMyVoiceError(Exception(message ?: DELETE_ERROR_MESSAGE))
                    }
                    onError = { exception, message ->
                        handleDeleteMyVoiceError(
                            exception ?: Exception(message ?: DELETE_ERROR_MESSAGE)
                        )
                    }
                }
            } catch (e: CancellationException) {
                // 协程被取消时，不做处理
            } catch (e: Throwable) {
                handleDeleteMyVoiceError(e)
            } finally {
                // Loading false is posted only by the owning job, so the spinner is not hidden
                // while a later delete is still running.
                if (currentDeleteJob === deleteJob) {
                    isDeleting = false
                    currentDeleteJob = null
                    _deleteLoadingLD.postValue(false)
                }
            }
        }
        currentDeleteJob = deleteJob
        return true
    }

    /**
     * Maps a load type to a page number. DEFAULT and REFRESH always restart at page 1, and
     * LOAD_MORE asks the current page info for its next page. A null result means there is nothing
     * to request.
     */
    private fun getRequestPage(loadType: LoadType): Int? {
        return when (loadType) {
            LoadType.DEFAULT, LoadType.REFRESH -> FIRST_PAGE
            LoadType.LOAD_MORE -> {
                val pageInfo = currentPageInfo ?: return null
                if (pageInfo.isLoadComplete) return null
                pageInfo.nextPage
            }
        }
    }

    private fun handleMyVoiceRecordsSuccess(
        recordPage: PageList<MyVoiceRecord>,
        loadType: LoadType,
        requestPage: Int
    ) {
        val newList = recordPage.data.orEmpty()
        // On LOAD_MORE the new page is appended. For example, 20 loaded items plus a page of 10
        // gives 30, while any other type replaces the list.
        currentRecordList = if (loadType == LoadType.LOAD_MORE) {
            currentRecordList + newList
        } else {
            newList
        }
        // Page info is rebuilt from the response, with requestPage passed in as the fallback.
        currentPageInfo = PageInfo(
            currentPage = recordPage.currentPageOrDefault(requestPage),
            pageSize = recordPage.pageSizeOrDefault(),
            isLoadComplete = recordPage.isLoadComplete(requestPage)
        )
        // 发送成功状态（空列表也允许）
        _myVoiceUiStateLD.postValue(UiState.Success(currentRecordList, currentPageInfo))
    }

    /**
     * Removes the deleted ids from the loaded list without refetching, then re-posts Success with
     * the existing page info. Later page requests still use the old paging.
     */
    private fun handleDeleteMyVoiceSuccess(deleteIds: List<Int>) {
        val idSet = deleteIds.toSet()
        currentRecordList = currentRecordList.filter { it.id !in idSet }
        _deleteSuccessLD.postValue(deleteIds)
        _showToastLD.postValue(DELETE_SUCCESS_MESSAGE)
        _myVoiceUiStateLD.postValue(UiState.Success(currentRecordList, currentPageInfo))
    }

    private fun handleDeleteMyVoiceError(error: Throwable) {
        val message = handlingExceptions(error) ?: DELETE_ERROR_MESSAGE
        _showToastLD.postValue(message)
    }

    /**
     * The list and page info are left unchanged on error, so a retried LOAD_MORE asks for the same
     * page again.
     */
    private fun handleMyVoiceRecordsError(error: Throwable, loadType: LoadType) {
        val message = handlingExceptions(error) ?: REQUEST_ERROR_MESSAGE

        // A failed load-more shows no toast, but an Error state is still posted for every load
        // type.
        if (loadType != LoadType.LOAD_MORE) {
            _showToastLD.postValue(message)
        }

        _myVoiceUiStateLD.postValue(UiState.Error(message, error))
    }

    companion object {
        private const val FIRST_PAGE: Int = 1
        private const val REQUEST_ERROR_MESSAGE: String = "获取变声记录失败"
        private const val DELETE_SUCCESS_MESSAGE: String = "删除成功"
        private const val DELETE_ERROR_MESSAGE: String = "删除变声记录失败"
        private const val DELETE_EMPTY_MESSAGE: String = "请选择要删除的变声"
    }
}
