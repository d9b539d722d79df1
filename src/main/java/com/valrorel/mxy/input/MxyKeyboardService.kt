/*
 * Runs the app's input method service. It inflates one view binding that holds the reply keyboard,
 * a pinyin input area, a polish editor, the voice panels and several settings panels.
 * setContentView type codes decide which of these panels is visible. Text from the 9-key and
 * 26-key keyboards, the polish container and the voice coordinator reaches the host editor's
 * InputConnection through commitText, setComposingText and commitDownUpKeyEvents. The service
 * drives its own LifecycleRegistry, so coroutines, LiveEventBus observers and Coil loads are bound
 * to it, and it publishes itself through the static iImeService so keyboard views can call back.
 * Saved choices in SpUtils (ime_index, keyboard_type_code, langModel, show_kb_ad) steer
 * onStartInputView, onWindowShown and hideWindow, while an active voice coordinator takes over or
 * blocks text, composing and delete calls.
 */
package com.valrorel.mxy.input

import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.inputmethodservice.InputMethodService
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.drasalio.android.common.helper.parseData
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.input.adapter.CandsAdapter
import com.valrorel.mxy.input.keyboard.BaseInputKeyboard
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.input.voice.VoiceSelectionController
import com.valrorel.mxy.ktx.isDarkTheme
import com.valrorel.mxy.ui.activity.chatpopularity.ChatPopularityRepository
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.io.File
import kotlinx.coroutines.launch
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.invisible
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.DWIMECore
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.entity.AccountBean
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.utils.ImeUtil
import com.valrorel.mxy.liveevent.UserInfoEvent
import com.valrorel.mxy.permission.PermissionInterceptor
import com.valrorel.mxy.ui.activity.keyboard.InputPermissionsActivity
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.valrorel.mxy.ktx.clickDelay
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.google.gson.Gson
import com.valrorel.mxy.input.keyboard.ImeInPutT26View
import com.valrorel.mxy.input.keyboard.ImeInPutT9View
import android.view.KeyEvent
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.input.voice.VoiceInputMode
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import androidx.lifecycle.coroutineScope
import com.valrorel.mxy.input.keyboard.KeyboardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import com.valrorel.mxy.input.keyboard.ImeInPutT9NumView
import com.valrorel.mxy.input.keyboard.ImeSyllableMoreView
import com.valrorel.mxy.input.keyboard.ImeSyllableView
import coil.load
import com.drasalio.android.common.helper.handlingExceptions
import com.valrorel.mxy.ktx.setColorWhitOpacity
import com.valrorel.mxy.entity.request.UpdateUserBody
import android.text.InputType
import coil.imageLoader
import com.valrorel.mxy.utils.FakeContext
import android.os.Build
import androidx.core.view.WindowCompat
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.entity.SkinBean
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.screenshot.MediaProjectionHelper
import com.valrorel.mxy.utils.VibrationUtils
import com.hjq.gson.factory.GsonFactory

/**
 * 我的输入法
 */
