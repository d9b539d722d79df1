/*
 * Declares the calls that keyboard views and helpers make on the input method service. They cover
 * reading and clearing the host's input, committing text and key events, switching keyboard type
 * and mode, showing panels and the top bar, and sending events. Many parameters have defaults, so
 * call sites may pass fewer arguments.
 */
package com.valrorel.mxy.input

import android.view.View
import android.view.Window
import android.view.inputmethod.InputConnection
import androidx.lifecycle.Lifecycle
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.keyboard.KeyboardView

interface IImeService {
    /**
     * includeKeyboardEditors defaults to false, both here and in clearInputContent.
     */
    fun getInputContentLength(includeKeyboardEditors: Boolean = false): Int
    fun clearInputContent(includeKeyboardEditors: Boolean = false)
    fun getDialogues(id:String)
    fun setContentView(type:Int?,showEmail:Boolean = false)
    fun getKeyboardLifecycle(): Lifecycle?
    fun getKeyboardPopupTopOffset(): Int?
    fun upDataKeyBoard(type:Int?)
    fun changeType(type:Int?,reFresh:Boolean = false)
    fun changePolish(polish: Boolean?)
    fun upDateHotness(hot: Int?)
    fun deleteText()
    fun getImeKeyboardMode(): Int
    /**
     * The return type is non-null, and KeyboardType.NONE exists to stand for "no layout".
     */
    fun getImeKeyboardType(): KeyboardType
    fun getImeInputConnection(): InputConnection?
    fun commitText(content: CharSequence, appendTrailingSpaceForLocalEditor: Boolean = false)
    fun commitDefaultEditorAction(fromEnterKey: Boolean = false)
    fun requestHideSelf(flags:Int)
    fun putEnter()
    fun changeIme()
    fun commitPairedText(localContent: CharSequence, hostContent: CharSequence)
    fun setComposingText(content: CharSequence)
    fun clearComposingText()
    fun updateCands( )
    /**
     * Only isSHow is required, so hideTopBar(true) passes an empty list, an empty composing text,
     * and false for both flags.
     */
    fun hideTopBar(isSHow:Boolean,candsList:List<String> = listOf(),composingText:String = "",allHide: Boolean = false,isEmail:Boolean = false)
    /**
     * Returns a Boolean result for the sent key code.
     */
    fun commitDownUpKeyEvents(keyEventCode: Int):Boolean
    fun getSkinList( )
    fun setTempString( )
    fun setOtherKeyBoardShow(isShow: Boolean, tag: String)
    fun getImeWindow(): Window?
    fun setExpandIcon(icon: Int)
    fun showImeToast(content: CharSequence)
    fun shouldUseDarkImeVisualTheme(): Boolean
    fun getKeyboardViewByType(keyboardType: KeyboardType): View?
    fun switchImeKeyboardType(keyboardType: KeyboardType)
    fun switchImeKeyboardMode(keyboardMode: Int)
    fun showNumberSymbolKeyboard(keyboardView: KeyboardView, fromKeyboardType: KeyboardType)
    /**
     * Both parameter objects default to null, so sendEvent("name") is a valid call.
     */
    fun sendEvent(eventName: String, extraParams: ExtraParams? = null, displayParams: DisplayParams? = null)
    fun sendMessage()
    fun openVoicePanel()
    fun closeVoicePanel()
    fun getReplyTaOpenInvitationView(): View?

}
