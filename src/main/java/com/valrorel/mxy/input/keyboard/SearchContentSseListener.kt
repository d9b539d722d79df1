/*
 * Streams generated reply text for one tone item into the input field over server-sent events.
 * Each event's payload is parsed by SseUtil and committed on the main thread, and opening the
 * stream logs a tag-click event with the item's title. Closing or failing clears the adapter
 * loading state and the keyboard's generating flag. A failure that reports a logout also switches
 * the IME content view after a short delay.
 */
package com.valrorel.mxy.input.keyboard

import android.os.Handler
import com.valrorel.mxy.entity.request.DisplayParams
import com.valrorel.mxy.entity.request.ExtraParams
import com.valrorel.mxy.input.MxyKeyboardService
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.utils.SseUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * position indexes keyboard.mToneAdapter; onFailure and onOpen both look the item up again, and a
 * missing item yields null or an empty title.
 */
class SearchContentSseListener(private val keyboard: ReplyTaAndOpenInvitationKeyboard, private val position: Int) :
    EventSourceListener() {
    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        // Cancels the source explicitly after the superclass call, then hides the adapter spinner
        // and resets the generating flag.
        eventSource.cancel()
        keyboard.hideAdapterLoading()
        keyboard._isGeneratingReply = false
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        // Parse problems reach the user only as an IME toast through the callback; whatever
        // content comes back is still committed below.
        val content = SseUtil.parseSseData(data) { msg ->
            keyboard.showImeToast(msg)
        }
        val scope = CoroutineHelper.getOrCreateViewScope(keyboard)
        // Each chunk gets its own main-thread launch, because commitText touches the input
        // connection while OkHttp calls listeners off the main thread.
        scope.launch(Dispatchers.Main){
            keyboard.commitText(content)
        }
    }

    override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
        t?.printStackTrace()
        // The callback decides the toast text, whether generation is still running and whether the
        // session is logged out.
        SseUtil.parseChatStreamError(
            eventSource,
            t,
            response
        ) { errorMsg: String, isGenerating: Boolean, isLogoutState: Boolean ->
            keyboard.showImeToast(errorMsg)
            keyboard._isGeneratingReply = isGenerating
            val adapterItem = keyboard.mToneAdapter?.getItem(position)
            // The item's isReplying flag is cleared only on failure, never in onClosed.
            adapterItem?.apply { isReplying = false }
            keyboard.hideAdapterLoading()
            // keyboard.post runs on the main thread, so the bare Handler() binds to the main
            // looper and switches the view 500 ms later.
            if (isLogoutState) keyboard.post {
                Handler().postDelayed({
                    MxyKeyboardService.iImeService?.setContentView(2)
                }, 500)
            }
        }
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        keyboard.post {
            // The event's title falls back to an empty string when the adapter or the item at
            // position is missing.
            val extraParams = ExtraParams(tag_text = "标签")
            MxyKeyboardService.iImeService?.sendEvent(
                "mi_keyBoard_tags_click", extraParams, DisplayParams(
                    title = keyboard.mToneAdapter?.getItem(position)?.title ?: ""
                )
            )
        }
    }

}
