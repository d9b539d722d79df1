/*
 * Declares the Retrofit contract for the app's backend. Each suspend method maps to one HTTP call:
 * its annotations set the verb, the path, the path segments, the query parameters and the body.
 * Each reply is returned wrapped in ApiResponse. Paths are relative, so they resolve against the
 * base URL of the Retrofit instance that DINetServiceModule passes to Retrofit.create. submitEvent
 * is the one method that takes its whole URL from the caller. Because the methods are suspend
 * functions, they must be called from a coroutine.
 */
package com.valrorel.mxy.di

import com.drasalio.android.base.entity.ApiResponse
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.ActivityAndAdBean
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.Articles
import com.valrorel.mxy.entity.AuthTouristBean
import com.valrorel.mxy.entity.CancelCheckBean
import com.valrorel.mxy.entity.CommentBean
import com.valrorel.mxy.entity.DefaultQuestionBean
import com.valrorel.mxy.entity.DialogueBean
import com.valrorel.mxy.entity.DialogueType
import com.valrorel.mxy.entity.EmptyBean
import com.valrorel.mxy.entity.ExclusiveLabel
import com.valrorel.mxy.entity.ExclusiveLabelConfig
import com.valrorel.mxy.entity.HomeEntranceBean
import com.valrorel.mxy.entity.HotnessDescribe
import com.valrorel.mxy.entity.IndexPopupBean
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.entity.MyVoiceRecord
import com.valrorel.mxy.entity.OrderIncompleteBean
import com.valrorel.mxy.entity.OrderPayBean
import com.valrorel.mxy.entity.PageList
import com.valrorel.mxy.entity.PolishReply
import com.valrorel.mxy.entity.PolishTagBean
import com.valrorel.mxy.entity.RefundCheckResult
import com.valrorel.mxy.entity.RefundOrder
import com.valrorel.mxy.entity.RenewalBean
import com.valrorel.mxy.entity.SkinBean
import com.valrorel.mxy.entity.SystemConfig
import com.valrorel.mxy.entity.SystemMessage
import com.valrorel.mxy.entity.ToneCategory
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.UploadBean
import com.valrorel.mxy.entity.VersionUpgradeBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.VoiceBean
import com.valrorel.mxy.entity.VoiceCardBean
import com.valrorel.mxy.entity.request.ActiveBody
import com.valrorel.mxy.entity.request.AddTagToneBody
import com.valrorel.mxy.entity.request.CustomExclusiveLabel
import com.valrorel.mxy.entity.request.EditToneBody
import com.valrorel.mxy.entity.request.PostFeedbackBody
import com.valrorel.mxy.entity.request.PostOrderBuyBody
import com.valrorel.mxy.entity.request.PutAccountBddIDBody
import com.valrorel.mxy.entity.request.PutAccountPhoneBody
import com.valrorel.mxy.entity.request.PutAuthThirdBody
import com.valrorel.mxy.entity.request.SubMitEventBody
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.entity.request.login.AliLoginBody
import com.valrorel.mxy.entity.request.login.PostAuthThirdBody
import com.valrorel.mxy.entity.request.login.SMSLoginBody
import com.valrorel.mxy.entity.request.login.TouristLoginBody

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime, so every method here needs a verb annotation, and
 * every parameter needs a Retrofit parameter annotation.
 */
interface ApiService {

    companion object {
        /**
         * The path prefix must be a compile-time const because annotation arguments only accept
         * constants. Changing it moves every endpoint that interpolates it.
         */
        const val API_VERSION = "api/facades"
    }

    @GET("$API_VERSION/voices")
    suspend fun getVoiceList(): ApiResponse<List<VoiceBean>>

    /**
     * usage is substituted as a single path segment, and phone is sent in the query string. For
     * example, usage "login" and phone "123" produce sms/code/login?phone=123 under the prefix.
     */
    @GET("$API_VERSION/sms/code/{usage}")
    suspend fun sendMsg(
        @Path("usage") usage: String,
        @Query("phone") phone: String
    ): ApiResponse<List<EmptyBean>>

    @POST("$API_VERSION/auth/phone")
    suspend fun postAuthAli(@Body body: AliLoginBody): ApiResponse<AuthTouristBean>

    /**
     * platform fills the {platform} segment, so one method serves every third-party provider, and
     * the body carries that provider's credentials.
     */
    @POST("$API_VERSION/auth/third/{platform}")
    suspend fun authThird(
        @Path("platform") platform: String,
        @Body body: PostAuthThirdBody
    ): ApiResponse<AuthTouristBean>

