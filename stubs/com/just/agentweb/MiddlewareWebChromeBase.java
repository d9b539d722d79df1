// Stand-in for AgentWeb's MiddlewareWebChromeBase (com.just.agentweb): a chrome client put in front
// of AgentWeb's own; what a subclass hands to super goes on to the next client (AgentWeb's, which
// drives the progress indicator).
package com.just.agentweb;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class MiddlewareWebChromeBase extends WebChromeClient {
    private android.webkit.WebChromeClient next;

    void setNext(android.webkit.WebChromeClient next) {
        this.next = next;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (next != null) next.onReceivedTitle(view, title);
        else super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (next != null) next.onProgressChanged(view, newProgress);
        else super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (next != null) return next.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    // The openFileChooser overloads are the file choosers of WebViews before Android 5; the next
    // middleware gets them, and at the end of the chain the choice is cancelled (no file).

    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if (next instanceof MiddlewareWebChromeBase) {
            ((MiddlewareWebChromeBase) next).openFileChooser(valueCallback);
        } else if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        if (next instanceof MiddlewareWebChromeBase) {
            ((MiddlewareWebChromeBase) next).openFileChooser(valueCallback, acceptType);
        } else if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (next instanceof MiddlewareWebChromeBase) {
            ((MiddlewareWebChromeBase) next).openFileChooser(uploadFile, acceptType, capture);
        } else if (uploadFile != null) {
            uploadFile.onReceiveValue(null);
        }
    }
}
