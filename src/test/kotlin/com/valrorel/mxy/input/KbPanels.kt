package com.valrorel.mxy.input

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.valrorel.mxy.AppStart
import org.robolectric.Robolectric

/**
 * The keyboard as the input-method framework starts it, for the panel jobs (29-33): the service is
 * created, bound to an EditText's input connection and EditorInfo in [host], its input view is
 * created and shown. Nothing more of the framework is done.
 */
class KbPanels(host: Activity) {
    val field = EditText(host).also { host.setContentView(it) }
    val service: MxyKeyboardService = Robolectric.buildService(MxyKeyboardService::class.java).create().get()
    val root: View

    init {
        val info = EditorInfo().apply { inputType = field.inputType; imeOptions = EditorInfo.IME_ACTION_SEND }
        val ic = field.onCreateInputConnection(info)
        // The framework's binding: what doStartInput stores before calling onStartInput.
        InputMethodServiceFields.set(service, "mStartedInputConnection", ic)
        InputMethodServiceFields.set(service, "mInputEditorInfo", info)
        service.onStartInput(info, false)
        root = service.onCreateInputView()
        service.setInputView(root)
        service.onStartInputView(info, false)
        service.onWindowShown()
        AppStart.idle(600)
    }

    fun <V : View> view(id: Int): V = root.findViewById(id) ?: error("no view ${root.resources.getResourceEntryName(id)} in the keyboard")

    fun click(id: Int) {
        view<View>(id).performClick()
        AppStart.idle(600)
    }
}

private object InputMethodServiceFields {
    fun set(target: Any, name: String, value: Any?) {
        val f = android.inputmethodservice.InputMethodService::class.java.getDeclaredField(name)
        f.isAccessible = true
        f.set(target, value)
    }
}
