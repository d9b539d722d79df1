package com.drasalio.android.base.mvvm.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drasalio.android.base.entity.RequestStateEnum

/**
 * ViewModel 基类
 */
open class BaseViewModel : ViewModel() {

    private val _requestStateLD = MutableLiveData<RequestStateEnum>()
    val requestStateLD: LiveData<RequestStateEnum> = _requestStateLD

    /**
     * Posted, because view models change the state from IO coroutines.
     */
    fun changeRequestState(requestState: RequestStateEnum) {
        _requestStateLD.postValue(requestState)
    }
}
