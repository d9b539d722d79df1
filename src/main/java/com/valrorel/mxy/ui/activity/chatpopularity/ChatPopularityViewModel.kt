/*
 * Edits the user's love and work hotness values, then reloads user info, and separately fetches
 * hotness descriptions. The edit path marks the request as loading, collects the edit flow, and on
 * error posts false and stops without refreshing. Otherwise it collects the refresh flow, stores
 * the result in UserCache, posts true and broadcasts a UserInfoEvent through LiveEventBus. Request
 * state always ends as COMPLETE. Descriptions are posted unchanged to hotnessDescribe as a list of
 * lists.
 */
package com.valrorel.mxy.ui.activity.chatpopularity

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
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.HotnessDescribe
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatPopularityViewModel @Inject constructor(private val mRepository: ChatPopularityRepository) : BaseViewModel() {

    /**
     * Carries the edit outcome: false after an edit error or a thrown exception, and true only
     * when the refresh succeeds.
     */
    private val _editAndRefreshSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val editAndRefreshSuccess: LiveData<Boolean> = _editAndRefreshSuccess

    private val _hotnessDescribe: MutableLiveData<List<List<HotnessDescribe>>> = MutableLiveData()
    val hotnessDescribe: LiveData<List<List<HotnessDescribe>>> = _hotnessDescribe


    fun editAndRefreshUserInfo(hotnessLove: String, hotnessWork: String) {
        viewModelScope.launch(Dispatchers.IO) {
            changeRequestState(RequestStateEnum.LOADING)
            // Written inside the setOnError callback while the flow is collected, and read only
            // after collect returns.
            var editFailed = false
            try {
                launchFlow {
                    mRepository.editUserAccount(hotnessLove, hotnessWork)
                }.collect {
                    parseData(it) {
                        //空响应
                        setOnDataEmpty {
                            // The cached hotness is patched only when the edit returns an empty
                            // response. The refresh below then replaces UserCache.accountBean.
                            updateHotnessInCache(hotnessLove, hotnessWork)
                        }
                        setOnError { e, _ ->
                            editFailed = true
                            e?.printStackTrace()
                            e?.let {
                                val exMsg = handlingExceptions(it)
                                LogUtils.e(exMsg)
                                // The toast falls back to the fixed text when handlingExceptions
                                // returns null, but nothing is shown when e itself is null.
                                toast(exMsg ?: "修改热度失败")
                            }
                        }
                    }
                }

                // Runs only after the edit flow above has finished collecting, so the refreshed
                // user info reflects the edit. It is skipped when the edit reported an error
                // through setOnError.
                if (editFailed) {
                    // postValue is used because this coroutine runs on Dispatchers.IO, not the
                    // main thread.
                    _editAndRefreshSuccess.postValue(false)
                    return@launch
                }
                launchFlow {
                    mRepository.refreshUserInfo()
                }.collect {
                    parseData(it) {
                        // If the refresh does not succeed, no outcome is posted here.
                        setOnSuccess { userInfo ->
                            UserCache.setUserInfo(userInfo)
                            //更新成功
                            _editAndRefreshSuccess.postValue(true)
                            // Other screens listening on this key get the refresh; the event is
                            // built with the value 2.
                            LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").post(UserInfoEvent(2))
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions thrown by the repository or the flows end here, so they post false
                // without a toast.
                e.printStackTrace()
                val exMsg = handlingExceptions(e)
                exMsg?.let { LogUtils.eTag("ChatPopularityViewModel", it) }
                _editAndRefreshSuccess.postValue(false)
            } finally {
                // Runs on every exit, including the early return@launch and the catch branch, so
                // the loading state never stays set.
                changeRequestState(RequestStateEnum.COMPLETE)
            }
        }
    }

    /**
     * 在缓存中更新热度值
     */
    private fun updateHotnessInCache(hotnessLove: String, hotnessWork: String) {
        // This is a separate coroutine on Main, so the cache write is queued rather than made
        // inside the collect callback.
        viewModelScope.launch(Dispatchers.Main) {
            // isNotBlank already implies isNotEmpty. Blank input leaves the cached value as it
            // was, and any other text must parse as an Int.
            if (hotnessLove.isNotEmpty() && hotnessLove.isNotBlank()) {
                UserCache.accountBean?.hotnessLove = hotnessLove.toInt()
            }
            if (hotnessWork.isNotEmpty() && hotnessWork.isNotBlank()) {
                UserCache.accountBean?.hotnessWork = hotnessWork.toInt()
            }
        }
    }

    /**
     * 请求热度描述
     */
    fun requestHotnessDescribe() {
        // Unlike the edit path, this changes no request state. Errors are only logged, so
        // observers keep the previous list.
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                mRepository.getHotnessDescribe()
            }.collect {
                parseData(it) {
                    setOnSuccess { resultData ->
                        _hotnessDescribe.postValue(resultData)
                    }
                    setOnError { e, _ ->
                        e?.printStackTrace()
                        e?.let {
                            val exMsg = handlingExceptions(it)
                            LogUtils.eTag("ChatPopularityViewModel", exMsg)
                        }
                    }
                }
            }
        }
    }

}
