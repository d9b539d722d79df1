/*
 * Passes every page-loading progress update (0 to 100) to the library's default handling, then
 * logs it with the view under a fixed tag.
 */
package com.valrorel.mxy.ui.activity.webview.client

import android.webkit.WebView

import com.just.agentweb.WebChromeClient
import com.orhanobut.logger.Logger

open class CommonWebChromeClient : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        Logger.t("CommonWebChromeClient").i("CommonWebChromeClient,onProgressChanged:$newProgress  view:$view")
    }
}
