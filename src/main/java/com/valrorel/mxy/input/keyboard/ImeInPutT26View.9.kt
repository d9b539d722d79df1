package com.valrorel.mxy.input.keyboard

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.view.CommaBubbleView
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView

class ImeInPutT26View : BaseInputKeyboard(), View.OnClickListener, View.OnLongClickListener,
    View.OnTouchListener {

    private var isLongPressingDelete = false
    private var isPutDown = false
    private var tempString: String = ""
    private lateinit var mViewBinding: ImeInputViewBinding

    override fun onLongClick(v: View): Boolean {
        if (v == mViewBinding.rlDel) {
            isLongPressingDelete = true
            startDeleteRepeat()
            val inputString = IMDecoderService.getInputString()
            val length = inputString?.length ?: 0
            val length2 = MxyKeyboardService.iImeService?.getInputContentLength(true)
            // Show the delete popup above the delete key once there is more than 10 characters of input
            if (length2!! + length > 10) {
                val fl = mViewBinding.fl
                fl.visible()
                val view = ConstraintLayout.inflate(
                    context,
                    R.layout.keyboard_del_pop, null
                ) as RLinearLayout
                view.helper.setBackgroundColorSelected(
                    if (isDarkImeVisualTheme()) UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) }!!
                    else UserCache.skinBean?.reply?.parseBtnBgColor?.let { Color.parseColor(it) }!!
                )
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    SizeUtils.dp2px(45f)
                )
                view.helper.setBackgroundColorNormal(if (isDarkImeVisualTheme()) Color.parseColor("#515151") else context.getColor(R.color.white))
                val img = view.getChildAt(0) as ImageView
                img.imageTintList = ColorStateList.valueOf(if (isDarkImeVisualTheme()) {
                    Color.parseColor("#ffffff")
                } else {
                    Color.parseColor("#000000")
                })
                val tv = view.getChildAt(1) as RTextView
                tv.helper.setTextColorNormal(
                    if (isDarkImeVisualTheme()) Color.parseColor("#ffffff") else Color.parseColor("#000000")
                )
                // The popup is not attached yet, so it is measured unconstrained to learn its size
                // before its margins are set.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val targetViewWidth = view.measuredWidth
                val targetViewHeight = view.measuredHeight

                val targetViewLocation = IntArray(2)
                fl.getLocationOnScreen(targetViewLocation)
                val targetViewLeft = targetViewLocation[0]
                val targetViewTop = targetViewLocation[1]
                val anchorViewLocation = IntArray(2)
                v.getLocationOnScreen(anchorViewLocation)
                val anchorViewLeft = anchorViewLocation[0]
                val anchorViewTop = anchorViewLocation[1]
                val marginTop = SizeUtils.dp2px(30f)
                // Right-aligns the popup with the delete key, in the frame's coordinates: anchor
                // left 900, key width 120, frame left 0 and popup width 200 give 820.
                params.leftMargin = anchorViewLeft + v.width - targetViewLeft - targetViewWidth
                // Places the popup 2.7 popup heights above the delete key's top, relative to the
                // frame; a 45-pixel popup sits 121 pixels higher.
                params.topMargin =
                    anchorViewTop - targetViewTop - (targetViewHeight * 2.7).toInt()
                fl.addView(view, params)
            }
        } else if (v == mViewBinding.tvComma) {
            isPutDown = true
            showCommaPop()
        }
        // Returning true consumes the long press, so no click follows it.
        return true
    }

    private fun showCommaPop() {
        // Without an IME service there is no popup offset, so the bubble is hidden and nothing is
        // shown.
        val topMargin = MxyKeyboardService.iImeService?.getKeyboardPopupTopOffset() ?: run {
            mViewBinding.commaBubbleView.gone()
            return
        }
        val toolBarAnchor = PointF().apply {
            val anchorLocation = IntArray(2)
            mViewBinding.tvComma.getLocationInWindow(anchorLocation)
            x = anchorLocation[0].toFloat()
            val getLocationInWindowY = anchorLocation[1]
            // The anchor is the comma key's bottom edge in window coordinates, raised by the
            // keyboard popup offset.
            y = getLocationInWindowY.toFloat() + mViewBinding.tvComma.height - topMargin
        }

        val imeSymbolDirection = CommaBubbleView.Mode.RIGHT
        // When mCurrentLang is 8 the menu uses full-width punctuation and adds an ellipsis entry.
        val toolBarMenu: Array<String> = if (IMDecoderService.mCurrentLang == 8) {
            arrayOf(
                "换行",
                "。",
                "？",
                "！",
                "@",
                "..."
            )
        } else {
            arrayOf(
                "换行",
                ",",
                "?",
                "!",
                "@",
            )
        }
        mViewBinding.commaBubbleView.setup(
            toolBarAnchor,
            imeSymbolDirection,
            imeSymbolDirection,
            toolBarMenu
        ) { selectedString ->
            if (IMDecoderService.getCandCount() > 0) {
                if (!IMDecoderService.IsAssociate()) {
                    IMDecoderService.selectCand(0)
                    val commitString = IMDecoderService.getCommitString()
                    MxyKeyboardService.iImeService?.commitText(commitString)
                }
                IMDecoderService.reset()
                updateCand()
            }
            // Buffered text is flushed before the symbol for the same ordering reason.
            if (tempString.isNotEmpty()) {
                MxyKeyboardService.iImeService?.commitText(tempString)
                tempString = ""
                clearDate()
            }

            // The "换行" entry is a label; it inserts a newline, not its own text.
            if (selectedString == "换行") {
                MxyKeyboardService.iImeService?.commitText("\n")
            } else {
                MxyKeyboardService.iImeService?.commitText(selectedString)
                if (selectedString.contains("@")) {
                    addMailList()
                }
                addRecentSyllable(selectedString, IMDecoderService.mCurrentLang == 8)
            }
        }
        mViewBinding.commaBubbleView.visibility = View.VISIBLE
    }

    companion object

}
