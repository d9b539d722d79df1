// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb): the WebChromeClient that AgentWeb's
// chrome clients extend.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
