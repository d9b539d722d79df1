/*
 * Runs AgentWeb's default UI handling for messages, select prompts and JS alerts. It also logs
 * each shown message under TAG.
 */
package com.valrorel.mxy.ui.activity.webview.common

import android.app.Activity
import android.os.Handler
import android.webkit.WebView

import com.just.agentweb.AgentWebUIControllerImplBase
import com.orhanobut.logger.Logger

class UIController(private val mActivity: Activity): AgentWebUIControllerImplBase() {
    override fun onShowMessage(message: String, from: String) {
        super.onShowMessage(message, from)
        // Logged after the library has shown the message. The from argument is not logged.
        Logger.t(TAG).d(String.format("message:%s", message))
    }

    override fun onSelectItemsPrompt(view: WebView, url: String, items: Array<String>, callback: Handler.Callback) {
        super.onSelectItemsPrompt(view, url, items, callback)
    }
    
    override fun onJsAlert(view: WebView?, url: String?, message: String?) {
        super.onJsAlert(view, url, message)
    }
}
