/*
 * Runs the app's launch screen: it gates startup behind a privacy agreement, loads the system
 * configuration and then sends the user to the right screen. initView either finishes a duplicate
 * launcher instance, or asks for privacy consent through two popups. Once consent is given, goNext
 * loads the configuration on a background thread and passes the result to jumpToOtherPage. On
 * failure it waits three seconds and shows a no-network dialog. The network-change, window-focus
 * and resume callbacks each dismiss that dialog and call goNext again once a connection is back.
 */
package com.valrorel.mxy.ui.activity

import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.drasalio.android.base.mvvm.vm.EmptyViewModel
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.helper.parseData
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivitySplashBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.GuideConfigBean
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.push.NotificationClickHelper
import com.valrorel.mxy.ui.activity.exclusivelabel.ExclusiveLabelActivity
import com.valrorel.mxy.ui.activity.guide.GuideRepository
import com.valrorel.mxy.ui.activity.guide.user.GuideKeyboardTypeActivity
import com.valrorel.mxy.ui.activity.guide.user.GuideUserSexActivity
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationPlan
import com.valrorel.mxy.ui.activity.setting.BindPhoneActivity
import com.valrorel.mxy.ui.activity.setting.SetSkinActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.ui.activity.webview.WebViewActivity
import com.valrorel.mxy.ui.pop.MxyConfirmDialog
import com.valrorel.mxy.ui.pop.PopupSplash
import com.valrorel.mxy.ui.pop.PopupSplash_2
import com.valrorel.mxy.utils.DailyStartChecker
import com.valrorel.mxy.utils.OpenMainParam
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.internal.CancelAdapt

