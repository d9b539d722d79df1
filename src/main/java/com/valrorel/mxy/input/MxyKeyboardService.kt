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
import androidx.lifecycle.ViewTreeLifecycleOwner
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
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MxyKeyboardService : InputMethodService(), LifecycleOwner, IImeService {
    companion object {
        var iImeService: IImeService? = null
        private const val TAG = "MxyKeyboardService"
    }

    @Inject
    lateinit var repository: KeyBoardRepository

    @Inject
    lateinit var chatPopularityRepository: ChatPopularityRepository
    /**
     * Read at construction by the lifecycle property, so the lazy registry is created with the
     * service.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    override val lifecycle: LifecycleRegistry = lifecycleRegistry

    private var mCurrentKeyboardMode = 1
    private var mCurrentInputConnection: InputConnection? = null

    private var mIsShowOn = false
    private var keyboardHeight = 0

    /**
     * 当前键盘的类型
     */
    private var _currentKeyboardType = KeyboardType.REPLY_TA_AND_OPEN_INVITATION

    var acId: Int = -1

    var ac: MxyActivity? = null
    private lateinit var clipboardManager: ClipboardManager

    private var isShowIme = false
    private var show = false
    private val onPrimaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
        // Only the first clip item is used; empty clips and clips without text leave the copy text
        // unchanged.
        val text = clipboardManager.primaryClip?.getItemAt(0)?.text
        if (text != null) {
            mViewBinding?.replyTaAndOpenInvitationKeyboard?.setCopyText(text.toString())
        }
    }
    private var adapter: CandsAdapter? = null
    var mViewBinding: ImeLoveKeyboardLayoutBinding? = null
    private var defaultKb = 1
    private var actionText = ""

    var voiceCoordinator: ImeVoiceCoordinator? = null
    private var voiceSelectionController: VoiceSelectionController? = null
    private var isVoiceLightVisualOverrideEnabled = false

    override fun onCreate() {
        super.onCreate()
        // Lets lifecycle-aware views inside the IME window find this service as their owner, since
        // the input window is not an activity.
        window.window?.decorView?.let { view ->
            ViewTreeLifecycleOwner.set(view, this)
        }
        // The registry jumps straight to STARTED at creation, so observers waiting for STARTED
        // fire as soon as the service exists.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Static handle to the running service; it is replaced whenever a new instance is created.
        iImeService = this
        mCurrentKeyboardMode = MMKV.defaultMMKV().getInt("user_keyboard_mode", 1)
        clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener(onPrimaryClipChangedListener)
    }


    /**
     * 获取热度描述
     */
    private fun getDesc() {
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

    override fun onCreateInputView(): View {
        super.onCreateInputView()
        // The binding is inflated once and reused; later calls only make sure the voice
        // coordinator exists and skip setHeight().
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

    override fun openVoicePanel() {
        // Landscape is rejected before the binding is touched or any theme change is made.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showImeToast("横屏状态下不支持变声功能")
            return
        }
        val binding = mViewBinding ?: return
        ensureVoiceCoordinator(binding)
        // The light override is applied before the panel opens, so the theme refresh already uses
        // the light background.
        setVoiceLightVisualOverride(true)
        prepareVoiceBase()
        prepareVoiceKeyboardInput()
        voiceCoordinator?.openPanel()
    }

    override fun closeVoicePanel() {
        val coordinator = voiceCoordinator
        // An active panel is hidden and the standard keyboard restored; otherwise only a leftover
        // light override is cleared.
        if (coordinator != null && coordinator.isActive()) {
            coordinator.onPanelHidden()
            setVoiceLightVisualOverride(false)
            restoreStandardKeyboardAfterVoice()
            return
        }
        if (isVoiceLightVisualOverrideEnabled) {
            setVoiceLightVisualOverride(false)
        }
    }

    override fun shouldUseDarkImeVisualTheme(): Boolean {
        // The voice override forces the light theme even when the system is in dark mode.
        return !isVoiceLightVisualOverrideEnabled && isDarkTheme(this)
    }

    /**
     * Passing refresh = false changes only the flag and leaves the visible theme as it is until a
     * later refresh.
     */
    private fun setVoiceLightVisualOverride(enabled: Boolean, refresh: Boolean = true) {
        isVoiceLightVisualOverrideEnabled = enabled
        if (refresh) {
            refreshImeVisualTheme()
        }
    }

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
        // Uses the account's default keyboard type, falling back to defaultKb (1) when no account
        // value is cached.
        binding.loveKbMenuAndCandidateView.setView(
            UserCache.accountBean?.defaultKeyboardType?.toInt() ?: defaultKb
        )
        binding.inputView.children.forEach { view ->
            if (view is BaseInputKeyboard) {
                view.updateSkin()
                view.upDataEnterText(actionText)
            }
        }
        // The composing text and the right icon always share one color.
        val textColor = if (useDarkImeVisualTheme) "#ffffff" else "#000000"
        binding.tvComposingText.setTextColor(Color.parseColor(textColor))
        binding.iconRight.imageTintList = ColorStateList.valueOf(Color.parseColor(textColor))
        adapter?.notifyDataSetChanged()
        initNavbarBackground()
    }

    private fun ensureVoiceCoordinator(binding: ImeLoveKeyboardLayoutBinding) {
        // Built once per service from the first binding's views, which stay valid because that
        // binding is never replaced.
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

}
