package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.CandsExpendAdapter

/**
 * The T26 keyboard view. Clicks on its keys are routed to candidate input, text commits,
 * or the symbol and language switches.
 */
class ImeInPutT26View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseInputKeyboard(), View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Must be assigned before any listener method runs.
     */
    private lateinit var mViewBinding: ImeInputViewBinding

    /**
     * Shift state used by every language except 8.
     */
    private var isUpCase = false
    /**
     * Shift state used only when the current language is 8, kept apart from isUpCase.
     */
    private var isUpCaseCN = false

    /**
     * Stays null until set; every call goes through ?. so a click before then does nothing to the
     * list.
     */
    private var adapterExpend: CandsExpendAdapter? = null


    /**
     * Text waiting to be committed ahead of a punctuation mark when the decoder has no candidates;
     * emptied once committed.
     */
    private var tempString: String = ""


    /**
     * Routes a click by comparing the view with each bound view, first match wins. mViewBinding
     * must be set before any click arrives, or the lateinit access throws.
     */
    override fun onClick(v: View?) {
        if (v == mViewBinding.rlDel2 || v == mViewBinding.rlDel) {
            val inputString = IMDecoderService.getInputString()
            if (!inputString.isNullOrEmpty()) {
                setCandsData(134)
            } else {
                // With no pending decoder input, delete goes to the editor as a real DEL key event
                // instead. The result is null when no service is attached, so only an explicit
                // true clears the expanded candidates and hides the top bar.
                val dc =
                    MxyKeyboardService.iImeService?.commitDownUpKeyEvents(KeyEvent.KEYCODE_DEL)
                if (dc == true) {
                    adapterExpend?.submitList(emptyList())
                    MxyKeyboardService.iImeService?.hideTopBar(true)
                }
            }
            // Only rlDel2 vibrates; a click on rlDel deletes silently.
            if (v == mViewBinding.rlDel2){
                buttonVibration()
            }

        } else if (v == mViewBinding.rlChangeLang) {
            changeLang("")
            buttonVibration()
        } else if (v == mViewBinding.tvComma) {
            // 标点符号
            buttonVibration()
            // Holds a single mark at key 0, always set, so builder[0]?.get(0).toString() never
            // yields "null". Language 8 gets '，' and every other language gets '.'.
            val builder = HashMap<Int, Array<Char>?>()
            if (IMDecoderService.mCurrentLang == 8) {
                builder[0] = arrayOf('，')
            } else {
                builder[0] = arrayOf('.')
            }
            // Read before selectCand(0) changes the decoder's state. When it is true, the selected
            // candidate's text is not committed and only the punctuation mark follows.
            val zh = IMDecoderService.IsAssociate()
            if (IMDecoderService.getCandCount() > 0) {
                IMDecoderService.selectCand(0)
                // If the decoder refuses the commit, nothing reaches the editor, not even the
                // punctuation, but the recent-syllable record below is still added.
                if (IMDecoderService.allowCommit()) {
                    val commitString: String? = IMDecoderService.getCommitString()
                    if (!zh) {
                        MxyKeyboardService.iImeService?.commitText(commitString)
                    }
                    // 更新联想
                    IMDecoderService.reset()
                    // Refreshes the candidate bar from the reset decoder before the punctuation is
                    // sent.
                    updateCand()
                    MxyKeyboardService.iImeService?.commitText(builder[0]?.get(0).toString())
                }
            } else {
                // 如果没有联想
                if (tempString.isNotEmpty()) {
                    MxyKeyboardService.iImeService?.commitText(tempString)
                    tempString = ""
                }
                // The decoder is reset and candidates refreshed before the mark is committed, so
                // no stale composition stays on screen.
                IMDecoderService.reset()
                updateCand()
                MxyKeyboardService.iImeService?.commitText(builder[0]?.get(0).toString())
            }

            // 添加最近输入的记录
            if (IMDecoderService.mCurrentLang == 13) {
                addRecentSyllable(builder[0]?.get(0).toString(), true)
            } else {
                addRecentSyllable(builder[0]?.get(0).toString(), false)
            }
        } else if (v == mViewBinding.tvEnter) {
            buttonVibration()
            setCandsData(135)
        } else if (v == mViewBinding.tvSpace) {
            buttonVibration()
            setCandsData(133)
        } else if (v == mViewBinding.tvSymbol) {
            // 跳转到符号键盘
            buttonVibration()
            MxyKeyboardService.iImeService?.setContentView(12)
            // Any delete action still in progress is cancelled once the view switches to the
            // symbol keyboard.
            cancelDeleteAction()
        } else if (v == mViewBinding.viewQ) {
            // Q
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 81 else 113
            } else {
                if (isUpCase) 81 else 113
            }
            setCandsData(keyCode)
            // The key's popup is hidden only after its code has been sent; letter keys do not
            // vibrate in this handler.
            hidePop(mViewBinding.tvQ)
        } else if (v == mViewBinding.viewW || v == mViewBinding.viewW1) {
            // W
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 87 else 119
            } else {
                if (isUpCase) 87 else 119
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvW)
        } else if (v == mViewBinding.viewE || v == mViewBinding.viewE1) {
            // E
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 69 else 101
            } else {
                if (isUpCase) 69 else 101
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvE)
        } else if (v == mViewBinding.viewR || v == mViewBinding.viewR1) {
            // R
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 82 else 114
            } else {
                if (isUpCase) 82 else 114
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvR)
        } else if (v == mViewBinding.viewT || v == mViewBinding.viewT1) {
             // T
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 84 else 116
            } else {
                if (isUpCase) 84 else 116
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvT)
        } else if (v == mViewBinding.viewY || v == mViewBinding.viewY1) {
            // Y
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 89 else 121
            } else {
                if (isUpCase) 89 else 121
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvY)
        } else if (v == mViewBinding.viewU || v == mViewBinding.viewU1) {
            // U
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 85 else 117
            } else {
                if (isUpCase) 85 else 117
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvU)
        } else if (v == mViewBinding.viewI || v == mViewBinding.viewI1) {
            // I
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 73 else 105
            } else {
                if (isUpCase) 73 else 105
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvI)
        } else if (v == mViewBinding.viewO || v == mViewBinding.viewO1) {
            // O
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 79 else 111
            } else {
                if (isUpCase) 79 else 111
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvO)
        } else if (v == mViewBinding.viewP) {
            // P
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 80 else 112
            } else {
                if (isUpCase) 80 else 112
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvP)
        } else if (v == mViewBinding.viewA) {
            // A
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 65 else 97
            } else {
                if (isUpCase) 65 else 97
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvA)
        } else if (v == mViewBinding.viewS || v == mViewBinding.viewS1) {
            // S
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 83 else 115
            } else {
                if (isUpCase) 83 else 115
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvS)
        } else if (v == mViewBinding.viewD || v == mViewBinding.viewD1) {
            // D
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 68 else 100
            } else {
                if (isUpCase) 68 else 100
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvD)
        } else if (v == mViewBinding.viewF || v == mViewBinding.viewF1) {
            // F
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 70 else 102
            } else {
                if (isUpCase) 70 else 102
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvF)
        } else if (v == mViewBinding.viewG || v == mViewBinding.viewG1) {
            // G
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 71 else 103
            } else {
                if (isUpCase) 71 else 103
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvG)
        } else if (v == mViewBinding.viewH || v == mViewBinding.viewH1) {
            // H
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 72 else 104
            } else {
                if (isUpCase) 72 else 104
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvH)
        } else if (v == mViewBinding.viewJ || v == mViewBinding.viewJ1) {
            // J
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 74 else 106
            } else {
                if (isUpCase) 74 else 106
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvJ)
        } else if (v == mViewBinding.viewK || v == mViewBinding.viewK1) {
            // K
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 75 else 107
            } else {
                if (isUpCase) 75 else 107
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvK)
        } else if (v == mViewBinding.viewL1) {
            // L
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 76 else 108
            } else {
                if (isUpCase) 76 else 108
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvL)
        } else if (v == mViewBinding.viewZ) {
            // Z
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 90 else 122
            } else {
                if (isUpCase) 90 else 122
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvZ)
        } else if (v == mViewBinding.viewX || v == mViewBinding.viewX1) {
            // X
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 88 else 120
            } else {
                if (isUpCase) 88 else 120
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvX)
        } else if (v == mViewBinding.viewC || v == mViewBinding.viewC1) {
            // C
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 67 else 99
            } else {
                if (isUpCase) 67 else 99
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvC)
        } else if (v == mViewBinding.viewV || v == mViewBinding.viewV1) {
            // V
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 86 else 118
            } else {
                if (isUpCase) 86 else 118
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvV)
        } else if (v == mViewBinding.viewB || v == mViewBinding.viewB1) {
            // B
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 66 else 98
            } else {
                if (isUpCase) 66 else 98
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvB)
        } else if (v == mViewBinding.viewN || v == mViewBinding.viewN1) {
            // N
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 78 else 110
            } else {
                if (isUpCase) 78 else 110
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvN)
        } else if (v == mViewBinding.viewM) {
            // M
            val keyCode: Int = if (IMDecoderService.mCurrentLang == 8) {
                if (isUpCaseCN) 77 else 109
            } else {
                if (isUpCase) 77 else 109
            }
            setCandsData(keyCode)
            hidePop(mViewBinding.tvM)
        }
    }


}
