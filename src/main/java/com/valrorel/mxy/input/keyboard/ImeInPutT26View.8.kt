package com.valrorel.mxy.input.keyboard

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import com.drasalio.android.base.ktx.gone
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImeInPutT26View : BaseInputKeyboard(), View.OnClickListener, View.OnLongClickListener,
        View.OnTouchListener {
    companion object{
    }
    private var isLongPressingDelete = false
    private var isUpCase = false//英语大小写
    private var isUpCaseCN = false//中文下大小写
    private lateinit var mViewBinding: ImeInputViewBinding
    private var isPutDown = false
    private var startX = 0f
    private var tempId = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v) {
            mViewBinding.rlDel -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        buttonVibration()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        if (isLongPressingDelete) {
                            if (mViewBinding.fl.children.toList().isNotEmpty()) {
                                // The first overlay child must be an RLinearLayout, or this cast
                                // throws.
                                val childAt: RLinearLayout = mViewBinding.fl.getChildAt(0) as RLinearLayout
                                // Dragging above the top edge of the delete key (negative y)
                                // selects the first overlay child. Releasing while it is selected
                                // clears all input instead of deleting one character.
                                if (event.y < 0) {
                                    // Vibrate only on the change into the selected state, not on
                                    // every move event.
                                    if (!childAt.isSelected) buttonVibration()
                                    childAt.isSelected = true
                                    if (childAt.getChildAt(0) is ImageView) {
                                        val iv: ImageView = childAt.getChildAt(0) as ImageView
                                        iv.imageTintList = ColorStateList.valueOf(context.getColor(
                                              if (isDarkImeVisualTheme()) com.valrorel.mxy.R.color.white else com.valrorel.mxy.R.color.white))
                                    }
                                } else {
                                    childAt.isSelected = false
                                    if (childAt.getChildAt(0) is ImageView) {
                                        val iv: ImageView = childAt.getChildAt(0) as ImageView
                                        iv.imageTintList=ColorStateList.
                                                valueOf(context.getColor(if (isDarkImeVisualTheme()) com.valrorel.mxy.R.color.white else com.valrorel.mxy.R.color.black))
                                    }
                                }
                            }
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // Long-press deletion is stopped before choosing between clearing
                        // everything and a normal delete.
                        cancelDeleteAction()
                        if (mViewBinding.fl.children.toList().isNotEmpty()) {
                            //全选模式下操作
                            val childAt: RLinearLayout = mViewBinding.fl.getChildAt(0) as RLinearLayout
                            if (childAt.isSelected) {
                                MxyKeyboardService.iImeService?.clearComposingText()
                                IMDecoderService.reset()
                                updateCand()
                                MxyKeyboardService.iImeService?.clearInputContent(true)
                            }
                        } else {
                            //普通删除模式下操作
                            if (IMDecoderService.getInputString().isNullOrEmpty()) {
                                MxyKeyboardService.iImeService?.hideTopBar(true)
                                IMDecoderService.reset()
                            }
                        }
                        // The overlay is emptied and hidden on every release, whichever branch
                        // ran.
                        mViewBinding.fl.removeAllViews()
                        mViewBinding.fl.gone()
                    }
                }
            }

            mViewBinding.tvComma -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        buttonVibration()
                        startX = event.rawX
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // Comma swiping is tracked only while isPutDown is set, and UP or CANCEL
                        // clears it.
                        if (isPutDown) {
                            val offsetX = (event.rawX - startX).toInt()
                            // Each 100 px of rightward drag moves one slot, with 0..100 inclusive
                            // as slot 1. For example, 150 px gives 2 and any leftward drag gives
                            // 0. Past 400 px the last slot is 5 when mCurrentLang is 8, otherwise
                            // 4.
                            val index = when {
                                offsetX in 0..100 -> 1
                                offsetX in 101..200 -> 2
                                offsetX in 201..300 -> 3
                                offsetX in 301..400 -> 4
                                offsetX < 0 -> 0
                                else -> if (IMDecoderService.mCurrentLang == 8) {
                                    5
                                } else {
                                    4
                                }
                            }
                            Log.d("Swipe", "index: $index")
                            mViewBinding.commaBubbleView.updateSelect(index)
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        mViewBinding.commaBubbleView.gone()
                        isPutDown = false
                    }
                }
            }

            else -> {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        buttonVibration()
                        //处理删除按钮长按事件取消
                        cancelDeleteAction()
                        // 记录按下时的位置
                        startX = event.rawX
                        // Launching on the main dispatcher defers the popup until after this touch
                        // handler returns.
                        CoroutineHelper.getOrCreateViewScope(this)
                                .launch(Dispatchers.Main) {
                                    showKeyPopup(v)
                                }
                        tempId = -1
                    }

                    MotionEvent.ACTION_MOVE -> {
                        Log.e("ACTION_MOVE", event.rawX.toInt().toString())
                        val x = event.rawX - startX
                        // tvP and tvL pick slot 0 only after dragging more than 50 px left. Every
                        // other key stays on slot 0 until dragged at least 100 px right. For
                        // example, x = -60 on tvP gives 0, and x = 120 on tvQ gives 1.
                        val index = when (v) {
                            mViewBinding.tvP, mViewBinding.tvL -> when {
                                x < -50 -> 0
                                else -> 1
                            }

                            else -> when {
                                x < 100 -> 0
                                else -> 1
                            }
                        }
                        mViewBinding.keyBubbleView.updateSelect(index)
                        // Consuming the move stops the view's own handling from seeing the drag
                        // while the key bubble tracks it.
                        return true
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isPutDown = false
                        // Every view routed to this branch must be an RTextView, or this cast
                        // throws.
                        v as RTextView
                        v.isSelected = false
                        // A long press on the bubble suppresses the plain letter, so only a short
                        // tap commits a character.
                        val flag = mViewBinding.keyBubbleView.isLongPressed()
                        hideBubble()
                        if (!flag) {
                            //是否全大写
                            val upperCase = if (IMDecoderService.mCurrentLang == 8) {
                                isUpCaseCN
                            } else {
                                isUpCase
                            }
                            // A key not listed here commits nothing, but the overlay below is
                            // still cleared.
                            when (v) {
                                mViewBinding.tvQ -> setCandsData(if (!upperCase) 'q'.code else 'Q'.code)
                                mViewBinding.tvW -> setCandsData(if (!upperCase) 'w'.code else 'W'.code)
                                mViewBinding.tvE -> setCandsData(if (!upperCase) 'e'.code else 'E'.code)
                                mViewBinding.tvR -> setCandsData(if (!upperCase) 'r'.code else 'R'.code)
                                mViewBinding.tvT -> setCandsData(if (!upperCase) 't'.code else 'T'.code)
                                mViewBinding.tvY -> setCandsData(if (!upperCase) 'y'.code else 'Y'.code)
                                mViewBinding.tvU -> setCandsData(if (!upperCase) 'u'.code else 'U'.code)
                                mViewBinding.tvI -> setCandsData(if (!upperCase) 'i'.code else 'I'.code)
                                mViewBinding.tvO -> setCandsData(if (!upperCase) 'o'.code else 'O'.code)
                                mViewBinding.tvP -> setCandsData(if (!upperCase) 'p'.code else 'P'.code)
                                mViewBinding.tvA -> setCandsData(if (!upperCase) 'a'.code else 'A'.code)
                                mViewBinding.tvS -> setCandsData(if (!upperCase) 's'.code else 'S'.code)
                                mViewBinding.tvD -> setCandsData(if (!upperCase) 'd'.code else 'D'.code)
                                mViewBinding.tvF -> setCandsData(if (!upperCase) 'f'.code else 'F'.code)
                                mViewBinding.tvG -> setCandsData(if (!upperCase) 'g'.code else 'G'.code)
                                mViewBinding.tvH -> setCandsData(if (!upperCase) 'h'.code else 'H'.code)
                                mViewBinding.tvJ -> setCandsData(if (!upperCase) 'j'.code else 'J'.code)
                                mViewBinding.tvK -> setCandsData(if (!upperCase) 'k'.code else 'K'.code)
                                mViewBinding.tvL -> setCandsData(if (!upperCase) 'l'.code else 'L'.code)
                                mViewBinding.tvZ -> setCandsData(if (!upperCase) 'z'.code else 'Z'.code)
                                mViewBinding.tvX -> setCandsData(if (!upperCase) 'x'.code else 'X'.code)
                                mViewBinding.tvC -> setCandsData(if (!upperCase) 'c'.code else 'C'.code)
                                mViewBinding.tvV -> setCandsData(if (!upperCase) 'v'.code else 'V'.code)
                                mViewBinding.tvB -> setCandsData(if (!upperCase) 'b'.code else 'B'.code)
                                mViewBinding.tvN -> setCandsData(if (!upperCase) 'n'.code else 'N'.code)
                                mViewBinding.tvM -> setCandsData(if (!upperCase) 'm'.code else 'M'.code)
                            }
                            tempId = -1
                            mViewBinding.fl.removeAllViews()
                            mViewBinding.fl.gone()
                        }
                        isPutDown = false
                        v.isSelected = false
                    }
                }
            }
        }
        // Returning false lets the view's own touch handling still run, so its click and
        // long-click listeners keep firing. Only the letter-key ACTION_MOVE returns true.
        return false
    }
}
