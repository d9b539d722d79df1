/*
 * Routes a tapped push notification to a screen in the app. notificationClick stores the message
 * in mNotificationMessage. It opens the message at once only when the app is running and
 * MainActivity is in the stack; otherwise it starts MainActivity or launches the app and leaves
 * the message stored. openNotificationMessage parses the JSON extras into MxyPushMessage, picks a
 * branch first by source and then by redirect type, and clears the stored message when it is done.
 * App-page redirects go through openAppPage, which maps the path to a PushPath and calls one
 * opener per screen; most openers first send logged-out users to MainActivity instead.
 */
package com.valrorel.mxy.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.mvvm.m.BaseRepository
import com.drasalio.android.common.helper.parseData
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.di.AppEntryPoint
import com.valrorel.mxy.entity.MxyPushMessage
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveManagementActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.setting.SettingManageActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity
import com.valrorel.mxy.ui.activity.vip.PushPayActivity
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.voice.VoiceTransformActivity
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.hjq.gson.factory.GsonFactory
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch

object NotificationClickHelper {

    private const val TAG = "NotificationClickHelper"
    /**
     * Resolved through the Hilt entry point on AppApplication.INSTANCE when this object is first
     * initialised, so the object must not be touched before the application instance exists.
     */
    internal val mApiService: ApiService= EntryPoints.get(AppApplication.INSTANCE, AppEntryPoint::class.java).apiService()
    private val mRepository = BaseRepository()

    /**
     * Shared state: notificationClick sets it and openNotificationMessage clears it, so a non-null
     * value means a tapped message has not been handled yet.
     */
    var mNotificationMessage: NotificationMessage? = null

