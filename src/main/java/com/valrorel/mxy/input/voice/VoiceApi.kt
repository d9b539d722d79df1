package com.valrorel.mxy.input.voice

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.di.AppEntryPoint
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.VoiceBean
import dagger.hilt.EntryPoints

/**
 * The two requests the voice page refreshes its entry with, made outside injection: the account
 * (for membership and free counts) and the voice catalog. Like NotificationClickHelper, it takes
 * the singleton ApiService from the Hilt entry point on first use and wraps each call in
 * executeHttp, so failures come back as ApiResponse values.
 */
internal object VoiceApi {

    private val mApiService: ApiService by lazy {
        EntryPoints.get(AppApplication.INSTANCE, AppEntryPoint::class.java).apiService()
    }
    private val mRepository = BaseRepository()

    suspend fun userRequest(): ApiResponse<AccountBean> =
        mRepository.executeHttp { mApiService.upDateUser() }

    suspend fun voicesRequest(): ApiResponse<List<VoiceBean>> =
        mRepository.executeHttp { mApiService.getVoiceList() }
}
