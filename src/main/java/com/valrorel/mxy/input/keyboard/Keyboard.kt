/*
 * Abstract base for keyboard layouts: a ConstraintLayout that gives subclasses a main-thread
 * coroutine scope and declares the keyboard type plus the text, key-event, toast and candidate
 * operations that each concrete keyboard must supply.
 */
package com.valrorel.mxy.input.keyboard

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.valrorel.mxy.input.KeyboardType
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class Keyboard @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0,
                                                  defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val name: String = "CckLxyIme.Keyboard"
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope
     * itself; uncaught failures go to the CoroutineHelper handler, and launched work runs on the
     * main thread.
     */
    protected var keyboardScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineHelper.getExceptionHandler()) // 使用组合方式提供 CoroutineScope
    abstract val keyboardType: KeyboardType

    abstract fun clearInputContent()
    abstract fun showImeToast(msg: CharSequence)
    abstract fun commitText(content: CharSequence)
    abstract fun sendDownUpKeyEvents(keyEventCode: Int)
    abstract fun updateCandidate()

}
