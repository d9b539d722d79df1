package com.valrorel.mxy.input

import android.content.res.Configuration
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import coil.imageLoader
import coil.request.ImageRequest
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.DWIMECore
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.input.keyboard.BaseInputKeyboard
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.utils.FakeContext
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MxyKeyboardService : Hilt_MxyKeyboardService(), LifecycleOwner, IImeService {

    private var mViewBinding: ImeLoveKeyboardLayoutBinding? = null

    private var mIsShowOn = false
    private var mCurrentInputConnection: InputConnection? = null

    internal var voiceCoordinator: ImeVoiceCoordinator? = null

    private var defaultKb = 0

    var actionText :String = ""

    /**
     * Reapplies the theme-dependent views after a configuration change. While the voice panel is
     * active, only the skin, hotness and enter labels are refreshed and its state is redrawn,
     * leaving the keyboard mode alone.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setHeight()
        voiceCoordinator?.let { coordinator ->
            if (coordinator.isActive()) {
                // In landscape the voice panel is closed and the method returns here, so the skin
                // refresh below is not run for this change.
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    closeVoicePanel()
                    showImeToast("横屏状态下不支持变声功能")
                    initNavbarBackground()
                    return
                }
                // Keyboard type 1 selects hotnessLove. Any other value, or no account, selects
                // hotnessWork.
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
                // Only BaseInputKeyboard children take the skin and enter label; other children
                // are left as they are.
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

        // A stored value outside 1..3 matches neither branch and leaves these views unchanged.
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
     * Runs on every input view start. The core is bound and the enter label computed before the
     * voice check, so both happen even while voice is active.
     */
    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        DWIMECore.appBinding(FakeContext(this,"com.dw.testinputsdk"))
        // A null label turns into the text "null" through toString(), which is then replaced by
        // the fixed fallback label.
        actionText = getImeTextForImeAction(info.imeOptions).toString().replace("null","换行")
        mCurrentInputConnection = getImeInputConnection()
        // An active voice panel keeps its own view. The decoder is not re-initialised and the
        // keyboard is not rebuilt.
        voiceCoordinator?.let { coordinator ->
            if (coordinator.isActive()) {
                mViewBinding?.inputView?.children?.forEach {
                    if (it is BaseInputKeyboard) {
                        it.upDataEnterText(actionText)
                    }
                }
                coordinator.renderCurrentState()
                return
            }
        }
        // A stored 2 is stored as 3 here; both values take the changeIme path below.
        if(SpUtils.getInt("ime_index", 1) == 2){
            SpUtils.putInt("ime_index", 3)
        }
        SpUtils.putString("langModel","ch")
        val code = SpUtils.getInt("keyboard_type_code", 26)
        // The decoder is re-initialised for every new input view, using the stored keyboard type
        // code, which defaults to 26.
        IMDecoderService.pyInit(this, code ?: 26);
        val inputType = info.inputType
        // The variation mask is applied without checking the class, so a URI variation is matched
        // here for any input class.
        val variation = inputType and InputType.TYPE_MASK_VARIATION
        // Number, phone and URI fields
        if(inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_NUMBER ||
            inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_PHONE ||
            variation == InputType.TYPE_TEXT_VARIATION_URI){
            // This value persists, so later plain text fields also take the 2,3 branch until
            // ime_index is changed again.
            SpUtils.putInt("ime_index",3)
            mViewBinding?.loveKbMenuAndCandidateView?.setView(UserCache.accountBean?.defaultKeyboardType?.toInt()?:defaultKb)
            changeIme()
            setContentView(10)
            mViewBinding?.clPolish?.gone()
        }else{
            when(SpUtils.getInt("ime_index", 1)){
                1->{
                    // The old keyboard is removed first so the rebuild does not stack a second one
                    // in inputView.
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

    private fun getImeTextForImeAction(imeOptions: Int): CharSequence? {
        // Only GO, NEXT, SEARCH and SEND get a label; DONE, NONE and every other action yield
        // null.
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

    override fun onWindowHidden() {
        // Turned off without a refresh, since the window is already going away.
        setVoiceLightVisualOverride(enabled = false, refresh = false)
        mIsShowOn = false
        super.onWindowHidden()
    }
}
