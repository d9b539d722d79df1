/*
 * Wraps calls on the injected ApiService inside BaseRepository's executeHttp, so each suspend
 * function hands back the service's result as an ApiResponse. Most functions pass their arguments
 * straight through. makeVoice first builds a multipart form from a recorded file or from text.
 * apiService is field-injected, so injection must finish before any function here is called.
 */
package com.valrorel.mxy.input

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.ActivityAndAdBean
import com.valrorel.mxy.entity.DialogueBean
import com.valrorel.mxy.entity.DialogueType
import com.valrorel.mxy.entity.HotnessDescribe
import com.valrorel.mxy.entity.PolishReply
import com.valrorel.mxy.entity.PolishTagBean
import com.valrorel.mxy.entity.SkinBean
import com.valrorel.mxy.entity.SystemConfig
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.ktx.filename
import com.luck.picture.lib.config.PictureMimeType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import javax.inject.Inject

class KeyBoardRepository @Inject constructor() :
    BaseRepository() {

    /**
     * Because this is a lateinit field set by injection, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiService: ApiService

    suspend fun getTones(
        type: String,
        gender: String,
        showInGuide: String,
    ): ApiResponse<List<ToneTageBean>> = executeHttp {
        // The three strings go to the service unchanged and in the same order.
        apiService.getTones(type, gender, showInGuide)
    }

    suspend fun editUser(body: UpdateUserBody) = executeHttp {
        apiService.editUser(body)
    }

    suspend fun updateUser() = executeHttp {
        apiService.upDateUser()
    }


    suspend fun getVipPackages(
        platform: String, scene: String, loads: String
    ): ApiResponse<List<VipPackagesBean>> = executeHttp {
        apiService.getVipPackages(platform, scene, loads)
    }

    suspend fun getUserKeyboardTagToneByType(
        type: String
    ): ApiResponse<List<ToneTagUserBean>> = executeHttp {
        apiService.userKeyboardTagTone(type)
    }

    suspend fun getPolishTag(gender: String, type: String) =
        executeHttp { apiService.getPolishTag(gender, type) }

    suspend fun getHotnessDescribe() = executeHttp {
        apiService.getHotnessDescribe()
    }

    suspend fun getDialogueType(type: String) = executeHttp {
        apiService.getDialogueType(type)
    }

    suspend fun getDialogue(id: String) = executeHttp {
        apiService.getDialogue(id)
    }

    suspend fun getAdAc() = executeHttp {
        apiService.getAdAc()
    }

    suspend fun getSkins()= executeHttp {
        apiService.getSkins()
    }

    suspend fun getPolishRepay(question: String) = executeHttp {
        apiService.getPolishRepay(question)
    }

    suspend fun getPolishRepayNew(question: String, requestId: String, key: String) =
        executeHttp {
            // The question, requestId and key are forwarded as they are, with no checks here.
            apiService.getPolishRepayNew(question, requestId, key)
        }

    suspend fun getVoiceList() = executeHttp {
        apiService.getVoiceList()
    }

    /**
     * A non-empty voicePath takes precedence over content. The default null for both is only valid
     * when content is supplied, because the text branch dereferences it with !!.
     */
    suspend fun makeVoice(
        id: Int, type: Int, content: String? = null, voicePath: String? = null,
    ): ApiResponse<UploadBean> = executeHttp {
        // The form is built inside the executeHttp block, so a failure to resolve the file or read
        // content is raised inside that block rather than before it.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            LogUtils.e(voicePath)
            if (!voicePath.isNullOrEmpty()) {
                // Content URIs are resolved to a File through UriUtils. Any other string is
                // treated as a plain file-system path.
                if (PictureMimeType.isContent(voicePath)) {//content 路径
                    val file = UriUtils.uri2File(Uri.parse(voicePath))
                    // If resolution fails, a toast is shown and the request is abandoned with an
                    // exception.
                    if (file!=null&&file.exists()) {
                        val fileBody = file.asRequestBody("file/*".toMediaType())
                        // The part name is "voice". The filename comes from the resolved absolute
                        // path, not from the original URI string.
                        addFormDataPart("voice", file.absolutePath.filename(), fileBody)
                    }else{
                       ToastUtils.showShort("文件读取失败，重新录音")
                       throw IllegalStateException("Voice file could not be resolved: $voicePath")
                    }
                } else {
                    // The plain path is wrapped directly as a File with no existence check at this
                    // point.
                    val file = File(voicePath)
                    val fileBody = file.asRequestBody("file/*".toMediaType())
                    addFormDataPart("voice", voicePath.filename(), fileBody)
                }
            } else {
                // For example, makeVoice(3, 1, content = "hi") sends the parts content="hi" and
                // type="1". If content is null here, a NullPointerException is thrown.
                addFormDataPart("content", content!!)
            }
            // The type part is appended in every branch, after the voice or content part.
            addFormDataPart("type", type.toString())
        }.build()
        // The id is passed as its own argument, separately from the form body.
        apiService.makeVoice(id, body)
    }

    suspend fun getSystemConfig() = executeHttp {
        apiService.getSystemConfig()
    }


}