    @POST("$API_VERSION/auth/smsCode")
    suspend fun postAuthSMS(@Body body: SMSLoginBody): ApiResponse<AuthTouristBean>

    @POST("$API_VERSION/auth/guest")
    suspend fun authThirdPlatform(@Body body: TouristLoginBody): ApiResponse<AuthTouristBean>

    /**
     * The Kotlin parameter is called name, but the value goes out as the oaid query parameter on
     * an empty-bodied POST.
     */
    @POST("$API_VERSION/active_event")
    suspend fun activeEvent(@Query("oaid") name: String): ApiResponse<List<Any>>

    @POST
    suspend fun submitEvent(
        @Url url: String,
        @Body body: SubMitEventBody
    ): ApiResponse<List<EmptyBean>>

    @GET("$API_VERSION/activity")
    suspend fun getAdAc(): ApiResponse<ActivityAndAdBean>

    /**
     * The reply is a list of lists, so callers index a group first and then an entry inside it.
     */
    @GET("$API_VERSION/hotness/describe")
    suspend fun getHotnessDescribe(): ApiResponse<List<List<HotnessDescribe>>>

    @GET("$API_VERSION/tone/count")
    suspend fun getTagRank(@Query("type") type: String?): ApiResponse<List<ToneTageBean>>

    /**
     * Retrofit drops null query values, so the two trailing defaults are omitted unless given.
     * Calling getTones("a", null) sends only type=a.
     */
    @GET("$API_VERSION/open/tones")
    suspend fun getTones(
        @Query("type") type: String?,
        @Query("gender") gender: String?,
        @Query("show_in_guide") showInGuide: String? = null,
        @Query("chat_tag_type_id") chatTagTypeId: String? = null
    ): ApiResponse<List<ToneTageBean>>

    /**
     * 修改用户信息
     * @see UpdateUserBody
     */
    @PUT("$API_VERSION/account")
    suspend fun editUser(@Body body: UpdateUserBody?): ApiResponse<Any>

    /**
     * The whole AccountBean is serialized as the body. Callers must therefore fill in the field
     * the server reads, and any other populated fields are sent along with it.
     */
    @PUT("$API_VERSION/account/refresh-jpushId")
    suspend fun refreshPushId(@Body body: AccountBean): ApiResponse<Any>

    @PUT("$API_VERSION/account/refresh-idfa")
    suspend fun refreshBddID(@Body body: PutAccountBddIDBody): ApiResponse<List<EmptyBean>>

    @GET("$API_VERSION/skins")
    suspend fun getSkins(): ApiResponse<List<SkinBean>>

    @GET("$API_VERSION/account")
    suspend fun upDateUser(): ApiResponse<AccountBean>

    /**
     * The caller builds the MultipartBody, including its multipart content type and file parts.
     * Retrofit sends it unchanged as the request body.
     */
    @POST("$API_VERSION/files/image")
    suspend fun uploadImages(@Body body: MultipartBody): ApiResponse<UploadBean>

    /**
     * Kotlin callers that omit loads send loads=tone. Passing null removes the parameter, and
     * passing null for type removes that parameter too.
     */
    @GET("$API_VERSION/open/tags/mine")
    suspend fun userKeyboardTagTone(@Query("type") type: String?, @Query("loads") loads: String? = "tone"): ApiResponse<List<ToneTagUserBean>>

    @GET("$API_VERSION/open/hottest")
    suspend fun getHotnessTone(): ApiResponse<List<ToneTagUserBean>>

    @POST("$API_VERSION/open/tags")
    suspend fun addTagTone(@Body body: AddTagToneBody): ApiResponse<Any>

    @POST("$API_VERSION/feedbacks")
    suspend fun postFeedback(@Body body: PostFeedbackBody): ApiResponse<EmptyBean>

    /**
     * 编辑键盘标签音
     */
    @PUT("$API_VERSION/open/tags/edit")
    suspend fun editUserKeyboardTagTone(@Body body: EditToneBody?): ApiResponse<Any>

    @GET("$API_VERSION/order/comment")
    suspend fun getVipComment(): ApiResponse<List<CommentBean>>

    @GET("$API_VERSION/polishTag")
    suspend fun getPolishTag(@Query("gender") gender: String, @Query("type") type: String): ApiResponse<PolishTagBean>

