/*
 * Web view client whose page-start, page-finish and error callbacks only defer to the library. It
 * does its own work for SSL errors and for deciding where a clicked URL goes.
 */
package com.valrorel.mxy.ui.activity.webview.client

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebView

import com.just.agentweb.WebViewClient

open class CommonWebViewClient: WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    /**
     * Every SSL error cancels the load. The library's handling runs only if cancel() throws, and a
     * null handler does nothing.
     */
    override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
        if(sslErrorHandler != null) {
            try {
                sslErrorHandler.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
                super.onReceivedSslError(webView, sslErrorHandler, sslError)
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Phone, SMS, mail and "geo:0,0?q=" links go to another app, so "tel:123" opens an
        // ACTION_VIEW intent. If no app can take it, the exception is swallowed and true is still
        // returned, so the web view never loads it.
        if ((null != url && url.startsWith("tel:")) || (null != url && url.startsWith("sms:"))
            || (null != url && url.startsWith("mailto:"))
            || (null != url && url.startsWith("geo:0,0?q="))
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                view?.context?.startActivity(intent)
            } catch (ignored: ActivityNotFoundException) {

            }
        } else if(Build.VERSION.SDK_INT < 26){
            // An unknown hit-test type (0) is left to the WebView; anything else is loaded here
            if (view?.hitTestResult?.type != 0){
                    // Below API 26, the URL is loaded into this same view and handled here by
                    // returning true.
                    view?.loadUrl(url?: "")
                return true
            } else {
                return false
            }
        } else {
            // On API 26 and later the library decides.
            return super.shouldOverrideUrlLoading(view, url)
        }
        // Reached only from the external-scheme branch.
        return true
    }
}
