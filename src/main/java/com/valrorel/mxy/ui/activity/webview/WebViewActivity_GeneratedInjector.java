/*
 * Declares one method that takes the WebViewActivity to inject into.
 */
package com.valrorel.mxy.ui.activity.webview;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
