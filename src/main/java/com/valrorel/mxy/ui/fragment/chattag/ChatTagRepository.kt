/*
 * Wraps the tone-related ApiService calls: categories, the tone list, the user's keyboard tag
 * tones, adding a tone, and editing those tones. Each method runs its call inside BaseRepository's
 * executeHttp and returns the resulting ApiResponse. apiService is injected as a field, so it must
 * be set before any method is called.
 */
package com.valrorel.mxy.ui.fragment.chattag

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.ToneCategory
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.AddTagToneBody
import com.valrorel.mxy.entity.request.EditToneBody
import javax.inject.Inject

class ChatTagRepository @Inject constructor() : BaseRepository() {

    @Inject
    lateinit var apiService: ApiService

    suspend fun getToneCategory(type: String): ApiResponse<List<ToneCategory>> {
        return executeHttp {
            apiService.getToneCategory(type)
        }
    }

    /**
     * Fetches tones for a type and gender, optionally filtered by chat tag type id.
     */
    suspend fun getToneList(
        type: String,
        gender: String,
        chatTagTypeId: Int
    ): ApiResponse<List<ToneTageBean>> {
        return executeHttp {
            apiService.getTones(
                type,
                gender,
                null,
                if (chatTagTypeId < 0) null else chatTagTypeId.toString()
            )
        }
    }

    suspend fun getUserKeyboardTagToneByType(type: String): ApiResponse<List<ToneTagUserBean>> {
        return executeHttp {
            apiService.userKeyboardTagTone(type)
        }
    }

    /**
     * A null toneId produces an AddTagToneBody with a null id instead of failing.
     */
    suspend fun addToneToKeyboard(toneId: Int?): ApiResponse<Any> {
        return executeHttp {
            apiService.addTagTone(
                AddTagToneBody(
                    toneId?.toString()
                )
            )
        }
    }

    suspend fun editUserKeyboardTagTone(body: EditToneBody): ApiResponse<Any> {
        return executeHttp {
            apiService.editUserKeyboardTagTone(body)
        }
    }
}
