/*
 * Fetches home-screen data from the backend and posts the user's chosen keyboard mode. Each
 * suspend method runs one ApiService call inside executeHttp from BaseRepository and returns that
 * helper's result, so callers must be in a coroutine. apiService is filled in by injection after
 * construction, and because it is lateinit, calling any method before then throws.
 */
package com.valrorel.mxy.ui.fragment.home

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.request.UpdateUserBody
import javax.inject.Inject

class HomeRepository @Inject constructor() : BaseRepository() {
    @Inject
    lateinit var apiService: ApiService

    suspend fun getUserKeyboardTagToneByType(type: String) = executeHttp {
        apiService.userKeyboardTagTone(type)
    }

    /**
     * Unlike the other methods, the return type is written out as ApiResponse<Any>.
     */
    suspend fun uploadUserSelectKeyboardMode(mode: String): ApiResponse<Any> {
        return executeHttp {
            // Only default_keyboard_type is given; the other fields keep their defaults.
            val body = UpdateUserBody(default_keyboard_type = mode)
            apiService.editUser(body)
        }
    }

    suspend fun refreshUserInfo() = executeHttp {
        apiService.upDateUser()
    }

    suspend fun getHotnessTone() = executeHttp {
        apiService.getHotnessTone()
    }

    /**
     * showInGuide defaults to null and is handed to getTones unchanged.
     */
    suspend fun getToneList(type: String, gender: String, showInGuide: String? = null) =
        executeHttp {
            apiService.getTones(type, gender, showInGuide)
        }

    suspend fun getAdvertisement(location: String) = executeHttp {
        apiService.getAdvertisement(location)
    }

    suspend fun getOrder() = executeHttp {
        apiService.getOrder()
    }

    suspend fun getHomeEntrance() = executeHttp {
        apiService.getHomeEntrance()
    }

    suspend fun getAdAc() = executeHttp {
        apiService.getAdAc()
    }
}
