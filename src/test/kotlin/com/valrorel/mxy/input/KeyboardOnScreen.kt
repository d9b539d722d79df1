package com.valrorel.mxy.input

import android.os.Process
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.valrorel.mxy.AppStart
import org.robolectric.Robolectric

/**
 * The input-method framework's part, and no more: creates MxyKeyboardService, binds it to an
 * EditText's input connection and EditorInfo, and shows its input view the way the framework does
 * (onCreateInputView, setInputView, onStartInputView, onWindowShown).
 */
class KeyboardOnScreen(inputType: Int = InputType.TYPE_CLASS_TEXT, imeAction: Int = EditorInfo.IME_ACTION_SEND) {
    val service: MxyKeyboardService = Robolectric.buildService(MxyKeyboardService::class.java).create().get()
    val editor = EditText(AppStart.app).apply {
        this.inputType = inputType
        imeOptions = imeAction
    }
    val root: View

    init {
        val info = EditorInfo()
        val ic = editor.onCreateInputConnection(info)
        val ime = service.onCreateInputMethodInterface() as InputMethod
        ime.bindInput(InputBinding(ic, null, Process.myUid(), Process.myPid()))
        ime.startInput(ic, info)
        root = service.onCreateInputView()
        service.setInputView(root)
        service.onStartInputView(info, false)
        service.onWindowShown()
        idle()
    }

    val text: String get() = editor.text.toString()

    fun <V : View> view(id: Int): V = root.findViewById(id) ?: error("no view ${AppStart.app.resources.getResourceEntryName(id)} in the keyboard")

    fun click(id: Int) = click(view<View>(id))

    fun click(v: View) {
        v.performClick()
        idle()
    }

    /** Measures and lays the keyboard out at a phone's size, so lists bind their rows. */
    fun idle(ms: Long = 200) {
        AppStart.idle(ms)
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, 1080, root.measuredHeight)
        AppStart.idle(50)
    }

    /** The texts a list shows, in order (from its adapter's items through its bound rows). */
    fun rowTexts(list: RecyclerView): List<String> = (0 until list.childCount).map { i ->
        texts(list.getChildAt(i)).joinToString(" ")
    }

    /** Taps the row of [list] whose text is [text]. */
    fun tapRow(list: RecyclerView, text: String) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
            ?: error("no row \"$text\" in ${rowTexts(list)}")
        click(row)
    }

    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