    @GET("$API_VERSION/dialogue_type")
    suspend fun getDialogueType(@Query("keyboard_type") type: String): ApiResponse<List<DialogueType>>

    @GET("$API_VERSION/dialogues")
    suspend fun getDialogue(@Query("type_id") type: String): ApiResponse<List<DialogueBean>>

    /**
     * The question travels in the URL query of a POST, not in a body. It is therefore URL-encoded
     * and subject to URL length limits.
     */
    @POST("$API_VERSION/open/polish")
    suspend fun getPolishRepay(
        @Query("question") question: String,
    ): ApiResponse<PolishReply>

    /**
     * Same query-only POST as getPolishRepay, with two extra query values sent alongside the
     * question.
     */
    @POST("$API_VERSION/open/new_polish")
    suspend fun getPolishRepayNew(
        @Query("question") question: String,
        @Query("request_id") requestId: String,
        @Query("key") key: String
    ): ApiResponse<PolishReply>

    @GET("$API_VERSION/advertisement/guide")
    suspend fun getGuideAdvertisement(@Query("device_no") androidId: String?): ApiResponse<AdvertisementBean>

    /**
     * loads defaults to "package" here and in getActivityDetail, so the reply includes whatever
     * the server attaches for that value, unless a caller overrides it.
     */
    @GET("$API_VERSION/advertisement")
    suspend fun getAdvertisement(@Query("location") location: String, @Query("loads") loads: String? = "package"): ApiResponse<List<AdvertisementBean>>

    @GET("$API_VERSION/activity/{id}")
    suspend fun getActivityDetail(
        @Path("id") id: String,
        @Query("loads") loads: String? = "package"
    ): ApiResponse<MxyActivity>

    /**
     * The Kotlin parameter gender is sent as the scene query parameter, and all three values are
     * required non-null strings.
     */
    @GET("$API_VERSION/vip/packages")
    suspend fun getVipPackages(
        @Query("platform") platform: String,
        @Query("scene") gender: String,
        @Query("loads") loads: String
    ): ApiResponse<List<VipPackagesBean>>

    @GET("$API_VERSION/vip/packages/{id}")
    suspend fun getVipDetail(@Path("id") id: String): ApiResponse<VipPackagesBean>

    @DELETE("$API_VERSION/auth")
    suspend fun delAuth(): ApiResponse<List<EmptyBean>>

    /**
     * The package id is an Int placed into the path, while the order details go in the body. Both
     * are needed to create the order.
     */
    @POST("$API_VERSION/vip/packages/{id}/orders")
    suspend fun orderBuy(
        @Body body: PostOrderBuyBody,
        @Path("id") id: Int
    ): ApiResponse<OrderPayBean>

    @GET("$API_VERSION/orders/to-pay")
    suspend fun getOrder(): ApiResponse<OrderIncompleteBean>

    /**
     * Pages are requested by number, with 10 items per page unless the caller changes it. The
     * PageList wrapper holds the records for the requested page.
     */
    @GET("$API_VERSION/my/voice")
    suspend fun getMyVoiceRecords(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 10,
        @Query("loads") loads: String? = "voice",
    ): ApiResponse<PageList<MyVoiceRecord>>

    /**
     * A List query emits one parameter per element, so ids [3, 7] become ids[]=3&ids[]=7. encoded
     * = true makes Retrofit treat the name and values as already encoded.
     */
    @DELETE("$API_VERSION/voice")
    suspend fun deleteMyVoiceRecords(@Query(value = "ids[]", encoded = true) ids: List<Int>):
        ApiResponse<List<EmptyBean>>

    @GET("$API_VERSION/recommend_voice")
    suspend fun getRecommendVoiceList(): ApiResponse<List<VoiceCardBean>>

    @GET("$API_VERSION/vip_icon")
    suspend fun getHomeEntrance(): ApiResponse<HomeEntranceBean>

    @GET("$API_VERSION/articles")
    suspend fun getArticles(): ApiResponse<Articles>

    @POST("$API_VERSION/account/cancel/applies")
    suspend fun cancelUser(): ApiResponse<List<EmptyBean>>

    @POST("$API_VERSION/account/cancel/applies/check")
    suspend fun cancelCheck(): ApiResponse<CancelCheckBean>

    @GET("$API_VERSION/question/default")
    suspend fun getQuestion(@Query("gender") gender: String?, @Query("type") type: String?): ApiResponse<List<String>>

