// Stand-in for AgentWeb's WebViewClient (com.just.agentweb): the WebViewClient that AgentWeb sets on
// its WebView and that the app's clients extend.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
