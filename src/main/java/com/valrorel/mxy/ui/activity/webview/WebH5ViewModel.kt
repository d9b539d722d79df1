/*
 * View model whose only addition is an injected WebH5Repository.
 */
package com.valrorel.mxy.ui.activity.webview

import com.drasalio.android.base.mvvm.vm.BaseViewModel

import javax.inject.Inject

class WebH5ViewModel @Inject constructor(val repository : WebH5Repository): BaseViewModel()
