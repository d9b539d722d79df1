// Stand-in for AgentWeb's IAgentWebSettings (com.just.agentweb): applies settings to a WebView.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
