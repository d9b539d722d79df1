package com.valrorel.mxy.input

import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.utils.SpUtils
import com.drasalio.android.common.helper.parseData
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.AppSettingHelper
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.di.EventReporter
import com.valrorel.mxy.entity.SkinBean
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.keyboard.BaseInputKeyboard
import com.valrorel.mxy.input.keyboard.ImeInPutT26View
import com.valrorel.mxy.input.keyboard.ImeInPutT9View
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.input.voice.VoiceInputMode
import com.valrorel.mxy.input.voice.VoiceSelectionController
import com.valrorel.mxy.screenshot.MediaProjectionHelper
import com.valrorel.mxy.utils.VibrationUtils
import com.hjq.gson.factory.GsonFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class MxyKeyboardService : Hilt_MxyKeyboardService(),
    LifecycleOwner, IImeService {
    companion object {
        /**
         * Static reference to the live service; onDestroy sets it back to null.
         */
        var iImeService: IImeService? = null
    }

    private var isVoiceLightVisualOverrideEnabled = false
    private var mIsShowOn = false
    @Inject
    lateinit var repository: KeyBoardRepository
    var voiceCoordinator: ImeVoiceCoordinator? = null
    private var voiceSelectionController: VoiceSelectionController? = null
    var mViewBinding: ImeLoveKeyboardLayoutBinding? = null

    override fun onInitializeInterface() {
    }

    /**
     * Voice resources are released first, and the try block lets super.onDestroy still run if any
     * cleanup step throws.
     */
    override fun onDestroy() {
        voiceCoordinator?.release()
        voiceCoordinator = null
        voiceSelectionController = null
        isVoiceLightVisualOverrideEnabled = false
        try {
            // ON_STOP is sent before ON_DESTROY so observers see the usual order; ON_DESTROY also
            // cancels coroutines started from lifecycleScope.
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            iImeService = null
            mIsShowOn = false
            VibrationUtils.cancel(this)
            MediaProjectionHelper.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun putEnter() {
        // A missing coordinator counts as INACTIVE; in TEXT or BLOCKED voice mode the Enter key is
        // swallowed.
        when (voiceCoordinator?.inputMode ?: VoiceInputMode.INACTIVE) {
            VoiceInputMode.TEXT,
            VoiceInputMode.BLOCKED -> Unit

            VoiceInputMode.INACTIVE -> sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
        }
    }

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

    override fun hideWindow() {
        // The composing string is read before reset() so it can still be committed when
        // mCurrentLang is 13; for any other value it is dropped.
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
        // Any exception here, such as a missing tagged view failing the cast, is ignored; a
        // failure on T26 also skips the T9 clear.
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
        // A stored index of 2 becomes 3 when the window hides; with no stored value, the default
        // of 1 leaves it unchanged.
        val lastLoveNoteType = SpUtils.getInt("ime_index", 1)
        if (lastLoveNoteType == 2) {
            SpUtils.putInt("ime_index", 3)
        }

        // Runs last so decoder and panel state are cleared before the window goes away.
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
            // This property exists only from Android 10, hence the version check.
            window.isNavigationBarContrastEnforced = false
        }

        // 5. 设置导航栏图标颜色（深色/浅色）
        val insetsController = WindowCompat.getInsetsController(
            window,
            window.decorView
        )
        // Icons are dark on the white bar and light on the black one.
        insetsController.isAppearanceLightNavigationBars = !shouldUseDarkImeVisualTheme()

    }


    private fun initScreenShotService() {
        //启动截屏服务
        MediaProjectionHelper.startMediaProjectionService()
    }


    override fun getSkinList() {
        lifecycleScope.launch {
            val res = repository.getSkins()
            parseData(res) {
                onSuccess = { datas ->
                    mViewBinding?.changeSkinView?.setSkinData(datas)
                }
                // Errors are ignored, leaving the skin view's current data in place.
                onError = { _, _ -> }
                onComplete = { }
            }
        }
    }


    private fun reFreshSkin() {
        // Only a defaultKeyboardType of exactly "1" selects the love skin; a missing account falls
        // back to the work skin.
        val isLove = UserCache.getAccountBean()?.defaultKeyboardType == "1"
        val json = if (isLove) {
            SpUtils.getString("user_love_skin", "")
        } else SpUtils.getString("user_work_skin", "")
        // Empty or placeholder JSON means no skin was chosen, so nothing is refreshed.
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
