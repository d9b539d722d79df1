package com.valrorel.mxy.ui.activity.webview

import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import javax.inject.Inject

class WebH5Repository @Inject constructor() : BaseRepository() {

    @Inject
    lateinit var apiService: ApiService
}