@AndroidEntryPoint
class MxyKeyboardService : Hilt_MxyKeyboardService(), LifecycleOwner, IImeService {
    companion object {
        /**
         * Fallback keyboard type code, used when a candidate click reads keyboard_type_code and
         * nothing is stored yet; 26 selects the keyboard tagged "T26".
         */
        const val DEFAULT_KEYBOARD_TYPE = 26
        /**
         * This is held in the companion object, so all instances of the service share one
         * reference.
         * Static reference to the live service; onDestroy sets it back to null.
         */
        var iImeService: IImeService? = null
        private const val TAG = "MxyKeyboardService"

        /**
         * Passed to PermissionInterceptor, which uses it as the explanation text when the
         * record-audio permission is requested from a foreground page.
         */
        private const val RECORD_PERMISSION_INTERCEPT_MESSAGE = "需要录音权限才能使用变声功能"
        /**
         * Opened by the voice host's openVoiceTutorial, together with a fixed title, in the
         * tutorial web page.
         */
        private const val TUTORIAL_URL_VOICE = "http://help.example/helpcenter/android/aivoice"

        /**
         * Switches between the last child of inputView and the keyboard tagged otherTag. It acts
         * only when inputView has more than two children, that is, when an extra view sits after
         * T9 (index 0) and T26 (index 1). When showT9 is true, the last child is shown and
         * otherTag is hidden; when it is false, the reverse happens. Example: childCount 3, showT9
         * false, otherTag "T26": the extra view is hidden, T26 is shown and T9 is hidden.
         */
        fun setOtherKeyBoardShow(inputService: MxyKeyboardService, showT9: Boolean, otherTag: String) {
            if (inputService.mViewBinding?.inputView?.childCount!! > 2) {
                if (showT9) {
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.children.lastOrNull()?.visible()
                    }
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.findViewWithTag<BaseInputKeyboard>(otherTag)?.let { keyboard ->
                            keyboard.gone()
                        }
                    }
                } else {
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.children.lastOrNull()?.gone()
                    }
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.findViewWithTag<BaseInputKeyboard>(otherTag)?.let { keyboard ->
                            keyboard.visible()
                        }
                    }
                }

                // Whichever branch ran above, the main keyboard not named by otherTag is hidden
                // next. Any otherTag other than "T9" therefore hides T9.
                if (otherTag=="T9") {
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.findViewWithTag<BaseInputKeyboard>("T26")?.let { keyboard ->
                            keyboard.gone()
                        }
                    }
                } else{
                    inputService.mViewBinding?.inputView?.let { inputView ->
                        inputView.findViewWithTag<BaseInputKeyboard>("T9")?.let { keyboard ->
                            keyboard.gone()
                        }
                    }
                }

            }
        }
    }

    /**
     * Hilt injects this into the generated base class before onCreate runs. Every network call in
     * this service except the hotness edit goes through it.
     */
    @Inject
    lateinit var repository: KeyBoardRepository

    /**
     * Used only by upDateHotness to save the new hotness value for the user's current keyboard
     * type.
     */
    @Inject
    lateinit var chatPopularityRepository: ChatPopularityRepository
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    /**
     * The service moves this registry by hand. onCreate raises it to STARTED, and onDestroy takes
     * it to DESTROYED, which cancels lifecycleScope work and removes observers bound to this
     * owner. The registry never reaches RESUMED.
     */
    override val lifecycle: LifecycleRegistry = lifecycleRegistry

    // ===== IImeService 状态 =====
    private var mCurrentKeyboardMode = 1
    /**
     * Cached in onStartInputView. getImeInputConnection falls back to it when the framework's
     * currentInputConnection is null.
     */
    private var mCurrentInputConnection: InputConnection? = null

    /**
     * Guards the setup in onWindowShown. The full setup runs only while this is false.
     * onWindowHidden and onDestroy clear it, so each show that follows a hide runs the setup
     * again, and a second show without a hide takes the lighter else branch.
     */
    private var mIsShowOn = false
    /**
     * Pixel height of the key area, computed by setHeight from the screen height and orientation.
     * The voice panel heights are derived from it.
     */
    private var keyboardHeight = 0

    /**
     * 当前键盘的类型
     */
    private var _currentKeyboardType = KeyboardType.REPLY_TA_AND_OPEN_INVITATION

    /**
     * Passed to openHolidayVipActivity when the banner's activity data has jumpMode 1.
     */
    var acId: Int = -1

    /**
     * restoreCachedAdIfNeeded shows the banner only while this is non-null. The banner click reads
     * its jumpMode and innerLink.
     */
    var ac: MxyActivity? = null
    private lateinit var clipboardManager: ClipboardManager

    private var isShowIme = false
    private var show = false
    /**
     * Forwards the text of the first item of each new primary clip to the reply keyboard. A clip
     * whose first item has no text yields null and is skipped. Registered in onCreate and removed
     * in onDestroy.
     */
    private val onPrimaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        val text = clipboardManager.primaryClip?.getItemAt(0)?.text
        if (text != null) {
            mViewBinding?.replyTaAndOpenInvitationKeyboard?.setCopyText(text.toString())
        }
    }
    // input
    private var adapter: CandsAdapter? = null
    /**
     * Inflated once in onCreateInputView and reused afterwards. The companion's
     * setOtherKeyBoardShow can read it, but only this class assigns it.
     */
    var mViewBinding: ImeLoveKeyboardLayoutBinding? = null
        private set
    /**
     * Keyboard type used when UserCache.accountBean has no defaultKeyboardType. onWindowShown
     * loads it from material_kb_type, with 1 as the default.
     */
    private var defaultKb = 1
    /**
     * Enter-key label computed in onStartInputView. It is pushed into every keyboard so the enter
     * key matches the editor's action.
     */
    private var actionText = ""

    // ===== 语音相关 =====
    internal var voiceCoordinator: ImeVoiceCoordinator? = null
    private var voiceSelectionController: VoiceSelectionController? = null
    /**
     * While true, shouldUseDarkImeVisualTheme returns false, so the voice panel always renders
     * with the light skin, whatever the system theme is.
     */
    private var isVoiceLightVisualOverrideEnabled = false

    /**
     * The order of these steps matters. The decor view gets this service as its tree lifecycle
     * owner, so views that look one up find it. The registry is then moved to STARTED before
     * anything registers observers. The static reference is published, the keyboard mode is
     * restored from MMKV (default 1), and the clipboard listener is registered.
     */
    override fun onCreate() {
        super.onCreate()
        window.window?.decorView?.let { view ->
            view.setViewTreeLifecycleOwner(this)
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        iImeService = this
        mCurrentKeyboardMode = MMKV.defaultMMKV().getInt("user_keyboard_mode", 1)
        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener(onPrimaryClipChangedListener)
    }


    /**
     * 获取热度描述
     */
    private fun getDesc() {
        // The hotness descriptions are fetched only when setHotnessView reports that it still
        // needs them, so repeated shows do not refetch. Only onSuccess is handled, so a failed
        // request leaves the view unchanged.
        mViewBinding?.setHotnessView?.let { view ->
            if (view.needDesc()) {
                lifecycleScope.launch {
                    repository.getHotnessDescribe().parseData {
                        onSuccess = { list ->
                            mViewBinding?.setHotnessView?.setDesc(list)
                        }
                    }
                }
            }
        }
    }

    /**
     * The first call inflates the binding, creates the voice coordinator and applies setHeight.
     * Later calls return the same root, so keyboard children and panel state survive. setInputView
     * detaches that root from its previous parent before it is attached again.
     */
    override fun onCreateInputView(): View {
        super.onCreateInputView()
        mViewBinding?.let { binding ->
            ensureVoiceCoordinator(binding)
            return binding.root
        }
        mViewBinding = ImeLoveKeyboardLayoutBinding.inflate(layoutInflater)
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        LogUtils.dTag(TAG, "onCreateInputView: screenWidth = $screenWidth, screenHeight =$screenHeight")
        val binding = mViewBinding!!
        ensureVoiceCoordinator(binding)
        setHeight()
        return binding.root
    }

    /**
     * Voice is refused in landscape with a toast. Otherwise the steps run in order: make sure the
     * coordinator exists, force and apply the light theme, hide the host panels, select the
     * keyboard and prepare the decoder, and only then open the panel, so it draws over an already
     * prepared layout.
     */
    override fun openVoicePanel() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showImeToast("横屏状态下不支持变声功能")
            return
        }
        val binding = mViewBinding ?: return
        ensureVoiceCoordinator(binding)
        setVoiceLightVisualOverride(true)
        prepareVoiceBase()
        prepareVoiceKeyboardInput()
        voiceCoordinator?.openPanel()
    }

    /**
     * When the coordinator is active, it is told the panel is hidden, the light override is
     * removed and the standard keyboard is restored. When it is inactive but the override is still
     * on, only the override is removed, so the theme returns to the system setting.
     */
    override fun closeVoicePanel() {
        val coordinator = voiceCoordinator
        if (coordinator != null && coordinator.isActive) {
            coordinator.onPanelHidden()
            setVoiceLightVisualOverride(false)
            restoreStandardKeyboardAfterVoice()
            return
        }
        if (isVoiceLightVisualOverrideEnabled) {
            setVoiceLightVisualOverride(false)
        }
    }

    /**
     * Example: system dark mode with voice closed gives true; system dark mode with voice open
     * gives false, so the light skin is used.
     */
    override fun shouldUseDarkImeVisualTheme(): Boolean {
        return !isVoiceLightVisualOverrideEnabled && isDarkTheme(this)
    }

    /**
     * refresh is false when called from onWindowHidden and hideWindow. The window is going away
     * there, so only the flag changes and nothing is redrawn.
     */
    private fun setVoiceLightVisualOverride(enabled: Boolean, refresh: Boolean = true) {
        isVoiceLightVisualOverrideEnabled = enabled
        if (refresh) {
            refreshImeVisualTheme()
        }
    }

    /**
     * Reapplies the theme to everything already on screen: both background images (the dark skin
     * URL or the light background URL from UserCache), the key area colour, the menu type, each
     * keyboard's skin and enter label, the composing text and expand icon tint, the candidate rows
     * and finally the navigation bar. It returns at once if no view has been inflated.
     */
    private fun refreshImeVisualTheme() {
        val binding = mViewBinding ?: return
        val useDarkImeVisualTheme = shouldUseDarkImeVisualTheme()
        val url = if (useDarkImeVisualTheme) {
            UserCache.skinBean?.other?.keywordBackgroundDark
        } else {
            UserCache.skinBean?.backgroundUrl
        }
        binding.imageBg.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context).data(url).target(it).build()
            )
        }
        binding.imageBg2.let {
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context).data(url).target(it).build()
            )
        }
        binding.keyboardView.setBackgroundColor(getColor(if (useDarkImeVisualTheme) R.color.black else R.color.white))
        binding.loveKbMenuAndCandidateView.setView(
            UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb
        )
        binding.inputView.children.forEach { view ->
            if (view is BaseInputKeyboard) {
                view.updateSkin()
                view.upDataEnterText(actionText)
            }
        }
        val textColor = if (useDarkImeVisualTheme) "#ffffff" else "#000000"
        binding.tvComposingText.setTextColor(Color.parseColor(textColor))
        binding.iconRight.imageTintList = ColorStateList.valueOf(Color.parseColor(textColor))
        // The candidate items are rebound so that any theme colours the adapter applies follow the
        // new mode.
        adapter?.notifyDataSetChanged()
        initNavbarBackground()
    }

    /**
     * Idempotent: only the first call builds the selection controller and the coordinator. The
     * coordinator keeps references to views of the given binding, which works because mViewBinding
     * is inflated only once.
     */
    private fun ensureVoiceCoordinator(binding: ImeLoveKeyboardLayoutBinding) {
        if (voiceCoordinator != null) return
        voiceSelectionController = VoiceSelectionController()
        voiceCoordinator = ImeVoiceCoordinator(
            appContext = applicationContext,
            scope = lifecycleScope,
            repository = repository,
            selectionController = voiceSelectionController!!,
            sceneBackgroundView = binding.imeVoiceSceneIvBackground,
            sceneOverlayView = binding.imeVoiceSceneViewOverlay,
            recordBodyBackdropView = binding.imeVoiceRecordBodyViewBackdrop,
            headerView = binding.imeVoiceHeader,
            recordBodyView = binding.imeVoiceRecordBody,
            selectionPageView = binding.imeVoiceSelectionPage,
            overlayView = binding.imeVoiceOverlay,
            host = createVoiceCoordinatorHost()
        )
    }

    /**
     * Callbacks the coordinator uses to reach back into the service for chrome layout, toasts,
     * permissions, events and voice generation. Each one delegates to a member of this service or
     * its repository.
     */
    private fun createVoiceCoordinatorHost(): ImeVoiceCoordinator.Host = object : ImeVoiceCoordinator.Host {
        override fun renderVoiceChrome(menuVisible: Boolean, candidateVisible: Boolean, inputVisible: Boolean) {
            this@MxyKeyboardService.renderVoiceChrome(menuVisible, candidateVisible, inputVisible)
        }

        override fun setVoiceChromeAttachedToHeader(attached: Boolean) {
            this@MxyKeyboardService.updateVoiceChromeHeaderAlignment(attached)
        }

        override fun showImeToast(content: CharSequence) {
            this@MxyKeyboardService.showImeToast(content)
        }

        override fun resetImeDecoderAndCandidates() {
            this@MxyKeyboardService.resetVoiceDecoderAndCandidates()
        }

        // Leaves voice for the purchase page. The light override is removed, the decoder and
        // candidates are cleared, the message is shown, and layout 2 is opened, which shows
        // openVipView and fetches the packages.
        override fun openKeyboardVipPage(message: CharSequence) {
            this@MxyKeyboardService.setVoiceLightVisualOverride(false)
            this@MxyKeyboardService.resetVoiceDecoderAndCandidates()
            this@MxyKeyboardService.showImeToast(message)
            this@MxyKeyboardService.setContentView(2)
        }

        // Returns at once with one of three results; when a foreground request starts, the actual
        // grant arrives later through onForegroundResult.
        override fun requestRecordPermission(
            permissionToken: Long,
            onForegroundResult: (Long, Boolean) -> Unit,
        ): ImeVoiceCoordinator.RecordPermissionResult = this@MxyKeyboardService.requestVoiceRecordPermission(
            permissionToken = permissionToken,
            onForegroundResult = onForegroundResult,
        )

        override fun openVoiceTutorial() {
            ImeUtil.openTutorialWebActivity(
                this@MxyKeyboardService,
                TUTORIAL_URL_VOICE,
                "AI变声使用教程",
            )
        }

        override fun setVoiceMenuSelected(selected: Boolean) {
            mViewBinding?.loveKbMenuAndCandidateView?.setVoiceTabSelected(selected)
        }

        override fun closeVoiceToStandardIme() {
            this@MxyKeyboardService.closeVoicePanel()
        }

        override fun publishVoiceUserInfo(account: AccountBean) {
            this@MxyKeyboardService.publishVoiceUserInfo(account = account)
        }

        override fun sendVoiceEvent(eventName: String, extraParams: ExtraParams?) {
            this@MxyKeyboardService.sendEvent(eventName, extraParams)
        }

        // Type 1 is a text request, type 2 a recording (as in runGeneration).
        override suspend fun generateTextVoice(content: String?, voiceId: Int) = repository.makeVoice(voiceId, 1, content)

        override suspend fun generateRecordVoice(audioFile: File, targetVoiceId: Int) =
            repository.makeVoice(targetVoiceId, 2, voicePath = audioFile.path)
    }

    /**
     * Applies the coordinator's visibility request: the menu and candidate bar through
     * renderVoiceMenuAndCandidates, and the key area by setting inputView to VISIBLE or GONE.
     */
    private fun renderVoiceChrome(menuVisible: Boolean, candidateVisible: Boolean, inputVisible: Boolean) {
        val binding = mViewBinding ?: return
        renderVoiceMenuAndCandidates(binding, menuVisible, candidateVisible)
        if (inputVisible) {
            binding.inputView.visible()
        } else {
            binding.inputView.gone()
        }
    }

    /**
     * A bias of 0 pins the menu and candidate bar to the top of their constraints, next to the
     * voice header; a bias of 1 pins them to the bottom.
     */
    private fun updateVoiceChromeHeaderAlignment(attached: Boolean) {
        val binding = mViewBinding ?: return
        val verticalBias = if (attached) 0f else 1f
        binding.loveKbMenuAndCandidateView.updateVerticalBias(verticalBias = verticalBias)
        binding.clCand.updateVerticalBias(verticalBias = verticalBias)
    }

    /**
     * Setting layoutParams again triggers a new layout pass. Returning early when the bias already
     * matches avoids relayouts on every voice render.
     */
    private fun View.updateVerticalBias(verticalBias: Float) {
        val params = layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (params.verticalBias == verticalBias) {
            return
        }
        params.verticalBias = verticalBias
        layoutParams = params
    }

    /**
     * The candidate bar is kept only if it is already visible; voice never reveals a hidden one.
     * Example: menuVisible true, candidateVisible true and clCand GONE fall into the else branch,
     * which shows the menu. In the second case the menu is made INVISIBLE rather than GONE, so it
     * still takes up its space.
     */
    private fun renderVoiceMenuAndCandidates(
        binding: ImeLoveKeyboardLayoutBinding,
        menuVisible: Boolean,
        candidateVisible: Boolean,
    ) {
        when {
            !menuVisible && !candidateVisible -> {
                binding.loveKbMenuAndCandidateView.gone()
                binding.clCand.gone()
            }
            candidateVisible && binding.clCand.visibility == View.VISIBLE -> {
                binding.loveKbMenuAndCandidateView.invisible()
            }
            else -> {
                binding.clCand.gone()
                if (menuVisible) {
                    binding.loveKbMenuAndCandidateView.visible()
                } else {
                    binding.loveKbMenuAndCandidateView.gone()
                }
            }
        }
    }

    /**
     * If RECORD_AUDIO is already granted, no UI is shown. If no page of this app can host the
     * system dialog, InputPermissionsActivity is started and TransparentPageOpened is returned.
     * Otherwise the request starts on the foreground page and ForegroundRequestStarted is returned
     * before the user answers.
     */
    private fun requestVoiceRecordPermission(
        permissionToken: Long,
        onForegroundResult: (Long, Boolean) -> Unit,
    ): ImeVoiceCoordinator.RecordPermissionResult {
        if (XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            return ImeVoiceCoordinator.RecordPermissionResult.AlreadyGranted
        }
        val foregroundActivity = findForegroundPermissionActivity()
            ?: run {
                ActivityUtils.startActivity(Intent(this, InputPermissionsActivity::class.java))
                return ImeVoiceCoordinator.RecordPermissionResult.TransparentPageOpened
            }
        requestVoiceRecordPermissionFromActivity(
            foregroundActivity = foregroundActivity,
            permissionToken = permissionToken,
            onForegroundResult = onForegroundResult,
        )
        return ImeVoiceCoordinator.RecordPermissionResult.ForegroundRequestStarted
    }

    /**
     * 只有本应用处于前台、且未结束的顶层页面才能承载系统权限框。
     */
    private fun findForegroundPermissionActivity(): Activity? {
        // Every check must pass, and the package name is compared as a literal string. Any failure
        // returns null, and the caller then starts InputPermissionsActivity instead.
        if (!AppUtils.isAppRunning("com.valrorel.mxy")) {
            return null
        }
        if (!AppUtils.isAppForeground()) {
            return null
        }
        val topActivity = ActivityUtils.getTopActivity() ?: return null
        if (topActivity.packageName != "com.valrorel.mxy") {
            return null
        }
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            return null
        }
        return topActivity
    }

    /**
     * 在前台页面请求录音权限，并把 token 与授权结果回传给协调器。
     */
    private fun requestVoiceRecordPermissionFromActivity(
        foregroundActivity: Activity,
        permissionToken: Long,
        onForegroundResult: (Long, Boolean) -> Unit,
    ) {
        // allGranted is true only when RECORD_AUDIO was granted. A denial reports false with the
        // same token the coordinator supplied.
        XXPermissions.with(foregroundActivity)
            .permission(Manifest.permission.RECORD_AUDIO)
            .interceptor(PermissionInterceptor(RECORD_PERMISSION_INTERCEPT_MESSAGE))
            .request { _, allGranted ->
                onForegroundResult(permissionToken, allGranted)
            }
    }


    /**
     * 统一隐藏语音进入后不需要承载的宿主 UI。
     */
    private fun prepareVoiceBase() {
       // inputView and the menu are not hidden here; renderVoiceChrome decides on them from the
       // coordinator's state.
       mViewBinding?.apply {
           replyTaAndOpenInvitationKeyboard.gone()
           recordedUtteranceKeyboard.gone()
           changeKbTypeView.gone()
           setHotnessView.gone()
           openVipView.gone()
           chooseIme.gone()
           setVipView.gone()
           polishSettingView.gone()
           changeSkinView.gone()
           clPolish.gone()
           reAd.gone()
       }
    }

    /**
     * 按当前语言和上次选择的 9/26 键切换键盘，并确保 Decoder 已初始化。
     */
    private fun prepareVoiceKeyboardInput() {
        // Traced: langModel "en" always gives 26. "ch" with a saved code of 9 gives 9. "ch" with
        // 26, or any other saved code, gives 26. The saved code defaults to 26 when nothing is
        // stored.
        val isEnglishMode = SpUtils.getString("langModel", "ch") == "en"
        val savedKeyboardTypeCode = SpUtils.getInt("keyboard_type_code", 26) ?: 26
        val keyboardType = if (isEnglishMode || savedKeyboardTypeCode != 9) {
            26
        } else {
            9
        }
        setKeyBoardInputView(keyboardType)
        ensureVoiceDecoderReady(
            keyboardType = keyboardType,
            isEnglishMode = isEnglishMode
        )
    }

    /**
     * 已经初始化到目标引擎时直接复用。
     */
    private fun ensureVoiceDecoderReady(keyboardType: Int, isEnglishMode: Boolean) {
        // The decoder is reinitialised only when its language, input mode or keyboard type differ
        // from the target, so reopening voice with the same settings reuses it. The English path
        // uses latinInit with 13, and the other path uses pyInit with the keyboard type. A failed
        // init is only logged; the panel still opens.
        val targetLanguage = if (isEnglishMode) 13 else 8
        val targetInputMode = if (isEnglishMode) 11 else 1
        // The same rule as in prepareVoiceKeyboardInput, so a caller passing 9 in English mode is
        // still compared against 26.
        val targetKeyboardType = if (isEnglishMode || keyboardType != 9) {
            26
        } else {
            9
        }
        if (DWIMECore.getLanguage() == targetLanguage
            && DWIMECore.getInputMode() == targetInputMode
            && DWIMECore.getKBType() == targetKeyboardType
        ) {
            return
        }
        val initResult = if (isEnglishMode) {
            IMDecoderService.latinInit(this, 13)
        } else {
            IMDecoderService.pyInit(this, keyboardType)
        }
        if (!initResult) {
            LogUtils.eTag(TAG, "变声键盘 Decoder 初始化失败")
        }
    }

    /**
     * 离开语音时恢复标准键盘布局和输入引擎。
     */
    private fun restoreStandardKeyboardAfterVoice() {
        // Order: clear the decoder and candidates, then write ime_index 3 so that changeIme shows
        // the keyboard (layout 6) and hides the polish container, then reapply the menu type and
        // bring back the banner if it applies.
        resetVoiceDecoderAndCandidates()
        SpUtils.putInt("ime_index", 3)
        changeIme()
        mViewBinding?.loveKbMenuAndCandidateView?.setView(
            UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb
        )
        restoreCachedAdIfNeeded()
    }

    /**
     * 清空输入引擎和候选。
     */
    private fun resetVoiceDecoderAndCandidates() {
        // The decoder's composing state is cleared first. hideTopBar then runs its isSHow branch,
        // which hides the candidate bar and shows the menu only if the key area is visible.
        IMDecoderService.reset()
        hideTopBar(true)
    }

    /**
     * 广告开关开启且有活动数据时显示广告栏，否则隐藏。
     */
    private fun restoreCachedAdIfNeeded() {
        // getBoolean returns a nullable value, so the result is compared with true. The banner
        // appears only when the user has not closed it (closeAd writes false) and activity data is
        // present.
        if (SpUtils.getBoolean("show_kb_ad", true) == true && ac != null) {
            mViewBinding?.reAd?.visible()
        } else {
            mViewBinding?.reAd?.gone()
        }
    }

    /**
     * 缓存最新账户并通过 LiveEventBus 广播用户信息事件。
     */
    private fun publishVoiceUserInfo(account: AccountBean) {
        UserCache.setUserInfo(account)
        // UserInfoEvent(2) is the same event upDateUser posts after reloading the user.
        LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").post(UserInfoEvent(2))
    }

    /**
     * 设置高度
     */
    private fun setHeight() {
        // Example: a portrait screen 2400 px high gives 2400 × 0.27 = 648 px; a landscape height
        // of 1080 px gives 1080 × 0.45 = 486 px. The voice record body's minimum height is this
        // value plus dp_113, and the selection page's height is this value plus dp_225. Each
        // layoutParams assignment is skipped when the value is unchanged, which avoids needless
        // relayouts.
        keyboardHeight = if (ScreenUtils.isPortrait()) {
            (ScreenUtils.getScreenHeight() * 0.27).toInt()
        } else {
            (ScreenUtils.getScreenHeight() * 0.45).toInt()
        }
        val binding = mViewBinding ?: return
        val keyboardParams = binding.loveKbKeyboardContainer.layoutParams
        if (keyboardParams.height != keyboardHeight) {
            keyboardParams.height = keyboardHeight
            binding.loveKbKeyboardContainer.layoutParams = keyboardParams
        }
        val voiceContentHeight = keyboardHeight + resources.getDimensionPixelSize(R.dimen.dp_113)
        // If the record body is not inside a ConstraintLayout, the method returns here and the
        // selection page height is left as it was.
        val voiceBodyParams = binding.imeVoiceRecordBody.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (voiceBodyParams.matchConstraintMinHeight != voiceContentHeight) {
            voiceBodyParams.matchConstraintMinHeight = voiceContentHeight
            binding.imeVoiceRecordBody.layoutParams = voiceBodyParams
        }
        val voiceSelectionHeight = keyboardHeight + resources.getDimensionPixelSize(R.dimen.dp_225)
        val voiceParams = binding.imeVoiceSelectionPage.layoutParams
        if (voiceParams.height != voiceSelectionHeight) {
            voiceParams.height = voiceSelectionHeight
            binding.imeVoiceSelectionPage.layoutParams = voiceParams
        }
    }

    override fun setCandidatesView(view: View?) {
        super.setCandidatesView(view)
    }

    /**
     * 先把 View 从旧的父容器中移除，再交给系统设置。
     */
    override fun setInputView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        // The reused binding root may still be attached to the previous container. Adding a view
        // that already has a parent throws IllegalStateException, so it is removed first.
        super.setInputView(view)
    }

    /**
     * The navigation bar is styled on every show. Voice takes a short path, and otherwise a full
     * setup runs on the first show after a hide. Both paths that reach the end then refresh each
     * keyboard's skin and enter label and hide the polish settings panel.
     */
    override fun onWindowShown() {
        super.onWindowShown()
        initNavbarBackground()
        // While voice is active, the standard setup is skipped. The light override is reapplied,
        // the guard is set so a later show does not run the setup, and the coordinator is told its
        // panel is visible again.
        if (voiceCoordinator?.isActive == true) {
            setVoiceLightVisualOverride(true)
            mIsShowOn = true
            voiceCoordinator?.onPanelShown()
            return
        }
        if (!mIsShowOn) {
            mIsShowOn = true
            EventReporter.reportActive(this)
            // The decoder is cleared so no composing state from the previous field carries over
            // into this show.
            IMDecoderService.reset()

            setCandsRv()

            // Seed the recent symbol list when nothing has been stored yet
            val recentSyllable = SpUtils.getString("recent_syllable_json", "")
            // The list is written only when nothing is stored, so a user's own recent-symbol order
            // is never overwritten.
            if (recentSyllable!!.isEmpty()) {
                val list = arrayListOf<SyllableTitleBean>()
                arrayListOf(
                    "，",
                    "。",
                    "？",
                    "！",
                    ".",
                    "@",
                    "～",
                    "~",
                    "-",
                    ",",
                    ".com",
                    "：",
                    "*",
                    "!",
                    "、",
                    "_",
                    "#",
                    "www.",
                    "/",
                    "+",
                    "「",
                    "」"
                ).forEachIndexed { index, s ->
                    val bean = SyllableTitleBean(s)
                    // With this list, indices 7, 9, 12, 13 and 16 are "~", ",", "*", "!" and "#".
                    // Inserting or removing an entry above them shifts which symbols get the isEn
                    // flag.
                    if (index==7||index==9 ||index==16 ||index==12||index==13){
                        bean.isEn= true
                    }
                    list.add(bean)
                }
                val json = Gson().toJson(list)
                SpUtils.putString("recent_syllable_json", json)
            }

            // The banner data is fetched only while the user has not dismissed it; otherwise the
            // banner stays hidden.
            if (SpUtils.getBoolean("show_kb_ad", true) == true) {
                getAcAd()
            } else mViewBinding?.reAd?.gone()
            // material_kb_type is stored as a string and parsed to an Int. It becomes defaultKb,
            // the fallback type for the dialogue tabs, the menu and the tones.
            val materialKbType = SpUtils.getString("material_kb_type", "1")?.toInt() ?: 1
            defaultKb = materialKbType
            getDialogueType(defaultKb)
            reFreshSkin()
            getSystemConfig()
            // The same background choice as refreshImeVisualTheme: the dark skin URL in dark mode,
            // otherwise the skin's background URL, loaded into both background images.
            mViewBinding?.imageBg?.let {
                val url =
                    if (shouldUseDarkImeVisualTheme()) UserCache.skinBean?.other?.keywordBackgroundDark
                    else UserCache.skinBean?.backgroundUrl
                Coil.imageLoader(it.context)
                    .enqueue(ImageRequest.Builder(it.context).data(url).target(it).build())
            }
            mViewBinding?.imageBg2?.let {
                val url =
                    if (shouldUseDarkImeVisualTheme()) UserCache.skinBean?.other?.keywordBackgroundDark
                    else UserCache.skinBean?.backgroundUrl
                Coil.imageLoader(it.context)
                    .enqueue(ImageRequest.Builder(it.context).data(url).target(it).build())
            }
            mViewBinding?.apply {
                keyboardView.setBackgroundColor(
                    getColor(
                        if (shouldUseDarkImeVisualTheme()) R.color.black
                        else R.color.white
                    )
                )
                changeKbTypeView.resetView(
                    UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb
                )
                changeKbTypeView.setUI()
                setHotnessView.setUI()

                loveKbMenuAndCandidateView.setView(
                    UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb
                )
                // Type 1 shows hotnessLove, and any other value, including a missing type, shows
                // hotnessWork.
                loveKbMenuAndCandidateView.setHot(
                    if (UserCache.accountBean?.defaultKeyboardType
                            ?.toInt() == 1
                    ) UserCache.accountBean?.hotnessLove else UserCache.accountBean?.hotnessWork
                )
            }
            // Without arguments upDateUser only reloads the account into UserCache and posts the
            // user info event; it does not switch the keyboard type.
            if (UserCache.isLogin()) {
                upDateUser()
            }
            getDesc()
            // Both branches hide the keyboard before opening a page. Signed-in users go to the
            // holiday VIP page (jumpMode 1) or to the activity web page; signed-out users go to
            // LoginActivity with code 6.
            mViewBinding?.reAd?.setOnClickListener {
                if (UserCache.isLogin()) {
                    requestHideSelf(0)
                    ac?.apply {
                        if (jumpMode == 1) {
                            ImeUtil.openHolidayVipActivity(this@MxyKeyboardService, acId)
                        } else {
                            ImeUtil.openActivityWebActivity(this@MxyKeyboardService, innerLink, this)
                        }
                    }
                } else {
                    requestHideSelf(0)
                    ImeUtil.skipActivity(this, LoginActivity::class.java, 6)
                }
            }
            // The stored false stops later shows from fetching banner data until something sets
            // show_kb_ad back to true.
            mViewBinding?.closeAd?.setOnClickListener {
                SpUtils.putBoolean("show_kb_ad", false)
                mViewBinding?.reAd?.gone()
            }
            // Choosing the 9-key layout forces Chinese mode and saves code 9. The chooser's
            // colours are redrawn before the decoder is reinitialised for 9 keys. The 26-key
            // button below does the same with 26.
            mViewBinding?.ime9t?.clickDelay {
                SpUtils.putString("langModel", "ch")
                SpUtils.putInt("keyboard_type_code", 9)
                showImeSelect()
                IMDecoderService.pyInit(this, 9)
            }
            mViewBinding?.ime26?.clickDelay {
                SpUtils.putString("langModel", "ch")
                SpUtils.putInt("keyboard_type_code", 26)
                showImeSelect()
                IMDecoderService.pyInit(this, 26)
            }
            // Leaving the chooser opens layout 4, which refreshes setVipView and shows it.
            mViewBinding?.back?.clickDelay {
                mViewBinding?.chooseIme?.gone()
                setContentView(4)
            }
            mViewBinding?.change?.clickDelay {
                ImeUtil.showInputMethodPicker(this)
            }
        } else {
            // Reached only when the window is shown again while mIsShowOn is still true. The
            // panels are refreshed, and observers are registered for copied text, which goes into
            // the reply keyboard, and for the second keyboard guide.
            mViewBinding?.setVipView?.setView()
            mViewBinding?.polishSettingView?.setView()
            mViewBinding?.changeSkinView?.setView()
            LiveEventBus.get<String>("copytext").observe(this) {
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.setCopyText(it!!)
            }
            LiveEventBus.get<Any>("kb_guide").observe(this) {
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.showKbGuideTwo()
            }
        }
        // Runs for every non-voice show, so the keys follow the current skin and the label of the
        // field just focused.
        mViewBinding?.inputView?.let {
            it.children.forEach { child ->
                if (child is BaseInputKeyboard) {
                    child.updateSkin()
                    child.upDataEnterText(actionText)
                }
            }
        }
        mViewBinding?.polishSettingView?.gone()
    }

    /**
     * icon is passed to Coil as image data and loaded into the expand button.
     */
    override fun setExpandIcon(icon: Int) {
        mViewBinding?.iconRight?.let {
            Coil.imageLoader(it.context)
                .enqueue(ImageRequest.Builder(it.context).data(icon).target(it).build())
        }
    }

    /**
     * With exactly T9 and T26 in inputView, setKeyBoardInputView first makes the saved keyboard
     * the only visible one. With an extra third view present it is left as it is. Either way the
     * keyboard matching the saved type, 9 or otherwise T26, is asked to refresh its candidates.
     */
    override fun updateCands() {
        val keyboardTypeCode = SpUtils.getInt("keyboard_type_code", 26)
        if (mViewBinding?.inputView!!.childCount == 2) {
            setKeyBoardInputView(keyboardTypeCode ?: 26)
        }
        mViewBinding?.inputView
            ?.findViewWithTag<BaseInputKeyboard>(if (keyboardTypeCode == 9) "T9" else "T26")
            ?.updateCand()
    }

    override fun setTempString() {
        mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>("T26")?.setTempString()
    }

    override fun setOtherKeyBoardShow(isShow: Boolean, tag: String) {
        // Posted to inputView, so the switch runs after the current layout and message work, with
        // this service passed to the companion helper.
        mViewBinding?.inputView?.post { setOtherKeyBoardShow(this, isShow, tag) }
    }

    /**
     * 初始化候选列表
     */
    private fun setCandsRv() {
        //监听触发显示完整键盘
        mViewBinding?.llExpand?.clickDelay {
            val keyboardTypeCode = SpUtils.getInt("keyboard_type_code",26)
            var lastLang = SpUtils.getString("langModel","ch")
            val input9View: BaseInputKeyboard? = mViewBinding?.inputView?.findViewWithTag("T9")
            val input26View: BaseInputKeyboard? = mViewBinding?.inputView?.findViewWithTag("T26")

            // Traced: in English mode with a 9-key code and decoder language 8, T9's expand() runs
            // first. If it returns false, T9 is shown and T26 hidden; otherwise, including when no
            // T9 view exists, T9 is hidden and T26 shown. Every other English case expands T26. In
            // Chinese mode the saved keyboard is made visible and expanded.
            if (lastLang=="en"){
                if (keyboardTypeCode==9){
                    if (IMDecoderService.mCurrentLang==8){
                        if (input9View?.expand()==false){
                            (input9View as? View)?.visible()
                            (input26View as? View)?.gone()
                        }else{
                            (input9View as? View)?.gone()
                            (input26View as? View)?.visible()
                        }
                    } else {
                        input26View?.expand()
                    }
                }else{
                    input26View?.expand()
                }
            } else{
                if (keyboardTypeCode==9){
                    (input9View as? View)?.visible()
                    input9View?.expand()
                }else{
                    (input26View as? View)?.visible()
                    input26View?.expand()
                }
            }

        }
        // Adapter positions are display positions. They can differ from decoder candidate indexes
        // because hideTopBar may insert the polish entry into the list.
        val adapter = CandsAdapter()
        adapter.setOnItemClickListener { _, _, position ->

            var candsPosition = position
            //1先用户是否登陆，
            val clickWords = adapter.items[position]
            // The polish entry is handled apart from real candidates. A signed-in user gets up to
            // 100 characters before the cursor sent to the polish search, with the polish views
            // shown and the keyboard hidden. Otherwise the keyboard is hidden and LoginActivity
            // opens with code 6.
            if (clickWords == "帮你润色？"){
                //判断是否登陆，如果没有登陆，拉起登陆页面
                if (UserCache.isLogin()) {
                    //2 切换到润色界面，还要拉起润色的接口传递参数是光标前的文本
                    val textBeforeCursor = mCurrentInputConnection?.getTextBeforeCursor(100,0)
                    mViewBinding?.polishSettingView?.visible()
                    mViewBinding?.clPolish?.visible()
                    mViewBinding?.polishSettingView?.searchPolish(textBeforeCursor.toString())
                    mViewBinding?.inputView?.gone()
                }else{
                    iImeService?.requestHideSelf(0)
                    ImeUtil.skipActivity(adapter.context, LoginActivity::class.java, 6)
                    return@setOnItemClickListener
                }
            } else {

                // 联想状态下，第5个及之后的候选下标前移一位
                if (IMDecoderService.IsAssociate()
                    && IMDecoderService.mCurrentLang !=13
                    && adapter.items.size > 5
                    && position >= 4
                ) {
                    // For example, with 6 items, tapping position 4 sends item 4 along with index
                    // 3.
                    candsPosition -= 1
                }

                // The keyboard receives the displayed text at position and the decoder index in
                // candsPosition. It is found by tag from the saved type, with 26 used when nothing
                // is stored.
                val keyboardTypeCode = SpUtils.getInt("keyboard_type_code", DEFAULT_KEYBOARD_TYPE)
                mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard?>(
                    if (keyboardTypeCode== 9)"T9" else "T26"
                )?.candsItemClick(adapter.items[position] as String,candsPosition)
            }


        }
        mViewBinding?.rvCandidate?.adapter = adapter
        this.adapter = adapter
    }

    /**
     *  设置键盘布局
     */
    private fun setKeyBoardInputView(type: Int, isEnglish: Boolean = false, isNumber: Boolean = false) {
        val enterText = IMDecoderService.getComposingString(0)?.replace("'", "") ?: ""
        if (mViewBinding?.inputView?.childCount == 0) {
            IMDecoderService.pyInit(this, type)
            val t9View = ImeInPutT9View(this)
            t9View.tag = "T9"
            t9View.upDataEnterText(actionText)
            mViewBinding?.inputView?.addView(t9View)
            val t26View= ImeInPutT26View(this)
            t26View.tag = "T26"
            t26View.upDataEnterText(actionText)
            mViewBinding?.inputView?.addView(t26View)
        }
        when (type) {
            // The view events are reported for types 9 and 26 only. English (8 → 26) also reports
            // the 26-key event.
            9-> sendEvent("mi_keyboard_nine-gridCN_view")
            26-> sendEvent("mi_keyboard_26inputCN_view")
        }

        // Any child not tagged with the target is hidden, including a third syllable or number
        // view.
        mViewBinding?.inputView?.children?.forEach {
            it.visibility = if (it.tag == if (type == 9) "T9" else "T26") View.VISIBLE else View.GONE
        }

        val tagNode = if (type == 9) "T9" else "T26"

        val inputView = mViewBinding?.inputView?.findViewWithTag<View?>(tagNode)
        if (inputView!=null && inputView is ImeInPutT26View){
            if (isEnglish){
                inputView.changeLang(enterText)
            }else{
                inputView.reSetLang()
            }
        }
    }

    /**
     * Signed-in users get their own tones for type, followed by one isEnd button entry. Signed-out
     * users get the default tones for defaultKb rather than for type, capped at ten entries plus
     * the button. Example: 14 tones give the first 10 plus the button, 11 entries. The loading
     * view is shown first and hidden in onComplete.
     */
    private fun getTag(type: Int?) {
        mViewBinding?.replyTaAndOpenInvitationKeyboard?.showLoadingView()
        if (UserCache.isLogin()) {
            lifecycleScope.launch {
                repository.getUserKeyboardTagToneByType(type.toString()).parseData {
                    onSuccess = { result ->
                        val tones = arrayListOf<ToneTagUserBean>()
                        result?.apply {
                            tones.addAll(result)
                        }
                        // 添加 添加音色按钮
                        val toneBtnBean = ToneTagUserBean(type = type, isEnd = true)
                        tones.add(toneBtnBean)
                        mViewBinding?.replyTaAndOpenInvitationKeyboard?.requestNewData(
                            tones,
                            false
                        )
                    }
                    onError = { code, message ->
                        showImeToast(message)
                    }
                    onComplete = {
                        mViewBinding?.replyTaAndOpenInvitationKeyboard?.hideLoadingView()
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                val defaultKeyboardType = defaultKb.toString()
                repository.getTones(
                    defaultKeyboardType,
                    "1",
                    "1"
                ).parseData {
                    onSuccess = { pageEntityValue ->
                        val tones = arrayListOf<ToneTagUserBean>()
                        pageEntityValue?.forEach {
                            val bean = ToneTagUserBean()
                            bean.title = it.title
                            bean.tone = ToneTageBean()
                            bean.tone?.apply {
                                iconUrl = it.iconUrl
                            }
                            tones.add(bean)
                        }
                        // 如果列表超过10个，则只显示前10个
                        if (tones.size > 10) {
                            val first10Tones = tones.subList(0, 10)

                            val btnBean = ToneTagUserBean(type = defaultKb, isEnd = true)
                            first10Tones.add(btnBean)
                            mViewBinding?.replyTaAndOpenInvitationKeyboard?.requestNewData(
                                first10Tones,
                                false
                            )
                        } else {
                            val btnBean = ToneTagUserBean(type = defaultKb, isEnd = true)
                            tones.add(btnBean)
                            mViewBinding?.replyTaAndOpenInvitationKeyboard?.requestNewData(
                                tones,
                                false
                            )
                        }

                    }
                    onError = { code, message ->
                        showImeToast(message)
                    }
                    onComplete = {
                        mViewBinding?.replyTaAndOpenInvitationKeyboard?.hideLoadingView()
                    }
                }
            }
        }

    }

    /**
     * onComplete falls back to the default tabs whenever custom tabs were not loaded, so the panel
     * always ends with some tabs, even when neither onSuccess nor onError ran.
     */
    private fun getDialogueType(type: Int) {
        mViewBinding?.replyTaAndOpenInvitationKeyboard?.showLoadingView()
        lifecycleScope.launch {

            var customTabsLoaded = false
            repository.getDialogueType(type.toString()).parseData {
                onSuccess = {
                    if (it.isNotEmpty()) {
                        mViewBinding?.recordedUtteranceKeyboard?.initCustomTab(it)
                        customTabsLoaded = true
                    } else {
                        mViewBinding?.recordedUtteranceKeyboard?.initCustomTab()
                    }
                }
                onError = { code, message ->
                    showImeToast(message)
                    mViewBinding?.recordedUtteranceKeyboard?.initCustomTab()
                }
                onComplete = {
                    mViewBinding?.replyTaAndOpenInvitationKeyboard?.hideLoadingView()
                    if (!customTabsLoaded) {
                        mViewBinding?.recordedUtteranceKeyboard?.initCustomTab()
                    }
                }
            }
        }
    }


    /**
     * Any exception from the framework call is logged instead of thrown, so callers in keyboard
     * views and click listeners continue.
     */
    override fun requestHideSelf(flags: Int) {
        try {
            super.requestHideSelf(flags)
        } catch (e: Exception) {
            LogUtils.eTag("MxyKeyboardService", "requestHideSelf ${e.javaClass.simpleName}, ${e.message}")
        }
        LogUtils.dTag("MxyKeyboardService", "requestHideSelf called")
    }

    /**
     * Prefers the live connection; the copy cached in onStartInputView is used only when the
     * framework currently reports none.
     */
    override fun getImeInputConnection(): InputConnection? {
        return currentInputConnection ?: mCurrentInputConnection
    }

    /**
     * Routing order: empty content is dropped. Voice TEXT gets the raw content plus the flag.
     * BLOCKED drops it. A visible polish container gets the content with a trailing space when the
     * flag is set. Otherwise the host gets the content without the space. Example: "你好" with the
     * flag true becomes "你好 " in the polish editor but "你好" in the host.
     */
    override fun commitText(content: CharSequence, appendTrailingSpaceForLocalEditor: Boolean) {
        // Empty content is logged, and nothing is committed.
        if (content.isNullOrEmpty()) {
            LogUtils.eTag("MxyKeyboardService", "func: commitText, content isNullOrEmpty")
            return
        }
        val contentWithSpace = if (appendTrailingSpaceForLocalEditor) "$content " else content
        if (voiceCoordinator?.inputMode == VoiceInputMode.TEXT) {
            voiceCoordinator?.commitText(content, appendTrailingSpaceForLocalEditor)
            return
        }
        if (voiceCoordinator?.inputMode == VoiceInputMode.BLOCKED) return

        val polishView = mViewBinding?.clPolish
        if (polishView != null && polishView.isVisible()) {
            polishView.commitPolishText(contentWithSpace)
        } else {
            val ic = getImeInputConnection()
            // commitText returns false when the connection is no longer valid, which shows the
            // retry toast just as a missing connection does.
            if (ic == null || !ic.commitText(content, 1)) {
                toast("输入失败，请重试")
            }
        }
    }

    /**
     * The host gets hostContent, and a DPAD_LEFT down/up pair then moves its cursor back one
     * position. Example: committing "()" leaves the cursor between the brackets. Voice text and
     * the polish editor get localContent instead, with no cursor move.
     */
    override fun commitPairedText(localContent: CharSequence, hostContent: CharSequence) {
        if (localContent.isNullOrEmpty() || hostContent.isNullOrEmpty()) {
            LogUtils.eTag("MxyKeyboardService", "func: commitPairedText, content isNullOrEmpty")
            return
        }
        if (voiceCoordinator?.inputMode == VoiceInputMode.TEXT) {
            voiceCoordinator?.commitText(localContent)
            return
        }
        if (voiceCoordinator?.inputMode == VoiceInputMode.BLOCKED) return

        val polishView = mViewBinding?.clPolish
        if (polishView != null && polishView.isVisible()) {
            polishView.commitPolishText(localContent)
        } else {
            val ic = getImeInputConnection()
            if (ic != null && ic.commitText(hostContent, 1)) {
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
            } else {
                toast("输入失败，请重试")
            }
        }
    }

    /**
     * In voice BLOCKED mode the coordinator's composing text is cleared instead of being set, so
     * nothing pending is left on screen. A null text is treated as empty.
     */
    override fun setComposingText(text: CharSequence) {
        when (voiceCoordinator?.inputMode) {
            VoiceInputMode.TEXT -> {
                voiceCoordinator?.setComposingText(text)
                return
            }

            VoiceInputMode.BLOCKED -> {
                voiceCoordinator?.clearComposingText()
                return
            }

            VoiceInputMode.INACTIVE, null -> {}
        }
        val value = text?.toString() ?: ""
        if (mViewBinding?.clPolish != null && mViewBinding?.clPolish?.isVisible() == true) {
            mViewBinding?.clPolish?.setComposingPolishText(value)
        } else {
            // A position of 1 leaves the cursor just after the composing text.
            getImeInputConnection()?.setComposingText(value, 1)
        }
    }

    /**
     * Both voice modes clear the coordinator's composing text and stop there; only the INACTIVE
     * path touches the polish container or the host.
     */
    override fun clearComposingText() {
        when (voiceCoordinator?.inputMode) {
            VoiceInputMode.TEXT, VoiceInputMode.BLOCKED -> {
                voiceCoordinator?.clearComposingText()
                return
            }

            VoiceInputMode.INACTIVE, null -> {}
        }
        if (mViewBinding?.clPolish != null && mViewBinding?.clPolish?.isVisible() == true) {
            mViewBinding?.clPolish?.setComposingPolishText("")
        } else {
            getImeInputConnection()?.setComposingText("", 1)
        }
    }

    override fun sendMessage() {
        val editorInfo = getCurrentInputEditorInfo()
        val inputConnection = getImeInputConnection()
        if (editorInfo != null && inputConnection != null) {
            val imeAction = editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION
            LogUtils.dTag("MxyKeyboardService", "imeAction = $imeAction")
            // sendDefaultEditorAction reads the action from the current EditorInfo and returns
            // without acting when none is declared. Swapping in IME_ACTION_SEND makes it perform a
            // send, and the saved options are put back right after. Example: options 0x40000001
            // (no-enter-action flag plus NONE) mask to action 1, are replaced by 4 for the call,
            // then restored.
            if (editorInfo.actionId == EditorInfo.IME_NULL &&
                (imeAction == EditorInfo.IME_ACTION_NONE || imeAction == EditorInfo.IME_ACTION_UNSPECIFIED)
            ) {
                // 临时改为发送动作，发送后恢复原来的 imeOptions
                val oldImeOptions = getCurrentInputEditorInfo()?.imeOptions ?: 0
                getCurrentInputEditorInfo()?.imeOptions = EditorInfo.IME_ACTION_SEND
                sendDefaultEditorAction(true)
                getCurrentInputEditorInfo()?.imeOptions = oldImeOptions
            } else if (imeAction == EditorInfo.IME_ACTION_NONE || imeAction == EditorInfo.IME_ACTION_UNSPECIFIED) {
                val oldImeOptions = getCurrentInputEditorInfo()?.imeOptions ?: 0
                getCurrentInputEditorInfo()?.imeOptions = EditorInfo.IME_ACTION_SEND
                sendDefaultEditorAction(true)
                getCurrentInputEditorInfo()?.imeOptions = oldImeOptions
            } else {
                // Editors that declare GO, SEARCH, DONE and similar actions get their own action
                // unchanged.
                sendDefaultEditorAction(true)
            }
        } else {
            sendDefaultEditorAction(true)
        }
    }

    /**
     * With keyboard editors included, the host length is summed with the voice text and the
     * visible polish text. Example: host "hi" (2), voice text of 3 and a hidden polish container
     * give 5.
     */
    override fun getInputContentLength(includeKeyboardEditors: Boolean): Int {
        val hostLength = getHostInputContentLength()
        if (!includeKeyboardEditors) {
            return hostLength
        }
        val voiceLength = voiceCoordinator?.textLength ?: 0
        val polishTextLength = mViewBinding?.clPolish?.let { if (it.isVisible()) it.getPolishText()?.length ?: 0 else 0} ?: 0
        return hostLength + voiceLength + polishTextLength
    }

    /**
     * The extracted text is null when the editor does not provide it, and it then counts as empty.
     * Whitespace-only text counts as 0, and an exception from the connection also gives 0.
     */
    private fun getHostInputContentLength(): Int {
        return try {
            val connection = getImeInputConnection()
            if (connection != null) {
                val text = connection.getExtractedText(
                    ExtractedTextRequest(), 0
                )?.text ?: ""
                if (text.isEmpty() || text.isBlank()) 0 else text.length
            } else 0
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * With keyboard editors included, voice TEXT clears the voice text and BLOCKED returns before
     * the host is touched. A visible polish container is also cleared. The host editor's text
     * around the cursor is deleted afterward in every case except BLOCKED.
     */
    override fun clearInputContent(includeKeyboardEditors: Boolean) {
        if (includeKeyboardEditors) {
            when (voiceCoordinator?.inputMode) {
                VoiceInputMode.TEXT -> {
                    voiceCoordinator?.clearText()
                }

                VoiceInputMode.BLOCKED -> return
                VoiceInputMode.INACTIVE, null -> {}
            }
            if (mViewBinding?.clPolish != null && mViewBinding?.clPolish?.isVisible() == true) {
                mViewBinding?.clPolish?.clearPolishText()
            }

        }
        try {
            val connection = getImeInputConnection()
            if (connection != null) {
                //先获取到输入框内的长度
                val text = connection.getExtractedText(
                    ExtractedTextRequest(), 0
                )?.text ?: ""

                // A field holding only whitespace is left unchanged.
                if (text.isEmpty() || text.isBlank()) return
                // The extracted length bounds both reads, and the actual lengths returned decide
                // the deletion. Example: "hello" with the cursor after "he" reads "he" and "llo",
                // then deletes 2 before and 3 after.
                val beforeCursorText = connection.getTextBeforeCursor(text.length, 0)
                val afterCursorText = connection.getTextAfterCursor(text.length, 0)
                connection.deleteSurroundingText(
                    beforeCursorText?.length ?: 0,
                    afterCursorText?.length ?: 0
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun commitDefaultEditorAction(fromEnterKey: Boolean) {
        sendDefaultEditorAction(fromEnterKey)
    }

    /**
     * Returns true only when a key event was sent to the host. Local edits, and keys swallowed by
     * voice, return false. In voice TEXT mode, DEL removes voice text while any exists and reaches
     * the host only when it is empty; other keys send nothing. In voice BLOCKED mode nothing is
     * sent. A visible polish container with text takes DEL in the same way.
     */
    override fun commitDownUpKeyEvents(keyEventCode: Int): Boolean {
        when (voiceCoordinator?.inputMode) {
            VoiceInputMode.TEXT -> {
                val consumed = if (keyEventCode == KeyEvent.KEYCODE_DEL) {
                    val text = voiceCoordinator
                    if (text != null && text.textLength > 0) {
                        voiceCoordinator?.deleteText()
                        false
                    } else {
                        // 语音监听已激活但无聚合文本时，回退到宿主输入框删除
                        sendDownUpKeyEvents(keyEventCode)
                        true
                    }
                } else {
                    false
                }
                return consumed
            }
            VoiceInputMode.BLOCKED -> return false
            VoiceInputMode.INACTIVE, null -> {}
        }
        return if (mViewBinding?.clPolish != null &&
            mViewBinding?.clPolish?.isVisible() == true
        ) {
            if (keyEventCode == KeyEvent.KEYCODE_DEL) {
                // 如果是删除键且输入框有文本，先不要发送按键事件给宿主
                if (mViewBinding?.clPolish?.getPolishText()?.length ?: 0 > 0) {
                    mViewBinding?.clPolish?.deleteFromCursor()
                    false
                } else {
                    sendDownUpKeyEvents(keyEventCode)
                    true
                }
            } else {
                sendDownUpKeyEvents(keyEventCode)
                true
            }

        } else {
            sendDownUpKeyEvents(keyEventCode)
            true
        }

    }

    override fun getImeKeyboardMode(): Int {
        return mCurrentKeyboardMode
    }

    override fun getImeKeyboardType(): KeyboardType {
        return _currentKeyboardType
    }

    /**
     * The mode is saved to MMKV and read back in onCreate. Modes 1 and 2 show the reply keyboard
     * with that style, and other values are stored without changing the view.
     */
    override fun switchImeKeyboardMode(keyboardMode: Int) {
        MMKV.defaultMMKV().putInt("user_keyboard_mode", keyboardMode)
        mCurrentKeyboardMode = keyboardMode

        when (keyboardMode) {
            1 -> {
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.visible()
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.changeStyle(1)
            }

            2 -> {
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.visible()
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.changeStyle(2)
            }
        }
    }

    /**
     * Only hides the reply keyboard and records the type; the next getImeKeyboardType returns it,
     * and nothing new is shown here.
     */
    override fun switchImeKeyboardType(keyboardType: KeyboardType) {
        // 切换键盘类型前，隐藏当前键盘
        mViewBinding?.replyTaAndOpenInvitationKeyboard?.gone()
        _currentKeyboardType = keyboardType
    }

    override fun showNumberSymbolKeyboard(
        keyboardView: KeyboardView, fromKeyboardType: KeyboardType
    ) {
        keyboardView.gone()
    }

    /**
     * Every keyboard type maps to the same reply keyboard view.
     */
    override fun getKeyboardViewByType(keyboardType: KeyboardType): View? {
        return mViewBinding?.replyTaAndOpenInvitationKeyboard
    }

    override fun getReplyTaOpenInvitationView(): View? {
        return mViewBinding?.replyTaAndOpenInvitationKeyboard
    }

    /**
     * The window of the service's input method dialog, the same one initNavbarBackground styles.
     */
    override fun getImeWindow(): Window? {
        return this.window.window
    }

    /**
     * The message is shown in loveKbTvMsg on the main thread, so any thread may call this; empty
     * content is ignored. The coroutine is bound to the service lifecycle and ends on destroy.
     */
    override fun showImeToast(content: CharSequence) {
        if (content.isNullOrEmpty()) return
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            mViewBinding?.loveKbTvMsg?.visible()
            mViewBinding?.loveKbTvMsg?.text = content
            // 显示一秒半
            delay(1500L)
            mViewBinding?.loveKbTvMsg?.gone()
            mViewBinding?.loveKbTvMsg?.text = ""
        }
    }

    override fun getKeyboardLifecycle(): Lifecycle {
        return this.lifecycle
    }

    /**
     * Without reFresh the layout is reset to 0 (reply keyboard, with the input area emptied). The
     * menu type is updated, and for types 1 and 2 the reply keyboard is refreshed before the tones
     * are requested.
     */
    override fun changeType(type: Int?, reFresh: Boolean) {
        if (!reFresh) {
            setContentView(0)
        }
        mViewBinding?.loveKbMenuAndCandidateView?.changeType(UserCache.accountBean?.defaultKeyboardType?.toInt() ?: 1)
        when (type) {
            1 -> mViewBinding?.replyTaAndOpenInvitationKeyboard?.refreshView(1, true)
            2 -> mViewBinding?.replyTaAndOpenInvitationKeyboard?.refreshView(2, true)
        }
        // Falls back to defaultKb when the account has no keyboard type, while the menu call
        // above always falls back to 1.
        getTag(UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb)
    }


    /**
     * The polish argument is not read; the saved ime_index decides whether changeIme shows the
     * polish container.
     */
    override fun changePolish(polish: Boolean?) {
        changeIme()
    }

    /**
     * Layout 6 is applied first because it leaves clPolish alone; ime_index then sets it: 1 leaves
     * it as it is, 2 shows it and 3 hides it.
     */
    override fun changeIme() {
        isShowIme = true
        setContentView(6)
        when (SpUtils.getInt("ime_index", 1)) {
            1 -> {
            }

            2 -> mViewBinding?.clPolish?.visible()

            3 -> mViewBinding?.clPolish?.gone()
        }
    }

    // Shows the panels and keyboard that belong to the given layout type code.
    override fun setContentView(type: Int?, showEmail: Boolean) {

        when (type) {
            // Layout 0, the reply keyboard. removeAllViews drops T9, T26 and any extra view, so
            // the next setKeyBoardInputView rebuilds them and reinitialises the decoder. With
            // ime_index 2 or 3, changeIme then switches straight to layout 6, so the keyboard ends
            // up visible instead of the reply panel.
            0 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.visible()
                    recordedUtteranceKeyboard.gone()
                    replyTaAndOpenInvitationKeyboard.visible()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.gone()
                    changeSkinView.gone()
                    inputView.removeAllViews()
                    when (SpUtils.getInt("ime_index", 1)) {
                        1 -> {
                            replyTaAndOpenInvitationKeyboard.visible()
                            clPolish.gone()
                        }
                        2 -> {
                            changeIme()
                        }
                        3 -> {
                            changeIme()
                        }
                        else -> {}
                    }
                }
            }
            // Layout 1, the keyboard type chooser. The menu is made INVISIBLE rather than GONE, so
            // it keeps its height.
            1 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.visible()
                    openVipView.gone()
                    setHotnessView.gone()
                    changeSkinView.gone()
                    setVipView.gone()
                    inputView.gone()
                }
            }
            // Layout 5, the recorded utterance keyboard, with every other panel hidden.
            5 -> {
                mViewBinding?.apply {
                    recordedUtteranceKeyboard.visible()
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    changeSkinView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.gone()
                }
            }
            // Layout 2, the VIP purchase panel. Its loading view is shown before getVipPackages
            // fills in the packages.
            2 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    recordedUtteranceKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.showLoadingView()
                    openVipView.visible()
                    setHotnessView.gone()
                    setVipView.gone()
                    changeSkinView.gone()
                    getVipPackages()
                    inputView.gone()
                }
            }
            // Layout 3, the hotness panel, refreshed through setViewData as it is shown.
            3 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.visible()
                    setHotnessView.setViewData()
                    changeSkinView.gone()
                    setVipView.gone()
                    inputView.gone()
                }
            }
            // Layout 4, the VIP settings panel, refreshed through upDateInfo before it becomes
            // visible.
            4 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.invisible()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.upDateInfo()
                    changeSkinView.gone()
                    setVipView.visible()
                    inputView.gone()
                }
            }
            // Layout 16 only swaps setVipView for changeSkinView and leaves every other panel as
            // it is.
            16 -> {
                mViewBinding?.setVipView?.gone()
                mViewBinding?.changeSkinView?.visible()
            }
            // Layout 6, the typing keyboard: the menu and inputView are visible, every other panel
            // is hidden, and the saved keyboard type (default 26) is selected.
            6 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.visible()
                    recordedUtteranceKeyboard.gone()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.visible()
                    chooseIme.gone()
                    changeSkinView.gone()
                    setKeyBoardInputView(SpUtils.getInt("keyboard_type_code", 26) ?: 26)
                }
            }
            // Layout 8 selects T26 in English mode; setKeyBoardInputView passes the current
            // composing string to changeLang.
            8 -> {
                setKeyBoardInputView(26, true)
            }
            9 -> {
                setKeyBoardInputView(9)
            }
            // Layout 11 returns from an extra view to the main keyboard. With two children only
            // the visible keyboard is reselected. With three, the candidate bar or menu is chosen
            // by whether the adapter has items, the extra child at index 2 is removed, and then
            // the keyboard is reselected. Chinese mode uses the saved type; any other mode shows
            // T26. Other child counts change nothing here.
            11 -> {
                mViewBinding?.apply {
                    when (this.inputView?.childCount) {
                        2 -> {
                            if(SpUtils.getString("langModel", "ch") == "ch"){
                                val type =  if (SpUtils.getInt("keyboard_type_code", 26) == 9) "T9" else "T26"
                                this.inputView.children.forEach { view ->
                                    view.visibility = if (view.tag == type) View.VISIBLE else View.GONE
                                }
                            }else{
                                this.inputView.findViewWithTag<BaseInputKeyboard>("T26")?.visible()
                                this.inputView.findViewWithTag<BaseInputKeyboard>("T9")?.gone()
                            }
                        }
                        3 -> {
                            if (adapter?.items.isNullOrEmpty().not()) {
                                mViewBinding?.clCand?.visibility = View.VISIBLE
                                mViewBinding?.loveKbMenuAndCandidateView?.invisible()
                            } else {
                                mViewBinding?.clCand?.invisible()
                                mViewBinding?.loveKbMenuAndCandidateView?.visibility = View.VISIBLE
                            }
                            inputView.removeViewAt(2)
                            if(SpUtils.getString("langModel", "ch") == "ch"){
                                val type =  if (SpUtils.getInt("keyboard_type_code", 26) == 9) "T9" else "T26"
                                this.inputView.children.forEach { view ->
                                    view.visibility = if (view.tag == type) View.VISIBLE else View.GONE
                                }
                            }else{
                                this.inputView.findViewWithTag<BaseInputKeyboard>("T26")?.visible()
                                this.inputView.findViewWithTag<BaseInputKeyboard>("T9")?.gone()
                            }
                        }
                    }
                }
                // The mail list is added to the saved-type keyboard for layout 11 only, whatever
                // the child count was.
                if (showEmail) {
                    val type = if (SpUtils.getInt("keyboard_type_code", 26) == 9) "T9" else "T26"
                    mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>(type)?.addMailList()
                }
            }
            // Layout 15 shows T26 and hides T9 without touching any third child.
            15 -> {
                mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>("T26")?.visible()
                mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>("T9")?.gone()
            }
            // Layout 13 replaces the third child with ImeSyllableMoreView; inputView must already
            // have a child at index 2 for removeViewAt to succeed.
            13 -> {
                mViewBinding?.apply {
                    inputView.removeViewAt(2)
                }
                val view = ImeSyllableMoreView(this)
                mViewBinding?.apply {
                    inputView.addView(view)
                }
            }
            // Layout 12 replaces or adds the syllable view as the third child, with the enter
            // label set and both main keyboards hidden.
            12 -> {
                if (mViewBinding?.inputView?.childCount == 3){
                    mViewBinding?.apply {
                        inputView.removeViewAt(2)
                    }
                }
                val view = ImeSyllableView(this)
                view.setEnterText(actionText)
                mViewBinding?.apply {
                    inputView.getChildAt(0)?.gone()
                    inputView.getChildAt(1)?.gone()
                    inputView.addView(view)
                }
            }
            // Layout 10, the number keyboard, which onStartInputView uses for number, phone and
            // URI fields. The candidate bar is shown only when candidates exist and the decoder is
            // not in the associate state. Both main keyboards are hidden and any third child is
            // replaced before the number view is added and the view event reported.
            10 -> {
                if (adapter?.items.isNullOrEmpty().not() && !IMDecoderService.IsAssociate()) {
                    mViewBinding?.clCand?.visibility = View.VISIBLE
                    mViewBinding?.loveKbMenuAndCandidateView?.invisible()
                }else{
                    mViewBinding?.clCand?.invisible()
                    mViewBinding?.loveKbMenuAndCandidateView?.visibility = View.VISIBLE
                }
                val view = ImeInPutT9NumView(this)
                view.setEnterText(actionText)
                mViewBinding?.apply {
                    inputView?.getChildAt(0)?.gone()
                    inputView?.getChildAt(1)?.gone()
                    if (inputView?.childCount == 3){
                        inputView?.removeViewAt(2)
                    }
                }
                mViewBinding?.inputView?.addView(view)
                iImeService?.sendEvent("mi_keyboard_numberinput_view")
            }
            // Layout 14 ends with inputView GONE, because the later gone() call overrides the
            // visible() just before it.
            14 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.visible()
                    recordedUtteranceKeyboard.gone()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.visible()
                    chooseIme.gone()
                    inputView.gone()
                }
            }
            // Layout 7 is the IME chooser, restyled through showImeSelect for the current theme
            // and saved type.
            7 -> {
                mViewBinding?.apply {
                    loveKbMenuAndCandidateView.visible()
                    chooseIme.visible()
                    recordedUtteranceKeyboard.gone()
                    replyTaAndOpenInvitationKeyboard.gone()
                    changeKbTypeView.gone()
                    openVipView.gone()
                    setHotnessView.gone()
                    setVipView.gone()
                    inputView.gone()
                    changeSkinView.gone()
                    showImeSelect()
                }
            }
        }
    }

    /**
     * Styles the 9-key and 26-key chooser from the current skin and theme. The button for the
     * saved type gets the selected text colour and its icon; the other gets the default colour and
     * its icon hidden. A saved type other than 9 or 26 changes neither selection. defColor mixes
     * the dark default colour with the dark opacity and is used only in dark mode.
     */
    private fun showImeSelect() {
        val type = SpUtils.getInt("keyboard_type_code", 26)
        mViewBinding?.back?.apply {
            imageTintList = ColorStateList.valueOf(
                if (shouldUseDarkImeVisualTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                }
            )
        }
        mViewBinding?.run {
            ime9t.helper.apply {
                setBorderColorSelected(
                    if (shouldUseDarkImeVisualTheme()) {
                        Color.parseColor(UserCache.skinBean?.other?.borderColorDark!!)
                    } else {
                        Color.parseColor(UserCache.skinBean?.other?.switchSelectedColor!!)
                    }
                )
            }
        }
        mViewBinding?.run {
            ime26.helper.apply {
                setBorderColorSelected(
                    if (shouldUseDarkImeVisualTheme()) {
                        Color.parseColor(UserCache.skinBean?.other?.borderColorDark!!)
                    } else {
                        Color.parseColor(UserCache.skinBean?.other?.switchSelectedColor!!)
                    }
                )
            }
        }
        mViewBinding?.ime9t?.helper?.setBackgroundColorNormal(
            if (shouldUseDarkImeVisualTheme()) {
                Color.parseColor("#515151")
            } else {
                Color.parseColor("#ffffff")
            }
        )
        mViewBinding?.ime26?.helper?.setBackgroundColorNormal(
            if (shouldUseDarkImeVisualTheme()) {
                Color.parseColor("#515151")
            } else {
                Color.parseColor("#ffffff")
            }
        )
        mViewBinding?.kb9t?.apply {
            val pic = if (shouldUseDarkImeVisualTheme()) R.drawable.bg_9t_dark else R.drawable.bg_9t
            load(pic)
        }
        mViewBinding?.kb26t?.apply {
            val pic = if (shouldUseDarkImeVisualTheme()) R.drawable.bg_26t_dark else R.drawable.bg_26
            load(pic)
        }
        if (shouldUseDarkImeVisualTheme()) {
            //使用深色主题
            val icon =  UserCache.skinBean?.other?.switchIconDark
            mViewBinding?.img9t?.load(icon)
            mViewBinding?.img26?.load(icon)
        } else {
            val icon =  UserCache.skinBean?.other?.switchIcon
            mViewBinding?.img9t?.load(icon)
            mViewBinding?.img26?.load(icon)
        }
        val defColor = setColorWhitOpacity(
            this,
            UserCache.skinBean?.other?.switchDefaultColorDark!!,
            UserCache.skinBean?.other?.defaultFontOpacityDark!!
        )
        when (type) {
            26 -> {
                mViewBinding?.run {
                    ime26.isSelected = true
                    tv26.setTextColor(
                        if (shouldUseDarkImeVisualTheme()) {
                            Color.parseColor(UserCache.skinBean?.other?.switchSelectedColorDark!!)
                        } else {
                            Color.parseColor(UserCache.skinBean?.other?.switchSelectedColor!!)
                        }
                    )
                    visible(img26)

                    ime9t.isSelected = false
                    tv9t.setTextColor(
                        if (shouldUseDarkImeVisualTheme()) {
                            defColor
                        } else {
                            Color.parseColor(UserCache.skinBean?.other?.switchDefaultColor!!)
                        }
                    )
                    gone(img9t)
                }
            }
            9 -> {
                mViewBinding?.run {
                    ime26.isSelected = false
                    tv26.setTextColor(
                        if (shouldUseDarkImeVisualTheme()) {
                            defColor
                        } else {
                            Color.parseColor(UserCache.skinBean?.other?.switchDefaultColor!!)
                        }
                    )
                    gone(img26)

                    ime9t.isSelected = true
                    tv9t.setTextColor(
                        if (shouldUseDarkImeVisualTheme()) {
                            Color.parseColor(UserCache.skinBean?.other?.switchSelectedColorDark!!)
                        } else {
                            Color.parseColor(UserCache.skinBean?.other?.switchSelectedColor!!)
                        }
                    )
                    visible(img9t)
                }
            }
        }
    }

    /**
     * 获取vip套餐
     */
    private fun getVipPackages(){
        // The three arguments are sent as literal strings, and only success is handled, putting
        // the packages into openVipView.
        lifecycleScope.launch {
            repository.getVipPackages("android","2","type")
                .parseData {
                    //成功
                    onSuccess = { data ->
                        mViewBinding?.openVipView?.setVipDate(data)
                    }
                }
        }
    }


    /**
     * 改变热度
     */
    override fun upDateHotness(hot: Int?) {
        //查看当前默认键盘
        val defaultKeyboardType = UserCache.accountBean?.defaultKeyboardType
        if (defaultKeyboardType == null) {
            toast("无法获取当前键盘类型")
            return
        }
        //更改热度
        lifecycleScope.launch{
            chatPopularityRepository.editUserAccount(
                if (defaultKeyboardType == "1")"$hot" else "",
                if (defaultKeyboardType != "1")"$hot" else ""
            ).parseData {
                //修改热度成功
                onDataEmpty = {
                    updateHotnessInCache(
                        hotnessLove = if (defaultKeyboardType == "1") "$hot" else "",
                        hotnessWork = if (defaultKeyboardType != "1") "$hot" else ""
                    )
                    mViewBinding?.loveKbMenuAndCandidateView?.setHot(hot!!)
                    upDateUser()
                }
                onError = { exception, _ ->
                    exception?.printStackTrace()
                    exception?.run {
                        val msg = handlingExceptions(exception)
                        LogUtils.e(msg)
                        toast(msg?:"修改热度失败")
                    }
                }
            }
        }
    }

    /**
     * The content and visible insets start at keyboardView's top in the window, so the app is
     * resized only by the area from that line down. Example: keyboardView at y = 300 gives both
     * insets 300. Touches fall through only above the visible inset.
     */
    override fun onComputeInsets(outInsets: InputMethodService.Insets) {
        super.onComputeInsets(outInsets)
        mViewBinding?.let { viewBinding ->
            val location = IntArray(2)
            viewBinding.keyboardView?.getLocationInWindow(location)
            outInsets.apply {
                contentTopInsets = location[1]
                visibleTopInsets = contentTopInsets
                touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_VISIBLE
                touchableRegion?.setEmpty()
            }
        }
    }

    /**
     * null means no offset is known: the input area is not laid out or not visible, or voice input
     * is BLOCKED. Otherwise the value is inputView's top within its parent.
     */
    override fun getKeyboardPopupTopOffset(): Int? {
        val binding = mViewBinding ?: return null
        val inputView = binding.inputView
        if (inputView == null || !inputView.isLaidOut || inputView.visibility != View.VISIBLE) {
            return null
        }
        if (voiceCoordinator?.inputMode == VoiceInputMode.BLOCKED) return null
        return inputView.top
    }

    /**
     * A non-empty activity list goes to updateAcAd. An empty list goes to clearAcAdAfterDelay, and
     * a failed request to hideAcAdAfterDelay. Each runs in its own coroutine so the parse
     * callbacks return right away.
     */
    private fun getAcAd() {
        lifecycleScope.launch {
            val response = repository.getAdAc()
            response.parseData {
                onSuccess = { data ->
                    if (data.activity.isNotEmpty()) {
                        lifecycleScope.launch {
                            updateAcAd(data)
                        }
                    } else {
                        lifecycleScope.launch {
                            clearAcAdAfterDelay()
                        }
                    }
                }
                onError = { code, message ->
                    lifecycleScope.launch {
                        hideAcAdAfterDelay()
                    }
                }
            }
        }
    }

    // 获取台词
    override fun getDialogues(id: String) {
        lifecycleScope.launch {
            val response = repository.getDialogue(id)
            response.parseData {
                onSuccess = { data ->
                    if (data.isNotEmpty()) {
                        mViewBinding?.recordedUtteranceKeyboard?.requestNewData(data)
                    }
                }
                onDataEmpty = {
                    mViewBinding?.recordedUtteranceKeyboard?.requestNewData(mutableListOf())
                }
            }
        }
    }

    /**
     * Renders the candidate bar. In voice BLOCKED mode, composing text, candidates and the bar are
     * cleared and the method returns. Otherwise the list is submitted, with the polish entry
     * inserted under the conditions below. For decoder languages other than 8 the composing text
     * is mirrored into voice, polish or host. Then the label, the bar and menu visibility and the
     * allHide override are applied.
     */
    override fun hideTopBar(
        isSHow: Boolean,
        candsList: List<String>,
        composingText: String,
        allHide: Boolean,
        isEmail: Boolean,
    ) {
        val currentVoiceMode = voiceCoordinator?.inputMode ?: VoiceInputMode.INACTIVE
        if (currentVoiceMode == VoiceInputMode.BLOCKED) {
            voiceCoordinator?.clearComposingText()
            adapter?.submitList(emptyList())
            mViewBinding?.tvComposingText?.text = ""
            mViewBinding?.clCand?.gone()
            return
        }

        // Inserted only in the associate state, decoder language 8, ime_index 3 and voice
        // INACTIVE. Example: ["的","了"] becomes ["的","了","帮你润色？"]; with six candidates the entry
        // goes to index 3.
        if (IMDecoderService.IsAssociate() && IMDecoderService.mCurrentLang == 8 &&
            SpUtils.getInt("ime_index", 1) == 3 && currentVoiceMode == VoiceInputMode.INACTIVE
        ) {
            val mutableList = mutableListOf<String>()
            mutableList.addAll(candsList)
            if (candsList.size < 4) {
                mutableList.add("帮你润色？")
            } else {
                mutableList.add(3, "帮你润色？")
            }
            adapter?.submitList(mutableList)
        } else {
            adapter?.submitList(candsList)
        }

        // With language 8 the composing text is shown only in tvComposingText and is not pushed
        // into an editor.
        if (IMDecoderService.mCurrentLang != 8 && candsList.isNotEmpty()) {
            when (currentVoiceMode) {
                VoiceInputMode.TEXT -> voiceCoordinator?.setComposingText(composingText)
                VoiceInputMode.BLOCKED -> Unit
                VoiceInputMode.INACTIVE -> {
                    val clPolish = mViewBinding?.clPolish
                    if (clPolish?.isVisible() == true) {
                        mViewBinding?.clPolish?.setComposingPolishText(composingText)
                    } else {
                        val inputConnection = getImeInputConnection()
                        inputConnection?.setComposingText(composingText, 1)
                    }
                }
            }
        }
        mViewBinding?.rvCandidate?.scrollToPosition(0)
        // Only the last 60 characters are shown. Example: a 75-character composing string displays
        // characters 15 to 74.
        mViewBinding?.tvComposingText?.text = composingText.takeIf { it.length > 60 }?.let {
            it.substring(it.length - 60)
        } ?: composingText
        // isSHow true hides the candidate bar and shows the menu only when the key area is
        // visible. False shows the candidate bar over an INVISIBLE menu, and the composing label
        // appears only for language 8.
        if (isSHow) {
            if (mViewBinding?.inputView?.visibility == View.VISIBLE) {
                mViewBinding?.loveKbMenuAndCandidateView?.visible()
            }
            mViewBinding?.clCand?.gone()
        } else {
            mViewBinding?.tvComposingText?.setTextColor(
                if (shouldUseDarkImeVisualTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                },
            )
            mViewBinding?.loveKbMenuAndCandidateView?.invisible()
            mViewBinding?.clCand?.visible()
            mViewBinding?.iconRight?.imageTintList = ColorStateList.valueOf(
                if (shouldUseDarkImeVisualTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                },
            )

            mViewBinding?.tvComposingText?.visibility =
                if (IMDecoderService.mCurrentLang == 8) View.VISIBLE else View.GONE
        }
        // allHide is applied last, so it overrides both branches above and leaves neither the menu
        // nor the candidate bar visible.
        if (allHide) {
            mViewBinding?.loveKbMenuAndCandidateView?.apply {
                invisible()
            }
            mViewBinding?.clCand?.apply {
                gone()
            }
        }
    }

    /**
     * Blank values mean the field is not changed; others are parsed to Int. Example: ("80", "")
     * sets hotnessLove to 80 and leaves hotnessWork as it is.
     */
    private fun updateHotnessInCache(hotnessLove: String, hotnessWork: String) {
        if (hotnessLove.isNotEmpty() && hotnessLove.isNotBlank()) {

            UserCache.accountBean?.hotnessLove =
                hotnessLove.toInt()
        }
        if (hotnessWork.isNotEmpty() && hotnessWork.isNotBlank()) {
            UserCache.accountBean?.hotnessWork =
                hotnessWork.toInt()
        }
    }


    /**
     * Saves the default keyboard type on the server. An empty-body success reloads the user with
     * that type and reFresh true, so the whole skin and panel set is reapplied.
     */
    override fun upDataKeyBoard(type: Int?) {
        val updateUserBody = UpdateUserBody(
            default_keyboard_type = type.toString()
        )
        lifecycleScope.launch {
            val response = repository.editUser(updateUserBody)
            response.parseData {
                onDataEmpty = {
                    upDateUser(type, true)
                }
            }
        }
    }

    // ---------------------------------------------------------------------------
    // 更新用户信息
    // type 不为空时切换键盘类型；reFresh 为 true 时同时刷新皮肤与各键盘视图
    fun upDateUser(type: Int? = null, reFresh: Boolean = false) {
        // The cache is updated and the event posted before any view work. With a type, changeType
        // and the dialogue tabs follow. With reFresh as well, the hot value, both background
        // images, colours, menu, panels and keyboards are reapplied. If voice is active afterward,
        // the host panels are hidden again and the coordinator re-renders, so voice keeps its own
        // layout.
        lifecycleScope.launch {
            repository.updateUser().parseData {

                setOnSuccess { upData->
                    UserCache.setUserInfo(upData)
                    LiveEventBus.get<UserInfoEvent>("mxy_user_info_event_key").post(UserInfoEvent(2))
                    type?.let {
                        changeType(it, reFresh)
                        getDialogueType(it)
                        if (reFresh) {
                            mViewBinding?.loveKbMenuAndCandidateView?.setHot(
                                if (UserCache.accountBean?.defaultKeyboardType?.toInt() == 1) {
                                    UserCache.accountBean?.hotnessLove
                                } else {
                                    UserCache.accountBean?.hotnessWork
                                }
                            )
                            mViewBinding?.setHotnessView?.setViewData()
                            mViewBinding?.imageBg?.let {
                                val bg = if (shouldUseDarkImeVisualTheme()) {
                                    UserCache.skinBean?.other?.keywordBackgroundDark
                                } else {
                                    UserCache.skinBean?.backgroundUrl
                                }
                                Coil.imageLoader(it.context).enqueue(
                                    ImageRequest.Builder(it.context)
                                        .data(bg)
                                        .target(it)
                                        .build()
                                )
                            }
                            mViewBinding?.imageBg2?.let {
                                val bg = if (shouldUseDarkImeVisualTheme()) {
                                    UserCache.skinBean?.other?.keywordBackgroundDark
                                } else {
                                    UserCache.skinBean?.backgroundUrl
                                }
                                Coil.imageLoader(it.context).enqueue(
                                    ImageRequest.Builder(it.context)
                                        .data(bg)
                                        .target(it)
                                        .build()
                                )
                            }
                            mViewBinding?.keyboardView?.setBackgroundColor(
                                getColor(
                                    if (shouldUseDarkImeVisualTheme()) {
                                        R.color.black
                                    } else {
                                        R.color.white
                                    }
                                )
                            )
                            mViewBinding?.loveKbMenuAndCandidateView?.setView(
                                UserCache.accountBean?.defaultKeyboardType?.toInt()
                                    ?: defaultKb
                            )
                            mViewBinding?.setVipView?.setView()
                            mViewBinding?.clPolish?.setView()
                            mViewBinding?.polishSettingView?.setView()
                            mViewBinding?.changeSkinView?.setView()
                            mViewBinding?.changeKbTypeView?.setUI()
                            mViewBinding?.setHotnessView?.setUI()
                            mViewBinding?.inputView?.let { it ->
                                it.children.forEach {
                                    if (it is BaseInputKeyboard) {
                                        it.updateSkin()
                                        it.upDataEnterText(actionText)
                                    }
                                }
                            }
                            if (voiceCoordinator?.isActive == true) {
                                prepareVoiceBase()
                                voiceCoordinator?.renderCurrentState()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * setHeight runs first so the new orientation's height is in place before anything redraws. In
     * landscape, active voice is closed with a toast. In portrait, active voice reapplies the
     * skin, re-renders and returns early, skipping the ime_index panel reset. The standard path
     * reapplies the skin, restores the panel for ime_index, reloads tabs and skins and refreshes
     * every panel and keyboard.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setHeight()
        voiceCoordinator?.let { coordinator ->
            if (coordinator.isActive) {
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    closeVoicePanel()
                    showImeToast("横屏状态下不支持变声功能")
                    initNavbarBackground()
                    return
                }
                mViewBinding?.loveKbMenuAndCandidateView?.setHot(
                    if(UserCache.accountBean?.defaultKeyboardType != null && UserCache.accountBean?.defaultKeyboardType?.toInt() == 1){
                        UserCache.accountBean?.hotnessLove
                    }else{
                        UserCache.accountBean?.hotnessWork
                    }
                )
                mViewBinding?.setHotnessView?.setViewData()
                mViewBinding?.imageBg?.let { imageBg ->
                    val imageLoader = imageBg.context.imageLoader
                    val url = if (shouldUseDarkImeVisualTheme()) {
                        UserCache.skinBean?.other?.keywordBackgroundDark
                    } else {
                        UserCache.skinBean?.backgroundUrl
                    }
                    val request = ImageRequest.Builder(imageBg.context)
                        .data(url)
                        .target(imageBg)
                        .build()
                    imageLoader.enqueue(request)
                }
                mViewBinding?.imageBg2?.let { imageBg ->
                    val imageLoader = imageBg.context.imageLoader
                    val url = if (shouldUseDarkImeVisualTheme()) {
                        UserCache.skinBean?.other?.keywordBackgroundDark
                    } else {
                        UserCache.skinBean?.backgroundUrl
                    }
                    val request = ImageRequest.Builder(imageBg.context)
                        .data(url)
                        .target(imageBg)
                        .build()
                    imageLoader.enqueue(request)
                }
                mViewBinding?.keyboardView?.setBackgroundColor(
                    getColor(if (shouldUseDarkImeVisualTheme()) R.color.black else R.color.white)
                )
                mViewBinding?.loveKbMenuAndCandidateView?.setView(UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb)
                mViewBinding?.inputView?.children?.forEach {
                    if (it is BaseInputKeyboard) {
                        it.updateSkin()
                        it.upDataEnterText(actionText)
                    }
                }
                coordinator.renderCurrentState()
                initNavbarBackground()
                return
            }
        }
        mViewBinding?.loveKbMenuAndCandidateView?.setHot(
            if(UserCache.accountBean?.defaultKeyboardType != null && UserCache.accountBean?.defaultKeyboardType?.toInt() == 1){
                UserCache.accountBean?.hotnessLove
            }else{
                UserCache.accountBean?.hotnessWork
            }
        )
        mViewBinding?.setHotnessView?.setViewData()
        mViewBinding?.imageBg?.let { imageBg ->
            val imageLoader = imageBg.context.imageLoader
            val url = if (shouldUseDarkImeVisualTheme()) {
                UserCache.skinBean?.other?.keywordBackgroundDark
            } else {
                UserCache.skinBean?.backgroundUrl
            }
            val request = ImageRequest.Builder(imageBg.context)
                .data(url)
                .target(imageBg)
                .build()
            imageLoader.enqueue(request)
        }
        mViewBinding?.imageBg2?.let { imageBg ->
            val imageLoader = imageBg.context.imageLoader
            val url = if (shouldUseDarkImeVisualTheme()) {
                UserCache.skinBean?.other?.keywordBackgroundDark
            } else {
                UserCache.skinBean?.backgroundUrl
            }
            val request = ImageRequest.Builder(imageBg.context)
                .data(url)
                .target(imageBg)
                .build()
            imageLoader.enqueue(request)
        }
        mViewBinding?.keyboardView?.setBackgroundColor(
            getColor(if (shouldUseDarkImeVisualTheme()) R.color.black else R.color.white)
        )

        mViewBinding?.loveKbMenuAndCandidateView?.setView(UserCache.accountBean?.defaultKeyboardType?.toInt()?:defaultKb)

        when(SpUtils.getInt("ime_index", 1)){
            1->{
                mViewBinding?.replyTaAndOpenInvitationKeyboard?.visible()
                mViewBinding?.clPolish?.gone()
            }
            2,3->{
                changeIme()
            }
        }
        getDialogueType(defaultKb)
        reFreshSkin()
        mViewBinding?.setVipView?.setView()
        mViewBinding?.clPolish?.setView()
        mViewBinding?.polishSettingView?.setView()
        mViewBinding?.changeSkinView?.setView()
        mViewBinding?.changeKbTypeView?.setUI()
        mViewBinding?.setHotnessView?.setUI()
        mViewBinding?.inputView?.children?.forEach {
            if (it is BaseInputKeyboard) {
                it.updateSkin()
                it.upDataEnterText(actionText)
            }
        }
        initNavbarBackground()
    }
    /**
     * The decoder is bound and the enter label computed first. If voice is active, only the labels
     * are updated and the coordinator re-renders. Otherwise ime_index 2 is lowered to 3, Chinese
     * mode is forced and the pinyin decoder is initialised for the saved type. Number, phone and
     * URI fields get layout 10. Text fields empty the input area, then show the reply keyboard for
     * ime_index 1 or the typing keyboard for 2 and 3.
     */
    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        DWIMECore.appBinding(FakeContext(this,"com.dw.testinputsdk"))
        // For actions without a label the helper returns null, which toString turns into "null"
        // and replace then into "换行". So DONE or NONE fields show "换行" on the enter key.
        actionText = getImeTextForImeAction(info.imeOptions).toString().replace("null","换行")
        mCurrentInputConnection = getImeInputConnection()
        voiceCoordinator?.let { coordinator ->
            if (coordinator.isActive) {
                mViewBinding?.inputView?.children?.forEach {
                    if (it is BaseInputKeyboard) {
                        it.upDataEnterText(actionText)
                    }
                }
                coordinator.renderCurrentState()
                return
            }
        }
        if(SpUtils.getInt("ime_index", 1) == 2){
            SpUtils.putInt("ime_index", 3)
        }
        SpUtils.putString("langModel","ch")
        val code = SpUtils.getInt("keyboard_type_code", 26)
        IMDecoderService.pyInit(this, code ?: 26);
        val inputType = info.inputType
        val variation = inputType and InputType.TYPE_MASK_VARIATION
        // Number, phone and URI fields
        if(inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_NUMBER ||
            inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_PHONE ||
            variation == InputType.TYPE_TEXT_VARIATION_URI){
            SpUtils.putInt("ime_index",3)
            mViewBinding?.loveKbMenuAndCandidateView?.setView(UserCache.accountBean?.defaultKeyboardType?.toInt()?:defaultKb)
            changeIme()
            setContentView(10)
            mViewBinding?.clPolish?.gone()
        }else{
            when(SpUtils.getInt("ime_index", 1)){
                1->{
                    mViewBinding?.inputView?.removeAllViews()
                    mViewBinding?.clPolish?.gone()
                    changeType(UserCache.accountBean?.defaultKeyboardType?.toInt()?:defaultKb)
                }
                2,3->{
                    mViewBinding?.inputView?.removeAllViews()
                    changeIme()
                }
            }
        }

    }

    /**
     * Only GO, NEXT, SEARCH and SEND get the framework's label; DONE, NONE, UNSPECIFIED and
     * PREVIOUS give null.
     */
    private fun getImeTextForImeAction(imeOptions: Int): CharSequence? {
        return when (imeOptions and EditorInfo.IME_MASK_ACTION) {
            EditorInfo.IME_ACTION_GO,
            EditorInfo.IME_ACTION_NEXT,
            EditorInfo.IME_ACTION_SEARCH,
            EditorInfo.IME_ACTION_SEND -> {
                getTextForImeAction(imeOptions)
            }else -> null
        }
    }

    override fun onStartInput(attribute: EditorInfo?, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
    }

    /**
     * The override is cleared without a redraw, since the window is hidden. Resetting mIsShowOn
     * makes the next onWindowShown run its full setup again.
     */
    override fun onWindowHidden() {
        setVoiceLightVisualOverride(enabled = false, refresh = false)
        mIsShowOn = false
        super.onWindowHidden()
    }

    override fun onInitializeInterface() {
    }

    /**
     * The voice coordinator is released before the lifecycle reaches DESTROYED, which cancels
     * lifecycleScope work and removes observers bound to this owner. The static reference,
     * vibration, media projection and clipboard listener are cleaned up inside a try block, so an
     * exception there is printed and super.onDestroy still runs.
     */
    override fun onDestroy() {
        voiceCoordinator?.release()
        voiceCoordinator = null
        voiceSelectionController = null
        isVoiceLightVisualOverrideEnabled = false
        try {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            iImeService = null
            mIsShowOn = false
            VibrationUtils.cancel(this)
            MediaProjectionHelper.stop()
            clipboardManager.removePrimaryClipChangedListener(onPrimaryClipChangedListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * In both voice modes Enter is ignored; only INACTIVE sends an Enter down/up pair to the host.
     */
    override fun putEnter() {
        when (voiceCoordinator?.inputMode ?: VoiceInputMode.INACTIVE) {
            VoiceInputMode.TEXT,
            VoiceInputMode.BLOCKED -> Unit

            VoiceInputMode.INACTIVE -> sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
        }
    }

    /**
     * Routed through commitDownUpKeyEvents so that voice text and the polish editor take the
     * delete before the host does.
     */
    override fun deleteText() {
        commitDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
    }

    override fun sendEvent(
        eventName: String,
        extraParams: ExtraParams?,
        displayParams: DisplayParams?
    ) {
        EventReporter.reportEvent(eventName, extraParams, displayParams)
    }

    /**
     * Order matters before the window closes. The composing string is read only if keys were
     * entered, and in language 13 it is committed so typed letters stay in the field; in other
     * languages it is dropped. The decoder and both keyboards are then cleared, the candidate bar
     * is hidden, and the decoder is deinitialised until onStartInputView calls pyInit again.
     * Finally voice is told the panel is hidden, the override is cleared without a redraw and
     * ime_index 2 is lowered to 3.
     */
    override fun hideWindow() {
        var composingString: String? = null
        if (IMDecoderService.hasKeyInput()) {
            composingString = IMDecoderService.getComposingString(0)
        }
        if (IMDecoderService.mCurrentLang == 13) {
            if (!composingString.isNullOrEmpty()) {
                commitText(composingString)
            }
        }
        IMDecoderService.reset()
        try {
            (mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>("T26") as ImeInPutT26View).clearDate()
            (mViewBinding?.inputView?.findViewWithTag<BaseInputKeyboard>("T9") as ImeInPutT9View).clearDate()
        } catch (e: Exception) {

        }

        hideTopBar(true)
        IMDecoderService.clearData()
        IMDecoderService.deinit()
        mViewBinding?.polishSettingView?.gone()
        voiceCoordinator?.onPanelHidden()
        setVoiceLightVisualOverride(false, false)
        val lastLoveNoteType = SpUtils.getInt("ime_index", 1)
        if (lastLoveNoteType == 2) {
            SpUtils.putInt("ime_index", 3)
        }

        super.hideWindow()
    }

    override fun onUnbindInput() {
        super.onUnbindInput()

    }

    override fun onFinishInput() {
        super.onFinishInput()
    }

    override fun onFinishInputView(finishingInput: Boolean) {
        super.onFinishInputView(finishingInput)
    }


    /**
     * Called after each theme change and show, so the navigation bar under the keyboard matches
     * keyboardView's black or white background. Its icons are dark on the light bar and light on
     * the dark one.
     */
    private fun initNavbarBackground() {
        // 1. 获取原生 Window 对象
        val window = getWindow().window!!

        // 2. 让系统自动处理边衬区
        WindowCompat.setDecorFitsSystemWindows(window, true)

        // 3. 设置导航栏背景色
        window.navigationBarColor = if (shouldUseDarkImeVisualTheme()) {
            Color.BLACK
        } else {
            Color.WHITE
        }

        // 4. Android 10+ 禁用导航栏对比度强制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }

        // 5. 设置导航栏图标颜色（深色/浅色）
        val insetsController = WindowCompat.getInsetsController(
            window,
            window.decorView
        )
        insetsController.isAppearanceLightNavigationBars = !shouldUseDarkImeVisualTheme()

    }


    private fun initScreenShotService() {
        //启动截屏服务
        MediaProjectionHelper.startMediaProjectionService()
    }


    /**
     * Fills the skin chooser on success; errors and completion are deliberately given empty
     * handlers.
     */
    override fun getSkinList() {
        lifecycleScope.launch {
            val res = repository.getSkins()
            parseData(res) {
                onSuccess = { datas ->
                    mViewBinding?.changeSkinView?.setSkinData(datas)
                }
                onError = { _, _ -> }
                onComplete = { }
            }
        }
    }


    /**
     * Reads the saved skin for the love keyboard (type "1") or the work keyboard (any other type),
     * and stops on empty, "null", "{}" or "[]" JSON. It then fetches the skin list and, if a skin
     * with the same id is present, saves that fresh copy through UserCache.saveSkin under
     * defaultKb. Example: a saved id that is absent from the list changes nothing.
     */
    private fun reFreshSkin() {
        val isLove = UserCache.accountBean?.defaultKeyboardType == "1"
        val json = if (isLove) {
            SpUtils.getString("user_love_skin", "")
        } else SpUtils.getString("user_work_skin", "")
        if (json.isNullOrEmpty() || json.isBlank() || json == "null" || json == "{}" || json == "[]") return
        val defGson = GsonFactory.getSingletonGson()
        val selectedSkin = defGson.fromJson(json, SkinBean::class.java)
        lifecycleScope.launch {
            val res = repository.getSkins()
            parseData(res) {
                onSuccess = { datas ->
                    datas.find { it.id == selectedSkin.id }?.let {
                        UserCache.saveSkin(defaultKb.toString(), it)
                    }
                }
                onError = { _, _ -> }
                onComplete = { }
            }
        }


    }

    /**
     * Stores the server's app settings through AppSettingHelper on success; failures leave the
     * stored settings unchanged.
     */
    private fun getSystemConfig() {
        lifecycleScope.launch {
            val res = repository.getSystemConfig()
            parseData(res) {
                onSuccess = { datas ->
                    AppSettingHelper.saveAppSetting(datas)
                }
            }
        }
    }

}
