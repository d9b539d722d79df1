/*
 * Builds the profile tab. initView places the header below the status bar and wires each button to
 * open a screen, and most buttons also send an analytics event through the host MainActivity.
 * onResume calls setView each time the tab returns. setView redraws the name, ID, avatar and
 * membership card from UserCache, then updates the system-message red dot. Several handlers clear
 * the shared static MainActivity.payType before they navigate.
 */
package com.valrorel.mxy.ui.fragment.mine

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import coil.load
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.FragmentMineBinding
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.clickNeedLogin
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.message.SystemMessageActivity
import com.valrorel.mxy.ui.activity.setting.AboutUsActivity
import com.valrorel.mxy.ui.activity.setting.ComplaintsAndReportingActivityActivity
import com.valrorel.mxy.ui.activity.setting.KeyBoardBaseSettingActivity
import com.valrorel.mxy.ui.activity.setting.SettingManageActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Created lazily on first access and scoped to this fragment through ViewModelProvider(this).
     */
    override val mViewModel: MineViewModel by lazy { ViewModelProvider(this)[MineViewModel::class.java] }

    /**
     * Declared as an extension on the binding, so the views below are referenced directly by their
     * ids.
     */
    override fun FragmentMineBinding.initView() {
        // 系统顶部安全高度
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // 设置topMargin
        ivSetting.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The settings icon sits 12dp below the status bar. For example, at density 3 with a
            // 72px bar this gives 36 + 72 = 108px.
            topMargin = SizeUtils.dp2px(12f) + statusBarHeight
        }
        // 增加顶部间距
        ivHead.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The avatar sits 34dp below the status bar, which gives 102 + 72 = 174px in the same
            // example.
            topMargin = statusBarHeight + SizeUtils.dp2px(34f)
        }
        // Event fields are read from UserCache at click time. Gender 1 gives the first label, and
        // any other value, null included, gives the second. A missing age becomes the text "null",
        // because toString is called on a nullable value.
        clKetboard.clickNeedLogin {
            activity?.goTo(KeyBoardBaseSettingActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_keyBoard_click", ExtraParams(
                    gender = if (UserCache.accountBean?.gender == 1) "男" else "女",
                    age = UserCache.accountBean?.ageInfo?.age.toString(),
                    myKeyboard = UserCache.accountBean?.defaultKeyboardType
                )
            )
        }
        // The settings icon, avatar, username and tip all open the same screen and send the same
        // event. The login label comes from UserCache.isLogin() when the view is clicked.
        ivSetting.clickNeedLogin {
            // payType is static state on MainActivity, and it is cleared before each of these
            // navigations.
            MainActivity.payType = ""
            activity?.goTo(SettingManageActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_userInfo_click", ExtraParams(isLogin = if (UserCache.isLogin()) "已登录" else "未登录")
            )
        }
        flSystemMessage.clickNeedLogin { view ->
            SystemMessageActivity.launch(view.context)
        }
        tvId.clickDelay {
            // With no cached account the copied text is the literal "null", since toString is
            // applied to a nullable id.
            ClipboardUtils.copyText(UserCache.accountBean?.id.toString())
            toast("内容已复制到剪切板")
        }
        clComplaints.clickDelay {
            MainActivity.payType = ""
            activity?.goTo(ComplaintsAndReportingActivityActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_btn_click", ExtraParams(btnName = "投诉")
            )
        }
        clAboutUs.clickDelay {
            activity?.goTo(AboutUsActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_btn_click", ExtraParams(btnName = "关于我们")
            )
        }
        clKefu.clickDelay {
            // it is the clicked view, used here only for its context.
            WebH5Activity.startHelpCenterActivity(it.context)
            (activity as MainActivity).sendEvent(
                "mi_my_btn_click", ExtraParams(btnName = "帮助中心")
            )
        }
        
        // btToVip and btToVip1 behave the same. setView shows only one of them at a time, and
        // btToVip1 is the one shown to members.
        btToVip.clickNeedLogin {
            MainActivity.payType = ""
            activity?.goTo(VipPowerActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_vip_click", ExtraParams(isVip = if (UserCache.accountBean?.vip == true) "会员" else "非会员")
            )
        }
        btToVip1.clickNeedLogin {
            MainActivity.payType = ""
            activity?.goTo(VipPowerActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_vip_click", ExtraParams(isVip = if (UserCache.accountBean?.vip == true) "会员" else "非会员")
            )
        }
        ivHead.clickNeedLogin {
            MainActivity.payType = ""
            activity?.goTo(SettingManageActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_userInfo_click", ExtraParams(isLogin = if (UserCache.isLogin()) "已登录" else "未登录")
            )
        }
        tvUsername.clickNeedLogin {
            MainActivity.payType = ""
            activity?.goTo(SettingManageActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_userInfo_click", ExtraParams(isLogin = if (UserCache.isLogin()) "已登录" else "未登录")
            )
        }
        tvTip.clickNeedLogin {
            MainActivity.payType = ""
            activity?.goTo(SettingManageActivity::class.java)
            (activity as MainActivity).sendEvent(
                "mi_my_userInfo_click", ExtraParams(isLogin = if (UserCache.isLogin()) "已登录" else "未登录")
            )
        }
    }

    /**
     * Each branch sets the views it touches both ways, because the same views are reused on every
     * onResume and a login or logout in between must not leave the old look. If the user counts as
     * logged in but accountBean is null, only the name and ID are made visible and the rest keeps
     * its last state.
     */
    private fun setView() {
        if (UserCache.isLogin()) {
            mBinding.tvUsername.visible()
            mBinding.tvId.visible()
            UserCache.accountBean?.let {
                // Members get the second card background, the btToVip1 button and dark text. The
                // title falls back to a fixed label when vipType is null.
                if (it.vip!!) {
                    mBinding.icoVip.visible()
                    mBinding.imgIconVip.visible()
                    mBinding.rlVip.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_mine_vip_2)
                    mBinding.btToVip1.visible()
                    mBinding.btToVip.gone()
                    mBinding.tvTitle.setTextColor(resources.getColor(R.color.color_111111))
                    mBinding.tvTitle.text = it.vipType ?: "会员权益"
                    mBinding.tvDesc.setTextColor(Color.parseColor("#111111"))
                    // Perpetual members see fixed text and a view label on the button. Other
                    // members see their expiry value followed by a suffix, with a renew label.
                    mBinding.tvDesc.text = if (it.perpetualVip!!) "终身无限使用" else it.vipExpiredAt + "到期"
                    mBinding.btToVip1.text = if (it.perpetualVip!!) "立即查看" else "立即续费"
                } else {
                    mBinding.imgIconVip.gone()
                    mBinding.rlVip.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_mine_vip)
                    mBinding.icoVip.gone()
                    mBinding.btToVip1.gone()
                    mBinding.btToVip.visible()
                    mBinding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                    mBinding.tvTitle.text = "蜜小语会员"
                    mBinding.tvDesc.setTextColor(Color.parseColor("#ccffffff"))
                    mBinding.tvDesc.text = "解锁全部功能与TA畅聊"
                }
                // The tip text is only for logged-out users.
                mBinding.tvTip.gone()
                mBinding.tvUsername.text = it.nickname
                mBinding.tvId.text = "ID：${it.id}"
                // Coil loads the avatar URL. If loading fails, gender 1 shows the boy default and
                // any other value shows the girl default.
                mBinding.ivHead.load(it.avatarUrl) {
                    error(if (it.gender == 1) R.drawable.default_boy else R.drawable.default_girl)
                }
            }
        } else {
            // Logged out: show the default head, use the login prompt as the name, hide the ID and
            // reset the card to the non-member look.
            mBinding.icoVip.gone()
            mBinding.imgIconVip.gone()

            // 使用Coil异步加载默认头像
            mBinding.ivHead.load(R.drawable.default_head)

            mBinding.tvUsername.text = "点击登录"
            mBinding.tvUsername.visible()
            mBinding.tvId.gone()
            mBinding.tvTip.visible()

            mBinding.imgIconVip.gone()
            mBinding.rlVip.background = resources.getDrawable(R.drawable.bg_mine_vip)
            mBinding.icoVip.gone()
            mBinding.btToVip1.gone()
            mBinding.btToVip.visible()
            mBinding.tvTitle.setTextColor(resources.getColor(R.color.white))
            mBinding.tvTitle.text = "蜜小语会员"
            mBinding.tvDesc.setTextColor(Color.parseColor("#ccffffff"))
            mBinding.tvDesc.text = "解锁全部功能与TA畅聊"
        }
        // Called last, so the red dot follows the same login state as the rest of the view.
        refreshSystemMessageRedDot()
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once in initView, so returning from settings or
        // purchase screens shows the current cached data.
        setView()
    }

    private fun refreshSystemMessageRedDot() {
        // The dot is shown only when the user is logged in and the count is positive. A null
        // account or count is treated as 0, so 3 new messages while logged out still hide the dot.
        val show = UserCache.isLogin() && (UserCache.accountBean?.newMessages ?: 0) > 0
        if (show) {
            mBinding.viewSystemMessageRedDot.visible()
        } else {
            mBinding.viewSystemMessageRedDot.gone()
        }
    }

}