    @GET("$API_VERSION/keyboard/guide/question")
    suspend fun getQuestionWithBid(@Query("bddid") id: String?): ApiResponse<DefaultQuestionBean>

    /**
     * Both values default to the literals shown. A caller that passes nothing reports that fixed
     * version string, not the installed build's version.
     */
    @GET("$API_VERSION/app/versions/upgradable")
    suspend fun appVersionsUpgradable(
        @Query("platform") platform: String = "android",
        @Query("current_version") current_version: String = "v1.5.6"
    ): ApiResponse<VersionUpgradeBean>

    @POST("$API_VERSION/device/active")
    suspend fun active(@Body event: ActiveBody): ApiResponse<List<EmptyBean>>

    @GET("$API_VERSION/sms/code/merge")
    suspend fun senBindMsg(
        @Query("phone") phone: String,
    ): ApiResponse<List<EmptyBean>>

    @POST("$API_VERSION/account/merge")
    suspend fun bindPhone(@Body body: PutAccountPhoneBody): ApiResponse<List<EmptyBean>>

    @PUT("$API_VERSION/account/third/{platform}")
    suspend fun bindThird(
        @Path("platform") platform: String,
        @Body body: PutAuthThirdBody
    ): ApiResponse<List<EmptyBean>>

    @GET("$API_VERSION/chat_tag_type")
    suspend fun getToneCategory(@Query("type") type: String): ApiResponse<List<ToneCategory>>

    /**
     * id fills the path, and the multipart body carries the upload. This mirrors uploadImages, but
     * the target resource is chosen by id.
     */
    @POST("$API_VERSION/make/voice/{id}")
    suspend fun makeVoice(@Path("id") id: Int, @Body body: MultipartBody): ApiResponse<UploadBean>

    @GET("$API_VERSION/open/tone/config")
    suspend fun getExclusiveLabelConfig(@Query("source") source: String?, @Query("type") type: String?): ApiResponse<List<ExclusiveLabelConfig>>

    @POST("$API_VERSION/open/tone/custom")
    suspend fun generateExclusiveLabel(@Body customExclusiveLabel: CustomExclusiveLabel?): ApiResponse<ExclusiveLabel>

    /**
     * page is nullable with a default of 1, and a null page is omitted from the query. page_size
     * defaults to 20, unlike the other paged calls, which default to 10.
     */
    @GET("$API_VERSION/open/tone/custom")
    suspend fun getExclusiveLabelList(@Query("type") type: String?, @Query("status") status: String?, @Query("page") page: Int? = 1, @Query("page_size") pageSize: Int = 20): ApiResponse<PageList<ExclusiveLabel>>

    @PUT("$API_VERSION/open/tone/custom/{id}/add")
    suspend fun addExclusiveLabelToKeyboard(@Path("id") id: String?): ApiResponse<Any>

    @POST("$API_VERSION/orders/{id}/refund/check")
    suspend fun checkRefundOrder(@Path("id") id: String): ApiResponse<RefundCheckResult>

    @GET("$API_VERSION/orders/list")
    suspend fun getRefundOrderList(): ApiResponse<List<RefundOrder>>

    @GET("$API_VERSION/index/pop")
    suspend fun getIndexPopup(): ApiResponse<IndexPopupBean>

    @POST("$API_VERSION/orders/{id}/apply/refund")
    suspend fun applyRefundOrder(@Path("id") id: String): ApiResponse<List<EmptyBean>>

    @GET("$API_VERSION/auto_pay")
    suspend fun getRenewalList(): ApiResponse<List<RenewalBean>>

    @POST("$API_VERSION/close/auto_pay")
    suspend fun closeRenewal(): ApiResponse<EmptyBean>

    /**
     * All four values are nullable query parameters on a POST. Each null one is left out of the
     * URL, so the server may receive any subset of them.
     */
    @POST("$API_VERSION/collect/tag")
    suspend fun collectTag(
        @Query("name") name: String?,
        @Query("type") type: String?,
        @Query("gender") gender: String?,
        @Query("description") description: String?
    ): ApiResponse<EmptyBean>

    /**
     * The prefix is written out literally here and in getSystemConfig, so these two paths do not
     * follow API_VERSION if it is changed.
     */
    @GET("api/facades/messages")
    suspend fun getSystemMessages(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int = 10,
    ): ApiResponse<PageList<SystemMessage>>
    @GET("api/facades/system/settings")
    suspend fun getSystemConfig(): ApiResponse<List<SystemConfig>>

}
