/*
 * Loads the keyboard tone lists and changes the user's keyboard mode for the home screen, and
 * publishes the results through LiveData. Each loader starts a coroutine on the IO dispatcher,
 * wraps a repository call in launchFlow and hands every response to parseData callbacks for
 * success, empty data and error. Values are published with postValue, so they can be set from
 * background coroutines. A successful mode change sets off more loads: the tone list for the new
 * mode, the hotness list and a user info refresh. The advertisement, activity, order and entrance
 * calls pass straight through to the repository, so callers must run them inside a coroutine.
 */
package com.valrorel.mxy.ui.fragment.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.helper.parseData
import com.drasalio.android.common.ktx.launchFlow
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.ActivityAndAdBean
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.HomeEntranceBean
import com.valrorel.mxy.entity.OrderIncompleteBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class HomeViewModel @Inject constructor(private val mRepository: HomeRepository):BaseViewModel() {

    /**
     * Both getUserKeyboardTagToneByType and getDefaultKeyboardTagTone write this value, so
     * observers see whichever one posts last. Empty responses post null, not an empty list.
     */
    val userKeyboardTagToneByType: LiveData<List<ToneTagUserBean>> get() = _userKeyboardTagToneByType
    private val _userKeyboardTagToneByType = MutableLiveData<List<ToneTagUserBean>>()
    val userChangeKeyboardModeSuccess:LiveData<String> get() = _userChangeKeyboardModeSuccess
    private val _userChangeKeyboardModeSuccess = MutableLiveData<String>()
    val hotnessTone: LiveData<List<ToneTagUserBean>> get() = _hotnessTone
    private val _hotnessTone = MutableLiveData<List<ToneTagUserBean>>()

    /**
     * No LOADING state is set here. COMPLETE is set in onCompletion, which also runs when the flow
     * ends with an exception, and again in setOnComplete.
     */
    fun getUserKeyboardTagToneByType(type: String) {
        viewModelScope.launch(Dispatchers.IO) {

            launchFlow {
                mRepository.getUserKeyboardTagToneByType(type)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect {
                it.parseData {
                    setOnSuccess {
                        _userKeyboardTagToneByType.postValue(it)
                    }
                    // Clears the list to null, so observers must handle null. The message is shown
                    // and logged only when it is present.
                    setOnDataEmpty { msg->
                        _userKeyboardTagToneByType.postValue(null)
                        msg?.let {
                            toast(msg)
                            LogUtils.eTag(TAG,"func: getUserKeyboardTagToneByType,msg= $msg")
                        }
                    }
                    // Errors are only logged. errorMessage is ignored and nothing is posted, so
                    // observers keep the previous list.
                    setOnError { exception, errorMessage ->
                        exception?.printStackTrace()
                        if (exception != null){
                            val errorDetail = handlingExceptions(exception)
                            LogUtils.eTag(TAG,"func: getUserKeyboardTagToneByType,errorDetail= $errorDetail")
                        }
                    }
                    setOnComplete {
                        changeRequestState(RequestStateEnum.COMPLETE)
                    }
                }
            }
        }
    }

    fun getDefaultKeyboardTagTone() {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                // Reads the stored material_kb_type and uses "1" when it is missing. The other two
                // arguments are always "1".
                mRepository.getToneList(SpUtils.getString("material_kb_type","1")?: "1","1","1")
            }.collect {
                it.parseData {
                    setOnSuccess { toneList ->
                        handleDefaultKeyboardTagTone(toneList)
                    }
                    setOnDataEmpty { msg->
                        _userKeyboardTagToneByType.postValue(null)
                        msg?.let {
                            toast(msg)
                            LogUtils.eTag(TAG,"func: getDefaultKeyboardTagTone,msg= $msg")
                        }
                    }
                    setOnError { exception, errorMessage ->
                        exception?.printStackTrace()
                        if (exception != null){
                            val errorDetail = handlingExceptions(exception)

                            LogUtils.eTag(TAG,"func: getDefaultKeyboardTagTone,errorDetail= $errorDetail")
                            // Unlike the by-type loader, this one also shows a toast when the load
                            // fails.
                            toast("获取键盘数据失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * Wraps each tone in a ToneTagUserBean that copies id and title and keeps the source item as
     * tone. For example, three tones give a three-item list. A null list posts nothing and leaves
     * the previous value in place.
     */
    private fun handleDefaultKeyboardTagTone(toneList: List<ToneTageBean>?) {
        toneList?.let {
            val list = mutableListOf<ToneTagUserBean>()
            it.forEach { item ->
                val tagBean = ToneTagUserBean().apply {
                    id = item.id
                    title = item.title
                    tone = item
                }
                list.add(tagBean)
            }
            _userKeyboardTagToneByType.postValue(list)
        }
    }

    fun uploadUserSelectKeyboardMode(mode:String){
        viewModelScope.launch (Dispatchers.IO){
            launchFlow {
                mRepository.uploadUserSelectKeyboardMode(mode)
            }.onStart {
                // This is the only loader that reports LOADING before its request starts.
                changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion{
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect{ response ->
                withContext(Dispatchers.Main){
                    response.parseData {
                        // The upload returns no data, so an empty result means the mode was accepted
                        setOnDataEmpty {
                            // Updates the cached account first, so later readers see the new mode.
                            // The three loads that follow each start their own coroutine and run
                            // at the same time, so the success post can happen before any of them
                            // finishes.
                            UserCache.accountBean?.defaultKeyboardType = mode
                            getUserKeyboardTagToneByType(mode)
                            getHotnessTone()
                            refreshUserInfo()
                            _userChangeKeyboardModeSuccess.postValue(mode)
                        }
                        setOnError { exception, msg ->
                            exception?.printStackTrace()
                            exception?.let {
                                val msg = handlingExceptions(exception)
                                LogUtils.eTag(TAG,"func: uploadUserSelectKeyboardMode,errorDetail= $msg")
                                // Falls back to a fixed message when handlingExceptions gives
                                // null.
                                toast(msg?:"切换模式失败")
                            }

                        }
                        setOnComplete {
                            changeRequestState(RequestStateEnum.COMPLETE)
                        }
                    }
                }
            }
        }
    }

    /**
     * On success, stores the user in UserCache and posts UserInfoEvent(2) under the bus key so
     * that other observers can reload. Failures are only logged.
     */
    private fun refreshUserInfo() {
        viewModelScope.launch (Dispatchers.IO){
            launchFlow {
                mRepository.refreshUserInfo()
            }.onStart {  }
                .collect {
                    it.parseData {
                        setOnSuccess {
                            UserCache.setUserInfo(it)
                            LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key")
                                .post(
                                    UserInfoEvent(2)
                                )

                        }
                        setOnError { exception, msg ->
                            exception?.printStackTrace()
                            exception?.let {
                                val msg = handlingExceptions(exception)
                                LogUtils.eTag(TAG,"func: refreshUserInfo,errorDetail= $msg")
                            }

                        }

                    }

                }
        }

    }

    /**
     * There is no empty-data handler, so an empty response leaves the previous hotness list
     * unchanged, just as an error does.
     */
    fun getHotnessTone() {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                mRepository.getHotnessTone()
            }.onStart {  }
                .collect {
                    it.parseData {
                        setOnSuccess { itemList ->
                            _hotnessTone.postValue(itemList)
                        }
                        setOnError { exception, msg ->
                            exception?.printStackTrace()
                            exception?.let {
                                val msg = handlingExceptions(exception)
                                LogUtils.eTag(TAG,"func: getHotnessTone,errorDetail= $msg")
                            }

                        }
                    }
                }
        }

    }

    /**
     * Returns the raw repository response with no request-state or LiveData handling. The caller
     * interprets the response.
     */
    suspend fun getAdvertisement(location: String): ApiResponse<List<AdvertisementBean>> {
        return mRepository.getAdvertisement(location)
    }

    suspend fun getAdAc(): ApiResponse<ActivityAndAdBean> {
        return mRepository.getAdAc()
    }

    suspend fun getOrder(): ApiResponse<OrderIncompleteBean> {
        return mRepository.getOrder()
    }

    suspend fun getHomeEntrance(): ApiResponse<HomeEntranceBean> {
        return mRepository.getHomeEntrance()
    }

    companion object{
        private const val TAG = "HomeViewModel"
    }

}