    @JvmStatic
    fun notificationClick(context: Context, message: NotificationMessage) {
        // Stored before any branch so the message is kept whichever way the app is brought up
        // below.
        mNotificationMessage = message
        // Only the running-app case with MainActivity already in the stack opens the message here;
        // the other two cases just bring MainActivity or the app forward.
        if (AppUtils.isAppRunning(context.packageName)) {
            //App处于存活状态
            if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                LogUtils.dTag(TAG, " App处于存活状态，主页面存在 直接打开App")
                openNotificationMessage(context, message)

            } else {
                //  主页面不存在，跳转到主页面，从主页面走 handleIntent 方法
                //  会判断 mNotificationMessage 是否为空，不会为空就可以跳转到推送目标页面
                LogUtils.dTag(TAG, " App处于存活状态，主页面不存在,直接跳转到主页面，从主页面走 handleIntent 方法")
                // Nothing is opened here; the message stays in mNotificationMessage.
                ActivityUtils.startActivity(Intent(context, MainActivity::class.java))
            }
        } else {
            // App 不存货，直接默认唤起，走到首页handleIntent方法 会判断mNotificationMessage 是否为空，不会为空就可以跳转到推送目标页面
            LogUtils.dTag(
                TAG,
                "App 不存货，直接默认唤起，走到首页handleIntent方法 会判断mNotificationMessage 是否为空，不会为空就可以跳转到推送目标页面 "
            )
            // The message is likewise left in mNotificationMessage for a later
            // openNotificationMessage call.
            AppUtils.launchApp(context.packageName)
        }
    }


    /**
     * 点击操作
     */
    @JvmStatic
    fun openNotificationMessage(context: Context, message: NotificationMessage) {
        // Empty or blank extras skip all routing but still reach the line below that clears
        // mNotificationMessage.
        if (message.notificationExtras != null && message.notificationExtras.length > 0 && !message.notificationExtras.isNullOrBlank()) {
            val pushMessage =
                GsonFactory.getSingletonGson().fromJson(message.notificationExtras, MxyPushMessage::class.java)

            // The source field is checked first; redirectType is consulted only when source is
            // neither "activity" nor "subscribe_cancel_remind", or when parsing gave null.
            when (pushMessage?.source) {
                "activity" -> {
                    // The activity id may be null here, and it is passed on unchanged.
                    openActivity(context, pushMessage.activity_id)
                }
                "subscribe_cancel_remind" -> {
                    // The fixed page type 2 is passed to openWebPage instead of its default 0.
                    openWebPage(context, "取消订阅提醒", "https://www.service.example/cancelSubscription/android", 2)
                }
                else -> {
                    // pushMessage can still be null in this branch, so a missing message or
                    // redirectType is looked up as -1.
                    when (PushType.fromInt(pushMessage?.redirectType ?: -1)) {
                        PushType.WEB -> {
                            // The notification title becomes the page title; a missing
                            // redirectPath becomes an empty URL, which openWebPage ignores.
                            openWebPage(context,
                                message.notificationTitle ?: "",
                                pushMessage?.redirectPath ?: ""
                            )

                        }
                        PushType.APP -> {
                            // Path and param fall back to empty strings, so an absent path ends as
                            // PushPath.UNKNOWN in openAppPage.
                            openAppPage(context,
                                pushMessage?.redirectPath ?: "",
                                pushMessage?.redirectParam ?: ""
                            )
                        }
                        else -> {
                            LogUtils.eTag(
                                TAG,
                                "openNotificationMessage pushMessage?.redirectType =" + pushMessage?.redirectType
                            )
                        }
                    }
                }
            }

        }

        //用完将参数置为空
        mNotificationMessage = null

    }


    private fun openActivity(context: Context, id: Int?) {
        // Logged-out users get MainActivity with 1 and true and nothing else; logged-in users get
        // ValentineDayVipActivity with the possibly null id as the "id" extra.
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        val intent = Intent(context, ValentineDayVipActivity::class.java).putExtra("id", id)
        ActivityUtils.startActivity(intent)
    }


    /**
     * 打开web 页面
     */
    private fun openWebPage(context: Context, title: String, url: String, openPageType: Int = 0) {
        // URLs that are empty or blank are dropped, so nothing opens for them.
        if (url.isNotEmpty() && !url.isNullOrBlank()) {
            WebH5Activity.startWebH5Activity(context, openPageType, url, title)
        }
    }


    /**
     * app内跳转页面
     */
    private fun openAppPage(context: Context, path: String, param: String? = null) {
        // App-page redirects are ignored unless the process is running; notificationClick only
        // calls openNotificationMessage directly in that state.
        if (!AppUtils.isAppRunning(context.packageName)) {
            //App 未运行时不处理
            return
        }
        // fromString already returns UNKNOWN for text that matches no code, for example "21" gives
        // PACKAGE but "abc" gives UNKNOWN; the catch covers any other exception and uses the same
        // fallback.
        val pushPath = try {
            PushPath.fromString(path)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.eTag(TAG, "PushPathError,Failed to parse push path: $path")
            PushPath.UNKNOWN
        }
        when (pushPath) {
            // Both payment-dialog paths hand the raw path string ("21" or "20") and param to
            // PushPayActivity.
            PushPath.PACKAGE -> { //跳转到支付弹窗
                openVipDialog(context, path, param)
            }
            PushPath.UN_PAY_ORDER -> {//未支付订单，跳转到支付弹窗
                openVipDialog(context, path, param)
            }
            PushPath.VIP_OPERATION -> {
                openOperationVip(context)
            }
            PushPath.PLATFORM_VIP -> {//打开VIP页面
                openPlatformVip(context)
            }
            PushPath.MINE -> {//我的
                MainActivity.startMainActivity(context, 2)
            }
            PushPath.HOME -> {//首页
                MainActivity.startMainActivity(context, 1)
            }
            PushPath.CHAT_TAG -> { //聊天标签页面
                MainActivity.startMainActivity(context, 0)
            }
            PushPath.EXCLUSIVE_TAG -> {//专属标签页面
                openExclusiveLabel(context)
            }
            PushPath.CUSTOM_MANAGE -> {//自定义管理
                openExclusiveLabelManage(context)
            }
            PushPath.TAG_MANAGE -> {//标签管理
                openTagManage(context)
            }
            PushPath.PLATFORM_VIP_PAY -> {//平台礼包支付
                openPlatformVip(context, param ?: "")
            }
            // This branch does its own login check because it starts MainActivity directly;
            // logged-in users get index 1 with false and true as the extra arguments.
            PushPath.HOME_PAY -> {//首页支付弹窗
                if (!UserCache.isLogin()) {
                    MainActivity.startMainActivity(context, 1, true)
                    return
                }
                MainActivity.startMainActivity(context, 1, false, true)
            }

            PushPath.CHAT_HOT -> {//聊天热度
                openChatPopularity(context)
            }
            PushPath.MINE_SETTING -> {//设置
                openMineSetting(context)
            }
            PushPath.ACTIVITY_PAGE -> {//运营活动
                openActivityPage(context, param)
            }
            PushPath.VOICE_TRANSFORM -> {//语音转换
                VoiceTransformActivity.openActivity(context)
            }
            else -> {
                // Only UNKNOWN can reach here, because every other PushPath has its own branch.
                LogUtils.eTag(TAG, "openAppPage 未知的pushPath =$pushPath , path$path")
            }

        }

    }

    /**
     * path and a possibly null param are copied into the "path" and "param" extras of
     * PushPayActivity.
     */
    private fun openVipDialog(context: Context, path: String, param: String?) {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        val intent = Intent(context, PushPayActivity::class.java)
        intent.putExtra("path", path)
        intent.putExtra("param", param)
        ActivityUtils.startActivity(intent)
    }

    private fun openOperationVip(context: Context) {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        ActivityUtils.startActivity(Intent(context, ValentineDayVipActivity::class.java))
    }

    private fun openPlatformVip(context: Context, packageId: String = "") {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        // MainActivity.payType is reset to an empty string before every platform VIP launch, with
        // or without a package id.
        MainActivity.payType = ""
        var intent = Intent(context, VipPowerActivity::class.java)
        // The package id is attached only when it holds non-blank text, so PLATFORM_VIP, and a
        // PLATFORM_VIP_PAY push with no param, open the same page.
        if (packageId.isNotEmpty()&&!packageId.isNullOrBlank()) {
            intent.putExtra("push_pay_package_id", packageId)
        }
        ActivityUtils.startActivity(intent)
    }

    private fun openExclusiveLabel(context: Context) {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        ActivityUtils.startActivity(Intent(context, ExclusiveLabelActivity::class.java))
    }

    private fun openExclusiveLabelManage(context: Context) {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        // Falls back to keyboard type "1" when there is no account bean or when the bean has no
        // default keyboard type.
        val keyBoardType = UserCache.accountBean?.defaultKeyboardType ?: "1"
        ExclusiveManagementActivity.openActivity(context, keyBoardType)
    }

    private fun openTagManage(context: Context) {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        ActivityUtils.startActivity(Intent(context, TagManagerActivity::class.java))
    }

    private fun openChatPopularity(context: Context) {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        ActivityUtils.startActivity(Intent(context, ChatPopularityActivity::class.java))
    }

    private fun openMineSetting(context: Context) {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        ActivityUtils.startActivity(Intent(context, SettingManageActivity::class.java))
    }

    private fun openActivityPage(context: Context, activityId: String?) {
        if (!UserCache.isLogin()) {
            MainActivity.startMainActivity(context, 1, true)
            return
        }
        // A missing or blank activity id ends here without a request and without opening a page.
        if (activityId.isNullOrBlank()) {
            return
        }

        // 在Application作用域中启动异步任务
        AppApplication.INSTANCE.applicationScope.launch {
            try {
                // 发送请求
                val response = mRepository.executeHttp {
                    mApiService.getActivityDetail(activityId)
                }

                // 解析响应
                parseData(response) {
                    setOnDataEmpty { msg ->
                        LogUtils.dTag(TAG, "requestDetailAndGoActivityPage onDataEmpty, msg $msg")
                    }
                    // jumpMode 1 opens ValentineDayVipActivity with the returned id; any other
                    // value opens innerLink in WebH5Activity with page type 3 and the whole
                    // activity object.
                    setOnSuccess { activity ->
                        if (activity.jumpMode == 1) {
                            // 跳转活动页面
                            ActivityUtils.startActivity(
                                Intent(
                                    context,
                                    ValentineDayVipActivity::class.java
                                ).putExtra("id", activity.id)
                            )
                        } else {
                            // 打开H5页面
                            WebH5Activity.startWebH5Activity(
                                context,
                                3,
                                activity.innerLink,
                                null,
                                false,
                                activity
                            )
                        }
                    }
                    setOnError { error, _ ->
                        LogUtils.dTag(
                            TAG,
                            "requestDetailAndGoActivityPage  onError,  : ${error?.message}"
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception while requesting or parsing is only logged, so a failed lookup
                // opens nothing.
                LogUtils.dTag("EventReporter", "Failed to report event: ${e.message}")
            }
        }


    }
}
