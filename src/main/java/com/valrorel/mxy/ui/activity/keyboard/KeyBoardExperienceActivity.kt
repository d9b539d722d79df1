/*
 * Runs an onboarding screen that pairs a chat-style list of sample questions with a simulated
 * keyboard panel, and walks the user through a numbered sequence of guide overlays before
 * unlocking the panel's buttons. Question lists come from the view model into the chat adapter.
 * Tapping a reply bubble moves its text into the panel's copy area. Tapping a tone tag (or a guide
 * callback) streams a reply over server-sent events into the input field, where it can be sent
 * back as a user bubble. The shared preference "finish_kb_guide" is written only by the final
 * step-5 popup, and until then every simulated-key handler ignores taps. startupIdentity, read
 * from the launching intent, decides whether leaving the screen returns a result to MainActivity
 * or starts it directly.
 */
package com.valrorel.mxy.ui.activity.keyboard

import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.decode.GifDecoder
import coil.load
import com.binioter.guideview.GuideBuilder
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.constant.NetBaseUrlConstant
import com.drasalio.android.common.ktx.launchAndCollect
import com.chad.library.adapter4.BaseQuickAdapter
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.R
import com.valrorel.mxy.adapter.KeyBoardExperienceAdapter
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ActivityKeyBoardExperienceBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.AdvertisementBean
import com.valrorel.mxy.entity.DefaultQuestionBean
import com.valrorel.mxy.entity.KeyBoardExperienceData
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.entity.request.UpdateUserBody
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.LoveKeyboardGuideAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.keyboard.ReplyTaAndOpenInvitationKeyboard
import com.valrorel.mxy.input.utils.FloatXlHelper
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.input.utils.SseUtil
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ktx.clickNeedLogin
import com.valrorel.mxy.ktx.goTo
import com.valrorel.mxy.ktx.goToWithExtras
import com.valrorel.mxy.ktx.isVisible
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.push.NotificationClickHelper
import com.valrorel.mxy.ui.activity.keyboard.component.ComponentStepFour
import com.valrorel.mxy.ui.activity.keyboard.component.ComponentStepThird
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.main.MainActivity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationContract
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationIdentity
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationOutcome
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationPlan
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationResult
import com.valrorel.mxy.ui.activity.main.startup.StartupPresentationReturnTarget
import com.valrorel.mxy.ui.activity.vip.CommonPayActivity
import com.valrorel.mxy.ui.activity.vip.FinishKeyboradGuideVipActivity
import com.valrorel.mxy.ui.activity.webview.WebH5Activity
import com.valrorel.mxy.ui.pop.GuideFinishPopup
import com.valrorel.mxy.utils.DeviceIdUtil
import com.valrorel.mxy.utils.VibrationUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lzf.easyfloat.permission.PermissionUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.URLEncoder
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * Hilt-injected activity that also serves as the chat adapter's child-click listener; onItemClick
 * receives taps on the three reply slots and the AI-answer copy icon.
 */
