/*
 * Gives screens one suspend entry point per backend request: tone tags, system configuration,
 * tourist login, user edits and refresh, questions, VIP packages, member keyboard tones, hotness
 * descriptions, version upgrade checks and activation. Each method passes its arguments unchanged
 * to the matching apiService call inside executeHttp, inherited from BaseRepository, and returns
 * the ApiResponse that results. The only shared state is the injected apiService, so no request
 * can run until injection has set it. Callers must invoke these from a coroutine because every
 * method is a suspend function.
 */
package com.valrorel.mxy.ui.activity.guide

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AuthTouristBean
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.HotnessDescribe
import com.valrorel.mxy.entity.SystemConfig
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.VersionUpgradeBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ActiveBody
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.entity.request.login.TouristLoginBody
import javax.inject.Inject

/**
 * The empty constructor is marked for injection, so the injector builds this class itself and then
 * fills apiService through field injection. No instance created by hand gets that field set.
 */
class GuideRepository @Inject constructor() : BaseRepository() {

    /**
     * Being lateinit, reading this before injection throws UninitializedPropertyAccessException,
     * so any method called on an instance that was not injected fails on its first use.
     */
    @Inject
    lateinit var apiService: ApiService

    /**
     *获取标签
     */
    suspend fun getTones(
        type: String,
        gender: String,
        showInGuide: String,
    ): ApiResponse<List<ToneTageBean>> = executeHttp { apiService.getTones(type, gender, showInGuide) }


    /**
     * 获取系统配置
     */
    suspend fun getSystemConfig(): ApiResponse<List<SystemConfig>> = executeHttp { apiService.getSystemConfig() }


    /**
     * 免登录游客注册/登录
     */
    suspend fun authThirdPlatform(body: TouristLoginBody): ApiResponse<AuthTouristBean> =
        executeHttp { apiService.authThirdPlatform(body) }


    /**
     * 更新用户信息
     */
    suspend fun editUser(body: UpdateUserBody): ApiResponse<Any> =
        executeHttp { apiService.editUser(body) }

    /**
     * 更新用户信息
     */
    suspend fun updateUser(): ApiResponse<AccountBean> =
        executeHttp { apiService.upDateUser() }

    /**
     * 评测问题与答案获取
     */
    suspend fun getQuestion(gender: String, type: String): ApiResponse<List<String>> =
        executeHttp { apiService.getQuestion(gender, type) }

    /**
     *获取会员列表
     */
    suspend fun getVipPackages(platform: String, scene: String, loads: String): ApiResponse<List<VipPackagesBean>> =
        executeHttp { apiService.getVipPackages(platform, scene, loads) }

    /**
     *获取会员键盘音
     */
    suspend fun getUserKeyboardTagToneByType(type: String): ApiResponse<List<ToneTagUserBean>> =
        executeHttp { apiService.userKeyboardTagTone(type) }

    /**
     * 获取热度描述
     */
    suspend fun getHotnessDescribe(): ApiResponse<List<List<HotnessDescribe>>> =
        executeHttp { apiService.getHotnessDescribe() }

    /**
     * 版本升级检查
     */
    suspend fun appVersionsUpgradable(): ApiResponse<VersionUpgradeBean> =
        executeHttp { apiService.appVersionsUpgradable() }

    //获取激活
    suspend fun activeEvent(oaId: String): ApiResponse<List<Any>> = executeHttp { apiService.activeEvent(oaId) }

    //激活
    suspend fun active(body: ActiveBody): ApiResponse<List<EmptyBean>> = executeHttp { apiService.active(body) }
}
