/*
 * Backs the chat tag screen: it loads tag categories, the tags of one category and the user's
 * keyboard tags, and it adds or edits keyboard tags. Each request runs on an IO coroutine through
 * mRepository, wrapped by launchFlow, and parseData routes the reply to success, empty or error
 * handlers that post results to LiveData. Most requests set the shared request state to LOADING on
 * start and COMPLETE when they finish. Writes trigger reads: adding a tag reloads the keyboard
 * tags, and editing reloads both the tag list and the keyboard tags, reusing the category id
 * stored by the last requestTagList call.
 */
package com.valrorel.mxy.ui.fragment.chattag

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
import com.valrorel.mxy.entity.ToneCategory
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.EditToneBody
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * <pre>
 *      desc   : 修改标签ViewModel
 * </pre>
 */
class ChatTagViewModel @Inject constructor(
    private val mRepository: ChatTagRepository
) : BaseViewModel() {
    companion object {
        private const val TAG = "ChatTagViewModel"
    }

    /**
     * Copy of the category list as it stood when requestTagCategory last started. It is null
     * before any list has loaded, and only isToneCategoryListChanged reads it.
     */
    private var _lastToneCategoryList: List<ToneCategory>? = null

    //标签分类列表
    private val _toneCategoryList = MutableLiveData<List<ToneCategory>>()
    /**
     * Set to null when the server reports empty data, so observers must accept a null list.
     */
    val toneCategoryList: LiveData<List<ToneCategory>> = _toneCategoryList

    //标签列表
    private val _toneList = MutableLiveData<List<ToneTageBean>>()
    /**
     * Also set to null on empty data; an error leaves the previous list in place.
     */
    val toneList: LiveData<List<ToneTageBean>> = _toneList

    //根据类型获取用户键盘简单语气tone
    private val _userKeyboardTagToneByType = MutableLiveData<List<ToneTagUserBean>>()
    /**
     * Set to null on empty data, and left unchanged on errors or when no request is sent.
     */
    val userKeyboardTagToneByType: LiveData<List<ToneTagUserBean>> =
        _userKeyboardTagToneByType

    //添加标签到键盘
    private val _addToneToKeyboard = MutableLiveData<ToneTageBean>()
    /**
     * Carries the tag just added. It is posted only when the add request lands in the empty-data
     * branch.
     */
    val addToneToKeyboard: LiveData<ToneTageBean> = _addToneToKeyboard

    //当前的关联聊天标签类型id,修改标签后刷新标签列表时使用
    private var mChatTagTypeId: Int = -1


    /**
     * 标签分类
     */
    fun requestTagCategory(type: String) {
        // Taken before the coroutine starts, so it holds the previous result and not the one this
        // call fetches.
        _lastToneCategoryList = toneCategoryList.value
        // Runs on the IO dispatcher, which is why every handler below uses postValue.
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                mRepository.getToneCategory(type)
            }.onStart {
                changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect { response ->
                parseData(response) {
                    onSuccess = {
                        _toneCategoryList.postValue(it)
                    }
                    // Posting null makes isToneCategoryListChanged report a change on its next
                    // call.
                    onDataEmpty = { msg ->
                        LogUtils.eTag(TAG, "func: requestTagCategory,获取标签分类失败,msg = $msg")
                        _toneCategoryList.postValue(null)
                    }
                    // Errors post nothing, so observers keep the old categories.
                    onError = { e, _ ->
                        e?.printStackTrace()
                        e?.let {
                            LogUtils.eTag(TAG, "func: requestTagCategory,errorDetail=${handlingExceptions(it)}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the snapshot with the current list by element id, in order; other fields are
     * ignored. For example, snapshot ids [1,2,3] against current [1,3,2] differ at index 1 and
     * return true, while [1,2,3] against [1,2,3] returns false.
     */
    fun isToneCategoryListChanged(): Boolean {
        try {
            // A missing snapshot or a missing current list counts as a change, so the first load
            // always reports a change.
            if (_lastToneCategoryList == null) return true
            if (toneCategoryList.value == null) return true
            // The size check comes first so that the index loop below stays within the current
            // list.
            if (_lastToneCategoryList?.size != _toneCategoryList.value?.size) return true
            _lastToneCategoryList?.forEachIndexed { index, toneCategory ->
                if (toneCategory.id != _toneCategoryList.value?.get(index)?.id) return true
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }

    /**
     * 标签
     * @param chatTagTypeId 聊天标签类型id
     */
    fun requestTagList(
        type: String,
        chatTagTypeId: Int,
        showLoading: Boolean = true
    ) {
        // Stored before the request so that editUserKeyboardTagTone can reload the same category
        // later. It stays -1 until this method is first called.
        mChatTagTypeId = chatTagTypeId
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                // Gender falls back to "1" when there is no cached account or gender.
                mRepository.getToneList(
                    type,
                    UserCache.accountBean?.gender?.toString() ?: "1",
                    chatTagTypeId
                )
            }.onStart { if (showLoading) changeRequestState(RequestStateEnum.LOADING) }
                .onCompletion {
                    // COMPLETE is set even when showLoading was false, so a silent refresh still
                    // closes the shared state.
                    changeRequestState(RequestStateEnum.COMPLETE)
                }.collect { response ->
                    parseData(response) {
                        onSuccess = {
                            _toneList.postValue(it)
                        }
                        onDataEmpty = {
                            _toneList.postValue(null)
                            it?.let {
                                LogUtils.eTag(
                                    TAG,
                                    "func:requestTagList,  msg=$it"
                                )
                            }
                        }
                        // Only an UnknownHostException shows the handled error text; every other
                        // failure shows a fixed message.
                        onError = { e, _ ->
                            e?.printStackTrace()
                            e?.let {
                                val errorDetail = handlingExceptions(it)
                                LogUtils.eTag(
                                    TAG,
                                    "func:requestTagList,  errorDetail=$errorDetail"
                                )
                                // 断网提示
                                toast(
                                    if (it is UnknownHostException) {
                                        errorDetail.toString()
                                    } else {
                                        "获取标签数据失败"
                                    }
                                )
                            }
                        }
                    }
                }
        }
    }

    /**
     * 根据类型获取用户键盘简单语气tone
     */
    fun getUserKeyboardTagToneByType(type: String) {
        // When the user is logged out or type is empty, it returns with no request and no state
        // change, and the LiveData keeps its last value.
        if (!UserCache.isLogin()) return
        if (type.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // There is no onStart or onCompletion here, so this call never changes the shared
            // loading state. That lets add and edit use it as a background refresh.
            launchFlow { mRepository.getUserKeyboardTagToneByType(type) }.collect {
                parseData(it) {
                    onSuccess = { it ->
                        _userKeyboardTagToneByType.postValue(it)
                    }
                    onDataEmpty = { msg ->
                        _userKeyboardTagToneByType.postValue(null)
                        LogUtils.eTag(
                            TAG, msg ?: "func: getUserKeyboardTagToneByType, 获取键盘数据失败"
                        )
                    }
                    onError = { e, _ ->
                        e?.printStackTrace()
                        e?.let { LogUtils.eTag(TAG, handlingExceptions(it)) }
                    }
                }
            }
        }
    }

    /**
     * 添加标签到键盘
     * @param item 标签
     */
    fun addToneToKeyboard(item: ToneTageBean) {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                mRepository.addToneToKeyboard(item.id)
            }.onStart {
                changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect {
                parseData(it) {
                    // This request treats the empty-data branch as success. With no onSuccess
                    // handler, only this branch posts the item and reloads the keyboard tags, and
                    // a null item.type skips the reload.
                    onDataEmpty = { msg ->
                        _addToneToKeyboard.postValue(item)
                        // 刷新
                        item.type?.let { type -> getUserKeyboardTagToneByType(type.toString()) }
                        msg?.let { toast(it) }
                    }
                    // The failure toast shows even when no exception is passed.
                    onError = { e, _ ->
                        e?.printStackTrace()
                        toast("添加标签失败")
                        e?.let {
                            LogUtils.eTag(
                                TAG, "func:addToneToKeyboard,  errorDetail=${handlingExceptions(it)}"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 修改用户键盘简单语气tone
     */
    fun editUserKeyboardTagTone(
        type: String,
        userList: List<ToneTagUserBean>?,
        deleteList: List<ToneTagUserBean>?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            launchFlow {
                // 保留的
                var deleteList1 = mutableListOf<String>()
                var userList1 = mutableListOf<String>()
                // Entries with a null id are skipped. For example, user ids [5, null, 7] give left
                // = ["5","7"].
                userList?.forEach { it1 ->
                    it1.id?.let {
                        userList1.add(it1.id.toString())
                    }
                }
                // 删除的
                deleteList?.forEach { it1 ->
                    it1.id?.let {
                        deleteList1.add(it1.id.toString())
                    }
                }
                // left holds the ids of the tags to keep and deleted holds the ids to remove, both
                // as strings.
                mRepository.editUserKeyboardTagTone(EditToneBody(type).apply {
                    left = userList1
                    deleted = deleteList1
                })
            }.onStart {
                changeRequestState(RequestStateEnum.LOADING)
            }.onCompletion {
                changeRequestState(RequestStateEnum.COMPLETE)
            }.collect {
                parseData(it) {
                    // As in addToneToKeyboard, the empty-data branch is the success path. It
                    // reloads the full tag list with the stored category id, which is -1 if
                    // requestTagList never ran, and then the keyboard tags.
                    onDataEmpty = {
                        it?.let {
                            LogUtils.dTag(TAG, "func: editUserKeyboardTagTone, msg =$it")
                            toast(it)
                        }
                        // 刷新全体标签
                        requestTagList(type, mChatTagTypeId, true)
                        getUserKeyboardTagToneByType(type)
                    }
                    onError = { e, msg ->
                        e?.printStackTrace()
                        e?.let {
                            LogUtils.eTag(
                                TAG,
                                "func:editUserKeyboardTagTone,  errorDetail=${handlingExceptions(e)}"
                            )
                            // The toast appears only when an exception is present; an error that
                            // carries only msg shows nothing.
                            toast("修改标签失败")
                        }
                    }
                }
            }
        }
    }

}
