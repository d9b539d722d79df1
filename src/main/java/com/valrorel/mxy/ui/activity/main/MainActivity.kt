/*
 * Hosts the main screen: three fragments in a ViewPager2 driven by a custom bottom navigation
 * view. Each launch or new intent goes through handleIntent, which routes it to one of several
 * paths: business navigation (tab index, login, pending-order payment, keyboard-initiated
 * payment), a pending notification message, or the startup presentation coordinator. The
 * coordinator is created lazily. It is told about resume, pause, destroy, payment completion and
 * some user-info events, so its lifecycle follows this activity. The push registration ID is
 * uploaded on view init, on login-status events and whenever the registration broadcast arrives.
 * Companion helpers build the intents that handleIntent later reads back.
 */
package com.valrorel.mxy.ui.activity.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.ktx.launchAndCollect
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.FragmentLazyStateAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityMainBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.utils.FloatXlHelper
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.push.NotificationClickHelper
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationContract
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationCoordinator
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationPlan
import com.valrorel.mxy.ui.activity.vip.CommonPayActivity
import com.valrorel.mxy.ui.fragment.chattag.ChatTagFragment
import com.valrorel.mxy.ui.fragment.home.HomeFragment
import com.valrorel.mxy.ui.fragment.mine.MineFragment
import com.valrorel.mxy.utils.AnimatorUtils
import com.valrorel.mxy.view.MxyMainBottomNavigationView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.orhanobut.logger.Logger
import com.qq.gdt.action.GDTAction
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import com.drasalio.android.common.AppConfig
import com.drasalio.android.base.utils.SpUtils

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding, MainViewModel>() {

    override val mViewModel: MainViewModel by viewModels()

    /**
     * Filled by initFragmentList in the order ChatTagFragment, HomeFragment, MineFragment. Several
     * methods cast index 1 to HomeFragment, so that order must be kept.
     */
    private lateinit var fragmentsArray: List<Fragment>
    /**
     * Time in ms of the last back press that showed the exit hint. Starting at 0 means the first
     * press always shows the hint.
     */
    private var mLastBackTime: Long = 0
    /**
     * Index 1 is the home tab. beforeInitView overwrites it from saved state before the navigation
     * view reads it.
     */
    private var mViewPageDefaultItemIndex = 1
    /**
     * Once a business or notification intent sets this, later SPLASH_FULL and FIRST_GUIDE_FULL
     * sessions are dropped, while other plans are still accepted. Nothing in this class resets it.
     */
    private var rejectLateFullStartupSession = false
    private var isRestoredInstance = false
    /**
     * NONE mode skips locking, so every access must stay on one thread. All uses here are in
     * lifecycle callbacks, observers and handleIntent.
     */
    private val startupPresentationCoordinator by lazy(LazyThreadSafetyMode.NONE) {
        StartupPresentationCoordinator(this, mViewModel)
    }
    /**
     * Registered in initObserve for the registration broadcast. A null registrationId extra is
     * uploaded as an empty string.
     */
    private val mPushReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("registrationId")) {
                val registrationId = intent.getStringExtra("registrationId") ?: ""
                Logger.t(TAG).d("收到极光推送注册ID:$registrationId")

                // 上传推送注册ID到服务器
                mViewModel.uploadPushRegistrationID(registrationId)
            }
        }
    }

    var defaultPayWay = ""

    override fun setStatusBar() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            init()
        }.init()
    }

    /**
     * Cancelled when a finish_pay event arrives.
     */
    private var mCountDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding the callback to this activity's lifecycle means it is only active while the
        // activity is started.
        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)
    }

    /**
     * Records whether the activity is being recreated, so handleIntent does not replay the launch
     * intent's cold-start plan. The saved tab index falls back to 1.
     */
    override fun beforeInitView(savedInstanceState: Bundle?) {
        isRestoredInstance = savedInstanceState != null
        if (savedInstanceState != null) {
            mViewPageDefaultItemIndex =
                savedInstanceState.getInt(KEY_INDEX, 1)
        }
    }

    /**
     * Reports the home page event tagged new or old user from the keyboard flag. Fragments are
     * built before handleIntent because setCurrentItem and initiatePendingOrderPayment need the
     * pager and fragmentsArray.
     */
    override fun ActivityMainBinding.initView() {
        val condition =
            if (SpUtils.getBoolean("is_create_keyboard", false) == true) {
                 "新用户"
            } else {
                 "老用户"
            }
        sendEvent(
            "mi_home_index_page",
            ExtraParams(condition = condition)
        )
        initFragmentList()
        handleIntent(intent, isRestoredInstance)

        // 判断用户是否登录 发送 bddID 到服务器
        if (UserCache.isLogin()) {
            val oaId = UserCache.accountBean?.oaId
            if (oaId.isNullOrEmpty()) {
                // 不存在oaID
                refreshBddID()
            } else {
                val csjBddid = UserCache.accountBean?.csjBddid
                if (csjBddid.isNullOrEmpty()) {
                    // 不存在csjBddid
                    refreshBddID()
                }
            }
        }
        // 获取极光推送注册ID
        val registrationID = JPushInterface.getRegistrationID(this@MainActivity)
        // 上传推送注册ID到服务器
        mViewModel.uploadPushRegistrationID(registrationID ?: "")
    }

    override fun initObserve() {
        // The payment result goes to the coordinator first. For a perpetual VIP the home ad is
        // closed, otherwise it advances. The incomplete-order prompt is dismissed in either case.
        LiveEventBus.get<String>("finish_pay").observe(this) {
            startupPresentationCoordinator.onPaymentFinished(it)
            UserCache.accountBean?.let { info ->
                if (info.perpetualVip!!) {
                    (fragmentsArray[1] as HomeFragment).closeAd()
                } else
                    (fragmentsArray[1] as HomeFragment).nextAd()
            }

            (fragmentsArray[1] as HomeFragment).dissMissIncompleteOrder()
            mCountDownTimer?.cancel()
        }
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key")
            .observe(this) {
                // Statuses 1 and 2 re-upload the push ID, 4 to 6 each start a fixed local startup
                // plan, and any other status is ignored.
                when (it.status) {
                    1, 2 -> {
                        // 上传推送注册ID到服务器
                        val registrationID = JPushInterface.getRegistrationID(this)
                        mViewModel.uploadPushRegistrationID(registrationID ?: "")
                    }

                    4 -> {
                        startupPresentationCoordinator.startLocalPlan(
                            StartupPresentationPlan.LEGACY_SALVAGE
                        )
                    }

                    5 -> {
                        startupPresentationCoordinator.startLocalPlan(
                            StartupPresentationPlan.LEGACY_POST_KEYBOARD_VIP
                        )
                    }

                    6 -> {
                        startupPresentationCoordinator.startLocalPlan(
                            StartupPresentationPlan.LEGACY_ACTIVITY_PROMO
                        )
                    }
                }
            }
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver. onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(
            this,
            mPushReceiver,
            IntentFilter("com.valrorel.mxy.jiguang.push.register"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Only the version check runs here; startup plans are chosen by handleIntent.
     */
    override fun initRequestData() {
        startupPresentationCoordinator.ensureVersionOnly()
    }


    private fun initFragmentList() {
        try {
            val localFragmentsArray = mutableListOf<Fragment>(ChatTagFragment(), HomeFragment(), MineFragment())
            fragmentsArray = localFragmentsArray
            // The pager does not restore its own state. The tab is restored through
            // mViewPageDefaultItemIndex passed to the navigation view.
            mBinding.mainViewPager2.isSaveEnabled = false
            val fragmentLazyStateAdapter = FragmentLazyStateAdapter(this, fragmentsArray)
            mBinding.mainViewPager2.adapter = fragmentLazyStateAdapter
            // A limit equal to the page count (3) keeps every page's fragment created rather than
            // recycled.
            mBinding.mainViewPager2.offscreenPageLimit = fragmentsArray.size
            mBinding.mainViewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Swiping is off, so pages change only through the navigation view or setCurrentItem.
            mBinding.mainViewPager2.isUserInputEnabled = false
            mBinding.mxyNavView.setViewPager(
                mBinding.mainViewPager2,
                mViewPageDefaultItemIndex
            )
            mBinding.mxyNavView.setOnNavigationItemSelectedListener(object :
                MxyMainBottomNavigationView.OnNavigationItemSelectedListener {
                // Refreshes user info on each tab switch when logged in. Position 2 is
                // MineFragment, which also reports its page event.
                override fun onTabSelect(position: Int): Boolean {
                    if (UserCache.isLogin())
                        upDateUser()
                    if (position == 2) {
                        sendEvent("mi_my_index_page")
                    }
                    return false
                }

                override fun onTabReselect(position: Int) {
                }

            })
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            if (AppConfig.appIsDebugModel())
                Toaster.debugShow("初始化首页页面失败,请检查")
            else
                Toaster.show("哎呀,出现小问题了,请稍候重试")
        }
    }

    /**
     * Public entry point for switching pages; smooth scrolling is on unless the caller turns it
     * off.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean = true) {
        mBinding.mainViewPager2.setCurrentItem(item, smoothScroll)
    }

    override fun onResume() {
        super.onResume()
        // payType is reset on every resume. openVip sends whatever value is current, so a value
        // set before the last resume is lost.
        payType = "-1"
        // Shows the floating window one second after resume, only when overlay permission is
        // granted and it was not closed this time.
        if (PermissionUtils.checkPermission(this) && !FloatXlHelper.instance
                .isThisTimeCloseFloat()
        ) {
            lifecycleScope.launch {
                delay(1000)
                FloatXlHelper.instance.showXlAppFloat()
            }
        }
        GDTAction.logAction("START_APP")
        startupPresentationCoordinator.onHostResumed()
    }

    override fun onPause() {
        startupPresentationCoordinator.onHostPaused()
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.dTag(TAG, "触发 onNewIntent ")
        // setIntent runs only when startup extras are present, so getIntent otherwise keeps the
        // earlier intent. New intents are never treated as restored.
        if (intent != null) {
            if (StartupPresentationContract.hasStartupExtras(intent)) {
                setIntent(intent)
            }
            handleIntent(intent, false)
        }
    }

    /**
     * Checks run in priority order and the first match returns. The order is: business extras,
     * then a pending notification, then a coordinator result, then a startup session, then stray
     * startup extras, then restoration, and finally the cold-start plan.
     */
    private fun handleIntent(intent: Intent?, isRestoredLaunchIntent: Boolean) {
        // The session is read before any extras are cleared, because clearing would hide it.
        val startupSession = StartupPresentationContract.readSession(intent)
        val hasStartupExtras = StartupPresentationContract.hasStartupExtras(intent)
        if (StartupPresentationContract.hasBusinessExtras(intent)) {
            if (intent == null) return
            // Stripping the startup extras stops a later read of the same intent from replaying
            // the session.
            if (hasStartupExtras) StartupPresentationContract.clearStartupExtras(intent)
            rejectLateFullStartupSession = true
            startupPresentationCoordinator.cancelForBusinessNavigation()
            if (intent.hasExtra(KEY_INDEX)) {
                setCurrentItem(intent.getIntExtra(KEY_INDEX, 1), false)
            }
            val isShowLogin = intent.getBooleanExtra(KEY_SHOW_LOGIN, false)
            val isPayType = intent.getBooleanExtra(KEY_PUSH_PAY, false)
            val isImePayType = intent.getBooleanExtra(KEY_IME_PAY, false)
            // At most one branch acts. Login is checked first, and only for a logged-out user;
            // both payment branches require login.
            if (isShowLogin && !UserCache.isLogin()) {
                startActivity(Intent(this, LoginActivity::class.java))
            } else if (isPayType && UserCache.isLogin()) {
                initiatePendingOrderPayment()
            } else if (isImePayType && UserCache.isLogin()) {
                // 该处情况是用键盘点击支付调的支付页面
                val vipPackagesBean = intent.getSerializableExtra(
                    "bean"
                ) as VipPackagesBean
                val payWay = intent.getStringExtra(KEY_IME_PAYWAY)
                goToWithExtras(
                    this, CommonPayActivity::class.java,
                    "bean" to vipPackagesBean,
                    "pay_type" to "12",
                    "pay_way" to if (payWay == "wechat") 0 else 1
                )
            }
            return
        }
        // Opens the message after 800 ms. It is read again after the delay, so if it was cleared
        // in the meantime, nothing opens.
        if (NotificationClickHelper.mNotificationMessage != null) {
            if (hasStartupExtras && intent != null) StartupPresentationContract.clearStartupExtras(intent)
            rejectLateFullStartupSession = true
            startupPresentationCoordinator.cancelForBusinessNavigation()
            lifecycleScope.launch {
                delay(800)
                NotificationClickHelper.mNotificationMessage?.let { message ->
                    NotificationClickHelper.openNotificationMessage(this@MainActivity, message)
                }
            }
            return
        }
        // A true result means the coordinator consumed the intent; its startup extras are then
        // stripped.
        if (startupPresentationCoordinator.handleResult(intent)) {
            if (intent != null) StartupPresentationContract.clearStartupExtras(intent)
            return
        }
        if (startupSession != null) {
            if (intent != null) StartupPresentationContract.clearStartupExtras(intent)
            // Example: with rejectLateFullStartupSession true, a SPLASH_FULL session is dropped,
            // but a LEGACY_SALVAGE session is still accepted.
            if (
                !rejectLateFullStartupSession ||
                (startupSession.plan != StartupPresentationPlan.SPLASH_FULL &&
                    startupSession.plan != StartupPresentationPlan.FIRST_GUIDE_FULL)
            ) {
                startupPresentationCoordinator.acceptSession(startupSession)
            }
            return
        }
        // Startup extras that yield no session are only stripped, and no plan starts.
        if (hasStartupExtras) {
            if (intent != null) StartupPresentationContract.clearStartupExtras(intent)
            return
        }
        // A recreated activity with no routing extras only checks the version, so the cold-start
        // plan runs only on a fresh launch.
        if (isRestoredLaunchIntent) {
            startupPresentationCoordinator.ensureVersionOnly()
            return
        }
        startupPresentationCoordinator.startLocalPlan(
            StartupPresentationPlan.LEGACY_COLD_START
        )
    }

    private fun initiatePendingOrderPayment() {
        // The size and type checks keep the cast at index 1 from failing.
        if (UserCache.isLogin() && fragmentsArray.isNotEmpty()
            && fragmentsArray.size > 1 && fragmentsArray[1] is HomeFragment
        ) {
            (fragmentsArray[1] as HomeFragment).getIncompleteOrder(true)
        }
    }

    /**
     * On success, the cache is updated and VIP users lose the incomplete-order prompt. Errors and
     * failures are ignored.
     */
    private fun upDateUser() {
        launchAndCollect({
            mViewModel.upDateUser()
        }) {
            onSuccess = {
                UserCache.setUserInfo(it)
                if (it.vip == true) {
                    (fragmentsArray[1] as HomeFragment).dissMissIncompleteOrder()
                }
            }
            onError = { _, _ -> }
            onFailed = { _, _, _ -> }
        }
    }

    private val mBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            // Example: with last press 0, a press at 10000 shows the hint. A press at 11500 is
            // within 2000 ms, so the home screen is brought up and this activity is left running
            // in the background.
            override fun handleOnBackPressed() {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - mLastBackTime > DEFAULT_EXIT_TIME) {
                    toast("再按一次退出")
                    mLastBackTime = currentTimeMillis
                } else {
                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    startActivity(intent)
                }
            }
        }

    /**
     * 额外动画：模拟商品丢入购物车
     *
     */
    fun addKeyboardCarAnimator(fromView: View) {
        // The animation runs only when the chat tag floating view exists and is showing.
        if (EasyFloat.getFloatView("float_tag_chat_tag_fragment") != null && EasyFloat.isShow(
                "float_tag_chat_tag_fragment"
            )
        ) {
            EasyFloat.getFloatView("float_tag_chat_tag_fragment")?.let {
                AnimatorUtils.addToCartAnimation(fromView, it, mBinding.container)
            }
        }
    }

    /**
     * 打开会员支付页面
     *
     * @param localVipPackagesBean 选中的会员套餐
     * @param defaultPayWay 支付方式, wechat 为微信支付
     */
    fun openVip(localVipPackagesBean: VipPackagesBean?, defaultPayWay: String): Boolean {
        // The companion fields are written before validation, so they keep the last request even
        // when it is rejected.
        Companion.localVipPackagesBean = localVipPackagesBean
        Companion.defaultPayWay = defaultPayWay
        // The WeChat install check runs before the package check, so a missing WeChat app is
        // reported first.
        if (defaultPayWay == "wechat") {
            if (!WXHelper.isWxAppInstalled()) {
                toast("请先安装微信")
                return false
            }
        }
        if (localVipPackagesBean == null) {
            toast("请选择正确的会员套餐")
            return false
        }
        goToWithExtras(
            this, CommonPayActivity::class.java,
            "bean" to localVipPackagesBean,
            "pay_type" to payType,
            "pay_way" to if (defaultPayWay == "wechat") 0 else 1
        )
        return true
    }

    /**
     * 请求上传bddID信息
     */
    private fun refreshBddID() {
        // Nothing is sent when no stored bdid exists. The coroutine reads the value again at send
        // time.
        val csjbddid = SpUtils.getString("mxy_byte_dance_bdid", "").toString()
        if (csjbddid.isEmpty()) {
            return
        }
        if (UserCache.isLogin()) {
            lifecycleScope.launch {
                val csjbddid = SpUtils.getString("mxy_byte_dance_bdid", "").toString()
                mViewModel.refreshBddID(csjbddid)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The current page is saved under KEY_INDEX, which beforeInitView reads back.
        outState.putInt(KEY_INDEX, mBinding.mainViewPager2.currentItem)
    }

    override fun onDestroy() {
        // The coordinator is notified first. unregisterReceiver throws if the receiver was never
        // registered, and the catch still lets super.onDestroy run.
        startupPresentationCoordinator.onHostDestroyed()
        try {
            unregisterReceiver(mPushReceiver)
            mBackPressedCallback.remove()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }

    companion object {
        const val TAG = "MainActivity"
        /**
         * The back-press window in milliseconds.
         */
        private const val DEFAULT_EXIT_TIME = 2000
        const val KEY_PUSH_PAY = "key_pay_type" //推送消息
        const val KEY_INDEX = "key_index"
        const val KEY_SHOW_LOGIN = "key_show_login"
        /**
         * Companion vars are shared by every instance and outlive any one activity.
         */
        var defaultPayWay: String? = null
        var localVipPackagesBean: VipPackagesBean? = null
        var payType: String = ""
        const val KEY_IME_PAY = "key_ime_type" // 键盘跳转
        const val KEY_IME_PAYWAY = "key_ime_payway"

        /**
         * Only non-default arguments become extras. An index of -1 leaves KEY_INDEX out, so the
         * current tab is kept. JvmOverloads exposes the defaults to Java callers.
         */
        @JvmStatic
        @JvmOverloads
        fun startMainActivity(
            context: Context,
            index: Int = -1,
            isShowLogin: Boolean = false,
            isPushPay: Boolean = false,
            isImePay: Boolean = false,
            imePayWay: String? = null,
            bean: VipPackagesBean? = null
        ) {
            val intent = Intent(context, MainActivity::class.java)
            if (index >= 0) intent.putExtra(KEY_INDEX, index)
            if (isShowLogin) intent.putExtra(KEY_SHOW_LOGIN, true)
            if (isPushPay) intent.putExtra(KEY_PUSH_PAY, true)
            if (isImePay) {
                intent.putExtra(KEY_IME_PAY, true)
                intent.putExtra(KEY_IME_PAYWAY, imePayWay)
                intent.putExtra("bean", bean)
            }
            ActivityUtils.startActivity(intent)
        }

        @JvmStatic
        fun startMainActivityForStartup(
            context: Context,
            plan: StartupPresentationPlan
        ): Boolean {
            // Only the two full-screen plans are launched this way; any other plan returns false
            // without starting anything.
            if (
                plan != StartupPresentationPlan.SPLASH_FULL &&
                plan != StartupPresentationPlan.FIRST_GUIDE_FULL
            ) {
                return false
            }
            val intent = StartupPresentationContract.putSession(
                Intent(context, MainActivity::class.java),
                StartupPresentationContract.newSession(plan)
            )
            // A failure to start is logged and reported as false instead of being thrown to the
            // caller.
            return try {
                ActivityUtils.startActivity(intent)
                true
            } catch (exception: Exception) {
                Logger.t(TAG).e("Unable to start Main for startup: ${exception.message}")
                false
            }
        }
    }
}
