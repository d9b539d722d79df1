/*
 * Loads and edits a user's keyboard tone tags for two categories picked by a type string, and
 * shows each category to the UI as LiveData. Each request runs a repository call on the IO
 * dispatcher through launchFlow. The request state becomes LOADING on start and COMPLETE on
 * completion, and parseData routes the result to success, empty-data or error handlers. Because
 * these handlers run off the main thread, list updates go through postValue. Callers fill
 * deleteLoveToneList or deleteWorkToneList before calling editUserKeyboardTagTone; nothing here
 * clears them.
 */
package com.valrorel.mxy.ui.activity.tagmanager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.helper.parseData
import com.drasalio.android.common.ktx.launchFlow
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.request.EditToneBody
import com.orhanobut.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TagManagerViewModel @Inject constructor(private val mRepository: TagManagerRepository) : BaseViewModel() {

	private val _loveToneList: MutableLiveData<List<ToneTagUserBean>?> = MutableLiveData(null)
	val loveToneList: LiveData<List<ToneTagUserBean>?> = _loveToneList

	/**
	 * Tones removed from the love list; editUserKeyboardTagTone reads it when type is "1" and
	 * sends each non-null id as a string.
	 */
	val deleteLoveToneList = mutableListOf<ToneTagUserBean>()

	private val _workToneList: MutableLiveData<List<ToneTagUserBean>?> = MutableLiveData(null)
	val workToneList: LiveData<List<ToneTagUserBean>?> = _workToneList
	/**
	 * Same role as deleteLoveToneList, read for any type other than "1".
	 */
	val deleteWorkToneList = mutableListOf<ToneTagUserBean>()

	private val _addToneToKeyboard: MutableLiveData<ToneTageBean> = MutableLiveData()
	val addToneToKeyboard: LiveData<ToneTageBean> = _addToneToKeyboard

	/**
	 * Pass postValue = true from a background thread, since setting value directly is only allowed
	 * on the main thread.
	 */
	fun setLoveToneList(toneList: List<ToneTagUserBean>?, postValue: Boolean = false) {
		if(postValue){
			this._loveToneList.postValue(toneList)
		}else{
			this._loveToneList.value = toneList
		}
	}

	fun setWorkToneList(toneList: List<ToneTagUserBean>?, postValue: Boolean = false) {
		if(postValue){
			this._workToneList.postValue(toneList)
		}else{
			this._workToneList.value = toneList
		}
	}

	/**
	 * Set to true by editUserKeyboardTagTone before its request starts and never reset in this
	 * class.
	 */
	var userSaveFlag = false

	fun getUserKeyboardTagToneByType(type: String) {
		viewModelScope.launch(Dispatchers.IO) {
			launchFlow {
				mRepository.getUserKeyboardTagToneByType(type = type)
			}.onStart {
				changeRequestState(requestState = RequestStateEnum.LOADING)
			}.onCompletion {
				changeRequestState(requestState = RequestStateEnum.COMPLETE)
			}.collect {
				parseData(it) {
					setOnSuccess {
						// type "1" fills the love tone list, any other type the work tone list
						if ("1" == type){
							setLoveToneList(it, postValue = true)
						}else{
							setWorkToneList(it, postValue = true)
						}
					}

					// Shows the server message, or a fixed failure text when the message is null.
					setOnDataEmpty {
						if(it != null){
							toast(it)
						}else{
							toast("获取标签数据失败")
						}
					}

					// A null throwable produces neither a log entry nor a toast.
					setOnError { throwable, _ ->
						throwable?.printStackTrace()
						throwable?.let {
							LogUtils.eTag("TagManagerViewModel", handlingExceptions(it))
							toast("获取标签数据失败")
						}
					}
				}
			}
		}
	}

	/**
	 * Example: with type "2", deleteWorkToneList holding ids 5 and 7, and tones holding ids 3 and
	 * null, the body gets left = ["3"] and deleted = ["5", "7"]; items with a null id are skipped.
	 */
	fun editUserKeyboardTagTone(type: String, tones: List<ToneTagUserBean>?){
		userSaveFlag = true
		viewModelScope.launch(Dispatchers.IO) {
			launchFlow {
				val deleteIdList = mutableListOf<String>()
				val leftIdList = mutableListOf<String>()
				if ("1" == type){
					deleteLoveToneList.forEach {
						it.id?.let {
							deleteIdList.add(it.toString())
						}

					}
					tones?.forEach {
						it.id?.let {
							leftIdList.add(it.toString())
						}
					}
				}else{
					deleteWorkToneList.forEach {
						it.id?.let {
							deleteIdList.add(it.toString())
						}
					}

					tones?.forEach {
						it.id?.let {
							leftIdList.add(it.toString())
						}
					}
				}
				val editToneBody = EditToneBody(type)
				editToneBody.left = leftIdList
				editToneBody.deleted = deleteIdList

				mRepository.editUserKeyboardTagTone(body = editToneBody)
			}.onStart {
				changeRequestState(requestState = RequestStateEnum.LOADING)
			}.onCompletion {
				changeRequestState(requestState = RequestStateEnum.COMPLETE)
			}.collect {
				parseData(it) {
					// Apart from errors, only the empty-data branch is handled; it reloads the
					// same type, so the matching LiveData list receives a freshly fetched list.
					setOnDataEmpty {
						if (it != null){
							Logger.t("TagManagerViewModel").d("func: editUserKeyboardTagTone, msg =${it}")
							toast(it)
						}
						getUserKeyboardTagToneByType(type)
					}

					setOnError { throwable, _ ->
						throwable?.printStackTrace()
						throwable?.let {
							LogUtils.eTag("TagManagerViewModel", handlingExceptions(it))
							toast("修改标签失败")
						}
					}
				}
			}
		}
	}

	/**
	 * Suspend pass-throughs that return the repository response unparsed, so the caller handles
	 * success and errors itself.
	 */
	suspend fun collectTag(name: String, type: String, gender: String, description: String): ApiResponse<EmptyBean> = mRepository.collectTag(name, type, gender, description)

	suspend fun getTagRank(type: String): ApiResponse<List<ToneTageBean>> = mRepository.getTagRank(type)

	fun addToneToKeyboard(item: ToneTageBean) {
		viewModelScope.launch(Dispatchers.IO) {
			launchFlow {
				mRepository.addToneToKeyboard(toneId = item.id)
			}.onStart {
				changeRequestState(requestState = RequestStateEnum.LOADING)
			}.onCompletion {
				changeRequestState(requestState = RequestStateEnum.COMPLETE)
			}.collect {
				parseData(it) {
					setOnDataEmpty {
						// Posts the item that was passed in, not data from the response, so
						// observers learn which tone was added.
						_addToneToKeyboard.postValue(item)
						it?.let {
							toast(it)
						}
					}

					// Unlike the other error handlers, this toast appears even when throwable is
					// null.
					setOnError { throwable, _ ->
						throwable?.printStackTrace()
						toast("添加标签失败")
						throwable?.let {
							handlingExceptions(it)
						}
					}
				}
			}
		}
	}

}
