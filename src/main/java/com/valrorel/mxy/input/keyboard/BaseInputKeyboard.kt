/*
 * Abstract ConstraintLayout base for input keyboards, whose subclasses must handle candidate
 * clicks, skin changes, temporary and candidate text updates, the mail list, entered text and
 * expand.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

abstract class BaseInputKeyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    //候选框的点击响应
    abstract fun candsItemClick(content: String, position: Int)

    //改变皮肤模式
    abstract fun updateSkin()

    //设置临时字符串
    abstract fun setTempString()
    abstract fun updateCand()

    abstract fun addMailList()
    abstract fun upDataEnterText(text: String)

    abstract fun expand(): Boolean
}
