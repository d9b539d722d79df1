package com.valrorel.mxy.input.keyboard

import android.view.View
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.SpUtils
import com.dwengine.hw.IMDecoderService
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.model.SyllableTitleBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ruffian.library.widget.RTextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import java.util.Locale

class ImeInPutT26View : BaseInputKeyboard(), View.OnClickListener,
    View.OnLongClickListener, View.OnTouchListener {

    private lateinit var mViewBinding: ImeInputViewBinding

    private var viewList: ArrayList<View>? = null

    var isPutDown: Boolean = false
    var entreText = ""
    var tempId = 0

    /** 是否在删除长按 */
    private var isLongPressingDelete = false
    private var deleteJob: Job? = null
    private var showExpendView = false

    companion object

    /** 处理删除逻辑 */
    private suspend fun handleDelete() =
        withContext(Dispatchers.Main) {
            // The flag is checked again on the main thread, so a repeat that was already scheduled
            // does nothing once the long press has been cancelled.
            if (isLongPressingDelete) {
                val text = IMDecoderService.getInputString()
                // Text is deleted from the editor only when the decoder holds no pending input;
                // otherwise setCandsData handles the delete.
                if (text.isNullOrEmpty()) {
                    MxyKeyboardService.iImeService?.deleteText()
                } else {
                    setCandsData(134)
                }
            }
        }

    /** 取消删除长按动作 */
    private fun cancelDeleteAction() {
        // The flag is cleared before the job is cancelled, so a handleDelete already queued sees
        // false and skips its delete.
        isLongPressingDelete = false
        deleteJob?.cancel()
    }

    private fun changeButtonText(bol: Boolean) {
        val targetList by lazy {
            listOf(
                mViewBinding.tvQ, mViewBinding.tvW, mViewBinding.tvE, mViewBinding.tvR,
                mViewBinding.tvT, mViewBinding.tvY, mViewBinding.tvU, mViewBinding.tvI,
                mViewBinding.tvO, mViewBinding.tvP, mViewBinding.tvA, mViewBinding.tvS,
                mViewBinding.tvD, mViewBinding.tvF, mViewBinding.tvG, mViewBinding.tvH,
                mViewBinding.tvJ, mViewBinding.tvK, mViewBinding.tvL, mViewBinding.tvZ,
                mViewBinding.tvX, mViewBinding.tvC, mViewBinding.tvV, mViewBinding.tvB,
                mViewBinding.tvN, mViewBinding.tvM
            )
        }
        // Only the 26 letter keys change case. Locale.ROOT keeps the mapping independent of the
        // device locale.
        viewList?.forEach { view ->
            if (view in targetList) {
                (view as RTextView).text =
                    if (bol) {
                        view.text.toString().uppercase(Locale.ROOT)
                    } else {
                        view.text.toString().lowercase(Locale.ROOT)
                    }
            }
        }
    }

    /**
     * This collapses the expanded candidate panel and shows the keyboard again before updating the
     * enter key label.
     */
    override fun upDataEnterText(tex: String) {
        entreText = tex
        MxyKeyboardService.iImeService?.setExpandIcon(R.drawable.icon_dwon)
        mViewBinding.rvCandidateExpend.gone()
        mViewBinding.rlDel2.gone()
        showExpendView = false
        mViewBinding.llKb.visible()
        mViewBinding.tvEnter.text = entreText
    }

    // 添加最近使用
    private fun addRecentSyllable(symbol: String, isEn: Boolean) {
        val str = SyllableTitleBean(symbol, isEn = isEn)
        val json = SpUtils.getString("recent_syllable_json", "")
        val gson = Gson()
        val list = gson.fromJson<MutableList<SyllableTitleBean>>(json!!, object : TypeToken<MutableList<SyllableTitleBean>>() {}.type)
        // Titles already in the list are skipped rather than moved. New entries go to index 0, so
        // the list stays newest first.
        if(list.filter { it.title==str.title }.isEmpty()) {
            list.add(0, str)
            //存
            val json = Gson().toJson(list)
            SpUtils.putString("recent_syllable_json", json)
        }
    }
}
