/*
 * Fetches and changes VIP data (packages, orders, comments, ads, renewals) on the server. Each
 * suspend method hands one ApiService call to executeHttp from BaseRepository and returns its
 * ApiResponse. No state is held other than the injected service.
 */
package com.valrorel.mxy.ui.activity.vip

import com.drasalio.android.base.entity.ApiResponse
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.CommentBean
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.entity.OrderIncompleteBean
import com.valrorel.mxy.entity.OrderPayBean
import com.valrorel.mxy.entity.RenewalBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.PostOrderBuyBody
import com.valrorel.mxy.entity.request.PutAuthThirdBody
import javax.inject.Inject

class VipRepository @Inject constructor() : BaseRepository() {
    /**
     * Field-injected, so any call before injection throws UninitializedPropertyAccessException. It
     * must stay public, because public inline functions may only use public members.
     */
    @Inject
    lateinit var apiService: ApiService

    //    权益接口
    suspend inline fun getVipPackages(
        platform: String,
        scene: String,
        loads: String
    ): ApiResponse<List<VipPackagesBean>> = executeHttp { apiService.getVipPackages(platform, scene, loads) }

    //    详情接口
    suspend inline fun getVipDetail(id: String): ApiResponse<VipPackagesBean> =
        executeHttp { apiService.getVipDetail(id) }

    //    权益购买
    suspend inline fun orderBuy(id: Int, payWay: Int, sceneId: String): ApiResponse<OrderPayBean> = executeHttp {
        // activity_id is not passed, so it keeps whatever default PostOrderBuyBody declares.
        // Building the body inside the block keeps it within executeHttp's handling.
        val body = PostOrderBuyBody(payWay, scene_id = sceneId)
        // The package id goes as a separate argument, not inside the body.
        apiService.orderBuy(body, id)
    }

    /**
     * Same request as orderBuy, but it also carries an activity id.
     */
    suspend inline fun orderBuyWithAcId(
        id: Int,
        payWay: Int,
        acId: Int?,
        sceneId: String
    ): ApiResponse<OrderPayBean> = executeHttp {
        // A null acId is passed on as null rather than left to the default, so callers without an
        // activity get the same body shape as orderBuy only if that default is null.
        val body = PostOrderBuyBody(payWay, activity_id = acId, scene_id = sceneId)
        apiService.orderBuy(body, id)
    }

    // 评论列表
    suspend inline fun getVipComment(): ApiResponse<List<CommentBean>> =
        executeHttp { apiService.getVipComment() }

    //    更新用户信息
    suspend inline fun updateUser(): ApiResponse<AccountBean> = executeHttp { apiService.upDateUser() }

    //    绑定第三方账号
    suspend inline fun bindThird(platform: String, body: PutAuthThirdBody): ApiResponse<List<EmptyBean>> =
        executeHttp { apiService.bindThird(platform, body) }

    //    按位置获取广告
    suspend inline fun getAdvertisement(location: String): ApiResponse<List<AdvertisementBean>> =
        executeHttp { apiService.getAdvertisement(location) }

    //    新手引导广告
    suspend inline fun getGuideAdvertisement(androidId: String): ApiResponse<AdvertisementBean> =
        executeHttp { apiService.getGuideAdvertisement(androidId) }

    //    订单查询
    suspend inline fun getOrder(): ApiResponse<OrderIncompleteBean> = executeHttp { apiService.getOrder() }

    //    活动详情请求数据
    suspend inline fun getActivityDetail(id: String): ApiResponse<MxyActivity> =
        executeHttp { apiService.getActivityDetail(id) }

    //    续费列表
    suspend inline fun getRenewalList(): ApiResponse<List<RenewalBean>> =
        executeHttp { apiService.getRenewalList() }

    //    关闭自动续约
    suspend inline fun closeRenewal(): ApiResponse<EmptyBean> = executeHttp { apiService.closeRenewal() }
}
