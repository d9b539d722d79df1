package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.drasalio.android.base.utils.SpUtils
import com.valrorel.mxy.R
import com.valrorel.mxy.databinding.ImeInputViewBinding
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.adapter.CandsExpendAdapter
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.utils.VibrationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImeInPutT26View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseInputKeyboard(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener,
    View.OnLongClickListener, View.OnTouchListener {

    companion object

    private lateinit var mViewBinding: ImeInputViewBinding

    var isEmail = false
    private var adapterExpend: CandsExpendAdapter? = null

    private fun hideBubble() {
        // View changes must run on the main thread, so this may be called from any thread.
        CoroutineHelper.getOrCreateViewScope(this).launch(Dispatchers.Main) {
            mViewBinding.keyBubbleView.visibility = GONE
        }
    }

    fun buttonVibration() {
        // A null stored value falls back to amplitude 0.
        VibrationUtils.vibrateOneShot(context, SpUtils.getLong("amplitude", 0L) ?: 0L)
    }

    /**
     * 切换到邮箱模式，顶部栏显示常用邮箱后缀
     */
    override fun addMailList() {
        isEmail = true
        MxyKeyboardService.getIImeService()?.setExpandIcon(R.drawable.icon_close)
        MxyKeyboardService.getIImeService()?.hideTopBar(
            false,
            arrayListOf("qq.com", "163.com", "126.com", "gmail.com", "139.com", "hotmail.com", "sina.com")
        )
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own hide counts; a hidden ancestor does not cancel the delete action,
        // so a pending delete stops only when this keyboard itself goes invisible.
        if (changedView == this && visibility != VISIBLE) {
            cancelDeleteAction()
        }
    }

    /**
     * 更新候选列表
     */
    fun updateItem(items: List<String>) {
        // Does nothing while no adapter is set.
        adapterExpend?.submitList(items)
    }
}
