package com.valrorel.mxy.input.keyboard

import android.view.View
import coil.load
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.CandsExpendAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shift works one-shot: the case flags are cleared after the next letter unless allUpCase is set.
 */
class ImeInPutT26View : BaseInputKeyboard(), View.OnClickListener, View.OnLongClickListener,
    View.OnTouchListener {
    private lateinit var mViewBinding: ImeInputViewBinding
    private var adapterExpend: CandsExpendAdapter? = null
    //是否大写 英文切换使用
    private var isUpCase: Boolean = false
    //是否大写 中文时
    private var isUpCaseCN: Boolean = false
    //是否全部大写
    private var allUpCase: Boolean = false

    /**
     * Flashes the key popup for 50 ms and then hides it, running on the main thread via the view's
     * coroutine scope.
     */
    fun hidePop(view: View) {
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            showKeyPopup(view)
            delay(50)
            hideBubble()
        }
    }

    var mTime: Long = 0
    var tempString: String = ""
    override fun setTempString() {
        tempString = ""
    }

    fun reSetLang() {
        changeButtonText(true)
        isUpCase = false
        isUpCaseCN = false
        mViewBinding.imageShift.load(R.drawable.icon_kb_up)
        setLangIcon()
    }

    /**
     * Switching Chinese to English saves the pending input in tempString; inputString1 takes its
     * place when non-empty. The first key handled in language 13 commits it once and then clears
     * it.
     */
    fun changeLang(inputString1: String) {
        val langModel = SpUtils.getString("langModel", "ch")
        if (langModel == "ch") {
            var inputString = IMDecoderService.getInputString()
            inputString?.let {
                tempString = it
            }
            inputString1.let {
                if (it.isNotEmpty()) {
                    tempString = it
                }
            }
            MxyKeyboardService.getIImeService()?.sendEvent("mi_keyboard_26inputEN_view")
            SpUtils.putString("langModel", "en")
            changeButtonText(false)
        } else {
            SpUtils.putString("langModel", "ch")
            if (IMDecoderService.IsAssociate()) {
                MxyKeyboardService.getIImeService()?.hideTopBar(true)
                adapterExpend?.submitList(emptyList())
            }
            IMDecoderService.getInputString()

            // Falls back to 26 when no keyboard type is stored, so only an explicit 9 selects the
            // 9-key path.
            val mKeyboardType =
                SpUtils.getInt("keyboard_type_code", 26)
            if (mKeyboardType != 9) {
                // The decoder is reinitialised only when mCurrentLang is not already 8.
                if (IMDecoderService.mCurrentLang != 8) {
                    MxyKeyboardService.getIImeService()?.hideTopBar(true)
                    mViewBinding.tvSpace.performClick()
                    IMDecoderService.pyInit(context, 26)
                }
                changeButtonText(true)
            } else {
                if (IMDecoderService.mCurrentLang != 8) {
                    MxyKeyboardService.getIImeService()?.hideTopBar(true)
                    mViewBinding.tvSpace.performClick()
                    IMDecoderService.pyInit(context, 9)
                }
                // The 9-key layout is shown in place of this one, so its own content view is set.
                MxyKeyboardService.getIImeService()
                    ?.setContentView(9)
                cancelDeleteAction()
            }
        }
        // Both switch directions clear shift and restore the lowercase shift icon.
        isUpCase = false
        isUpCaseCN = false
        mViewBinding.imageShift.load(R.drawable.icon_kb_up)
        setLangIcon()
    }

    /**
     * -1 commits the first candidate. 133 does the same, or commits a space when there are no
     * candidates. 135 commits the raw composing text or sends Enter.
     */
    fun setCandsData(key: Int) {
        when (key) {
            -1 -> {
                if (IMDecoderService.getCandCount() > 0) {
                    IMDecoderService.selectCand(0)
                    if (IMDecoderService.allowCommit()) {
                        val strCommit: String = IMDecoderService.getCommitString()
                        MxyKeyboardService.getIImeService()?.commitText(strCommit)
                        IMDecoderService.reset()
                        updateCand()
                    }
                }
            }

            133 -> {
                if (IMDecoderService.getCandCount() > 0) {
                    IMDecoderService.selectCand(0)
                    if (IMDecoderService.allowCommit()) {
                        val strCommit: String = IMDecoderService.getCommitString()
                        MxyKeyboardService.getIImeService()
                            ?.commitText(strCommit, IMDecoderService.mCurrentLang == 13)
                        IMDecoderService.reset()
                        updateCand()
                    }
                } else {
                    MxyKeyboardService.getIImeService()?.commitText(" ")
                }

            }

            135 -> {
                if (IMDecoderService.getCandCount() > 0) {
                    val inputString = IMDecoderService.getInputString()
                    if (inputString.isNullOrEmpty()) {
                        IMDecoderService.reset()
                        updateCand()
                        MxyKeyboardService.getIImeService()?.putEnter()
                    } else {
                        MxyKeyboardService.getIImeService()
                            ?.commitText(IMDecoderService.getComposingString(0).replace("'", ""))
                        IMDecoderService.reset()
                        updateCand()
                    }
                } else {
                    MxyKeyboardService.getIImeService()?.putEnter()
                }
            }

            else -> {
                val langModel = SpUtils.getString("langModel", "ch")
                // The Latin decoder is set up here, on the first key after switching to English,
                // if the decoder is not yet in language 13.
                if (langModel == "en" && IMDecoderService.mCurrentLang != 13)
                    IMDecoderService.latinInit(
                        context,
                        13
                    )//中英状态初始化

                val currentTimeMillis = System.currentTimeMillis()
                IMDecoderService.keyInput(key)
                // mTime holds how long keyInput took, in milliseconds.
                mTime = System.currentTimeMillis() - currentTimeMillis

                if (IMDecoderService.mCurrentLang == 13) {
                    if (isUpCase && !allUpCase) {
                        isUpCase = false
                        mViewBinding.imageShift.load(R.drawable.icon_kb_up)
                        //英文状态变动
                        changeButtonText(isUpCase)
                    }
                    if (tempString.isNotEmpty()) {
                        MxyKeyboardService.getIImeService()?.commitText(tempString)
                        tempString = ""
                    }
                } else {
                    if (isUpCaseCN && !allUpCase) {
                        isUpCaseCN = false
                        mViewBinding.imageShift.load(R.drawable.icon_kb_up)
                    }
                }
                updateCand()
            }
        }
    }
}
