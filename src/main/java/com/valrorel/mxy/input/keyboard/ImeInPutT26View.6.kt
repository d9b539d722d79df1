package com.valrorel.mxy.input.keyboard

import android.graphics.Color
import android.view.View
import coil.load
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.CandsExpendAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ImeInPutT26View @JvmOverloads constructor(
) : BaseInputKeyboard(), View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    private lateinit var mViewBinding: ImeInputViewBinding
    private var entreText: String = ""
    private var tempString: String? = null
    private var isEmail = false
    private var showExpendView = false

    private var adapterExpend: CandsExpendAdapter? = null

    //长按删除 job
    private var deleteJob: Job? = null

    private var deleteRepeatInterval = 0L
    override fun updateCand() {
        // Every candidate refresh resets the email flag to false.
        isEmail = false
        val hasKeyInput = IMDecoderService.hasKeyInput()
        // The composing string is read only while there is key input; otherwise it stays empty.
        val buf = if (hasKeyInput) {
            IMDecoderService.getComposingString(0)
        } else {
            ""
        }

        if (hasKeyInput) {
            mViewBinding.tvEnter.text = "确认"
            mViewBinding.tvEnter.helper.setBackgroundColorNormal(
                if (isDarkImeVisualTheme()) {
                    UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) }
                } else {
                    UserCache.skinBean?.reply?.sendBgColor?.let { Color.parseColor(it) }
                }!!
            )
            mViewBinding.tvEnter.helper.setTextColorNormal(
                context.getColor(
                    if (isDarkImeVisualTheme()) {
                        R.color.white
                    } else {
                        R.color.black
                    }
                )
            )
            mViewBinding.tvEnter.helper.setTextColorPressed(
                context.getColor(
                    if (isDarkImeVisualTheme()) {
                        R.color.white
                    } else {
                        R.color.black
                    }
                )
            )
        } else {
            // With no key input the enter key shows entreText and always uses white text, whatever
            // the theme.
            mViewBinding.tvEnter.text = entreText
            mViewBinding.tvEnter.helper.setBackgroundColorNormal(
                if (isDarkImeVisualTheme()) {
                    UserCache.skinBean?.reply?.parseBtnBgColorDark?.let { Color.parseColor(it) }
                } else {
                    UserCache.skinBean?.reply?.parseBtnBgColor?.let { Color.parseColor(it) }
                }!!)
            mViewBinding.tvEnter.helper.setTextColorNormal(context.getColor(R.color.white))
            mViewBinding.tvEnter.helper.setTextColorPressed(context.getColor(R.color.white))
        }

        val cands = IMDecoderService.getCandsString(0, IMDecoderService.getCandCount())

        // Associate candidates collapse the expanded list and bring the key area back.
        if (IMDecoderService.IsAssociate()) {
            //联想候选
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_close)
            MxyKeyboardService.iImeService?.setOtherKeyBoardShow(true, "T26")
        }

        // A null candidate array hides the top bar, clears the expanded list and restores the
        // keyboard.
        if (cands != null) {
            MxyKeyboardService.iImeService?.hideTopBar(false,  cands.toList(),buf?:"")
            adapterExpend?.submitList(cands.toList())
        } else {
            MxyKeyboardService.iImeService?.hideTopBar(true, null,buf?:"")
            MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
            mViewBinding.rvCandidateExpend.gone()
            mViewBinding.rlDel2.gone()
            mViewBinding.llKb.visible()
            adapterExpend?.submitList(emptyList())
            MxyKeyboardService.iImeService?.setOtherKeyBoardShow(true, "T26")
        }

        // Only "en" counts as English here. setLangIcon treats any value other than "ch" as
        // non-Chinese.
        if (SpUtils.getString("langModel", "ch") == "en") {
            // Key input is queried again here, not taken from hasKeyInput above.
            if (!IMDecoderService.hasKeyInput()) {
                tempString = ""
            }
        }

    }

    /**
     * This resets the expanded-candidate state and puts the enter label back to entreText.
     */
    fun clearDate() {
        MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
        MxyKeyboardService.iImeService?.hideTopBar(true)
        mViewBinding.rvCandidateExpend.gone()
        mViewBinding.rlDel2.gone()
        showExpendView = false
        mViewBinding.llKb.visible()
        adapterExpend?.submitList(emptyList())

        mViewBinding.tvEnter.text = entreText
    }


    /**
     * 开始重复删除
     */
    private fun startDeleteRepeat() {
        // The job is kept in deleteJob. The loop runs until that job or its scope is cancelled.
        deleteJob = CoroutineHelper.getOrCreateViewScope(this).launch {
            while (isActive) {
                // The delay comes before each delete, so the first repeat waits one full interval.
                delay(deleteRepeatInterval)

                buttonVibration()
                handleDelete()
            }
        }
    }

    fun setLangIcon() {
        // The missing-key default is "ch", so Chinese mode applies until a language is stored.
        val isChineseMode = SpUtils.getString(
            "langModel",
            "ch"
        ) == "ch"
        if (isChineseMode) {
            mViewBinding.tvComma.text = "。\n，"
            mViewBinding.imageChangeLang.load(
                if (isDarkImeVisualTheme()) {
                    R.drawable.icon_kb_change_lang__dark_2
                } else {
                    R.drawable.icon_kb_change_lang_2
                }
            )
        } else {
            mViewBinding.tvComma.text = ",\n."
            mViewBinding.imageChangeLang.load(
                if (isDarkImeVisualTheme()) {
                    R.drawable.icon_kb_change_lang_dark
                } else {
                    R.drawable.icon_kb_change_lang
                }
            )
        }
    }

}
