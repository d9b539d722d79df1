/*
 * Wraps the tag-manager network calls in suspend functions. Each one forwards its arguments to a
 * single ApiService method inside the inherited executeHttp block and returns the ApiResponse that
 * block produces. Callers must run them from a coroutine, and only on an instance obtained through
 * injection.
 */
package com.valrorel.mxy.ui.activity.tagmanager

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.request.AddTagToneBody
import com.valrorel.mxy.entity.request.EditToneBody
import javax.inject.Inject

class TagManagerRepository @Inject constructor() : BaseRepository() {

    /**
     * This is filled in by field injection after construction. Because it is lateinit, calling any
     * method before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    // 获取键盘标签分组
    suspend fun getUserKeyboardTagToneByType(type: String?): ApiResponse<List<ToneTagUserBean>> = executeHttp {
        apiService.userKeyboardTagTone(type)
    }

    // 编辑键盘标签分组
    suspend fun editUserKeyboardTagTone(body: EditToneBody?): ApiResponse<Any> = executeHttp {
        apiService.editUserKeyboardTagTone(body)
    }

    // 添加标签
    suspend fun collectTag(name: String?, type: String?, gender: String?, description: String?): ApiResponse<EmptyBean> =
        executeHttp {
            // All four values go through unchecked, so null or empty fields reach the service as
            // they are.
            apiService.collectTag(name, type, gender, description)
        }


    // 获取 tag 排行榜
    suspend fun getTagRank(type: String?): ApiResponse<List<ToneTageBean>> = executeHttp {
        apiService.getTagRank(type)
    }


    /**
     * A null toneId is sent as a null tone_id rather than rejected; any other id goes as its
     * decimal string, e.g. 17 becomes "17".
     */
    suspend fun addToneToKeyboard(toneId: Int?): ApiResponse<Any> = executeHttp {
        apiService.addTagTone(
            AddTagToneBody(
                toneId = toneId?.toString()
            )
        )
    }


}
