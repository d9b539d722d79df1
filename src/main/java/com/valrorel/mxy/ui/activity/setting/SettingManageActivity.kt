/*
 * Shows a settings screen with the cached account's nickname, id, masked phone number, WeChat
 * binding state and push-notification state, and offers actions for binding, renaming, cancelling
 * the account, logging out and opening notification settings. The screen is drawn only from
 * UserCache in setView, which runs on every onResume and after each refetch through
 * mViewModel.upDateUser, which stores the result in UserCache first. WeChat binding happens in two
 * stages: wechatBind starts the WXHelper flow with a loading indicator, and a "bind" message on
 * the "WXHelper" bus sends WXHelper.code through authThird. areNotificationsEnabled is written by
 * setView and read by the notification icon's click handler.
 */
package com.valrorel.mxy.ui.activity.setting

import android.graphics.Color
import android.view.Gravity
import androidx.activity.viewModels
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ClipboardUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.AppApplication
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivitySettingManageBinding
import com.valrorel.mxy.di.ApiService
import com.valrorel.mxy.di.AppEntryPoint
import com.valrorel.mxy.entity.request.PutAuthThirdBody
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.pop.LoginOutPopup
import com.valrorel.mxy.ui.pop.PopupNotifyClose
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingManageActivity : Hilt_SettingManageActivity<ActivitySettingManageBinding, SettingModel>() {

    @Inject
    lateinit var repository: SettingRepository
    override val mViewModel: SettingModel by viewModels()
    /**
     * Stays null until setView first runs; the click handler treats null the same as "off".
     */
    var areNotificationsEnabled: Int? = null
    /**
     * Taken from the application-level Hilt entry point when the object is constructed, so it does
     * not depend on field injection.
     */
    private val mApiService: ApiService =
        EntryPoints.get(AppApplication.INSTANCE, AppEntryPoint::class.java).apiService()

    override fun initObserve() {
        // Each message hides the loading indicator first, so the one started by wechatBind closes
        // whatever the result; only "bind" does further work.
        LiveEventBus.get<String>("WXHelper").observe(this) {
            dismissLoading()
            when (it) {
                "login" -> {

                }

                "bind" -> {
                    // WXHelper.code is read when the message arrives, so it must already hold the
                    // authorization code when "bind" is posted.
                    authThird("wechat", PutAuthThirdBody(WXHelper.code))
                }

                "wx_unbind" -> {

                }
            }
        }

        // Any post on this key refetches the user, caches the result and redraws, just like
        // update().
        LiveEventBus.get<Any>("update_keyboard").observe(this) {
            launchAndCollect({
                mViewModel.upDateUser()
            }) {
                setOnSuccess {
                    UserCache.setUserInfo(it)
                    setView()
                }
            }
        }
    }


    private fun authThird(type: String, putAuthThirdBody: PutAuthThirdBody) {
        launchAndCollect({
            mViewModel.bindThird(type, putAuthThirdBody)
        }) {
            // An error only hides the loading indicator. A response with no data counts as success
            // here: its message is shown and the user is refetched so the WeChat row updates.
            setOnError { _, _ ->
                dismissLoading()
            }
            setOnDataEmpty {
                dismissLoading()
                // A null message becomes an empty toast.
                toast(it ?: "")
                update()
            }
        }
    }

    private fun update() {
        launchAndCollect({
            mViewModel.upDateUser()
        }) {
            setOnSuccess {
                // The cache is written before setView because setView reads only UserCache.
                UserCache.setUserInfo(it)
                setView()
            }
        }

    }

    private fun setView() {
        val user = UserCache.accountBean
        if (user != null) {
            mBinding.tvName.text = user.nickname
            mBinding.tvId.text = user.id.toString()
            // Masking keeps the first three and last four characters, e.g. "12345678901" becomes
            // "123****8901".
            if (user.phonenumber.isNullOrEmpty().not()) {
                mBinding.tvWx.setTextColor(Color.parseColor("#222222"))
                mBinding.tvTel.setTextColor(Color.parseColor("#222222"))
                // Show the phone number masked: first three and last four digits
                mBinding.tvTel.text = "${
                    user.phonenumber?.subSequence(
                        0,
                        3
                    )
                }****${user.phonenumber?.subSequence(user.phonenumber!!.length - 4, user.phonenumber!!.length)}"
            } else {
                mBinding.tvTel.text = "未绑定"
                mBinding.tvTel.setTextColor(Color.parseColor("#999999"))
            }
            // The comparison with true makes a null flag count as unbound.
            if (user.wechatBound == true) {
                mBinding.tvWx.text = "已绑定"
                mBinding.tvWx.setTextColor(Color.parseColor("#222222"))
            } else {
                mBinding.tvWx.text = "未绑定"
                mBinding.tvWx.setTextColor(Color.parseColor("#999999"))
            }
        }

        // This is re-queried on every call, so returning from the system settings refreshes the
        // icon. Only 1 shows "open", 0 or -1 shows "closed", and any other value keeps the
        // previous image.
        areNotificationsEnabled = JPushInterface.isNotificationEnabled(this)
        if (areNotificationsEnabled == 1) {
            mBinding.imgNotify.setImageResource(R.drawable.icon_notify_open)
        } else if (areNotificationsEnabled == -1 || areNotificationsEnabled == 0) {
            mBinding.imgNotify.setImageResource(R.drawable.icon_notify_close)
        }

    }

    override fun ActivitySettingManageBinding.initView() {
        backIv.clickDelay {
            finish()
        }
        clId.clickDelay {
            val user = UserCache.accountBean
            // When no account is cached, user?.id is null and toString() copies the literal text
            // "null".
            ClipboardUtils.copyText(user?.id.toString())
            toast("内容已复制到剪切板")
        }
        // The confirmation popup is destroyed on dismiss. Only its left button starts loginOut;
        // the right button does nothing.
        btLoginOut.clickDelay {
            val popupView = XPopup.Builder(this@SettingManageActivity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(
                    LoginOutPopup(
                        this@SettingManageActivity,
                        "提示",
                        "确定要退出当前账号?",
                        "确定",
                        "取消",
                        leftClick = {
                            loginOut()

                        },
                        rightClick = { },
                        textGravity = Gravity.CENTER
                    )
                )
            popupView.show()

        }
        clTel.clickDelay {
            val user = UserCache.accountBean
            // When a phone number is already bound, the user only sees a toast and is not sent to
            // binding.
            if (user?.phonenumber.isNullOrEmpty().not()) {
                toast("已绑定手机号")
            } else {
                goTo(BindPhoneActivity::class.java)
            }
        }
        clName.clickDelay {
            goTo(EditUserNameActivity::class.java)
        }
        clCancel.clickDelay {
            goTo(UserCancelActivity::class.java)
        }
        clWx.clickDelay {
            val user = UserCache.accountBean
            // The binding flow starts only when thirdPartyBound is not true, so null also starts
            // it.
            if (user?.thirdPartyBound != true) {
                wechatBind()
            }
        }
        imgNotify.clickDelay {
            // When notifications are off or not yet known, the system settings open directly. When
            // they are on, a popup is shown whose cancel callback opens the same settings.
            if (areNotificationsEnabled == null || areNotificationsEnabled != 1) {
                openNotificationSettingsForApp()
            } else {
                var popupNotifyClose =
                    PopupNotifyClose(this@SettingManageActivity, clickCancel = {
                        openNotificationSettingsForApp()
                    })
                XPopup.Builder(this@SettingManageActivity)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .isDestroyOnDismiss(true)
                    .asCustom(popupNotifyClose).show()
            }
        }

    }

    private fun openNotificationSettingsForApp() {
        JPushInterface.goToAppNotificationSettings(this)
    }

    private fun wechatBind() {
        // Loading is shown only when the bind flow actually starts; the "WXHelper" observer hides
        // it.
        if (!WXHelper.isWxAppInstalled()) {
            toast("请先安装微信")
        } else {
            showLoading()
            WXHelper.bind()
        }
    }


    private fun loginOut() {
        launchAndCollect({
            mViewModel.delAuth()
        }) {
            // The server message is logged and shown as a toast only when it is non-null.
            setOnDataEmpty { msg ->
                Logger.t("SettingManageActivity").d(msg)
                if (msg != null) {
                    toast(msg)
                }
            }
            // Local logout runs here: the cache is cleared, UserInfoEvent(2) and a false
            // "getIncompleteOrder" are posted for other observers, and then the screen closes.
            setOnComplete {
                UserCache.logout()
                LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key")
                    .post(UserInfoEvent(2))
                LiveEventBus.get<Boolean>("getIncompleteOrder")
                    .post(false)
                finish()
            }
        }
    }

    /**
     * Left empty; the screen's data comes from UserCache in onResume.
     */
    override fun initRequestData() {
    }

    override fun onResume() {
        super.onResume()
        // Redrawing here keeps the screen in step with UserCache whenever it returns to the
        // foreground, for example after the activities opened from this screen.
        setView()
    }
}
