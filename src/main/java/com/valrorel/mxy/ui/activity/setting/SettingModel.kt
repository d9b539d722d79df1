/*
 * Serves the settings screen as an injected view model whose suspend functions pass each request
 * to SettingRepository and return its ApiResponse unchanged. The image upload is the one function
 * that does work of its own: it turns a file path or content URI into a one-part multipart form
 * before the repository sees it. Callers must invoke these functions from a coroutine.
 */
package com.valrorel.mxy.ui.activity.setting

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.drasalio.android.base.entity.ApiEmptyBodyResponse
import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.CancelCheckBean
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.SkinBean
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.request.PostFeedbackBody
import com.valrorel.mxy.entity.request.PutAccountPhoneBody
import com.valrorel.mxy.entity.request.PutAuthThirdBody
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.ktx.filename
import com.luck.picture.lib.config.PictureMimeType
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class SettingModel @Inject constructor(val mRepository: SettingRepository) : BaseViewModel() {

    var availablePath: List<String> = emptyList()

    /**
     * Builds a FORM multipart body with a single part named image, labelled with the file name of
     * the resolved path. If a content URI cannot be resolved to an existing file, it shows a toast
     * and returns an ApiEmptyBodyResponse with the same message, without contacting the
     * repository.
     */
    suspend fun uploadImages(path: String): ApiResponse<UploadBean> {
        val albumFile = MultipartBody.Builder().setType(MultipartBody.FORM)
        LogUtils.e(availablePath)
        // Content URIs are resolved to a local file first
        if (PictureMimeType.isContent(path)) {
            val uriUtils = UriUtils.uri2File(Uri.parse(path))
            if (uriUtils != null && uriUtils.exists()) {
                val body = uriUtils.asRequestBody("image/*".toMediaType())
                albumFile.addFormDataPart("image", filename(uriUtils.absolutePath), body)
            } else {
                ToastUtils.showShort("文件读取失败，请换一张上传！")
                return ApiEmptyBodyResponse("文件读取失败，请换一张上传！")
            }
        } else {
            // A plain path is wrapped as a File with no existence check, so a missing file only
            // shows up when OkHttp reads the body during the upload.
            val file = File(path)
            val body = file.asRequestBody("image/*".toMediaType())
            albumFile.addFormDataPart("image", filename(path), body)
        }
        return mRepository.uploadImages(albumFile.build())
    }


    suspend fun postFeedback(body: PostFeedbackBody): ApiResponse<EmptyBean> {
        return mRepository.postFeedback(body);
    }

    /**
     * Takes no arguments, unlike editUser, which sends an UpdateUserBody.
     */
    suspend fun upDateUser(): ApiResponse<AccountBean> {
        return mRepository.updateUser();
    }

    suspend fun smsCodeLogin(phone: String): ApiResponse<List<EmptyBean>> {
        return mRepository.smsCodeLogin(phone);

    }

    /**
     * Packs phone, code and action into a PutAccountPhoneBody in that order before handing it on.
     */
    suspend fun putAccountPhoneBody(
        phone: String,
        code: String,
        action: String
    ): ApiResponse<List<EmptyBean>> {
        return mRepository.putAccountPhoneBody(PutAccountPhoneBody(phone, code, action));

    }


    suspend fun cancelCheck(): ApiResponse<CancelCheckBean> {
        return mRepository.cancelCheck()
    }

    suspend fun cancelUser(): ApiResponse<List<EmptyBean>> {
        return mRepository.cancelUser()
    }

    suspend fun delAuth(): ApiResponse<List<EmptyBean>> {
        return mRepository.delAuth()
    }

    suspend fun editUser(body: UpdateUserBody): ApiResponse<Any> {
        return mRepository.editUser(body)
    }

    /**
     * The platform goes to the repository as a separate argument next to the body.
     */
    suspend fun bindThird(
        platform: String,
        body: PutAuthThirdBody
    ): ApiResponse<List<EmptyBean>> {
        return mRepository.bindThird(platform, body)
    }

    suspend fun getSkins(): ApiResponse<List<SkinBean>> {
        return mRepository.getSkins();
    }
}
