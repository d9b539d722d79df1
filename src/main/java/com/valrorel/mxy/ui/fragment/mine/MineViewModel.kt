/*
 * Holds the injected repository and exposes a fixed text as read-only LiveData for the mine screen
 * to observe.
 */
package com.valrorel.mxy.ui.fragment.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.drasalio.android.base.mvvm.vm.BaseViewModel

import javax.inject.Inject

class MineViewModel @Inject constructor(
    private val repository: MineRepository
): BaseViewModel() {

    /**
     * The value is set at construction, so an observer receives the text as soon as it subscribes.
     */
    private val _text = MutableLiveData<String>().apply { value = "This is mine Fragment" }
    val text: LiveData<String> = _text
}
