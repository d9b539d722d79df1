/*
 * A thin pass-through layer between the guide screens and GuideRepository. Each suspend method
 * forwards its arguments unchanged to one repository call and returns that ApiResponse as is.
 * Callers such as CreatKeyBoradActivity run these calls inside their own coroutine collectors and
 * handle success or empty results there.
 */
package com.valrorel.mxy.ui.activity.guide

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.vm.BaseViewModel
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AuthTouristBean
import com.valrorel.mxy.entity.HotnessDescribe
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.VersionUpgradeBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.entity.request.login.TouristLoginBody
import javax.inject.Inject

/**
 * The repository comes in through the constructor and is public. The view model keeps no state of
 * its own, so its methods can be called in any order.
 */
class GuideViewModel @Inject constructor(val mRepository: GuideRepository) : BaseViewModel() {


    suspend fun getTones(
        type: String,
        gender: String,
        showInGuide: String,
    ): ApiResponse<List<ToneTageBean>> {
        return mRepository.getTones(type, gender, showInGuide)
    }

    suspend fun authThirdPlatform(body: TouristLoginBody): ApiResponse<AuthTouristBean> {
        return mRepository.authThirdPlatform(body)
    }

    suspend fun editUser(body: UpdateUserBody): ApiResponse<Any> {
        return mRepository.editUser(body)
    }

    suspend fun upDateUser(): ApiResponse<AccountBean> {
        return mRepository.updateUser()
    }

    /**
     * 获取问题
     */
    suspend fun getQuestion(gender: String, type: String): ApiResponse<List<String>> {
        // The arguments go in the order gender, type, which is the reverse of the order getTones
        // uses for the same two values.
        return mRepository.getQuestion(gender, type)
    }

    suspend fun requestHotnessDescribe(): ApiResponse<List<List<HotnessDescribe>>> {
        // The result is a list of lists, and the inner grouping is kept exactly as the repository
        // returns it.
        return mRepository.getHotnessDescribe()

    }

    suspend fun appVersionsUpgradable(): ApiResponse<VersionUpgradeBean> {
        return mRepository.appVersionsUpgradable()
    }

    suspend fun getVipPackages(
        platform: String,
        scene: String,
        loads: String = "type",
    ): ApiResponse<List<VipPackagesBean>> {
        // When callers leave out loads, it is sent as "type", as in the call from
        // CreatKeyBoradActivity.
        return mRepository.getVipPackages(platform, scene, loads)
    }


}
