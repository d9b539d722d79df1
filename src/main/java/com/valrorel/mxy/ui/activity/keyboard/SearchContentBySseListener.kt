/*
 * Receives OkHttp server-sent events for a reply generation and mirrors them into the keyboard
 * experience activity's views and stored messages. onEvent appends each parsed chunk to the stored
 * usageType 3 message. onClosed clears the generating flag, then either runs the guide's
 * keyboard-authorisation step or rebuilds the final, reply and polish panels from storage.
 * onFailure either resends the search in guide mode or reports the error and resets the tone item
 * at position. View work is launched on the main dispatcher in a scope tied to the reply container
 * view, because OkHttp calls these methods on its own threads.
 */
package com.valrorel.mxy.ui.activity.keyboard

import android.graphics.Color
import com.drasalio.android.base.ktx.gone
import com.drasalio.android.base.ktx.visible
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.input.coroutine.CoroutineHelper
import com.valrorel.mxy.input.utils.SseUtil
import com.valrorel.mxy.ktx.setColorWhitOpacity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * SSE 搜索/生成内容时的回调（onClosed / onEvent / onFailure）。
 */
internal class SearchContentBySseListener(
    private val activity: KeyBoardExperienceActivity,
    private val position: Int,
    private val isGuide: Boolean
) : EventSourceListener() {

    /**
     * Nothing happens when the stream opens; the first view change waits for the first event.
     */
    override fun onOpen(eventSource: EventSource, response: Response) {}

    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        eventSource.cancel()
        // The flag is cleared on the callback thread, before the UI work below is scheduled, so it
        // is already false while the panels are still being rebuilt.
        activity._isGeneratingReply = false
        CoroutineHelper.getOrCreateViewScope(activity.mBinding.keyboardView.loveKbClReplyTaAndOpenInvitationContainer)
            .launch(Dispatchers.Main) {
            // Guide mode waits one second and then checks whether this app's input method is
            // enabled. If it is not, the overlay stays up and the open-keyboard button checks
            // again on each tap, toasting until the input method is enabled.
            if (isGuide) {
                delay(1_000L)
                val isOpenFloating = !activity.isCurrentIMEEnabled()
                if (isOpenFloating) {
                    activity.mBinding.view.visible()
                    activity.mBinding.tvOpenKeyboard.setOnClickListener {
                        // The check is repeated inside the click because the input method may be
                        // enabled in system settings between the close and the tap.
                        val isOpenFloating = !activity.isCurrentIMEEnabled()
                        if (isOpenFloating) {
                            toast("请开启键盘的全部功能")
                        } else {
                            if (activity.isGuide) {
                                activity.buriedData(Constants.key_board_guide_authorize_click)
                            }
                            activity.mBinding.llKeep.visible()
                            activity.openGuideKeyBoard()
                            activity.mBinding.view.gone()
                        }
                    }
                } else {
                    // When the input method is already enabled, the keep prompt is shown and the
                    // guide keyboard opens at once; the authorise click is logged only if the
                    // activity itself is in guide mode.
                    activity.mBinding.llKeep.visible()
                    if (activity.isGuide) {
                        activity.buriedData(Constants.key_board_guide_authorize_click)
                    }
                    activity.openGuideKeyBoard()
                }
            } else {
                // Without a current message key there is nothing to restore, so the coroutine
                // stops and the panels stay as they are.
                val k = activity.getCurrentMessageKey() ?: return@launch
                val messages = KeyboardReplyChatUtils.loadMessagesFromMokv(k)
                // Panels are restored only when stored messages exist and the reply container is
                // on screen. Otherwise the else branch resets the conversation state and the
                // keyboard styling.
                if (messages.isNotEmpty() && 
                    activity.mBinding.keyboardView.loveKbClReplyTaAndOpenInvitationContainer.visibility == android.view.View.VISIBLE) {
                    // usageType 2, 3 and 1 select the messages for the final, reply and polish
                    // panels. find takes the first match of each, so later duplicates are ignored.
                    val finalText = messages.find { it.usageType == 2 }
                    val replyText = messages.find { it.usageType == 3 }
                    val polishText = messages.find { it.usageType == 1 }
                    finalText?.apply {
                        activity.mBinding.keyboardView.tvFinalReply.text = content
                        // Each close button hides its panel, marks that message isHide and writes
                        // the whole list back, so the hidden state is stored under this key.
                        activity.mBinding.keyboardView.ivFinalClose.setOnClickListener {
                            activity.mBinding.keyboardView.svFinalContainer.gone()
                            finalText.isHide = true
                            KeyboardReplyChatUtils.saveMessagesToMokv(k, messages)
                        }
                        activity.mBinding.keyboardView.svFinalContainer.visible()
                        // With a blank kbDraftContent the guide hint is shown beside the final
                        // reply; otherwise the final message is marked hidden and saved
                        // immediately.
                        if (kbDraftContent.isBlank()) {
                            activity.mBinding.keyboardView.loveKbTvGuideReplyShow.visible()
                        } else {
                            finalText.isHide = true
                            KeyboardReplyChatUtils.saveMessagesToMokv(k, messages)
                        }
                    } ?: run {
                        activity.mBinding.keyboardView.svFinalContainer.gone()
                        activity.mBinding.keyboardView.loveKbTvGuideReplyShow.gone()
                    }
                    replyText?.apply {
                        activity.mBinding.keyboardView.tvReply.text = content
                        activity.mBinding.keyboardView.svReplyContainer.visible()
                        activity.mBinding.keyboardView.ivReplyClose.setOnClickListener {
                            activity.mBinding.keyboardView.svReplyContainer.gone()
                            replyText.isHide = true
                            KeyboardReplyChatUtils.saveMessagesToMokv(k, messages)
                        }
                    } ?: run {
                        activity.mBinding.keyboardView.svReplyContainer.gone()
                    }
                    polishText?.apply {
                        activity.mBinding.keyboardView.tvPolish.text = content
                        activity.mBinding.keyboardView.svPolishContainer.visible()
                        activity.mBinding.keyboardView.ivPolishClose.setOnClickListener {
                            activity.mBinding.keyboardView.svPolishContainer.gone()
                            polishText.isHide = true
                            KeyboardReplyChatUtils.saveMessagesToMokv(k, messages)
                        }
                    } ?: run {
                        activity.mBinding.keyboardView.svPolishContainer.gone()
                    }
                } else {
                    // The reset clears message, affair, insideThoughts and searchResult. It then
                    // restyles flIme with its stroke colour at 0.9 opacity, hides the reply
                    // container and all three panels, and shows imgKb again.
                    activity.message = ""
                    activity.affair.clear()
                    activity.insideThoughts.clear()
                    activity.searchResult = null
                    activity.mBinding.keyboardView.flIme.shapeBuilder?.run {
                        setShapeSolidColor(activity.setColorWhitOpacity("#FF9cb7", "0.9"))
                        setShapeStrokeColor(Color.parseColor("#FF9cb7"))
                        into(activity.mBinding.keyboardView.flIme)
                    }
                    activity.mBinding.keyboardView.loveKbClReplyTaAndOpenInvitationContainer.gone()
                    activity.mBinding.keyboardView.imgKb.visible()
                    activity.mBinding.keyboardView.loveKbTvGuideReplyShow.gone()
                    activity.mBinding.keyboardView.svFinalContainer.gone()
                    activity.mBinding.keyboardView.svReplyContainer.gone()
                    activity.mBinding.keyboardView.svPolishContainer.gone()
                }
            }
        }
    }

    override fun onEvent(
        eventSource: EventSource,
        id: String?,
        type: String?,
        data: String
    ) {
        // Parsing runs on the callback thread, and the lambda toasts any string the parser hands
        // back; only the view work is moved to Main.
        val message = SseUtil.parseSseData(data) { toast(it) }
        CoroutineHelper.getOrCreateViewScope(activity.mBinding.keyboardView.loveKbClReplyTaAndOpenInvitationContainer)
            .launch(Dispatchers.Main) {
            //确保流式首字上屏时把引导层、进度条等先收起
            activity.updateSearchResultUi("waiting")
            activity.mBinding.keyboardView.imgKb.visible()
            // Guide mode and blank chunks still trigger the waiting UI and show imgKb; only the
            // storage update is skipped for them. This check reads activity.isGuide, not this
            // listener's isGuide.
            if (activity.isGuide) return@launch
            val key = activity.getCurrentMessageKey() ?: return@launch
            if (message.isBlank()) return@launch
            // Each chunk reloads the list, appends to the first usageType 3 message, runs the
            // whole accumulated text through filterInvisible and saves. After chunks "Hel" and
            // "lo", for example, the stored content is "Hello". If no such message exists, the
            // chunk is dropped.
            val messages = KeyboardReplyChatUtils.loadMessagesFromMokv(key)
            val target = messages.find { it.usageType == 3 }
            target?.apply {
                content += message
                target.content = target.content.filterInvisible()
                KeyboardReplyChatUtils.saveMessagesToMokv(key, messages)
                //  在 Main 线程更新 UI
                activity.mBinding.keyboardView.tvReply.text = target.content
            }
        }
    }

    override fun onFailure(
        eventSource: EventSource,
        t: Throwable?,
        response: Response?
    ) {
        t?.printStackTrace()
        // The callback receives a display message, the value to put back into _isGeneratingReply,
        // and whether the VIP guide should open.
        SseUtil.parseChatStreamError(eventSource, t, response) { information, isGeneratingReply, isVipPrompt ->
            if (isGuide) {
                CoroutineHelper.getOrCreateViewScope(activity.mBinding.keyboardView.loveKbClReplyTaAndOpenInvitationContainer)
                    .launch(Dispatchers.Main) {
                    activity.messageList.clear()
                    val request = SearchContentNetRequest(
                        searchContent = activity.clipboardContent,
                        deepTag = if (activity.deepTag) 1 else 2
                    )
                    VmRegistry.getOrCreateRequestViewModel()?.search(request, isGuide = true)
                }
            } else {
                toast(information)
                activity._isGeneratingReply = isGeneratingReply
                // The tone item at position stops showing as replying, and the list refresh is
                // posted to the view so the adapter change runs on the UI thread.
                activity.mToneAdapter?.getItem(position)?.apply { replying = false }
                activity.mBinding.keyboardView.loveKbRcList.post { activity.adapter.notifyDataSetChanged() }
                if (isVipPrompt) activity.openFinishKeyboardGuideVip()
            }
        }
    }
}
