package com.valrorel.mxy.input.keyboard

import android.graphics.PointF
import android.view.View
import android.widget.TextView
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.IImeService
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.view.KeyBubbleView

class ImeInPutT26View : BaseInputKeyboard(), View.OnClickListener, View.OnLongClickListener,
    View.OnTouchListener {
    companion object
    private lateinit var mViewBinding: ImeInputViewBinding
    private var tempString: String = ""

    // Places a bubble above the tapped letter key with its upper and lower case forms, then
    // commits the chosen letter or feeds it to the decoder. Hides the bubble when no offset is known.
    private fun showKeyPopup(anchorView: View?) {
        anchorView ?: return
        val keyboardPopupTopOffset = MxyKeyboardService.iImeService?.keyboardPopupTopOffset ?: run {
            mViewBinding.keyBubbleView.gone()
            return
        }

        val bubbleView = mViewBinding.keyBubbleView
        val location = IntArray(2)
        // Window coordinates, so the bubble's y is the key's bottom edge minus the service offset.
        // For example, a key at y=400 and 120 high, with an offset of 300, gives 220.
        anchorView.getLocationInWindow(location)
        val pointF = PointF(
            location[0].toFloat(),
            (location[1] + anchorView.height - keyboardPopupTopOffset).toFloat()
        )

        val mode = when (anchorView.id) {
            // Keys at the row ends align the bubble to one side instead of centring it.
            R.id.tv_q, R.id.tv_a -> KeyBubbleView.Mode.LEFT_ALIGN
            R.id.tv_p, R.id.tv_l -> KeyBubbleView.Mode.RIGHT_ALIGN
            else -> KeyBubbleView.Mode.CENTER
        }
        // A non-TextView anchor gives an empty key name, so both candidates are empty strings.
        val keyName = (anchorView as? TextView)?.text?.toString() ?: ""
        val candidates = arrayOf(
            keyName.uppercase(),
            keyName.lowercase()
        )
        bubbleView.setup(pointF, mode, mode, candidates) {
            hideBubble()
            // Keyboard type 9 with decoder language 8: commit the letter directly, prefixed by any pending text
            if (SpUtils.getInt("keyboard_type_code", 26) == 9 && IMDecoderService.mCurrentLang == 8) {
                if (tempString.isNotEmpty()) {
                    MxyKeyboardService.iImeService?.commitText(tempString + it)
                    // Pending text is cleared after being committed, so it is sent once only.
                    tempString = ""
                } else {
                    MxyKeyboardService.iImeService?.commitText(it)
                }
                clearDate()
            } else if (IMDecoderService.getCandCount() > 0) {
                // In association mode, the first candidate is accepted and the decoder is reset
                // before the chosen letter is committed. The letter then goes out as plain text
                // rather than joining the decoder's input.
                if (IMDecoderService.IsAssociate()){
                    IMDecoderService.selectCand(0)
                    IMDecoderService.reset()
                    updateCand()
                    MxyKeyboardService.iImeService?.commitText(it)
                }else{
                    // An empty selection counts as lowercase.
                    val isUpperCase = it.firstOrNull()?.isUpperCase() ?: false
                    when {
                        // Anchors are matched by identity against the bound key views. An anchor
                        // that is none of these keys sends nothing to the decoder.
                        anchorView == mViewBinding.tvQ -> setCandsData(if (isUpperCase) 81 else 113)
                        anchorView == mViewBinding.tvW -> setCandsData(if (isUpperCase) 87 else 119)
                        anchorView == mViewBinding.tvE -> setCandsData(if (isUpperCase) 69 else 101)
                        anchorView == mViewBinding.tvR -> setCandsData(if (isUpperCase) 82 else 114)
                        anchorView == mViewBinding.tvT -> setCandsData(if (isUpperCase) 84 else 116)
                        anchorView == mViewBinding.tvY -> setCandsData(if (isUpperCase) 89 else 121)
                        anchorView == mViewBinding.tvU -> setCandsData(if (isUpperCase) 85 else 117)
                        anchorView == mViewBinding.tvI -> setCandsData(if (isUpperCase) 73 else 105)
                        anchorView == mViewBinding.tvO -> setCandsData(if (isUpperCase) 79 else 111)
                        anchorView == mViewBinding.tvP -> setCandsData(if (isUpperCase) 80 else 112)
                        anchorView == mViewBinding.tvA -> setCandsData(if (isUpperCase) 65 else 97)
                        anchorView == mViewBinding.tvS -> setCandsData(if (isUpperCase) 83 else 115)
                        anchorView == mViewBinding.tvD -> setCandsData(if (isUpperCase) 68 else 100)
                        anchorView == mViewBinding.tvF -> setCandsData(if (isUpperCase) 70 else 102)
                        anchorView == mViewBinding.tvG -> setCandsData(if (isUpperCase) 71 else 103)
                        anchorView == mViewBinding.tvH -> setCandsData(if (isUpperCase) 72 else 104)
                        anchorView == mViewBinding.tvJ -> setCandsData(if (isUpperCase) 74 else 106)
                        anchorView == mViewBinding.tvK -> setCandsData(if (isUpperCase) 75 else 107)
                        anchorView == mViewBinding.tvL -> setCandsData(if (isUpperCase) 76 else 108)
                        anchorView == mViewBinding.tvZ -> setCandsData(if (isUpperCase) 90 else 122)
                        anchorView == mViewBinding.tvX -> setCandsData(if (isUpperCase) 88 else 120)
                        anchorView == mViewBinding.tvC -> setCandsData(if (isUpperCase) 67 else 99)
                        anchorView == mViewBinding.tvV -> setCandsData(if (isUpperCase) 86 else 118)
                        anchorView == mViewBinding.tvB -> setCandsData(if (isUpperCase) 66 else 98)
                        anchorView == mViewBinding.tvN -> setCandsData(if (isUpperCase) 78 else 110)
                        anchorView == mViewBinding.tvM -> setCandsData(if (isUpperCase) 77 else 109)
                    }
                }
            } else {
                MxyKeyboardService.iImeService?.commitText(it)
            }
        }
        // The bubble is made visible only after setup, so it never appears at an old position.
        bubbleView.visibility = View.VISIBLE
    }
}
