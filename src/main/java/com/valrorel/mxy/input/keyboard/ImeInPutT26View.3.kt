package com.valrorel.mxy.input.keyboard

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService

@SuppressLint("ClickableViewAccessibility")
class ImeInPutT26View : BaseInputKeyboard(), View.OnClickListener, View.OnLongClickListener,
    View.OnTouchListener {

    private lateinit var mViewBinding: ImeInputViewBinding
    private var mHandler: Handler? = null
    private var isCapital = true
    private var isEmail = false

    //当前展示的是否是展开view
    private var showExpendView = false

    //候选项总数
    private var candidateCount = 0
    private val product = "T26"

    private val keyCodes by lazy { HashMap<Int, String>() }
    private var mDeleteThread: Thread? = null
    private var isStopDelete: Boolean = false
    private var mHwrStatus = HwrStatus.HWR_START
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Message 1000 hides every key panel, leaving only the close-number button.
            if (msg.what == 1000) {
                mViewBinding.rlLetter.gone()
                mViewBinding.rlNumber.gone()
                mViewBinding.rlSymbol1.gone()
                mViewBinding.rlSymbol2.gone()
                mViewBinding.ivCloseNumber.visible()
            }
        }
    }
    private val capslook = false


    /**
     * Checks run in priority order, and each branch returns at once. Association is cleared first,
     * then an open expanded list is collapsed, then email mode is left. Only when none applies is
     * the list expanded, the one case that returns false.
     */
    override fun expand(): Boolean {
        buttonVibration()
        // While association candidates are shown, this button clears them and resets the decoder
        // instead of toggling the expanded list.
        if (IMDecoderService.IsAssociate()) {
            clearDate()
            IMDecoderService.reset()
            MxyKeyboardService.iImeService?.setOtherKeyBoardShow(true, product)
            return true
        }
        if (showExpendView) {
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            showExpendView = false
            MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
            MxyKeyboardService.iImeService?.setOtherKeyBoardShow(true, product)
            return true
        }
        if (isEmail) {
            isEmail = false
            clearDate()
            MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
            return true
        }

        // The expanded candidate list takes the key area's place, so the keys are hidden while it
        // is open.
        mViewBinding.rvCandidateExpend.visible()
        mViewBinding.rlDel2.visible()
        mViewBinding.llKb.gone()
        showExpendView = true
        MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_up)
        MxyKeyboardService.iImeService?.setOtherKeyBoardShow(false, product)
        return false
    }

}
