/*
 * Exposes suspend calls that forward exclusive-label, tone and keyboard requests to the injected
 * ApiService, each wrapped in BaseRepository's executeHttp so callers receive an ApiResponse.
 */
package com.valrorel.mxy.ui.activity.exclusivelabel

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.ExclusiveLabel
import com.valrorel.mxy.entity.ExclusiveLabelConfig
import com.valrorel.mxy.entity.PageList
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import javax.inject.Inject

/**
 * Description Exclusive label repository

 */
class ExclusiveLabelRepository @Inject constructor() : BaseRepository() {

    /**
     * Field-injected, so it is lateinit and any call made before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    suspend fun getExclusiveLabelConfig(source: String?, type: String?): ApiResponse<List<ExclusiveLabelConfig>> {
        return executeHttp { apiService.getExclusiveLabelConfig(source, type) }
    }

    /**
     * The gender default is evaluated on each call from the cached account, and falls back to "1"
     * when there is no account or no gender.
     */
    suspend fun getToneList(type: String?, gender: String? = UserCache.accountBean?.gender?.toString()?: "1"): ApiResponse<List<ToneTageBean>> {
        return executeHttp { apiService.getTones(type, gender) }
    }

    suspend fun generateExclusiveLabel(customExclusiveLabel: CustomExclusiveLabel?): ApiResponse<ExclusiveLabel> {
        return executeHttp { apiService.generateExclusiveLabel(customExclusiveLabel) }
    }

    suspend fun addExclusiveLabelToKeyboard(id: String?): ApiResponse<Any> {
        return executeHttp { apiService.addExclusiveLabelToKeyboard(id) }
    }

    /**
     * Paging starts at page 1 with 20 items per page, and an explicit null page is forwarded
     * unchanged.
     */
    suspend fun getExclusiveLabelList(type: String?, status: String?, page: Int? = 1, pageSize: Int = 20): ApiResponse<PageList<ExclusiveLabel>> {
        return executeHttp { apiService.getExclusiveLabelList(type, status, page, pageSize) }
    }


}
