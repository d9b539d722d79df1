/*
 * Drives the home tab: it styles the screen for one of two keyboard modes, lists tone tags and
 * bubble texts, and shows a VIP entry icon, a rotating promotion banner and a countdown banner for
 * an unpaid order. initView wires the click handlers. initObserve routes ViewModel LiveData and
 * LiveEventBus events into the same setters. onResume refetches data, and what it fetches depends
 * on whether UserCache reports a logged-in user. Mode styling always goes through setViewData,
 * setLoveStyle or setWorkStyle; ads go from getAdvertisement through adList and index into
 * setAdView; orders go from getIncompleteOrder through setOrder into startCountdown, sharing
 * mCountDownTimer. Animations start in initView, pause in onPause, resume in onResume and are
 * cancelled in onDestroyView.
 */
package com.valrorel.mxy.ui.fragment.home

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import coil.decode.GifDecoder
import coil.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.base.entity.RequestStateEnum
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.helper.handlingExceptions
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.FragmentHomeBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.CommonAdBean
import com.valrorel.mxy.entity.HomeEntranceBean
import com.valrorel.mxy.entity.OrderIncompleteBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.clickNeedLogin
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityActivity
import com.valrorel.mxy.ui.activity.keyboard.GuideKeyBoardActivity
import com.valrorel.mxy.ui.activity.keyboard.KeyBoardExperienceActivity
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.tagmanager.TagManagerActivity
import com.valrorel.mxy.ui.activity.vip.ValentineDayVipActivity
import com.valrorel.mxy.ui.activity.vip.VipPowerActivity
import com.valrorel.mxy.ui.activity.voice.VoiceTransformActivity
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.ui.pop.HomeSwitchModePopup
import com.valrorel.mxy.utils.AnimatorUtils
import com.valrorel.mxy.utils.vibrate
import com.valrorel.mxy.view.wave.MxyWaveView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding, HomeViewModel>() {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives configuration
     * changes but is not shared with MainActivity or with other fragments.
     */
    override val mViewModel: HomeViewModel by lazy {
        ViewModelProvider(this)[HomeViewModel::class.java]
    }

    /**
     * Built lazily, so the popup and its listener are only created the first time the property is
     * read, for example by the mode switch click.
     */
    private val mSwitchModePopup: HomeSwitchModePopup by lazy {
        (XPopup.Builder(requireContext())
            .dismissOnTouchOutside(true)
            .isLightStatusBar(true)
            .asCustom(HomeSwitchModePopup(requireContext())) as HomeSwitchModePopup)
            .apply {
                // Only the chosen type is forwarded. When the ViewModel posts
                // userChangeKeyboardModeSuccess, the observer in initObserve re-runs setViewData
                // to restyle the screen.
                this.setOnPreserveListener { type, _ ->
                    mViewModel.uploadUserSelectKeyboardMode(type)
                }
            }
    }

    /**
     * Registers every click listener, starts the wave and bubble animations, and applies the
     * current mode through setViewData. The listeners read UserCache when they fire, not when they
     * are registered, so they follow later login changes.
     */
    override fun FragmentHomeBinding.initView() {
        // Pushes the top bar and the avatar container down by the status-bar height, so neither is
        // drawn under the status bar in the immersive layout.
        ImmersionBar.setTitleBarMarginTop(this@HomeFragment, mBinding.rlHomeTopBar)
        ImmersionBar.setTitleBarMarginTop(this@HomeFragment, mBinding.clHomeUserImageContainer)
        mBinding.stvHomeExperienceMxyKeyboard.setCenterBottomTextIsBold(true)
        // Each water-level change from the wave view rewrites the percentage label, so the label
        // follows the wave animation step by step.
        mBinding.wvHomeWave.setWaveViewLevelChangeListener(object :
            MxyWaveView.WaveViewLevelChangeListener {
            override fun onWaterLevel(level: Float, levelPrecent: String) {
                refreshChatPopularityPercent(levelPrecent)
            }
        })
        mBinding.wvHomeWave.clickNeedLogin {
            ChatPopularityActivity.openActivity(mBinding.wvHomeWave.context)
        }
        mBinding.wvHomeWave.start()
        mBinding.stvHomeExperienceMxyKeyboard.clickDelay {
            // Both ImeUtil checks must return true to open the experience screen; otherwise the
            // guide opens. payType is reset to an empty string on both paths, which clears any
            // value that an earlier order or ad click left in it.
            if (ImeUtil.isLoveKeyboard(it.context) && ImeUtil.isInstalledLoveKeyboard(it.context)) {
                MainActivity.payType = ""
                requireActivity().goTo(KeyBoardExperienceActivity::class.java)
            } else {
                MainActivity.payType = ""
                requireActivity().goTo(GuideKeyBoardActivity::class.java)
            }
        }
        // Logged-out users get LoginActivity with a slide animation, and the click ends there. An
        // item with isAddViewFlag switches MainActivity to page 0. Any other item opens
        // TagManagerActivity with its own type (or "1" when the type is null) and the full list
        // currently held by the view.
        mBinding.rcHomeTagToneList.setOnItemClickListener { adapter, view, position ->
            if (!UserCache.isLogin()) {
                ActivityUtils.startActivity(
                    Intent(context, LoginActivity::class.java),
                    R.anim.slide_bottom_in,
                    R.anim.silde_bottom_out
                )
                return@setOnItemClickListener
            }
            // A null item ends the handler without any action.
            val toneTagUserBean = adapter.getItem(position) ?: return@setOnItemClickListener
            // 点击事件
            if (toneTagUserBean.isAddViewFlag) {
                if (activity is MainActivity) {
                    (activity as MainActivity).setCurrentItem(0)
                }
            } else {
                // 跳转至管理页面
                TagManagerActivity.openActivity(
                    view.context,
                    toneTagUserBean.type?.toString() ?: "1",
                    mBinding.rcHomeTagToneList.allToneTagList
                )
            }
        }
        // Unlike the item click, this passes the account's default keyboard type (falling back to
        // "1") instead of a tag's type. An empty or null tag list shows a toast instead of opening
        // the manager.
        mBinding.tvHomeTagSetting.clickNeedLogin {
            val toneTagUserBeans = mBinding.rcHomeTagToneList.allToneTagList
            val accountBean = UserCache.accountBean?.defaultKeyboardType ?: "1"
            val context = mBinding.tvHomeTagSetting.context
            if (toneTagUserBeans.isNullOrEmpty()) {
                Toaster.show("暂无标签数据,请稍后再试")
                return@clickNeedLogin
            }
            TagManagerActivity.openActivity(
                context,
                accountBean,
                toneTagUserBeans
            )
        }
        // 桃花+1/运势+1
        mBinding.homeBubbleView.setOnBubbleClickListener {
            // Keyboard type "1" gives the first message, any other type gives the second, and a
            // missing account or type also gives the first.
            val message = UserCache.accountBean?.defaultKeyboardType?.let { type ->
                if ("1" == type) "桃花+1" else "运势+1"
            } ?: "桃花+1"
            mBinding.homeBubbleTips.showTips(message)
            // 震动
            it.context.vibrate(5)
        }
        // 头像容器调整高度比例
        mBinding.clHomeUserImageContainer.layoutParams?.run {
            // Keeps the container height at 354/375 of the screen width; for example, a 1080 px
            // wide screen gives 1080 * 354 / 375 = 1019 px after integer division.
            height = ScreenUtils.getScreenWidth() * 354 / 375
        }
        mBinding.ivHomeUserImage.setOnClickListener { view ->
            AnimatorUtils.startBounceAnimation2(view)
        }
        // 切换模式
        mBinding.llHomeSwitchMode.clickNeedLogin {
            // The first click here constructs the lazy popup.
            mSwitchModePopup.show()
        }
        // 会员入口
        mBinding.ivHomeVip.clickNeedLogin {
            // homeEntranceBean is lateinit and only assigned by a successful getVipIcon, so a
            // click before that returns early instead of throwing.
            if (!::homeEntranceBean.isInitialized) return@clickNeedLogin
            // jumpMode 0 opens a native page chosen by page: 1 or 2 open a screen, anything else
            // does nothing. jumpMode 1 opens outerLink in WebH5Activity, and other modes do
            // nothing. Every handled case reports the same event name with its own type label and
            // the account's vipType, or an empty string when logged out.
            when (homeEntranceBean.jumpMode) {
                0 -> {
                    when (homeEntranceBean.page) {
                        1 -> {
                            activity?.goTo(VipPowerActivity::class.java)
                            EventReporter.reportEvent(
                                "mi_home_indexVip_click",
                                ExtraParams(
                                    type = "平台会员",
                                    value = if (UserCache.isLogin()) {
                                        UserCache.accountBean?.vipType
                                    } else {
                                        ""
                                    },
                                )
                            )
                        }

                        2 -> {
                            activity?.goTo(ValentineDayVipActivity::class.java)
                            EventReporter.reportEvent(
                                "mi_home_indexVip_click",
                                ExtraParams(
                                    type = "活动会员",
                                    value = if (UserCache.isLogin()) {
                                        UserCache.accountBean?.vipType
                                    } else {
                                        ""
                                    },
                                )
                            )
                        }

                        else -> {}
                    }
                }

                1 -> {
                    WebH5Activity.startWebH5Activity(
                        requireContext(),
                        url = homeEntranceBean.outerLink,
                    )
                    EventReporter.reportEvent(
                        "mi_home_indexVip_click",
                        ExtraParams(
                            type = "H5",
                            value = if (UserCache.isLogin()) {
                                UserCache.accountBean?.vipType
                            } else {
                                ""
                            },
                        )
                    )
                }

                else -> {}
            }
        }
        // chat tag
        mBinding.clHomeMenuChatTag.clickDelay {
            // The page switch happens only when hosted by MainActivity, while the event is
            // reported in every case.
            if (activity is MainActivity) {
                (activity as MainActivity).setCurrentItem(0)
            }
            EventReporter.reportEvent(
                "mi_home_indexGopage_click",
                ExtraParams(pageId = "聊天标签")
            )
        }
        // ai change voice
        mBinding.clHomeMenuAiChangeVoice.clickNeedLogin {
            EventReporter.reportEvent(
                "mi_voice_app_enter_click",
                ExtraParams(pageId = "首页")
            )
            VoiceTransformActivity.openActivity(it.context)
        }

        // Applies the mode, background and wave level from UserCache right away, before any
        // observer has delivered data.
        setViewData()

        mBinding.lavHomeBubbleBg.playAnimation()
        mBinding.homeBubbleView.startAnimation()
    }

    /**
     * The LiveData observers use viewLifecycleOwner, so they stop with the view. The
     * incomplete-order bus observer is bound to the fragment's own lifecycle instead.
     */
    override fun initObserve() {
        mViewModel.userKeyboardTagToneByType.observe(viewLifecycleOwner) { toneTagList ->
            mBinding.rcHomeTagToneList.submitList(toneTagList)
            // onResume requests hotness tones only for logged-in users. Logged-out users therefore
            // get their bubble texts from this tag list, while logged-in users get them from
            // hotnessTone.
            if (!UserCache.isLogin()) setBubbleViewData(toneTagList)
        }
        // 加载状态
        mViewModel.requestStateLD.observe(viewLifecycleOwner){
            // Any state other than LOADING, including an error state, dismisses the loading
            // dialog.
            if (RequestStateEnum.LOADING == it){
                showLoading()
            }else{
                dismissLoading()
            }
        }
        mViewModel.userChangeKeyboardModeSuccess.observe(viewLifecycleOwner) {
            setViewData()
        }
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").observe(viewLifecycleOwner) {
            // Status -1 restyles the screen, and reloads default tag tones only if the fragment is
            // visible and resumed. Status 7 picks the style from kbType (0 gives the love style,
            // any other value the work style), resets the wave to 30 and always reloads default
            // tag tones. Statuses 1 and 2 only restyle, and every other status is ignored.
            when (it.status) {
                -1 -> {
                    setViewData()
                    if (isVisible && isResumed) mViewModel.getDefaultKeyboardTagTone()
                }

                7 -> {
                    if (it.kbType == 0) {
                        setLoveStyle()
                        mBinding.wvHomeWave.setWaterLevelRatioPercent(30)
                    } else {
                        setWorkStyle()
                        mBinding.wvHomeWave.setWaterLevelRatioPercent(30)
                    }
                    mViewModel.getDefaultKeyboardTagTone()
                }

                1, 2 -> setViewData()
            }
        }
        mViewModel.hotnessTone.observe(viewLifecycleOwner) { toneTagList ->
            setBubbleViewData(toneTagList)
        }
        // true refetches the order without opening the payment dialog. false only hides the banner
        // and does not cancel mCountDownTimer.
        LiveEventBus.get<Boolean>("getIncompleteOrder")
            .observe(this as LifecycleOwner) { event: Boolean ->
                if (event) {
                    getIncompleteOrder(false)
                } else mBinding.reIncompleteOrder.gone()
            }
    }

    /**
     * Decides whether to show the unpaid-order banner and for how long. Logged-out users get
     * nothing. VIP users have any timer cancelled and the banner hidden before any request is
     * made. With pushOrderPay true and an order present, the purchase dialog in MainActivity opens
     * first with the package's default pay way, and the banner logic then runs as usual.
     */
    fun getIncompleteOrder(pushOrderPay: Boolean = false) {
        if (!UserCache.isLogin()) return
        if (UserCache.accountBean?.vip == true) {
            mCountDownTimer?.cancel()
            mBinding.reIncompleteOrder.gone()
            return
        }
        launchAndCollect({
            mViewModel.getOrder()
        }) {
            setOnSuccess {
                // order_id is written by the close button in setOrder with the id of the order
                // whose banner was dismissed.
                val orderId = SpUtils.getString("order_id", "")
                if (it.order != null) {
                    if (pushOrderPay) {//弹起购买弹窗
                        if (activity is MainActivity) {
                            MainActivity.payType = "1"
                            (activity as MainActivity).defaultPayWay = it.packageX!!.defaultSelected
                            val vipPackagesBean = VipPackagesBean(id = it.packageX!!.id)
                            (activity as MainActivity).openVip(
                                vipPackagesBean, it.packageX!!.defaultSelected
                            )
                        }
                    }
                    // With a stored id, a different order gets a fresh 9:59 countdown and the same
                    // order stays hidden; elapsed time is not checked on this path. Without a
                    // stored id, the countdown is whatever remains of ten minutes since createdAt,
                    // measured against the server's now string and not the device clock.
                    if (orderId!!.isNotEmpty()) {
                        if (orderId != it.order?.id) setOrder(it, 9, 59)
                    } else {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        val date1: Date = dateFormat.parse(it.order?.createdAt)
                        val date2: Date = dateFormat.parse(it.now)

                        val calendar1 = Calendar.getInstance()
                        calendar1.time = date1

                        val calendar2 = Calendar.getInstance()
                        calendar2.time = date2

                        // From API 26 the values come from ChronoUnit, and below that from raw
                        // millisecond arithmetic. minutes is the total number of elapsed minutes,
                        // not a minutes-of-hour field, while seconds is reduced modulo 60.
                        val timeDiff = calendar2.timeInMillis - calendar1.timeInMillis

                        val days = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ChronoUnit.DAYS.between(date1.toInstant(), date2.toInstant()).toInt()
                        } else {
                            (timeDiff / (24 * 60 * 60 * 1000)).toInt()
                        }
                        val minutes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ChronoUnit.MINUTES.between(date1.toInstant(), date2.toInstant()).toInt()
                        } else {
                            (timeDiff / (60 * 1000)).toInt()
                        }
                        val seconds = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            ChronoUnit.SECONDS.between(
                                date1.toInstant(),
                                date2.toInstant()
                            ).toInt() % 60
                        } else {
                            ((timeDiff / 1000) % 60).toInt()
                        }
                        // seconds is normally 0 to 59 here: a single digit is zero-padded, two
                        // digits pass through unchanged, and the string is parsed back to an Int
                        // below.
                        val sSeconds =
                            if (seconds.toString().length == 1) "0$seconds" else seconds.toString().substring(0, 2)
                        Log.e("sDiff", "${seconds}")
                        // For example, createdAt 12:00:00 and now 12:03:20 give minutes 3 and
                        // seconds 20, so the countdown starts at 9 - 3 = 6 minutes and 59 - 20 =
                        // 39 seconds. With ten or more elapsed minutes no banner is shown.
                        if (minutes < 10 && days < 1) setOrder(it, (9 - minutes), 59 - sSeconds.toInt())
                    }
                }
            }
        }
    }

    /**
     * Shows the banner only for an order that has a package; otherwise the timer is cancelled and
     * the banner hidden. The countdown starts before the pay-way check, so an empty
     * defaultSelected cancels it again at once. The click handlers are re-registered on every call
     * and capture the latest order.
     */
    private fun setOrder(it: OrderIncompleteBean, min: Int, second: Int) {
        if (it.packageX != null) {
            mBinding.reIncompleteOrder.visible()
            startCountdown(
                it.order?.id!!, min, second
            )
            if (it.packageX!!.defaultSelected.isNotEmpty()) {
                // The banner click sets payType "1", hands the package's default pay way to
                // MainActivity, opens the VIP dialog for that package id and reports a click
                // event.
                mBinding.reIncompleteOrder.clickDelay { _ ->
                    MainActivity.payType = "1"
                    (this.activity as MainActivity).defaultPayWay = it.packageX!!.defaultSelected
                    val vipPackagesBean = VipPackagesBean(id = it.packageX!!.id)
                    (this.activity as MainActivity).openVip(
                        vipPackagesBean, it.packageX!!.defaultSelected
                    )
                    (activity as MainActivity).sendEvent(
                        "mi_home_keyBoardNoPay_click",
                    )
                }
            } else {
                mCountDownTimer?.cancel()
                mBinding.reIncompleteOrder.gone()
            }
            // Closing saves this order's id, so the next getIncompleteOrder finds a matching
            // stored id and keeps this order's banner hidden.
            mBinding.ivClose.clickDelay { _ ->
                mCountDownTimer?.cancel()
                mBinding.reIncompleteOrder.gone()
                SpUtils.putString("order_id", it.order?.id ?: "")
            }
            (activity as MainActivity).sendEvent(
                "mi_home_keyBoardNoPay_page",
            )
        } else {
            mCountDownTimer?.cancel()
            mBinding.reIncompleteOrder.gone()
        }
    }

    /**
     * Cancels any previous timer first, so mCountDownTimer holds at most one running timer. For 9
     * and 59 the duration is (540 + 59) * 1000 + 999 = 599999 ms. The extra 999 ms makes the first
     * tick show 599s even though onTick receives slightly less than the starting time.
     */
    private fun startCountdown(id: String, min: Int = 9, second: Int = 59) {
        mCountDownTimer?.cancel()
        val mills = (min * 60L + second) * 1000 + 999
        mCountDownTimer = object : CountDownTimer(mills, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division gives whole remaining seconds; the label counts total seconds,
                // not minutes and seconds.
                mBinding.tvOrderIncompleteDesc.text =
                    "距离取消支付: ${(millisUntilFinished / 1000)}s"
            }

            override fun onFinish() {
                mBinding.reIncompleteOrder.gone()
            }
        }.start()
    }

    /**
     * Initial requests. onResume repeats getVipIcon for logged-in users but not the order request,
     * which is refreshed through the getIncompleteOrder bus event.
     */
    override fun initRequestData() {
        getIncompleteOrder(false)
        getVipIcon()
    }

    /**
     * Holds activity entries first, then advert entries, each in server order. index points at the
     * entry currently shown.
     */
    private val adList = ArrayList<CommonAdBean>()
    private fun getAdvertisement() {
        // index becomes -1 only when the user closes the last ad, so after that this fragment
        // instance makes no more ad requests.
        if (index == -1) return
        launchAndCollect({
            mViewModel.getAdAc()
        }) {
            // Each success rebuilds the list from scratch, tagging activity entries "ac" and
            // advert entries "ad". The activity object or the advert object is passed along and
            // the other slot is null; the container click checks that activity slot to pick the
            // web page form.
            setOnSuccess {
                adList.clear()
                if (it.activity.isNotEmpty()) {
                    it.activity.forEach { activity ->
                        adList.add(
                            CommonAdBean(
                                activity.indexUrl,
                                activity.name,
                                activity.jumpMode,
                                activity.id,
                                activity.packageX.defaultSelected,
                                activity.packageX.price,
                                activity.innerLink,
                                activity.packageX.vipPackageTypeId.toString(),
                                "ac",
                                activity,
                                null
                            )
                        )
                    }
                }
                if (it.advert.isNotEmpty()) {
                    it.advert.forEach { advert ->
                        adList.add(
                            CommonAdBean(
                                advert.pictureUrl,
                                advert.name,
                                advert.jumpMode,
                                advert.androidPackageId,
                                advert.defaultSelected,
                                advert.androidPrice,
                                advert.link,
                                advert.androidVipType,
                                "ad",
                                null,
                                advert
                            )
                        )
                    }
                }
                // A non-empty list restarts at the first entry, even if an earlier visit had
                // advanced index.
                if (adList.isNotEmpty()) {
                    index = 0
                    setAdView()
                } else {
                    mBinding.flVipAdvContainer.gone()
                }
            }
            // Errors are logged and then, like an empty response, hide the ad container.
            setOnError { e, _ ->
                e?.let {
                    LogUtils.e("HomeFragment,func:getAdvertisement, msg:${handlingExceptions(it)}")
                }
                mBinding.flVipAdvContainer.gone()
            }
            setOnDataEmpty {
                mBinding.flVipAdvContainer.gone()
            }
        }
    }

    /**
     * -1 means the user dismissed the whole sequence; any other value indexes adList. It is read
     * by setAdView, nextAd and both ad click handlers.
     */
    private var index = 0
    /**
     * Loads adList[index] into the ad image and re-registers the close and container click
     * handlers. URLs ending in .gif use Coil's GifDecoder so they animate, while other URLs use
     * the default decoders. The container becomes visible only 500 ms later, in a coroutine on the
     * fragment's lifecycleScope.
     */
    private fun setAdView() {
        try {
            val imageUrl = adList[index].pictureUrl
            if (imageUrl.endsWith(".gif")) {
                mBinding.imgAd.load(imageUrl) {
                    decoderFactory(GifDecoder.Factory())
                }
            } else {
                mBinding.imgAd.load(imageUrl)
            }
            lifecycleScope.launch {
                delay(500L)
                mBinding.imgAd.visible()
                mBinding.flVipAdvContainer.visible()
            }
            // Closing reports the current ad's name and then advances: the container is made
            // invisible and setAdView is re-entered for the next entry. Closing the last entry
            // hides the container and sets index to -1.
            mBinding.imgCloseAd.clickDelay {
                (activity as MainActivity).sendEvent(
                        "mi_home_keyBoardVipClose_click",
                        ExtraParams(vipType = adList[index].name)
                    )
                if (index == adList.size - 1) {
                    mBinding.flVipAdvContainer.gone()
                    index = -1
                } else {
                    mBinding.flVipAdvContainer.invisible()
                    index++
                    setAdView()
                }
            }
        } catch (e: Exception) {
            // Any exception while loading or wiring is printed, and the container keeps its
            // current visibility.
            e.printStackTrace()
        }
        mBinding.flVipAdvContainer.clickNeedLogin {
            try {
                if (adList.size < index || index == -1) return@clickNeedLogin
                val mxyAdvert = adList[index]
                // jumpMode 0 and 2 both open link in WebH5Activity; when the entry carries an
                // activity object, they also pass mode 3 and that object. jumpMode 1 opens the
                // purchase dialog for "ad" entries, or ValentineDayVipActivity with the package id
                // for other entries.
                when (mxyAdvert.jumpMode) {
                    0 -> {
                        if (mxyAdvert.mxyActivity != null) {
                            WebH5Activity.startWebH5Activity(
                                requireActivity(),
                                3,
                                url = mxyAdvert.link, mxyActivity = mxyAdvert.mxyActivity
                            )
                        } else {
                            WebH5Activity.startWebH5Activity(
                                requireContext(),
                                url = mxyAdvert.link
                            )
                        }
                    }

                    1 -> {
                        if (mxyAdvert.type == "ad") {
                            val vipPackagesBean = VipPackagesBean(id = mxyAdvert.androidPackageId)
                            (activity as MainActivity).defaultPayWay = mxyAdvert.defaultSelected
                            // Without a default pay way, only defaultPayWay is set and no dialog
                            // opens. The event records the price, the VIP type, a pay-way label
                            // ("alipay" maps to one label and any other value to the other) and
                            // the ad's position in adList.
                            if (mxyAdvert.defaultSelected.isNotEmpty()) {
                                MainActivity.payType = "2"
                                (activity as MainActivity)
                                    .openVip(vipPackagesBean, mxyAdvert.defaultSelected)
                                (activity as MainActivity).sendEvent(
                                    "mi_home_keyBoardVipPay_click",
                                    ExtraParams(
                                        price = mxyAdvert.androidPrice,
                                        renew = "否",
                                        vipType = (mxyAdvert.androidVipType ?: ""),
                                        payWay = if (mxyAdvert.defaultSelected == "alipay") "支付宝" else "微信",
                                        tab = "否",
                                        location = "${index}",
                                    )
                                )
                            }
                        } else {
                            activity?.goToWithExtras(
                                ValentineDayVipActivity::class.java,
                                "id" to mxyAdvert.androidPackageId
                            )
                        }
                    }

                    2 -> {
                        if (mxyAdvert.mxyActivity != null) {
                            WebH5Activity.startWebH5Activity(
                                requireActivity(),
                                3,
                                url = mxyAdvert.link, mxyActivity = mxyAdvert.mxyActivity
                            )
                        } else {
                            WebH5Activity.startWebH5Activity(
                                requireContext(),
                                url = mxyAdvert.link
                            )
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hides the container only. index and adList are left as they are, so the next successful
     * getAdvertisement shows ads again from the first entry.
     */
    fun closeAd() {
        mBinding.flVipAdvContainer.gone()
    }

    /**
     * Steps through the ads the same way as the close button but reports no event. On the last
     * entry it hides the container without setting index to -1, so ads can return on a later
     * onResume.
     */
    fun nextAd() {
        if (index == adList.size - 1) {
            mBinding.flVipAdvContainer.gone()
        } else {
            mBinding.flVipAdvContainer.invisible()
            index++
            setAdView()
        }
    }

    /**
     * Hides the banner but leaves mCountDownTimer running; its onFinish hides the banner again.
     */
    fun dissMissIncompleteOrder() {
        mBinding.reIncompleteOrder.gone()
    }

    /**
     * Refreshes on every resume. When logged in, it fetches the tags for the account's default
     * keyboard type, the hotness tones, the VIP icon and the ads. When logged out, it loads
     * default tags, hides the ads, shows the VIP icon and styles the screen from the stored
     * material_kb_type ("1" gives the love style, anything else the work style). The animations
     * paused in onPause resume in both cases.
     */
    override fun onResume() {
        super.onResume()
        if (UserCache.isLogin()) {
            mViewModel.getUserKeyboardTagToneByType(
                UserCache.accountBean?.defaultKeyboardType ?: "1"
            )
            mViewModel.getHotnessTone()
            getVipIcon()
            getAdvertisement()
        } else {
            mViewModel.getDefaultKeyboardTagTone()
            mBinding.flVipAdvContainer.gone()
            mBinding.ivHomeVip.visible()
            val kbType = SpUtils.getString("material_kb_type", "1")
            if (kbType == "1") {
                setLoveStyle()
            } else {
                setWorkStyle()
            }
        }
        mBinding.wvHomeWave.resume()
        mBinding.lavHomeBubbleBg.resumeAnimation()
        mBinding.homeBubbleView.resumeAnimation()
    }

    /**
     * Assigned only in getVipIcon's success callback. The VIP entry click reads it, so a click
     * before the first success does nothing.
     */
    private lateinit var homeEntranceBean: HomeEntranceBean
    /**
     * Holds the URL last loaded into ivHomeVip; each success compares against it, so an unchanged
     * icon is not reloaded on every resume.
     */
    private var iconUrl = ""
    /**
     * Stores the entrance bean that the VIP click handler reads. A perpetual VIP has the icon
     * hidden, and everyone else has it shown. A null iconUrl becomes an empty string and nothing
     * is loaded, and .gif URLs use GifDecoder. Errors and empty data hide the icon, while
     * homeEntranceBean keeps any earlier value.
     */
    private fun getVipIcon() {
        launchAndCollect({
            mViewModel.getHomeEntrance()
        }) {
            setOnSuccess {
                homeEntranceBean = it
                if (UserCache.accountBean?.perpetualVip == true) {
                    mBinding.ivHomeVip.gone()
                } else {
                    mBinding.ivHomeVip.visible()
                }
                if (homeEntranceBean.iconUrl != iconUrl) {
                    iconUrl = homeEntranceBean.iconUrl ?: ""
                    if (iconUrl.isNotEmpty()) {
                        if (iconUrl.endsWith(".gif")) {
                            mBinding.ivHomeVip.load(iconUrl) {
                                decoderFactory(GifDecoder.Factory())
                            }
                        } else {
                            mBinding.ivHomeVip.load(iconUrl)
                        }
                    }
                }
            }
            setOnError { isEmpty, error ->
                mBinding.ivHomeVip.gone()
            }
            setOnDataEmpty {
                mBinding.ivHomeVip.gone()
            }
        }
    }

    /**
     * 设置页面数据
     */
    private fun setViewData() {
        // The mode follows the account's defaultKeyboardType. "1" gives the love style with
        // hotnessLove, and any other non-null value gives the work style with hotnessWork, each
        // falling back to 30. No account or a null type gives the love style at 30.
        val user = UserCache.accountBean
        if (user == null) {
            setLoveStyle()
            mBinding.wvHomeWave.setWaterLevelRatioPercent(30)
            return
        }
        // 按默认键盘类型切换风格和热度
        val defaultKeyboard = user.defaultKeyboardType
        if (defaultKeyboard != null) {
            if ("1" == defaultKeyboard) {
                setLoveStyle()
                mBinding.wvHomeWave.setWaterLevelRatioPercent(user.hotnessLove ?: 30)
            } else {
                setWorkStyle()
                mBinding.wvHomeWave.setWaterLevelRatioPercent(user.hotnessWork ?: 30)
            }
        } else {
            setLoveStyle()
            mBinding.wvHomeWave.setWaterLevelRatioPercent(30)
        }
    }

    /**
     * For example, "45" becomes "45%": the whole text is bold, and only the "%" is 8 dp, since the
     * true flag makes AbsoluteSizeSpan use dp. The builder is copied into a SpannedString before
     * it is set.
     */
    private fun refreshChatPopularityPercent(levelPercent: String) {
        mBinding.tvChatPopularityPercent.let {
            val spannableStringBuilder = SpannableStringBuilder().apply {
                val boldSpan = StyleSpan(Typeface.BOLD) // 加粗
                var start: Int = length
                append(levelPercent)
                val percentSpan = AbsoluteSizeSpan(8, true) // 8dp字体大小
                start = length
                append("%")
                setSpan(percentSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(boldSpan, 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            it.text = SpannedString(spannableStringBuilder)
        }
    }

    /**
     * 爱的状态（桃花）
     */
    private fun setLoveStyle() {
        mBinding.ivHomeBg.setBackgroundResource(R.drawable.img_home_bg_love)
        mBinding.tvHomeChooseMode.text = getString(R.string.mode_love)
        mBinding.tvHomeChooseMode.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_love_black_24dp, 0, 0, 0
        )
        mBinding.stvHomeExperienceMxyKeyboard.setCenterTvDrawableLeft(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_home_btn_experience_love
            )
        )
        // Gender 0 selects the girl image. Any other value, a null gender or no account at all
        // selects the boy image.
        val user = UserCache.accountBean
        if (user != null) {
            val gender = user.gender
            if (gender != null) {
                if (0 == gender) {
                    // 女性
                    mBinding.ivHomeUserImage.setImageResource(R.drawable.img_home_user_image_love_girl)
                } else {
                    // 男性
                    mBinding.ivHomeUserImage.setImageResource(R.drawable.img_home_user_image_love_boy)
                }
            } else {
                // 默认男生
                mBinding.ivHomeUserImage.setImageResource(R.drawable.img_home_user_image_love_boy)
            }
        } else {
            // 默认男生
            mBinding.ivHomeUserImage.setImageResource(R.drawable.img_home_user_image_love_boy)
        }
        mBinding.ivHomeUserImageBt.setBackgroundColor(Color.parseColor("#F5EEFC"))
    }

    /**
     * 工作状态（运势）
     */
    private fun setWorkStyle() {
        mBinding.ivHomeBg.setBackgroundResource(R.drawable.img_home_bg_workplace)
        mBinding.tvHomeChooseMode.text = getString(R.string.mode_workplace)
        mBinding.tvHomeChooseMode.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_workplace_black_24dp, 0, 0, 0
        )
        mBinding.stvHomeExperienceMxyKeyboard.setCenterTvDrawableLeft(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.ic_home_btn_experience_workplace
            )
        )
        // Uses the same gender rule as setLoveStyle, but with the workplace images.
        val user = UserCache.accountBean
        if (user != null) {
            val gender = user.gender
            if (gender != null) {
                if (0 == gender) {
                    // 女性
                    mBinding.ivHomeUserImage.setImageResource(R.drawable.img_home_user_image_work_girl)
                } else {
                    // 男性
                    mBinding.ivHomeUserImage.setImageResource(R.drawable.img_home_user_image_work_boy)
                }
            } else {
                // 默认男生
                mBinding.ivHomeUserImage.setImageResource(R.drawable.img_home_user_image_work_boy)
            }
        } else {
            // 默认男生
            mBinding.ivHomeUserImage.setImageResource(R.drawable.img_home_user_image_work_boy)
        }
        mBinding.ivHomeUserImageBt.setBackgroundColor(Color.parseColor("#E9F2FA"))
    }

    /**
     * 设置气泡窗
     */
    private fun setBubbleViewData(toneTagList: List<ToneTagUserBean>?) {
        // An empty or null list hides the bubble and pauses its animation. Otherwise the bubble
        // becomes visible and shows up to the first three titles, filling missing entries and null
        // titles with empty strings. This path does not resume the animation; onResume does.
        if (toneTagList.isNullOrEmpty()) {
            mBinding.homeBubbleView.visibility = View.GONE
            mBinding.homeBubbleView.pauseAnimation()
        } else {
            mBinding.homeBubbleView.visibility = View.VISIBLE
            if (toneTagList.size >= 3) {
                mBinding.homeBubbleView.setBubbleText(
                    toneTagList[0].title ?: "",
                    toneTagList[1].title ?: "",
                    toneTagList[2].title ?: ""
                )
            } else if (toneTagList.size == 2) {
                mBinding.homeBubbleView.setBubbleText(
                    toneTagList[0].title ?: "", toneTagList[1].title ?: "", ""
                )
            } else if (toneTagList.size == 1) {
                mBinding.homeBubbleView.setBubbleText(
                    toneTagList[0].title ?: "",
                    "",
                    ""
                )
            }
        }
    }

    /**
     * Pauses the same three animations that onResume resumes.
     */
    override fun onPause() {
        super.onPause()
        mBinding.wvHomeWave.pause()
        mBinding.lavHomeBubbleBg.pauseAnimation()
        mBinding.homeBubbleView.pauseAnimation()
    }

    /**
     * The animations are cancelled before super.onDestroyView(). After that call, the popup is
     * dismissed if it is showing and the order timer is cancelled, so no further ticks reach the
     * label.
     */
    override fun onDestroyView() {
        mBinding.wvHomeWave.cancel()
        mBinding.lavHomeBubbleBg.cancelAnimation()
        mBinding.homeBubbleView.cancelAnimation()
        super.onDestroyView()
        if (mSwitchModePopup.isShow) mSwitchModePopup.dismiss()
        mCountDownTimer?.cancel()
    }

    /**
     * Shared by startCountdown, setOrder, getIncompleteOrder and onDestroyView. startCountdown
     * always cancels the old timer before assigning a new one.
     */
    var mCountDownTimer: CountDownTimer? = null

}
