/*
 * Wraps voice-related ApiService calls in the inherited executeHttp so each method returns an
 * ApiResponse. Text and recorded voices both go to makeVoice as multipart forms, told apart by the
 * "type" field. The recorded variant also deletes its local file once the request has finished.
 */
package com.valrorel.mxy.ui.activity.voice.repository

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.ktx.filename
import com.orhanobut.logger.Logger
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class VoiceTransformRepository @Inject constructor() : BaseRepository() {
    companion object {
        private const val TAG = "VoiceTransformRepository"
        /**
         * Sent as the "type" form field so the same makeVoice call can tell text (1) from
         * recording (2).
         */
        private const val TEXT_VOICE_TYPE = 1
        private const val RECORD_VOICE_TYPE = 2
    }

    /**
     * Field-injected after construction, so calling any method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    suspend fun getVoiceList(): ApiResponse<List<VoiceBean>> = executeHttp {
        apiService.getVoiceList()
    }

    suspend fun getRecommendVoiceList(): ApiResponse<List<VoiceCardBean>> = executeHttp {
        apiService.getRecommendVoiceList()
    }

    suspend fun makeTextVoice(id: Int, content: String): ApiResponse<UploadBean> =
        executeHttp {
            val text = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("type", TEXT_VOICE_TYPE.toString())
                .addFormDataPart("content", content)
                .build()
            apiService.makeVoice(id, text)
        }

    suspend fun makeRecordVoice(id: Int, voicePath: String): ApiResponse<UploadBean> =
        try {
            val file = File(voicePath)
            executeHttp {
                // OkHttp reads this body from the file only when the request is written, so the
                // file must still exist here and deletion has to wait for finally.
                val requestBody = file.asRequestBody("file/*".toMediaType())
                val text = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("type", RECORD_VOICE_TYPE.toString())
                    .addFormDataPart("voice", voicePath.filename(), requestBody)
                    .build()
                apiService.makeVoice(id, text)
            }
        } finally {
            // The recorded file is removed after the upload, whatever its outcome
            runCatching {
                // True when the file is already absent or delete succeeds; false only when an
                // existing file could not be removed, which onSuccess then logs.
                File(voicePath).let { it.exists().not() || it.delete() }
            }.onSuccess { deleted ->
                if (!deleted) {
                    Logger.t(TAG).e("delete uploaded record file failed: path=$voicePath")
                }
            }.onFailure { error ->
                Logger.t(TAG).e("delete uploaded record file error: path=$voicePath, error=${error.message}")
            }
        }


    suspend fun upDateUser(): ApiResponse<AccountBean> =
        executeHttp {
            apiService.upDateUser()
        }
}
