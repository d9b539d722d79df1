package com.valrorel.mxy.input

import android.view.KeyEvent
import android.view.inputmethod.InputConnection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.drasalio.android.base.utils.toast
import com.drasalio.android.common.helper.parseData
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeLoveKeyboardLayoutBinding
import com.valrorel.mxy.entity.ToneTageBean
import com.valrorel.mxy.entity.ToneTagUserBean
import com.valrorel.mxy.input.voice.ImeVoiceCoordinator
import com.valrorel.mxy.input.voice.VoiceInputMode
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
open class MxyKeyboardService : Hilt_MxyKeyboardService(), LifecycleOwner, IImeService {
    var mViewBinding: ImeLoveKeyboardLayoutBinding? = null
        private set

    @Inject
    lateinit var repository: KeyBoardRepository
    private var mCurrentInputConnection: InputConnection? = null
    private var voiceCoordinator: ImeVoiceCoordinator? = null
    var defaultKb: Int = 0
        private set

    private fun getTag(type: Int?) {
        mViewBinding?.replyTaAndOpenInvitationKeyboard?.showLoadingView()
        if (UserCache.isLogin()) {
            lifecycleScope.launch {
                // A null type is sent as the string "null".
                repository.getUserKeyboardTagToneByType(type.toString()).parseData {
                    onSuccess { result ->
                        val tones = arrayListOf<ToneTagUserBean>()
                        // A null result leaves the add-tone button as the only item.
                        result?.apply {
                            tones.addAll(result)
                        }
                        // 添加 添加音色按钮
                        val toneBtnBean = ToneTagUserBean(type = type, addTone = true)
                        // The add-tone button is always the last item in the list.
                        tones.add(toneBtnBean)
                        mViewBinding?.replyTaAndOpenInvitationKeyboard?.requestNewData(
                            tones,
                            false
                        )
                    }
                    onError { code, message ->
                        showImeToast(message)
                    }
                    onComplete {
                        mViewBinding?.replyTaAndOpenInvitationKeyboard?.hideLoadingView()
                    }
                }
            }
        } else {
            lifecycleScope.launch {
                // This branch ignores the type argument; both the request and the add-tone button
                // use defaultKb instead.
                val defaultKeyboardType = defaultKb.toString()
                repository.getTones(
                    defaultKeyboardType,
                    "1",
                    "1"
                ).parseData {
                    onSuccess { pageEntityValue ->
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
                            // subList is a view on tones, so adding the button also grows tones;
                            // 15 results give the first 10 plus the button, 11 items.
                            val first10Tones = tones.subList(0, 10)

                            val btnBean = ToneTagUserBean(type = defaultKb, addTone = true)
                            first10Tones.add(btnBean)
                            mViewBinding?.replyTaAndOpenInvitationKeyboard?.requestNewData(
                                first10Tones,
                                false
                            )
                        } else {
                            val btnBean = ToneTagUserBean(type = defaultKb, addTone = true)
                            tones.add(btnBean)
                            mViewBinding?.replyTaAndOpenInvitationKeyboard?.requestNewData(
                                tones,
                                false
                            )
                        }

                    }
                    onError { code, message ->
                        showImeToast(message)
                    }
                    onComplete {
                        mViewBinding?.replyTaAndOpenInvitationKeyboard?.hideLoadingView()
                    }
                }
            }
        }

    }

    private fun getDialogueType(type: Int) {
        mViewBinding?.replyTaAndOpenInvitationKeyboard?.showLoadingView()
        lifecycleScope.launch {

            repository.getDialogueType(type.toString()).parseData {
                onSuccess {
                    if (it.isNotEmpty()) {
                        mViewBinding?.recordedUtteranceKeyboard?.initCustomTab(it)
                    } else {
                        mViewBinding?.recordedUtteranceKeyboard?.initCustomTab()
                    }
                }
                onError { code, message ->
                    showImeToast(message)
                    mViewBinding?.recordedUtteranceKeyboard?.initCustomTab()
                }
                onComplete {
                    mViewBinding?.replyTaAndOpenInvitationKeyboard?.hideLoadingView()
                    mViewBinding?.recordedUtteranceKeyboard?.initCustomTab()
                }
            }
        }
    }


    override fun requestHideSelf(flags: Int) {
        // Any exception from the framework hide is logged and swallowed, so callers never see it.
        try {
            super.requestHideSelf(flags)
        } catch (e: Exception) {
            LogUtils.eTag("MxyKeyboardService", "requestHideSelf ${e.javaClass.simpleName}, ${e.message}")
        }
        LogUtils.dTag("MxyKeyboardService", "requestHideSelf called")
    }

    override fun getImeInputConnection(): InputConnection? {
        // The framework's current connection takes precedence, and the cached one is used only
        // when that is null.
        return currentInputConnection ?: mCurrentInputConnection
    }

    override fun commitText(content: CharSequence?, appendTrailingSpaceForLocalEditor: Boolean) {
        // Null or empty content is logged, and nothing is committed.
        if (content.isNullOrEmpty()) {
            LogUtils.eTag("MxyKeyboardService", "func: commitText, content isNullOrEmpty")
            return
        }
        // Only the polish view and the voice coordinator get the trailing space; the host
        // connection always receives content without it.
        val contentWithSpace = if (appendTrailingSpaceForLocalEditor) "$content " else content
        // In TEXT mode the voice coordinator takes the text, and in BLOCKED mode the text is
        // dropped without a toast.
        if (voiceCoordinator?.inputMode == VoiceInputMode.TEXT) {
            voiceCoordinator?.commitText(content, appendTrailingSpaceForLocalEditor)
            return
        }
        if (voiceCoordinator?.inputMode == VoiceInputMode.BLOCKED) return

        val polishView = mViewBinding?.clPolish
        // A visible polish view takes the text in place of the host editor.
        if (polishView != null && polishView.isVisible()) {
            polishView.commitPolishText(contentWithSpace)
        } else {
            val ic = getImeInputConnection()
            // A newCursorPosition of 1 puts the cursor after the committed text; a missing
            // connection and a false return both show the failure toast.
            if (ic == null || !ic.commitText(content, 1)) {
                toast("输入失败，请重试")
            }
        }
    }

    override fun commitPairedText(localContent: CharSequence?, hostContent: CharSequence?) {
        // Both contents must be non-empty; otherwise nothing is committed anywhere.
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
            // The host editor receives hostContent, while the polish view and the voice
            // coordinator receive localContent.
            if (ic != null && ic.commitText(hostContent, 1)) {
                // The DPAD_LEFT press and release moves the cursor back one step, so it ends up
                // before the last character of hostContent; committing "ab" leaves the cursor
                // between a and b.
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
            } else {
                toast("输入失败，请重试")
            }
        }
    }

}