// 开屏页
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<ActivitySplashBinding, EmptyViewModel>(), CancelAdapt {

    /**
     * Popups and dialogs are created lazily and cached, so repeated calls reuse one instance;
     * onDestroy dismisses all four fields.
     */
    private var mAppPrivacyPopup: PopupSplash? = null
    private var mAppPrivacyPopup2: PopupSplash_2? = null
    private var mTryAgainDialog: MxyConfirmDialog? = null
    /**
     * Its isShow state is the condition that networkConnectChange, onWindowFocusChanged and
     * onResume check before retrying goNext.
     */
    private var mCheckNetworkDialog: MxyConfirmDialog? = null
    /**
     * Injected by Hilt; refreshUserInfo and performAsyncRequestConfig read it.
     */
    @Inject
    lateinit var repository: GuideRepository

    override fun setStatusBar() {
    }

    override val mViewModel: EmptyViewModel by viewModels()

    override fun initRequestData() {
    }

    override fun ActivitySplashBinding.initView() {
        // A non-root instance started by a MAIN/LAUNCHER intent means the task already exists, so
        // this extra splash finishes at once and none of the startup below runs.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }
        // Comparing with true treats a missing or null value as not agreed; only the agree button
        // in showPrivacy writes true.
        if (SpUtils.getBoolean("first_agreement", false) == true) {
            refreshUserInfo()
            //同意后初始化
            AppApplication.INSTANCE.initByteDanceSDK(this@SplashActivity)
            AppApplication.INSTANCE.initGDTA()
            AppApplication.INSTANCE.initSolarEngine()
            goNext()
        } else {
            showPrivacy()
        }
    }

    /**
     * 设置LiveDataBus监听事件
     */
    override fun initObserve() {
        //监听关闭开屏页
        LiveEventBus.get<String>("closeSplash").observe(this) { finish() }
    }

    /**
     * The popup ignores back presses and outside touches, so the user must choose. Agree saves the
     * flag, runs the init calls including initThird, and then routes through goNext; cancel opens
     * the second popup.
     */
    private fun showPrivacy() {
        if (mAppPrivacyPopup == null) {
            mAppPrivacyPopup = XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(PopupSplash(
                    this,
                    clickAgree={
                        EventReporter.reportEvent("mi_newUser_protocol_page")
                        SpUtils.put("first_agreement", true)
                        AppApplication.INSTANCE.initThird()
                        AppApplication.INSTANCE.initByteDanceSDK(this)
                        AppApplication.INSTANCE.initGDTA()
                        AppApplication.INSTANCE.initSolarEngine()
                        goNext()
                        refreshUserInfo()
                        it.dismiss()
                    },
                    clickCancel={
                        showPrivacy2()
                        it.dismiss()
                    })) as PopupSplash
        }
        mAppPrivacyPopup?.show()
    }

    /**
     * In the second popup the first callback reopens the agreement popup and the second closes the
     * splash with finish().
     */
    private fun showPrivacy2() {
        if (mAppPrivacyPopup2 == null) {
            mAppPrivacyPopup2 = XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(PopupSplash_2(this, {
                    showPrivacy()
                    it.dismiss()
                }, {
                    it.dismiss()
                    finish()
                })) as PopupSplash_2
        }
        mAppPrivacyPopup2?.show()
    }

    // 获取登录信息
    private fun refreshUserInfo() {
        // Runs only for a logged-in user, on the IO dispatcher. goNext does not wait for it, so it
        // runs alongside the config request. On success it clears recentlyRegister, marks the
        // guide finished and stores the new user info; errors are only printed.
        if (UserCache.isLogin()) {
            lifecycleScope.launch(Dispatchers.IO) {
                repository.updateUser().parseData {
                    onSuccess = {
                        UserCache.authTouristBean?.recentlyRegister = false
                        SpUtils.putBoolean("is_finish_GUIDE", true)
                        UserCache.setUserInfo(it)
                    }
                    onError = { e, _ ->
                        e?.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * 跳转到下一页
     */
    private fun goNext() {
        // Set on every call, including retries from the no-network dialog.
        SpUtils.putBoolean("showSalvage", true)
        // 判断是否当天第一次启动
        if (DailyStartChecker.isFirstStartOfTheDay(this)) {
            SpUtils.putBoolean("show_cold_ad", true)
            SpUtils.putBoolean("show_vip_ad", true)
            SpUtils.putBoolean("show_kb_ad", true)
            SpUtils.putBoolean("show_home_ad", true)
        }
        // 上报
        EventReporter.reportActiveEvent(this)
        EventReporter.reportActive(this)
        // success(true) leads to routing. success(false), from an error or empty data, and
        // failure, from a thrown exception, both lead to handleRequestFailed.
        lifecycleScope.launch(Dispatchers.Main) {
            val result = performAsyncRequestConfig()
            result.onSuccess {
                if (it == true) {
                    jumpToOtherPage(intent)
                } else {
                    handleRequestFailed()
                }
            }.onFailure {
                handleRequestFailed()
            }
        }
    }

    private fun handleRequestFailed() {
        // Uses the activity's lifecycleScope, so the 3 s delay and the dialog are cancelled if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(3000L)
            showNoNetwork()
        }
    }

    //显示无网弹窗
    private fun showNoNetwork() {
        // Built only once. Cancel finishes the activity only after the dismiss completes. Confirm
        // opens wireless settings and leaves the dialog showing, so the resume and focus checks
        // can retry when the user comes back.
        if (mCheckNetworkDialog == null) {
            //无网络弹窗
            val dialog = XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(MxyConfirmDialog(this)) as MxyConfirmDialog
            dialog.setCancelClickListener { _, confirmDialog ->
                confirmDialog.dismissWith {
                    finish()
                }
            }
            dialog.setConfirmClickListener { _, _ ->
                NetworkUtils.openWirelessSettings()
            }
            mCheckNetworkDialog = dialog
        }
        // Texts are set again on every show, for both a new and a cached dialog.
        mCheckNetworkDialog?.setTitleText("温馨提示")
            ?.setContentText("当前网络不可用,请检查网络设置")
            ?.setConfirmText("去设置")
            ?.setCancelText("退出应用")
            ?.show()
    }

    // 网络恢复时关闭无网弹窗并重新加载
    override fun networkConnectChange(isConnected: Boolean) {
        // Only a reconnect while the dialog is showing triggers a retry. The dismiss and goNext
        // are posted to the main dispatcher, and the base class still receives the change.
        if (isConnected && mCheckNetworkDialog?.isShow == true) {
            lifecycleScope.launch(Dispatchers.Main) {
                mCheckNetworkDialog?.dismiss()
                goNext()
            }
            super.networkConnectChange(true)
            return
        }
        super.networkConnectChange(isConnected)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 无网络重新加载
        if (hasFocus && mCheckNetworkDialog?.isShow == true && NetworkUtils.isConnected()) {
            mCheckNetworkDialog?.dismiss()
            goNext()
        }
    }

    override fun onResume() {
        super.onResume()
        // 无网络重新加载
        if (mCheckNetworkDialog?.isShow == true && NetworkUtils.isConnected()) {
            mCheckNetworkDialog?.dismiss()
            goNext()
        }
    }

    // 请求系统配置
    private suspend fun performAsyncRequestConfig(): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            var success = false
            val response = repository.getSystemConfig()
            response.parseData {
                onSuccess = { data ->
                    AppSettingHelper.saveAppSetting(data)
                    success = true
                }
                onError = { e, _ ->
                    e?.printStackTrace()
                    success = false
                }
                onDataEmpty = { _ ->
                    success = false
                }
            }
            Result.success(success)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     *  @param intent 启动开屏页的Intent
     */
    private fun jumpToOtherPage(intent: Intent?) {
        try {
            // Launches marked by ImeUtil as keyboard-opened are routed by the OpenMainParam extra;
            // every other launch uses the login and guide state.
            if (ImeUtil.isKeyboardOpenApp(intent)) {
                // API 33+ uses the typed getSerializableExtra overload; older versions need the
                // deprecated call and a cast.
                val openMainParam = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getSerializableExtra(
                        "openMainParam",
                        OpenMainParam::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent?.getSerializableExtra("openMainParam") as OpenMainParam?
                }
                // A null param, or a type outside 0–11, starts nothing, and the splash stays open.
                openMainParam?.let {
                    when (it.type) {
                        //专属标签
                        0 -> {
                            goTo(this, ExclusiveLabelActivity::class.java)
                            finish()
                        }

                        //标签管理
                        1 -> {
                            goTo(this, TagManagerActivity::class.java)
                            finish()
                        }

                        //主页
                        2 -> {
                            MainActivity.startMainActivity(this,0)
                            finish()
                        }

                        //会员权益
                        3 -> {
                            // With a "way" extra, both "way" and the raw "bean" extra are
                            // forwarded; without it the VIP screen opens with no extras.
                            val way = intent?.getStringExtra("way")
                            if (way != null) {
                                goToWithExtras(
                                    this,
                                    VipPowerActivity::class.java,
                                    "bean" to intent.getSerializableExtra("bean"),
                                    "way" to way
                                )
                            } else {
                                goTo(this, VipPowerActivity::class.java)
                            }
                            finish()
                        }

                        //键盘引导
                        4 -> {
                            // This branch starts the keyboard guide with the toast flag and does
                            // not finish the splash.
                            val intent = Intent(this, GuideKeyBoardActivity::class.java)
                            intent.putExtra("isShowKeyboardToast", true)
                            startActivity(intent)
                        }

                        //网页
                        5 -> {
                            // Missing extras become empty strings before they are passed on.
                            val title = intent?.getStringExtra("title") ?: ""
                            val url = intent?.getStringExtra("url") ?: ""
                            goToWithExtras(
                                this,
                                WebViewActivity::class.java,
                                "title" to title,
                                "url" to url,
                            )
                            finish()
                        }

                        //未登录去登录,已登录进主页
                        6 -> {
                            // Nothing happens unless the agreement flag is set. A logged-out user
                            // gets the login screen with a slide-up animation and the splash stays
                            // open. A logged-in user goes to main and the splash finishes.
                            if (SpUtils.getBoolean("first_agreement", false) == true) {
                                if (!UserCache.isLogin()) {
                                    goTo(this, LoginActivity::class.java)
                                    overridePendingTransition(
                                        R.anim.slide_bottom_in,
                                        R.anim.silde_bottom_out
                                    )
                                } else {
                                    checkKeyBoardAndSkip()
                                    finish()
                                }
                            }
                        }

                        7 -> {
                            // Yields -1 when the extra is missing, and null when the intent is
                            // null.
                            val id = intent?.getIntExtra("id", -1)
                            goToWithExtras(
                                this,
                                ValentineDayVipActivity::class.java,
                                "id" to id
                            )
                            finish()
                        }

                        8 -> {
                            // Types 8 and 11 both open WebH5Activity with the param's url, passing
                            // type 3 and 4 respectively; type 8 also hides the title and forwards
                            // mxyActivity.
                            WebH5Activity.startWebH5Activity(
                                this,
                                3,
                                it.url,
                                isShowTitle = false,
                                mxyActivity = it.mxyActivity
                            )
                            finish()
                        }

                        //皮肤
                        9 -> {
                            goTo(this, SetSkinActivity::class.java)
                            finish()
                        }

                        //绑定手机
                        10 -> {
                            goTo(this, BindPhoneActivity::class.java)
                            finish()
                        }

                        11 -> {
                            WebH5Activity.startWebH5Activity(
                                this,
                                4,
                                it.url,
                                it.title,
                                true
                            )
                            finish()
                        }
                    }
                }
            } else {
                // 登录直接跳转主页
                if (UserCache.isLogin()) {
                    checkKeyBoardAndSkip()
                } else if (SpUtils.getBoolean("is_finish_GUIDE", false) == true) {
                    checkKeyBoardAndSkip()
                } else {
                    if (AppSettingHelper.getAppSettingByKey("guide_page_choose_type_is_show", "1") == "1") {
                        goTo(this, GuideKeyboardTypeActivity::class.java)
                    } else {
                        goToWithExtras(
                            this,
                            GuideUserSexActivity::class.java,
                            "config" to GuideConfigBean("1")
                        )
                    }
                }
                // Every branch of the normal path finishes the splash.
                finish()
            }
        } catch (e: Exception) {
            // Any exception during routing is only printed, and the splash stays on screen.
            e.printStackTrace()
        }
    }

    // 先检查键盘在跳转主页
    private fun checkKeyBoardAndSkip() {
            // Both flags are written before MainActivity starts; this method does not finish the
            // splash, which its callers do.
            SpUtils.putBoolean("is_create_keyboard", false)
            SpUtils.putBoolean("skipGuide", true)

            // The SPLASH_FULL startup plan is used only for a fresh, plain launcher start with no
            // MainActivity already in the stack; every other case uses the plain start.
            if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java) || !isNormalLauncherStartup()) {
                MainActivity.startMainActivity(this)
            } else {
                MainActivity.startMainActivityForStartup(this, StartupPresentationPlan.SPLASH_FULL)
            }
    }

    private fun isNormalLauncherStartup(): Boolean {
        // A null intent counts as not a normal launcher start.
        val intent = getIntent() ?: return false
        // A normal start must be the task root, launched by MAIN/LAUNCHER, not opened from the
        // keyboard, and have no pending notification message.
        return isTaskRoot &&
                Intent.ACTION_MAIN == intent.action &&
                intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                !ImeUtil.isKeyboardOpenApp(intent) &&
                NotificationClickHelper.mNotificationMessage == null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any popup or dialog that was created, whether or not it is showing.
        mAppPrivacyPopup?.dismiss()
        mAppPrivacyPopup2?.dismiss()
        mTryAgainDialog?.dismiss()
        mCheckNetworkDialog?.dismiss()
    }
}
