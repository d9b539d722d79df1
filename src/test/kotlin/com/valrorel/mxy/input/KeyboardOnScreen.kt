package com.valrorel.mxy.input

import android.os.Process
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.valrorel.mxy.AppStart
import com.valrorel.mxy.R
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
        // the text field of the app on top, focused, as when the user taps into it
        AppStart.current.addContentView(editor, android.view.ViewGroup.LayoutParams(-1, -2))
        editor.requestFocus()
        val info = EditorInfo()
        val ic = editor.onCreateInputConnection(info)
        val ime = service.onCreateInputMethodInterface() as InputMethod
        ime.bindInput(InputBinding(ic, null, Process.myUid(), Process.myPid()))
        ime.startInput(ic, info)
        root = service.onCreateInputView()
        service.setInputView(root)
        // the framework's updateInputViewShown: the input area shows once the keyboard is asked for
        (root.parent as View).visibility = View.VISIBLE
        service.onStartInputView(info, false)
        // the framework shows the input window; here it joins the screen of the app on top
        AppStart.current.windowManager.addView(service.window.window!!.decorView, android.view.WindowManager.LayoutParams())
        service.onWindowShown()
        idle()
    }

    val text: String get() = editor.text.toString()

    fun <V : View> view(id: Int): V = root.findViewById(id) ?: error("no view ${AppStart.app.resources.getResourceEntryName(id)} in the keyboard")

    fun <V : View> view(panelId: Int, id: Int): V = view<View>(panelId).findViewById(id)!!

    fun click(id: Int) = click(view<View>(id))

    /** A key of the keyboard on show (both keyboards share the ids of their common keys). */
    fun key(id: Int) = click(keyView(id))

    /** The key [id] of the keyboard on show. */
    fun keyView(id: Int): View = view<android.view.ViewGroup>(R.id.input_view).children.first { it.visibility == View.VISIBLE }.findViewById(id)!!

    fun click(v: View) {
        AppStart.click(v)
        idle()
    }

    /** Measures and lays the keyboard out across the screen's width, so lists bind their rows. */
    fun idle(ms: Long = 200) {
        AppStart.idle(ms)
        AppStart.laidOut(root)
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

    fun describe(v: View): String {
        val chain = generateSequence(v) { it.parent as? View }.joinToString(" < ") {
            "${runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() ?: it.javaClass.simpleName}(${it.visibility},${it.width}x${it.height})"
        }
        return "attached=${v.isAttachedToWindow} items=${(v as? RecyclerView)?.adapter?.itemCount} lm=${(v as? RecyclerView)?.layoutManager} $chain"
    }

    private fun texts(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
