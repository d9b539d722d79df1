/*
 * Backs the exclusive label screen: it loads label configs and tone tags, generates a custom
 * label, adds a label to the keyboard, and pages through the user's labels. Each public method
 * starts a coroutine on Dispatchers.IO and wraps one repository call with launchFlow. It brackets
 * the call with changeRequestState LOADING and COMPLETE, then routes the result through parseData
 * callbacks that post to private MutableLiveData exposed as read-only LiveData. Paging keeps one
 * shared counter, exclusiveLabelRequestPage, so the first list request should pass isResetPage =
 * true.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.helper.parseData
import com.drasalio.android.common.ktx.launchFlow
import com.valrorel.mxy.entity.ExclusiveLabel
import com.valrorel.mxy.entity.ExclusiveLabelConfig
import com.valrorel.mxy.entity.PageList
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Every LiveData here is written with postValue, never setValue, because all results are collected
 * on an IO thread and setValue must run on the main thread.
 */
class ExclusiveLabelViewModel @Inject constructor(
    private val mRepository: ExclusiveLabelRepository
) : BaseViewModel() {

    companion object {
        private const val TAG = "ExclusiveLabelViewModel"
    }

    /**
     * Filled only on success, with a fresh mutable copy of the list the server returned.
     */
    private val _exclusiveLabelConfigList: MutableLiveData<MutableList<ExclusiveLabelConfig>> = MutableLiveData()
    val exclusiveLabelConfigList: LiveData<MutableList<ExclusiveLabelConfig>> = _exclusiveLabelConfigList

    private val _toneList: MutableLiveData<MutableList<ToneTageBean>> = MutableLiveData()
    val toneList: LiveData<MutableList<ToneTageBean>> = _toneList

    private val _userExclusiveLabel: MutableLiveData<ExclusiveLabel> = MutableLiveData()
    val exclusiveLabel: LiveData<ExclusiveLabel> = _userExclusiveLabel

    /**
     * A null value means adding failed; a non-null label whose status was set to 1 means it was
     * added.
     */
    private val _addLabelToKeyboard: MutableLiveData<ExclusiveLabel?> = MutableLiveData()
    val addLabelToKeyboard: LiveData<ExclusiveLabel?> = _addLabelToKeyboard


    /**
     * Page counter shared by every requestExclusiveLabelList call; a non-reset call increments it
     * before requesting, so from the initial value 1 a first non-reset call asks for page 2.
     */
    var exclusiveLabelRequestPage = 1
    /**
     * A null value means the page came back empty or failed, so observers can tell that apart from
     * a loaded list.
     */
    private val _exclusiveLabelList: MutableLiveData<MutableList<ExclusiveLabel>?> = MutableLiveData()
    val exclusiveLabelList: LiveData<MutableList<ExclusiveLabel>?> = _exclusiveLabelList

    /**
     * 请求定制标签配置
     * */
    fun requestExclusiveLabelConfig(source: String, type: String, showLoading: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                mRepository.getExclusiveLabelConfig(source, type)
            }.onStart {
                // With showLoading false no LOADING state is sent, yet onCompletion still sends
                // COMPLETE.
                if (showLoading) changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect {
                it.parseData<List<ExclusiveLabelConfig>> {
                    setOnSuccess { itemList ->
                        _exclusiveLabelConfigList.postValue(itemList.toMutableList())
                    }
                    setOnDataEmpty {
                        // Uses the message given to the empty-data branch, falling back to a fixed
                        // failure text when it is null.
                        toast(it ?: "获取数据失败")
                    }

                    setOnError { errorCode, errorMessage ->
                        errorCode?.printStackTrace()
                        // The error is logged and toasted only when an exception is present; no
                        // LiveData is updated on error, so observers keep the previous list.
                        errorCode?.let { errorException ->
                            LogUtils.eTag("ExclusiveLabelViewModel", "func:requestExclusiveLabelConfig, requestTagList = ${handlingExceptions(errorException)}")
                            toast("获取数据失败")
                        }
                    }
                }
            }
        }
    }


    /**
     * Follows the same flow as requestExclusiveLabelConfig for the tone/tag list of the given
     * type, posting into toneList.
     */
    fun requestTagList(type: String, showLoading: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                mRepository.getToneList(type)
            }.onStart {
                if (showLoading) changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect {
                it.parseData<List<ToneTageBean>> {
                    setOnSuccess { toneList ->
                        _toneList.postValue(toneList.toMutableList())
                    }
                    setOnDataEmpty {
                        toast(it ?: "获取标签数据失败")
                    }
                    setOnError { errorCode, errorMessage ->
                        errorCode?.printStackTrace()
                        errorCode?.let { errorException ->
                            LogUtils.eTag("ExclusiveLabelViewModel", "func:generateLabel, requestTagList = ${handlingExceptions(errorException)}")
                            toast("获取标签数据失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * Always shows loading; on any failure it posts a placeholder label rather than leaving the
     * old value, so the observer learns the attempt ended.
     */
    fun generateLabel(customExclusiveLabel: CustomExclusiveLabel) {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                mRepository.generateExclusiveLabel(customExclusiveLabel)
            }.onStart {
                changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect {
                it.parseData<ExclusiveLabel> {
                    setOnSuccess { exclusiveLabel ->
                        _userExclusiveLabel.postValue(exclusiveLabel)
                    }

                    setOnError { errorCode, errorMessage ->
                        errorCode?.printStackTrace()
                        // Posting a label with status -1 happens before the exception check, so
                        // observers hear about the failure even when no exception object is
                        // passed.
                        _userExclusiveLabel.postValue(ExclusiveLabel(status = -1))
                        errorCode?.let { errorException ->
                            val errorDetail = handlingExceptions(errorException)
                            LogUtils.eTag("ExclusiveLabelViewModel", "func:generateLabel, errorDetail = $errorDetail")
                            toast(errorDetail!!)
                        }
                    }

                    // The failed branch receives a code, message and data; it posts the same
                    // status -1 placeholder and shows the server message or a fixed
                    // sensitive-content notice.
                    setOnFailed { code, msg, data ->
                        _userExclusiveLabel.postValue(ExclusiveLabel(status = -1))
                        toast(msg ?: "内容包含敏感信息，请重试")
                    }
                }
            }
        }
    }

    /**
     * 添加标签到键盘
     * */
    fun addLabelToKeyboard(label: ExclusiveLabel) {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                // A label without an id sends an empty string to the repository.
                val labelId = label.id?.toString() ?: ""
                mRepository.addExclusiveLabelToKeyboard(labelId)
            }.onStart {
                changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect {
                // No payload type is parsed; the empty-data branch is the one handled as success,
                // and there is no success branch.
                it.parseData {
                    setOnDataEmpty { msg ->
                        label.status = 1
                        _addLabelToKeyboard.postValue(label)
                        msg?.let { message ->
                            toast(message)
                        }
                        LogUtils.dTag("ExclusiveLabelViewModel", "func:addLabelToKeyboard, msg:${msg}")
                    }
                    setOnError { errorCode, errorMessage ->
                        errorCode?.printStackTrace()
                        // Null tells the observer that the add failed.
                        _addLabelToKeyboard.postValue(null)
                        errorCode?.let { errorException ->
                            LogUtils.eTag("ExclusiveLabelViewModel", "func:addLabelToKeyboard, errorDetail = ${handlingExceptions(errorException)}")
                            toast("添加失败")
                        }
                    }

                }
            }
        }
    }

    /**
     * 请求定制标签列表
     * */
    fun requestExclusiveLabelList(type: Int, status: Int?, isResetPage: Boolean = false, showLoading: Boolean = true) {
        // Resetting sets the counter to 1; otherwise the counter advances, for example from 1 to
        // 2, before the request is made.
        if (isResetPage) {
            exclusiveLabelRequestPage = 1
        } else {
            ++exclusiveLabelRequestPage
        }
        // Copied into a local so the coroutine requests the page chosen at call time, even if
        // another call moves the counter before the request runs.
        val requestPage = exclusiveLabelRequestPage
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                // A null status is sent as null; otherwise it is sent as its decimal string, for
                // example 0 becomes "0".
                mRepository.getExclusiveLabelList(type.toString(), status?.toInt()?.toString(), requestPage)
            }.onStart {
                if (showLoading) changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect {
                it.parseData<PageList<ExclusiveLabel>> {
                    // When the page object has no data list, nothing is posted and observers keep
                    // the previous value.
                    setOnSuccess { exclusiveLabelManagement ->
                        exclusiveLabelManagement.data?.let { data ->
                            _exclusiveLabelList.postValue(data.toMutableList())
                        }
                    }
                    setOnDataEmpty {
                        // An empty page posts null.
                        _exclusiveLabelList.postValue(null)
                        LogUtils.dTag("ExclusiveLabelViewModel", "func:requestExclusiveLabelList, onDataEmpty, $it ")
                    }
                    setOnError { errorCode, errorMessage ->
                        errorCode?.printStackTrace()
                        // An error also posts null, and a toast appears only when an exception is
                        // present.
                        _exclusiveLabelList.postValue(null)
                        errorCode?.let { errorException ->
                            LogUtils.eTag("ExclusiveLabelViewModel", "func:requestExclusiveLabelList, errorDetail = ${handlingExceptions(errorException)}")
                            toast("哎呀,获取数据失败！")
                        }
                    }
                }
            }
        }
    }

}
