/*
 * Runs the account-cancellation screen: it fetches a cancellation check on load, holds the submit
 * button disabled behind a countdown, then cancels the account directly or after a confirmation
 * popup if the check reports VIP. A successful cancellation clears the local user cache, posts to
 * an event bus and shows a popup that cannot be dismissed and leads to MainActivity. Analytics
 * events are sent for the page view, the button tap and each result popup.
 */
package com.valrorel.mxy.ui.activity.setting

import android.content.res.ColorStateList
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.common.ktx.launchAndCollect
import com.drasalio.android.common.ktx.launchWithLoadingAndCollect
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityUserCancelBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.CancelCheckBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.pop.CancelUserPopup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class UserCancelActivity :
    Hilt_UserCancelActivity<ActivityUserCancelBinding, SettingModel>() {

    override val mViewModel: SettingModel by viewModels()

    /**
     * Set only when cancelCheck succeeds; the button click checks isInitialized before reading it.
     */
    private lateinit var bean: CancelCheckBean

    /**
     * If the request fails, bean stays uninitialized, and the button's click handler calls this
     * again.
     */
    override fun initRequestData() {
        launchAndCollect({
            mViewModel.cancelCheck()
        }) {
            setOnSuccess {
                bean = it
            }
        }
    }

    override fun ActivityUserCancelBinding.initView() {
        sendEvent("mi_my_logout_page")
        backIv.clickDelay {
            finish()
        }
        // Keep the button disabled for a 15 second countdown before allowing cancellation
        lifecycleScope.launchWhenCreated {
            // The label counts 15S down to 1S, one second each, so the button unlocks after about
            // 15 seconds.
            var i = 15
            while (i > 0) {
                btCancel.isEnabled = false
                btCancel.text = "申请注销（${i}S）"
                delay(1000)
                i--
            }
            btCancel.isEnabled = true
            btCancel.text = "申请注销"
            btCancel.backgroundTintList = ColorStateList.valueOf(
                resources.getColor(R.color.color_111)
            )
            // The click listener is attached only after the countdown, so earlier taps have no
            // handler.
            btCancel.clickDelay {
                sendEvent("mi_my_logoutSure_click")
                // If the check has not arrived, a tap only re-requests it; the user must tap again
                // to proceed.
                if (!::bean.isInitialized) {
                    initRequestData()
                } else if (bean.vip) {
                    //会员注销
                    showFailedIsVip()
                } else {
                    //直接注销
                    cancel()
                }

            }
        }
    }

    private fun cancel() {
        launchWithLoadingAndCollect({
            mViewModel.cancelUser()
        }) {
            // An accepted cancellation may carry no data.
            setOnSuccess { onCancelled() }
            setOnDataEmpty { onCancelled() }
        }
    }

    /**
     * Clears the user cache and posts false on "getIncompleteOrder" before showing the success
     * popup.
     */
    private fun onCancelled() {
        UserCache.logout()
        LiveEventBus.get<Boolean>("getIncompleteOrder").post(false)
        showCancelSuccess()
    }

    override fun initObserve() {

    }

    /**
     * Only the popup's second callback cancels the account; the first does nothing.
     */
    private fun showFailedIsVip() {
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(
                CancelUserPopup(this, "确认注销", "注销后会员权益将丧失，不可追回", "", {

                }, {
                    cancel()
                })
            )
            .show()
        // Sent when the popup is shown, before the user chooses.
        sendEvent("mi_my_logoutStatus_page", ExtraParams(status = "失败"))
    }

    private fun showCancelSuccess() {
        // Back press and outside taps cannot close this popup; its first callback opens
        // MainActivity.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                CancelUserPopup(
                    this,
                    "注销成功",
                    "注销成功后，7天内为账号冷静期，7天内两次登录，将视为放弃注销。",
                    "1",
                    {
                        goTo(MainActivity::class.java)
                    },
                    {
                    })
            )
            .show()
        sendEvent("mi_my_logoutStatus_page", ExtraParams(status = "成功"))
    }

    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }
}
