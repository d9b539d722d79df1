package com.valrorel.mxy.input

import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.input.keyboard.KeyboardView
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.input.voice.VoiceInputMode
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MxyKeyboardService : Hilt_MxyKeyboardService(), LifecycleOwner, IImeService {

    private var mViewBinding: ImeLoveKeyboardLayoutBinding? = null
    private var _currentKeyboardType: KeyboardType? = null
    // ===== IImeService 状态 =====
    private var mCurrentKeyboardMode: Int = 0
    // ===== 语音相关 =====
    internal var voiceCoordinator: ImeVoiceCoordinator? = null

    /**
     * In TEXT mode the voice buffer takes the text, in BLOCKED mode nothing reaches the host, and
     * only INACTIVE or no coordinator lets the polish panel or the host receive it.
     */
    override fun setComposingText(text: CharSequence?) {
        when (voiceCoordinator?.getInputMode()) {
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
            // A position of 1 leaves the cursor just after the composing text; null text clears
            // the composition.
            getImeInputConnection()?.setComposingText(value, 1)
        }
    }

    override fun clearComposingText() {
        when (voiceCoordinator?.getInputMode()) {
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
            // The send action is swapped in only for the duration of the call, because
            // sendDefaultEditorAction reads the action from the current EditorInfo and sends
            // nothing when it is NONE or UNSPECIFIED; the editor's own options are restored right
            // after.
            if (editorInfo.actionId == EditorInfo.IME_NULL) {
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
                // The editor already declares a concrete action, so it is sent unchanged.
                sendDefaultEditorAction(true)
            }
        } else {
            sendDefaultEditorAction(true)
        }
    }

    /**
     * The total counts the host field plus the voice and visible polish text, so the result can
     * exceed the host field's length.
     */
    override fun getInputContentLength(includeKeyboardEditors: Boolean): Int {
        val hostLength = getHostInputContentLength()
        if (!includeKeyboardEditors) {
            return hostLength
        }
        val voiceLength = voiceCoordinator?.getTextLength() ?: 0
        val polishTextLength = mViewBinding?.clPolish?.let { if (it.isVisible()) it.getPolishText()?.length ?: 0 else 0} ?: 0
        return hostLength + voiceLength + polishTextLength
    }

    private fun getHostInputContentLength(): Int {
        return try {
            val connection = getImeInputConnection()
            if (connection != null) {
                val text = connection.getExtractedText(
                    ExtractedTextRequest(), 0
                )?.text ?: ""
                // Whitespace-only content counts as 0, so "   " gives 0 rather than 3.
                if (text.isEmpty() || text.isBlank()) 0 else text.length
            } else 0
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure reading the host field reports an empty field instead of propagating.
            0
        }
    }

    override fun clearInputContent(includeKeyboardEditors: Boolean) {
        if (includeKeyboardEditors) {
            when (voiceCoordinator?.getInputMode()) {
                VoiceInputMode.TEXT -> {
                    voiceCoordinator?.clearText()
                }

                // In BLOCKED mode the host field is left untouched as well.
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

                if (text.isEmpty() || text.isBlank()) return
                // The full text length is used as the bound on both sides so every character is
                // reached wherever the cursor is; for 10 characters with the cursor at 4 this
                // deletes 4 before and 6 after.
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
     * Returns true only when the key went to the host editor; false when the voice or polish text
     * handled it or voice input is blocked.
     */
    override fun commitDownUpKeyEvents(keyEventCode: Int): Boolean {
        when (voiceCoordinator?.getInputMode()) {
            VoiceInputMode.TEXT -> {
                val consumed = if (keyEventCode == KeyEvent.KEYCODE_DEL) {
                    val text = voiceCoordinator
                    if (text != null && text.getTextLength() > 0) {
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

    override fun getImeKeyboardType(): KeyboardType? {
        return _currentKeyboardType
    }

    override fun switchImeKeyboardMode(keyboardMode: Int) {
        // The mode is persisted even for values other than 1 and 2, which change no view.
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

    override fun getKeyboardViewByType(keyboardType: KeyboardType): View? {
        // Every keyboard type maps to the same view.
        return mViewBinding?.replyTaAndOpenInvitationKeyboard
    }

    override fun getReplyTaOpenInvitationView(): View? {
        return mViewBinding?.replyTaAndOpenInvitationKeyboard
    }

    override fun getImeWindow(): Window? {
        // window is the IME's dialog; its inner Window is returned.
        return this.window.window
    }

    override fun showImeToast(content: CharSequence?) {
        if (content.isNullOrEmpty()) return
        // Tied to the service lifecycle, so a pending hide is dropped when the lifecycle ends.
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

}