@AndroidEntryPoint
class KeyBoardExperienceActivity :
    Hilt_KeyBoardExperienceActivity<ActivityKeyBoardExperienceBinding, KeyBoardModel>(),
    BaseQuickAdapter.OnItemChildClickListener<KeyBoardExperienceData> {
    /**
     * Assigned only in initView. The LiveEventBus observers and onResume also touch it, which is
     * why onResume wraps its notify call in a try block.
     */
    private lateinit var adapter: KeyBoardExperienceAdapter
    /**
     * Empty list submitted to the chat adapter in initView; every later bubble is appended through
     * adapter.add.
     */
    private var mList = ArrayList<KeyBoardExperienceData>()
    override val mViewModel: KeyBoardModel by viewModels()
    /**
     * Holds the step-5 completion popup created by showGuideViewStep5; the popup is built with
     * destroy-on-dismiss.
     */
    var popupView: GuideFinishPopup? = null
    /**
     * Latest question texts from whichever fetch ran last. addRepeat reads it when its delayed
     * task runs, not when it is scheduled, so a newer fetch changes the repeated bubble.
     */
    private var tipList = ArrayList<String>()
    /**
     * Filled only on the first-run path of initRequestData; its kbType picks the panel style and
     * its answer lets the tone-guide refresh type a reply locally instead of streaming one.
     */
    private var defaultQuestionBean: DefaultQuestionBean? = null
    /**
     * The single live SSE stream. searchContentBySse cancels it before opening a new one, and
     * onDestroy cancels it so callbacks stop after the screen closes.
     */
    private var mEventSource: EventSource? = null
    /**
     * Volatile because OkHttp listener callbacks clear it on a background thread while click
     * handlers read it on the main thread.
     */
    @Volatile
    private var isGeneratingReply = false
    /**
     * Non-null only when the launching intent carried a startup-presentation identity; it switches
     * skip, the pay observer and the guide-launch helpers to the result-returning routes.
     */
    private var startupIdentity: StartupPresentationIdentity? = null
    private var isFirstGuideSource = false
    /**
     * Created in setStaticKeyBoard, so it is null before that call; getTag and the stream
     * callbacks use safe calls and do nothing until it exists.
     */
    internal var mToneAdapter: LoveKeyboardGuideAdapter? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Kept so onDestroy can remove the process-wide observer; without removal the observer would
     * outlive this activity and keep referencing its binding.
     */
    private var processObserver: DefaultLifecycleObserver? = null
    /**
     * Subscribes to app-wide LiveEventBus keys with this activity as lifecycle owner, so delivery
     * stops when the activity is destroyed.
     */
    override fun initObserve() {
        // Payment completion always stops the countdown banner. With a startup identity, payload
        // "5" returns CONSUMED to MainActivity, and payloads "10" and "11" leave the screen open.
        // Any other case finishes.
        LiveEventBus.get<String>("finish_pay").observe(this) {
            countDownTimer?.cancel()
            mBinding.clTime.gone()
            // finishWithStartupResult returns false when there is no identity, so payload "5"
            // without one falls through to finish().
            if (it == "5" && finishWithStartupResult(StartupPresentationOutcome.CONSUMED)) return@observe
            if (startupIdentity != null && (it == "10" || it == "11")) return@observe
            finish()
        }
        // Another component can ask this screen to refetch the promotional countdown banner.
        LiveEventBus.get<Any>("showCountDownTimer").observe(this) {
            getGuideAdvertisement()
        }
        LiveEventBus.get<Any>("clear").observe(this) {
            mBinding.etInput.setText("")
        }
        // Clears the chat list and refetches questions for the given type. The gender defaults to
        // "1" when the cached account or its gender is missing.
        LiveEventBus.get<Int>("changeProblem").observe(this) { type ->//无限刷新问题
            adapter.submitList(ArrayList())
            launchAndCollect({
                val gender = UserCache.accountBean?.gender?.toString() ?: "1"
                mViewModel.getQuestion(gender, type.toString())
            }) {
                // Joins the questions with a trailing comma. For ["a","b"] the content is "a,b,",
                // which onItemClick splits back into "a", "b" and an empty third slot.
                onSuccess = {
                    val tempList = it
                    tipList.clear()
                    tipList.addAll(tempList)
                    var s = ""
                    tempList.forEach { item ->
                        s = s + item + ","
                    }
                    adapter.add(
                        KeyBoardExperienceData(
                            true,
                            "点击任一对话去粘贴，选择喜欢的回复方式去试用吧~",
                            s
                        )
                    )
                    adapter.notifyDataSetChanged()
                }
            }
            // Runs right after the fetch is launched, not after it returns. When the simulated
            // panel is showing, it reloads the tone tags from the server instead of the guide set.
            if (mBinding.keyboardView.root.isVisible) {
                getTag(false)
            }
        }
    }

    /**
     * Fetches the timed promotion banner unless the user is logged in and holds perpetual VIP.
     */
    private fun getGuideAdvertisement() {
        if (UserCache.isLogin() && UserCache.accountBean?.perpetualVip == true) return
        launchAndCollect({
            // deviceId is computed at construction; an empty string is sent if it is null.
            mViewModel.getGuideAdvertisement(deviceId ?: "")
        }) {
            onSuccess = { bean ->
                if (bean.endTime > bean.now) {
                    setTime(bean)
                    mBinding.bgTime.load(bean.floatImageUrl)
                    mBinding.clTime.visible()
                    // The banner click goes through the login gate, hides the soft keyboard, and
                    // builds a package bean from only the package id. Pay is opened only when the
                    // banner names a default pay way.
                    mBinding.clTime.clickNeedLogin {
                        KeyboardUtils.hideSoftInput(this@KeyBoardExperienceActivity)
                        val vipBean = VipPackagesBean(
                            id = bean.androidPackageId
                        )
                        val defaultSelected = bean.defaultSelected
                        if (defaultSelected.isNotEmpty()) {
                            openVip(vipBean, defaultSelected)
                        }
                    }
                }
            }
        }
    }

    /**
     * Validates the chosen pay way and package, reports the click with price, package title,
     * pay-way label, recommend and subscribe flags, then opens CommonPayActivity with pay_type
     * "5".
     */
    private fun openVip(localVipPackagesBean: VipPackagesBean?, defaultPayWay: String?) {
        // The "wechat" pay way needs the WeChat app installed; without it the user gets a toast
        // and nothing is launched.
        if (defaultPayWay == "wechat" && !WXHelper.isWxAppInstalled()) {
            "请先安装微信".toast()
            return
        }
        if (localVipPackagesBean == null) {
            "请选择正确的会员套餐".toast()
        } else {
            val price = localVipPackagesBean.price
            val title = localVipPackagesBean.type?.title
            // Any value other than "wechat", including null, is treated as the second pay way,
            // both in the label and in pay_way 1 below.
            val payWay = if (defaultPayWay == "wechat") "微信" else "支付宝"
            val recommend = if (localVipPackagesBean.recommend == true) "是" else "否"
            val subscribe = if (localVipPackagesBean.isSubscribe == 1) "是" else "否"
            val extraParams =
                ExtraParams(
                    price = price,
                    vipPackage = title,
                    payWay = payWay,
                    recommendPackage = recommend,
                    followPay = subscribe
                )
            sendEvent("mi_home_coldStartPay_click", extraParams)
            goToWithExtras(
                CommonPayActivity::class.java,
                "bean" to localVipPackagesBean,
                "pay_type" to "5",
                "pay_way" to if (defaultPayWay == "wechat") 0 else 1
            )
        }
    }

    /**
     * Evaluated once during construction: the stored "uuid" preference when non-empty, otherwise
     * DeviceIdUtil.getUUid(). SpUtils must therefore be usable before onCreate.
     */
    private val deviceId = run {
        val pName = "uuid"
        val uuid = SpUtils.getString(pName, "")
        if (uuid.isNullOrEmpty().not()) {
            SpUtils.getString(pName, "")
        } else DeviceIdUtil.getUUid()
    }

    /**
     * Starts the banner countdown for the remaining promotion time, replacing any running timer.
     */
    private fun setTime(advertisementBean: AdvertisementBean) {
        val end = advertisementBean.endTime
        val now = advertisementBean.now
        // Times are in seconds and are converted to milliseconds. For example, end 1000 and now
        // 940 give 60000 ms.
        val time = end * 1000 - now * 1000
        countDownTimer?.cancel()
        countDownTimer = CountdownTickTimer(this, time).start()
    }

    /**
     * Stores the chosen keyboard type and syncs it to the account: type 0 maps to "1", every other
     * value to "2".
     */
    private fun update(type: Int) {
        val kbType = if (type == 0) "1" else "2"
        SpUtils.putString("material_kb_type", kbType)
        // Logged-in users get a server edit followed by a profile refresh. Guests instead receive
        // a UserInfoEvent(7, type) so another listener can handle the change locally.
        if (UserCache.isLogin()) {
            val body = UpdateUserBody(
                default_keyboard_type = kbType
            )
            launchAndCollect({
                mViewModel.editUser(body)
            }) {
                // The edit call is treated as successful when it returns no data body, and only
                // then is the profile reloaded.
                onDataEmpty = {
                    updateUser()
                }
            }
        } else {
            LiveEventBus
                .get<UserInfoEvent>("mxy_user_info_event_key")
                .post(UserInfoEvent(7, type))
        }
    }

    /**
     * Reloads the profile, stores it in UserCache, and broadcasts UserInfoEvent(2) so other
     * screens refresh.
     */
    private fun updateUser() {
        launchAndCollect({
            mViewModel.upDateUser()
        }) {
            onSuccess = {
                UserCache.setUserInfo(it)
                LiveEventBus
                    .get<UserInfoEvent>("mxy_user_info_event_key")
                    .post(
                        UserInfoEvent(2)
                    )
            }
        }
    }

    /**
     * 引导第一步，延迟后展示首条回复的引导
     */
    private fun showGuideStepOne() {
        // The 500 ms delay gives the chat list time to lay out its first bubble before the adapter
        // anchors the first guide overlay on it.
        lifecycleScope.launch {
            delay(500)
            // Input stays disabled through the guide; showGuideViewStep5 re-enables it.
            mBinding.etInput.isEnabled = false//禁止输入
            //第一步点击第一条回复开始
            adapter.showGuideView(this@KeyBoardExperienceActivity)
        }
    }

    /**
     * Picks the data path from "finish_kb_guide". First-time users get the ad-sourced question set
     * and the guided panel; returning users get the banner and the default question list.
     */
    override fun initRequestData() {
        if (SpUtils.getBoolean("finish_kb_guide", false) == false) {//第一次进来
            launchAndCollect({
                // The empty string is the bid argument passed for the first-run question set.
                mViewModel.getQuestionWithBid("")
            }) {
                // Stores the question bean, appends the first bubble with its tip flag set, shows
                // and styles the panel by kbType (0 when missing), starts guide step one, reports
                // the material id with its first question plus "+answer" when present, and syncs
                // the keyboard type.
                onSuccess = {
                    defaultQuestionBean = it
                    tipList.clear()
                    tipList.addAll(it.list)
                    var s = ""
                    it.list.forEach { item ->
                        s = s + item + ","
                    }
                    adapter.add(
                        KeyBoardExperienceData(
                            true,
                            "点击任一对话去粘贴，选择喜欢的回复方式去试用吧~",
                            s,
                            true
                        )
                    )
                    //获取成功设置键盘类型，0默认交友/1为空为工作
                    mBinding.keyboardView.root.visible()
                    setStaticKeyBoard(defaultQuestionBean?.kbType ?: 0)
                    showGuideStepOne()
                    val content = defaultQuestionBean?.list?.get(0) +
                            if (defaultQuestionBean?.answer?.isNotEmpty() == true)
                        "+" + defaultQuestionBean?.answer else ""
                    val extraParams = ExtraParams(
                        adver = defaultQuestionBean?.materialId,
                        adverContent = if (defaultQuestionBean?.kbType == 0) "恋爱" else "职场",
                        defaultContent = content,
                    )
                    sendEvent("mi_newUser_adverID_page", extraParams)
                    update(defaultQuestionBean?.kbType ?: 0)
                }

                // On error or failure the guide still starts with the default type 0 style, so
                // onboarding continues without server data, but no question bubble is added.
                onError = { _, _ ->
                    showGuideStepOne()
                    setStaticKeyBoard(0)
                }

                onFailed = { _, _, _ ->
                    showGuideStepOne()
                    setStaticKeyBoard(0)
                }
            }
        } else {//非第一次请求默认技巧
            // Returning users: the question request uses the cached gender and default keyboard
            // type, each defaulting to "1".
            getGuideAdvertisement()
            launchAndCollect({
                val gender = UserCache.accountBean?.gender?.toString() ?: "1"
                val defaultKeyboardType =
                    UserCache.accountBean?.defaultKeyboardType?.toString() ?: "1"
                mViewModel.getQuestion(gender, defaultKeyboardType)
            }) {
                onSuccess = {
                    tipList.clear()
                    tipList.addAll(it)
                    var s = ""
                    it.forEach { item ->
                        s = s + item + ","
                    }
                    adapter.add(
                        KeyBoardExperienceData(
                            true,
                            "点击任一对话去粘贴，选择喜欢的回复方式去试用吧~",
                            s,
                            true
                        )
                    )
                }
            }
        }
    }


    /**
     * Runs once on creation: reads the startup contract from the intent, reports the page source
     * ("首页" when MainActivity is already in the back stack), and wires the listeners for both
     * lists and the input.
     */
    override fun ActivityKeyBoardExperienceBinding.initView() {
        startupIdentity = StartupPresentationContract.readIdentity(intent)
        isFirstGuideSource = StartupPresentationContract.isFirstGuideSource(intent)
        sendEvent(
            "mi_newUser_chatGuide_page",
            ExtraParams(
                pageSource = if (ActivityUtils.isActivityExistsInStack(
                        MainActivity::class.java
                    )
                ) "首页" else "初始化"
            )
        )
        // Observes the whole app process, so onStart fires whenever the app returns to the
        // foreground, not only when this activity does.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // 引导已完成、模拟键盘可见，但当前输入法不是蜜小语且 GuideKeyBoardActivity 不在栈中
                val guideFinished = SpUtils.getBoolean("finish_kb_guide", false) == true
                // Reopens the keyboard setup guide only after onboarding finished, while the
                // simulated panel is still shown, when ImeUtil does not report the app's keyboard
                // as both installed and current, and when GuideKeyBoardActivity is not already
                // stacked, which avoids duplicate guide screens.
                val needShowGuide = guideFinished && mBinding.keyboardView.root.isVisible
                        && !(ImeUtil.isInstalledLoveKeyboard(this@KeyBoardExperienceActivity)
                        && ImeUtil.isLoveKeyboard(this@KeyBoardExperienceActivity))
                        && !ActivityUtils.isActivityExistsInStack(GuideKeyBoardActivity::class.java)
                if (needShowGuide) {
                    lifecycleScope.launch {
                        KeyboardUtils.hideSoftInput(etInput)
                        openGuideKeyBoard()
                    }
                }
            }

            override fun onStop(owner: LifecycleOwner) {
            }
        }.also { processObserver = it })
        // Both back controls go through skip, the same route as the system back press.
        backIv.clickDelay { skip() }
        tvBack.clickDelay { skip() }
        adapter = KeyBoardExperienceAdapter().apply {
            // The chat adapter reports how its first guide ended. true jumps straight to step 5.
            // false carries the first question into the panel's copy area and starts the guided
            // streaming reply.
            setOnGuideDismissListener {
                if (it) {
                    showGuideViewStep5()
                } else {
                    // The first question is the text before the first comma of bubble 0; for
                    // "a,b," this is "a".
                    mBinding.keyboardView.loveKbTvSearchText.text =
                        adapter.items[0].content.split(",")[0]
                    mBinding.keyboardView.loveKbTvSearchText.gone()
                    mBinding.keyboardView.imgLoading.gone()
                    mBinding.keyboardView.tvCopyText.text = adapter.items[0].content.split(",")[0]
                    mBinding.keyboardView.tvCopyText.visible()
                    mBinding.keyboardView.imgLoading.gone()
                    lifecycleScope.launch {
                        // Guided streams use the guest endpoint with a fixed tone id, target tone
                        // item 0, and send plain-text chunks (isGuide true).
                        val content = NetBaseUrlConstant.MAIN_URL +
                                "api/v1/open/search_guest?" +
                                "tone_id=45&question=${adapter.items.get(0).content.split(",")[0]}"
                        searchContentBySse(content, 0, true)
                        // step 2: the tone-tag guide on the simulated keyboard
                        showGuideAfterDelay()
                    }
                }
            }
        }//第一个回复的图标引导

        adapter.animationEnable = true
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInBottom)
        // Only these child view ids are forwarded to onItemClick; taps elsewhere in a bubble are
        // not handled here.
        adapter.addOnItemChildClickListener(R.id.tv_1, this@KeyBoardExperienceActivity)
        adapter.addOnItemChildClickListener(R.id.tv_2, this@KeyBoardExperienceActivity)
        adapter.addOnItemChildClickListener(R.id.tv_3, this@KeyBoardExperienceActivity)
        adapter.addOnItemChildClickListener(R.id.image_copy_ai_answer, this@KeyBoardExperienceActivity)
        rv.adapter = adapter
        adapter.submitList(mList)
        // The send action is requested, but the listener below also accepts UNSPECIFIED, because
        // some keyboards report that action id instead.
        etInput.imeOptions = EditorInfo.IME_ACTION_SEND
        // Text that is not blank after trimming is added as a user bubble, scrolled into view,
        // followed by a delayed assistant bubble, cleared and reported. Blank text hides the AI
        // label and returns false so the keyboard's default handling runs.
        etInput.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            if (etInput.text.trim().isNotEmpty()) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    adapter.add(
                        KeyBoardExperienceData(
                            false,
                            etInput.text.toString(),
                            ""
                        )
                    )
                    handled = true
                    rv.scrollToPosition(adapter.itemCount - 1)
                    addRepeat()
                    etInput.setText("")
                    sendEvent(
                        "mi_newUser_chatGuideReply_click",
                        ExtraParams(
                            pageSource = if (ImeUtil.isLoveKeyboard(this@KeyBoardExperienceActivity)) "蜜小语" else "其他"
                        )
                    )
                }
            } else {
                mBinding.tvAi.gone()
            }
            return@setOnEditorActionListener handled
        }

        // Keeps the AI label in step with the input: shown only for non-empty text while ImeUtil
        // reports the app's keyboard as installed and current, hidden otherwise.
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    if (ImeUtil.isInstalledLoveKeyboard(this@KeyBoardExperienceActivity) && ImeUtil.isLoveKeyboard(
                            this@KeyBoardExperienceActivity
                        )
                    ) mBinding.tvAi.visible()
                    else mBinding.tvAi.gone()
                } else {
                    mBinding.tvAi.gone()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Hides the label again after edits that empty the field, covering changes that
                // onTextChanged already saw as non-empty.
                if (s.toString().isEmpty()) {
                    mBinding.tvAi.gone()
                }
            }
        })

        // Adds the underline flag while keeping the existing paint flags.
        tvRight.paintFlags = tvRight.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tvRight.clickDelay {
            KeyboardUtils.hideSoftInput(etInput)
            WebH5Activity.startHelpCenterActivity(it.context)
        }
        view.clickDelay {

        }
        //清空剪切板
        clearClipboard()
    }

    /**
     * 跳过引导
     */
    private fun skip() {
        // Leaves the guide. With a startup identity it returns DISMISSED for logged-in perpetual
        // VIPs and REQUEST_POST_KEYBOARD_VIP for everyone else. Without one, it starts
        // MainActivity when it is absent, or tells the existing one to show its retention flow,
        // and then finishes.
        sendEvent("mi_newUser_chatGuideBack_click")
        // Asks the running keyboard service, if any, to close its window so it does not stay open
        // over the next screen.
        MxyKeyboardService.iImeService?.requestHideSelf(0)
        if (startupIdentity != null) {
            val outcome = if (UserCache.isLogin() && UserCache.accountBean?.perpetualVip == true) {
                StartupPresentationOutcome.DISMISSED
            } else {
                StartupPresentationOutcome.REQUEST_POST_KEYBOARD_VIP
            }
            // finishWithStartupResult already calls finish() when it returns true, so the return
            // avoids a second finish.
            if (finishWithStartupResult(outcome)) return
        }
        if (!ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
            // With no MainActivity to return to, the flags mark that a retention popup is due when
            // main starts.
            SpUtils.putBoolean("showSalvage", true)//跳过引导，挽留弹窗
            SpUtils.putBoolean("skipGuide", false)
            startMainAfterStandaloneGuide()
        } else {
            // The existing MainActivity is notified with UserInfoEvent(5) only for guests and for
            // users without perpetual VIP.
            if (!UserCache.isLogin() || UserCache.accountBean?.perpetualVip != true) {
                SpUtils.putBoolean("showSalvage", false)
                LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key")
                    .post(UserInfoEvent(5))
            }
        }
        finish()
    }

    private fun showSoftInput() {
        // Waits 200 ms, then makes the field focusable again (it may have been disabled during the
        // guide), focuses it and requests the soft keyboard.
        mBinding.etInput.postDelayed({
            val imm =
                Utils.getApp()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mBinding.etInput.isFocusable = true
            mBinding.etInput.isFocusableInTouchMode = true
            mBinding.etInput.requestFocus()
            imm.showSoftInput(mBinding.etInput, 0)
        }, 200)
    }

    override fun onResume() {
        super.onResume()
        // After onboarding, the current input method decides the mode. With the app's keyboard
        // active the panel is hidden and the real keyboard is shown after a 300 ms delay plus
        // showSoftInput's own 200 ms. Otherwise server tone tags are loaded, the input is locked
        // and the simulated panel is shown.
        if (SpUtils.getBoolean("finish_kb_guide", false) == true) {
            if (ImeUtil.isLoveKeyboard(this) && ImeUtil.isInstalledLoveKeyboard(this)) {
                // 引导已完成且当前输入法是蜜小语 → 隐藏模拟键盘，在输入框弹出输入法
                lifecycleScope.launch {
                    mBinding.keyboardView.root.gone()
                    mBinding.etInput.isEnabled = true
                    delay(300)
                    showSoftInput()
                }
            } else {
                getTag(false)
                mBinding.etInput.isEnabled = false
                mBinding.keyboardView.root.visible()
                EventReporter.reportEvent("mi_newUser_fake_keyboard_view")
            }

        }
        // VIP users never see the promotion countdown, even if a timer is still running.
        if (UserCache.isLogin() && UserCache.accountBean?.vip == true) {
            mBinding.clTime.gone()
        }
        // Copies the clipboard text into SseUtil.searchContent before the floating-button check
        // below reads it.
        getCopy(this)
        //检测回复按钮
        if (PermissionUtils.checkPermission(this) && !FloatXlHelper.instance.isThisTimeCloseFloat()) {
            lifecycleScope.launch {
                delay(300)
                if (!TextUtils.isEmpty(SseUtil.searchContent)) {
                    return@launch
                }
                val hasXlActive =
                    ServiceUtils.isServiceRunning("com.valrorel.mxy.input.service.FloatXlService") || SseUtil.searchLockY || SseUtil.searchLockW
                if (hasXlActive) {
                    return@launch
                }
                FloatXlHelper.instance.showXlAppFloat()
            }

        }
        // Refreshes bubbles on every resume; the try block keeps an exception from the refresh
        // from crashing the resume.
        try {
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 设置素材键盘样式和状态
     * @param { type } 0默认交友/1为空为工作
     */
    private fun setStaticKeyBoard(type: Int = 0) {
        // Non-zero types get the blue work styling and loading animation. Type 0 only swaps in the
        // red loading animation and keeps the layout's default colours.
        if (type != 0) {
            mBinding.keyboardView.root.setBackgroundResource(R.drawable.bg_kb_job)
            mBinding.keyboardView.imgLoading.load(R.drawable.gif_loading_blue) {
                decoderFactory(GifDecoder.Factory())
            }
            mBinding.keyboardView.loveKbTvPaste.setBackgroundResource(R.drawable.selector_love_kb_paste_bg)
            mBinding.keyboardView.loveKbIvDelete.setBackgroundResource(R.drawable.ime_key_grey_bg)
            mBinding.keyboardView.loveKbTvClear.setBackgroundResource(R.drawable.ime_key_grey_bg)
            mBinding.keyboardView.loveKbTvSend.setBackgroundResource(R.drawable.ime_key_grey_bg)
            mBinding.keyboardView.loveKbTvSearchText.setTextColor(Color.parseColor("#1E92FF"))
            mBinding.keyboardView.loveKbTvSearchText.setHintTextColor(Color.parseColor("#1E92FF"))
        } else {
            mBinding.keyboardView.imgLoading.load(R.drawable.gif_loading_red) {
                decoderFactory(GifDecoder.Factory())
            }
        }
        // The five tool buttons get the same light fill. Each shape builder is null-safe, so a
        // button without one keeps its layout fill.
        mBinding.keyboardView.flIme.shapeBuilder?.setShapeSolidColor(Color.parseColor("#EDEFFF"))
            ?.into(mBinding.keyboardView.flIme)
        mBinding.keyboardView.flVoice.shapeBuilder?.setShapeSolidColor(Color.parseColor("#EDEFFF"))
            ?.into(mBinding.keyboardView.flVoice)
        mBinding.keyboardView.flSayHi.shapeBuilder?.setShapeSolidColor(Color.parseColor("#EDEFFF"))
            ?.into(mBinding.keyboardView.flSayHi)
        mBinding.keyboardView.flWave.shapeBuilder?.setShapeSolidColor(Color.parseColor("#EDEFFF"))
            ?.into(mBinding.keyboardView.flWave)
        mBinding.keyboardView.flCloseIme.shapeBuilder?.setShapeSolidColor(Color.parseColor("#EDEFFF"))
            ?.into(mBinding.keyboardView.flCloseIme)
        mBinding.keyboardView.imageCloseIme?.imageTintList = ColorStateList.valueOf(
            setColorWhitOpacity(
                "#757575",
                "0.4"
            )
        )
        mBinding.keyboardView.root.visible()
        mBinding.keyboardView.tvReplay.isSelected = true//激活回复按钮引导
        // The water-level widget and its label are fixed at 30 for the demo. The percent sign uses
        // a smaller 8 dp span inside the bold text.
        mBinding.keyboardView.wvHomeWave.start()
        mBinding.keyboardView.wvHomeWave.setWaterLevelRatioPercent(30)
        mBinding.keyboardView.tvChatPopularityPercent.text =
            buildSpannedString {
                bold {
                    append("30")
                    inSpans(AbsoluteSizeSpan(8, true)) {
                        append("%")
                    }
                }
            }
        mBinding.keyboardView.tvReplay.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
        mBinding.keyboardView.tvPolish.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC)
        mBinding.keyboardView.loveKbRcList.addItemDecoration(ReplyTaAndOpenInvitationKeyboard.ReplyTaAndOpenInvitationItemDecoration())
        // Drives the tone-tag guide. A completed dismiss leads to step 3 on the send key after 300
        // ms, skip jumps to step 5, and refresh produces a demo reply into the input for tag 1.
        val onGuideDismissListener = object : LoveKeyboardGuideAdapter.OnGuideDismissListener {
            override fun onDismiss(hasDismiss: Boolean) {
                if (hasDismiss) {
                    lifecycleScope.launch {
                        delay(300)
                        showGuideViewStep3(mBinding.keyboardView.loveKbTvSend)
                    }
                }
            }

            override fun skip() {
                showGuideViewStep5()
            }

            override fun refresh() {
                mToneAdapter?.items?.get(1)?.isReplying = true
                mToneAdapter?.notifyDataSetChanged()
                // A non-empty default answer is typed out locally by sendAnswer. Otherwise the
                // reply is streamed from the guest endpoint using the first question, the same as
                // the chat guide.
                if (defaultQuestionBean != null && defaultQuestionBean?.answer
                        ?.isNotEmpty() == true
                ) {
                    sendAnswer(defaultQuestionBean?.answer!!, 1)
                } else {
                    val content =
                        NetBaseUrlConstant.MAIN_URL +
                                "api/v1/open/search_guest?" +
                                "tone_id=45&question=${adapter.items.get(0).content.split(",")[0]}"
                    searchContentBySse(content, 1, true)
                }
            }

        }
        val loveKeyboardGuideAdapter = LoveKeyboardGuideAdapter().apply {
            setOnGuideDismissListener(onGuideDismissListener)
            // Tone taps do nothing until onboarding is finished. Guests are sent to login.
            // Logged-in taps are reported and rejected with a toast while another reply is still
            // generating.
            setOnItemClickListener { _, _, position ->
                if (SpUtils.getBoolean("finish_kb_guide", false) == false) return@setOnItemClickListener
                if (UserCache.isLogin()) {
                    sendEvent(
                        "mi_newUser_fake_keyboard_click", ExtraParams(
                            tag = items[position].title
                        )
                    )
                    if (isGeneratingReply) {
                        "生成中，请稍候..".toast()
                        return@setOnItemClickListener
                    }
                    requestToneContentBySse(items[position], position)
                } else {
                    goTo(LoginActivity::class.java)
                }
            }
        }
        mToneAdapter = loveKeyboardGuideAdapter
        // Fills the tone adapter with the nine local guide tags for this type before attaching it
        // to the list.
        getTag(true, type)
        mBinding.keyboardView.loveKbRcList.adapter = mToneAdapter

        // This handler and the paste, clear and send handlers below are inert until
        // "finish_kb_guide" is true; the guide steps drive the panel up to that point.
        mBinding.keyboardView.loveKbClTopContainer.clickDelay {
            //引导未完成时不响应
            if (SpUtils.getBoolean("finish_kb_guide", false) == false) return@clickDelay
            sendEvent("mi_newUser_fake_keyboardOther_click")
            lifecycleScope.launch {
                openGuideKeyBoard()
            }
        }
        mBinding.keyboardView.loveKbTvPaste.clickDelay {
            if (SpUtils.getBoolean("finish_kb_guide", false) == false) return@clickDelay
            // Null, empty and whitespace-only clipboard text all give the same toast; other text
            // replaces the search prompt in the copy area.
            val clipboardText = ClipboardUtils.getText()
            if (clipboardText == null || clipboardText.isEmpty() || clipboardText.isBlank()) {
                "请先复制ta说的话".toast()
            } else {
                mBinding.keyboardView.loveKbTvSearchText.gone()
                mBinding.keyboardView.imgLoading.gone()
                mBinding.keyboardView.tvCopyText.text = clipboardText
                mBinding.keyboardView.tvCopyText.visible()
            }
        }
        mBinding.keyboardView.loveKbTvClear.clickDelay {
            if (SpUtils.getBoolean("finish_kb_guide", false) == false) return@clickDelay
            mBinding.etInput.setText("")
        }
        // Mirrors the keyboard's send action: the input becomes a user bubble followed by the
        // delayed assistant bubble.
        mBinding.keyboardView.loveKbTvSend.clickDelay {
            if (SpUtils.getBoolean("finish_kb_guide", false) == false) return@clickDelay
            if (mBinding.etInput.text.toString().isNotEmpty()) {
                sendEvent("mi_newUser_fake_keyboardSend_click")
                adapter.add(
                    KeyBoardExperienceData(
                        false,
                        mBinding.etInput.text.toString(),
                        ""
                    )
                )
                mBinding.rv.scrollToPosition(adapter.itemCount - 1)
                addRepeat()
                mBinding.etInput.setText("")
            }
        }
    }

    /**
     * Uses the panel's copy area as the question. It rejects blank text and anything over 255
     * characters (255 passes, 256 is refused), marks the tag as replying, and streams from the
     * chat endpoint with the URL-encoded question.
     */
    private fun requestToneContentBySse(item: ToneTagUserBean?, position: Int) {
        val question = mBinding.keyboardView.tvCopyText.text ?: ""
        if (question.isEmpty() || question.isBlank()) {
            "请先复制ta说的话".toast()
            return
        }
        if (question.length > 255) {
            "您的文字长度过长,请重新复制ta说的话".toast()
            return
        }
        item?.isReplying = true
        mToneAdapter?.notifyItemChanged(position)
        // A default keyboard type of "1" selects the love hotness value; any other value,
        // including null, selects the work value.
        val hotnessLove = if (UserCache.accountBean?.defaultKeyboardType == "1") {
            UserCache.accountBean?.hotnessLove
        } else {
            UserCache.accountBean?.hotnessWork
        }
        val searchUrl =
            NetBaseUrlConstant.MAIN_URL + "api/facades/open/chat_stream?" +
                    "tag_id=${item?.id}&question=${URLEncoder.encode(question.toString(), "UTF-8")}&hotness=${hotnessLove}"
        // Cleared first because streamed chunks are appended to whatever the field already holds.
        mBinding.etInput.setText("")
        searchContentBySse(searchUrl, position, false)
    }


    /**
     * Publishes the first plain-text clipboard item to SseUtil.searchContent. An empty clipboard,
     * a non-text clip or empty text leaves the previous value unchanged.
     */
    private fun getCopy(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!clipboard.hasPrimaryClip()) return
        if (clipboard.primaryClipDescription!!.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            val item = clipboard.primaryClip!!.getItemAt(0)
            if (item.text != null) {
                val content = item.text.toString()
                if (!TextUtils.isEmpty(content)) {
                    lifecycleScope.launch {
                        SseUtil.searchContent = content
                    }
                }
            }
        }
    }

    /**
     * 清空剪切板
     */
    private fun clearClipboard() {
        // Re-sets the current clip and then clears the text. When there is no primary clip the !!
        // throws, the catch prints it, and the clipboard is left unchanged.
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        try {
            clipboard.setPrimaryClip(clipboard.primaryClip!!)
            clipboard.text = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 添加重复的快捷回复
     */
    private fun addRepeat() {
        // After 500 ms appends an assistant bubble holding the current questions, joined with
        // trailing commas the same way as the first bubble, and scrolls to it. Handler() binds to
        // the calling thread's looper, so callers are on the main thread.
        Handler().postDelayed({
            adapter.add(KeyBoardExperienceData(
                true,
                "欢迎使用「蜜语键盘」，您可以继续体验键盘回复功能哦~",
                tipList.let {
                    var ss = ""
                    it.forEach { that -> ss += "$that," }
                    ss
                }
            ))
            adapter.notifyDataSetChanged()
            mBinding.rv.scrollToPosition(adapter.itemCount - 1)
        }, 500)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<KeyBoardExperienceData, *>,
        view: View,
        position: Int
    ) {
        // The clicked bubble's data is taken from the adapter passed to the callback, which is the
        // chat adapter registered in initView.
        val data = adapter.items[position]
        when (view.id) {
            R.id.tv_1, R.id.tv_2, R.id.tv_3 -> {
                VibrationUtils.vibrateOneShot(this, 100L)
                "内容已复制到剪切板".toast()
                sendEvent("mi_newUser_chatGuideCopy_click")
                // Maps the three reply slots to indices 0, 1 and 2 of the comma-split content. An
                // index past the split gives an empty string; for "a,b," the third slot yields "".
                val index = when (view.id) {
                    R.id.tv_1 -> 0
                    R.id.tv_2 -> 1
                    else -> 2
                }

                val array = data.content.split(",")
                val content = if (index in array.indices) array[index] else ""
                // While the simulated panel is visible the text goes into its copy area, as if
                // pasted. Otherwise it is copied to the real clipboard for use with a real
                // keyboard.
                if (mBinding.keyboardView.root.isVisible) {
                    mBinding.keyboardView.tvCopyText.text = content
                    mBinding.keyboardView.tvCopyText.visible()
                    mBinding.keyboardView.loveKbTvSearchText.gone()
                    mBinding.keyboardView.imgLoading.gone()
                } else {
                    ClipboardUtils.copyText(content)
                }
            }
            // The AI-answer icon copies the bubble's title rather than a slot from its content.
            R.id.image_copy_ai_answer -> {
                VibrationUtils.vibrateOneShot(this, 100L)
                "内容已复制到剪切板".toast()
                ClipboardUtils.copyText(data.title)
            }
        }
        // Any tap on the first bubble clears its tip and posts "kb_guide" so the adapter's guide
        // can advance.
        if (position == 0) {
            data.showTip = false
            adapter.notifyItemChanged(position)
            LiveEventBus.get<String>("kb_guide").post("")
        }
    }

    /**
     * 默认问题回复第三步气泡
     */
    private fun showGuideViewStep3(targetView: View) {
        // Highlights the send key and shows a transparent, non-dismissible overlay on the target.
        mBinding.keyboardView.loveKbTvSend.background =
            ContextCompat.getDrawable(this, R.drawable.bg_guide_send)//引导显示发送
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
            .setAlpha(0)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOverlayTarget(false)
            .setOutsideTouchable(false)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {

            }

            // On dismiss, step 4 is queued after 300 ms and the send key's normal background is
            // restored. A reply already in the input is sent as a user bubble, so the guided reply
            // lands in the chat as though the user sent it.
            override fun onDismiss() {
                lifecycleScope.launch {
                    delay(300)
                    showGuideViewStep4(mBinding.keyboardView.flIme)
                }
                mBinding.keyboardView.loveKbTvSend.background =
                    ContextCompat.getDrawable(this@KeyBoardExperienceActivity, R.drawable.ime_key_love_bg)//引导恢复发送
                if (mBinding.etInput.text.toString().isNotEmpty()) {
                    adapter.add(
                        KeyBoardExperienceData(
                            false,
                            mBinding.etInput.text.toString(),
                            ""
                        )
                    )
                    mBinding.rv.scrollToPosition(adapter.itemCount - 1)
                    addRepeat()
                    mBinding.etInput.setText("")
                }
            }
        })
        builder.addComponent(ComponentStepThird())
        val guide = builder.createGuide()
        guide.setShouldCheckLocInWindow(false)
        guide.show(this)
        sendEvent("mi_guidance_3_page")
    }

    /**
     * 模拟键盘第四步气泡
     */
    private fun showGuideViewStep4(v: View) {
        // Step 4 points at the input-method button; it is enabled here so the overlay has a live
        // target.
        mBinding.keyboardView.flIme.isEnabled = true
        val builder = GuideBuilder()
        builder.setTargetView(v)
            .setAlpha(0)
            .setHighTargetCorner(20)
            .setHighTargetPadding(10)
            .setOverlayTarget(false)
            .setOutsideTouchable(false)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {

            }

            // Restores the button's normal fill and stroke, clears both tab selections, hides the
            // reply container, shows the keyboard icon and the overlay view, then queues step 5
            // after 300 ms.
            override fun onDismiss() {
                mBinding.keyboardView.imgChange.invisible()
                mBinding.keyboardView.flIme.shapeBuilder?.let {
                    it.setShapeSolidColor(
                        setColorWhitOpacity("#FFFFFF", "0.9")
                    )
                        .setShapeStrokeColor(Color.parseColor("#BDB7FF"))
                        .into(mBinding.keyboardView.flIme)
                }//恢复原样
                mBinding.keyboardView.tvReplay.isSelected = false
                mBinding.keyboardView.tvPolish.isSelected = false
                mBinding.keyboardView.loveKbClReplyTaAndOpenInvitationContainer.gone()//第四步回复页面
                mBinding.keyboardView.imgKb.visible()//键盘显示回复按钮
                mBinding.view.visible()
                mBinding.view.clickDelay {

                }
                lifecycleScope.launch {
                    delay(300)
                    showGuideViewStep5()
                }
            }
        })
        builder.addComponent(ComponentStepFour())
        val guide = builder.createGuide()
        guide.setShouldCheckLocInWindow(false)
        guide.show(this)
        sendEvent("mi_guidance_4_page")
    }

    /**
     * 模拟键盘第5步气泡
     */
    private fun showGuideViewStep5() {
        //恢复输入框
        mBinding.etInput.isEnabled = true
        // The completion popup cannot be closed by back or an outside tap, so its confirm callback
        // is the only way to set "finish_kb_guide" from this screen.
        popupView = XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isDestroyOnDismiss(true)
            .asCustom(GuideFinishPopup(this) {
                // Setting the flag unlocks every panel handler. The panel is then reset to its
                // paste prompt and hidden for the next onResume.
                SpUtils.putBoolean("finish_kb_guide", true)
                EventReporter.reportEvent("mi_guidance_5_click")
                mBinding.keyboardView.apply {
                    root.gone()
                    tvCopyText.text = ""
                    tvCopyText.gone()
                    loveKbTvSearchText.visible()
                    loveKbTvSearchText.text = "点击此处粘贴Ta的对话"
                    imgLoading.visible()
                }
                // When the remote setting "guide_redirect_payment_android" is "1", guests and
                // users with vip false go to the VIP page. A logged-in user with a null vip value
                // or no cached account gets the soft keyboard instead.
                if (AppSettingHelper.getAppSettingByKey(
                        "guide_redirect_payment_android",
                        ""
                    ) == "1"
                ) {
                    if (UserCache.isLogin().not() || UserCache.accountBean?.vip == false) {
                        openFinishKeyboardGuideVip()
                    } else showSoftInput()
                } else {
                    showSoftInput()
                }
            }) as GuideFinishPopup
        popupView?.show()
        sendEvent("mi_guidance_5_page")
    }

    /**
     * 回复蜜小语问题
     * @param { url } 请求地址
     * @param { position } 问题所在位置
     * @param { isGuide } 是否是引导
     */
    private fun searchContentBySse(url: String, position: Int, isGuide: Boolean) {
        // One reply streams at a time: while isGeneratingReply is true, taps only show the
        // "generating" toast. The flag is set before the IO coroutine starts and cleared in
        // onClosed or onFailure.
        if (isGeneratingReply) {
            "生成中，请稍候..".toast()
            return
        }
        isGeneratingReply = true
        // The coroutine is tied to the reply container view's scope and runs on IO, so opening the
        // request stays off the main thread.
        CoroutineHelper.getOrCreateViewScope(mBinding.keyboardView.loveKbClReplyTaAndOpenInvitationContainer)
            .launch(Dispatchers.IO) {
                mEventSource?.cancel()
                mEventSource = null
                // The previous stream is cancelled before the new request is built, so its late
                // chunks do not mix into the field.
                val request: Request = SseUtil.buildSseRequest(url)
                val factory = SseUtil.factory
                mEventSource =
                    factory.newEventSource(request, object : EventSourceListener() {
                        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                            runOnUiThread {
                                // Chunks arrive off the main thread and are appended to the input
                                // in arrival order. That is why callers clear etInput before
                                // streaming. The guide's guest stream sends plain text; chat_stream
                                // sends {"content"} events, read as the keyboard reads them.
                                mBinding.etInput.append(if (isGuide) data else SseUtil.parseSseData(data) { it.toast() })
                            }
                        }

                        // The flag is cleared on OkHttp's thread before the UI update, so a tap
                        // arriving right after completion is accepted. In guide mode a clean close
                        // also dismisses the tone guide.
                        override fun onClosed(eventSource: EventSource) {
                            isGeneratingReply = false
                            runOnUiThread {
                                mToneAdapter?.items?.get(position)?.isReplying = false
                                mToneAdapter?.notifyDataSetChanged()
                                if (isGuide) mToneAdapter?.dismissGuide()
                            }
                        }

                        // On failure the replying mark is cleared but the tone guide is not
                        // dismissed, so guided users stay on the current step.
                        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                            isGeneratingReply = false
                            runOnUiThread {
                                mToneAdapter?.items?.get(position)?.isReplying = false
                                mToneAdapter?.notifyDataSetChanged()
                            }
                        }
                    })
            }
    }

    /**
     * Shared typing buffer for sendAnswer; resetting it at the start of each call drops any partly
     * typed earlier answer.
     */
    internal var sb = StringBuilder()

    /**
     * 显示回复内容
     */
    private fun sendAnswer(answer: String, position: Int) {
        // The buffer is reset, then each per-character coroutine waits 300 ms more than the one
        // before. The one for the last index clears the replying flag and dismisses the tone guide.
        sb.setLength(0)
        answer.toCharArray().forEachIndexed { i, c ->
            lifecycleScope.launch {
                // For "hi", 'h' is shown at 300 ms and "hi" at 600 ms; index 1 is the last, so
                // that coroutine finishes the reply.
                delay(300L * (i + 1))
                sb.append(c)
                mBinding.etInput.setText(sb.toString())
                // Only the last character's coroutine clears the replying mark. The refresh
                // callback calls this only with a non-empty answer, so that coroutine always
                // exists there.
                if (i == answer.toCharArray().size - 1) {
                    mToneAdapter?.items?.get(position)?.isReplying = false
                    mToneAdapter?.notifyDataSetChanged()
                    mToneAdapter?.dismissGuide()
                }
            }
        }

    }

    /**
     * 获取人设标签
     */
    fun getTag(isGuide: Boolean, type: Int? = null) {
        // Guide mode builds nine local tags for the given type (null counts as 0) plus the add-tag
        // entry. Otherwise logged-in users get their own tones from the server and guests get the
        // default tones.
        var list  = ArrayList<ToneTagUserBean>()
        if (isGuide) {
            val titles: List<String>
            val drawables: List<Int>
            // Type 0 uses the first set of titles and icons; any other value uses the second.
            // Titles and drawables are paired by index, so both lists must stay the same length.
            if ((type ?: 0) == 0) {//交友
                titles = listOf("话题延伸", "高情商", "幽默", "暖男", "暧昧推拉", "撩女生", "彻夜长谈", "约会达人", "破冰高手")
                drawables = listOf(
                    R.drawable.ic_kb_guide_1,
                    R.drawable.ic_kb_guide_2,
                    R.drawable.ic_kb_guide_3,
                    R.drawable.ic_kb_guide_4,
                    R.drawable.ic_kb_guide_5,
                    R.drawable.ic_kb_guide_6,
                    R.drawable.ic_kb_guide_7,
                    R.drawable.ic_kb_guide_8,
                    R.drawable.ic_kb_guide_9
                )
            } else {//职场
                titles = listOf(
                    "暴躁打工人", "高情商", "快递业务员", "外卖小哥", "客服", "背锅侠",
                    "控场达人", "整顿职场", "策划行家"
                )
                drawables = listOf(
                    R.drawable.ic_kb_guide_10,
                    R.drawable.ic_kb_guide_11,
                    R.drawable.ic_kb_guide_12,
                    R.drawable.ic_kb_guide_13,
                    R.drawable.ic_kb_guide_14,
                    R.drawable.ic_kb_guide_15,
                    R.drawable.ic_kb_guide_16,
                    R.drawable.ic_kb_guide_17,
                    R.drawable.ic_kb_guide_18
                )
            }
            titles.forEachIndexed { index, s ->
                list.add(
                    ToneTagUserBean(
                        title = s,
                        icon = drawables[index]
                    )
                )
            }
            // The add-tag entry is always last in guide mode, and its type is 1 regardless
            // of the keyboard type shown.
            list.add(ToneTagUserBean(isEnd = true, type = 1))
            // The guide list is submitted at once, with no request involved.
            mToneAdapter?.submitList(list)
        } else {
            if (UserCache.isLogin()) {
                launchAndCollect({
                    // The cached default keyboard type decides which tone set is requested,
                    // defaulting to "1".
                    val defaultKeyboardType = UserCache.accountBean?.defaultKeyboardType ?: "1"
                    mViewModel.getUserTone(defaultKeyboardType)
                }) {
                    onSuccess = {
                        list = ArrayList()
                        list.addAll(it ?: emptyList())
                        mToneAdapter?.submitList(list)
                    }
                }
            } else {
                launchAndCollect({
                    val defaultKeyboardType = UserCache.accountBean?.defaultKeyboardType ?: "1"
                    // Guests get the default tone list for their keyboard type; the two extra "1"
                    // arguments are passed as is.
                    mViewModel.getToneDefault(defaultKeyboardType, "1","1")
                }) {
                    onSuccess = {
                        list = ArrayList()
                        it?.forEach {
                            // Default tones carry only a title and icon URL, wrapped in the same
                            // bean shape the tone adapter shows for user tones.
                            val item = ToneTagUserBean(title = it.title, tone = ToneTageBean())
                            item.tone?.iconUrl = it.iconUrl
                            list.add(item)
                        }
                        if (list.size > 10) {
                            // More than ten guest tones are cut to the first ten plus the add-tag
                            // entry; fourteen tones submit eleven items. Shorter lists keep every
                            // tone and gain the entry at the end.
                            val sl = list.subList(0, 10)
                            sl.add(
                                ToneTagUserBean(
                                    isEnd = true,
                                    type = UserCache.accountBean?.defaultKeyboardType?.toInt()
                                        ?: 1
                                )
                            )
                            mToneAdapter?.submitList(sl)
                        } else {
                            list.add(
                                ToneTagUserBean(
                                    isEnd = true,
                                    type = UserCache.accountBean?.defaultKeyboardType?.toInt()
                                        ?: 1
                                )
                            )
                            mToneAdapter?.submitList(list)
                        }
                    }
                }
            }
        }
    }

    /**
     * Back never reaches the default handling; it always goes through skip, which reports, routes
     * and finishes.
     */
    override fun onBackPressed() {
        skip()
    }

    /**
     * Stops vibration, the banner timer and the live stream, and detaches the process observer, so
     * no callback touches this binding after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        VibrationUtils.cancel(this)
        countDownTimer?.cancel()
        mEventSource?.cancel()
        mEventSource = null
        processObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processObserver = null
    }

    /**
     * Without an identity it returns false, leaving the caller to choose another route. Otherwise
     * it hands the outcome to MainActivity with this screen's identity and finishes.
     */
    private fun finishWithStartupResult(outcome: StartupPresentationOutcome): Boolean {
        val identity = startupIdentity ?: return false
        startActivity(
            StartupPresentationContract.putResult(
                Intent(this, MainActivity::class.java),
                StartupPresentationResult(identity, outcome)
            )
        )
        finish()
        return true
    }

    /**
     * The full first-guide startup plan is used only when this guide came from the first-guide
     * source, MainActivity is absent, and no notification message is pending. Every other case
     * gets a plain start.
     */
    private fun startMainAfterStandaloneGuide() {
        if (isFirstGuideSource &&
            !ActivityUtils.isActivityExistsInStack(MainActivity::class.java) &&
            NotificationClickHelper.mNotificationMessage == null
        ) {
            MainActivity.startMainActivityForStartup(this, StartupPresentationPlan.FIRST_GUIDE_FULL)
        } else {
            MainActivity.startMainActivity(this)
        }
    }

    /**
     * Without an identity only the first-guide source flag is forwarded. With one, the identity is
     * re-issued for GuideKeyBoardActivity with EXPERIENCE as its return target.
     */
    internal fun openGuideKeyBoard() {
        val identity = startupIdentity
        if (identity == null) {
            startActivity(StartupPresentationContract.copyFirstGuideSource(intent, Intent(this, GuideKeyBoardActivity::class.java)))
            return
        }
        startActivity(
            StartupPresentationContract.putIdentity(
                Intent(this, GuideKeyBoardActivity::class.java),
                StartupPresentationContract.copyForOwner(
                    identity,
                    GuideKeyBoardActivity::class.java,
                    StartupPresentationReturnTarget.EXPERIENCE
                )
            )
        )
    }

    /**
     * Same routing as openGuideKeyBoard, targeting the post-guide VIP screen.
     */
    private fun openFinishKeyboardGuideVip() {
        val identity = startupIdentity
        if (identity == null) {
            startActivity(StartupPresentationContract.copyFirstGuideSource(intent, Intent(this, FinishKeyboradGuideVipActivity::class.java)))
            return
        }
        startActivity(
            StartupPresentationContract.putIdentity(
                Intent(this, FinishKeyboradGuideVipActivity::class.java),
                StartupPresentationContract.copyForOwner(
                    identity,
                    FinishKeyboradGuideVipActivity::class.java,
                    StartupPresentationReturnTarget.EXPERIENCE
                )
            )
        )
    }

    /**
     * Thin wrapper so every report in this screen goes through EventReporter with optional extra
     * parameters.
     */
    private fun sendEvent(eventName: String, extraParams: ExtraParams? = null) {
        EventReporter.reportEvent(eventName, extraParams)
    }
}
