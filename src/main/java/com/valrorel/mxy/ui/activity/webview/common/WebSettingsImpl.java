/*
 * Supplies the settings object for a web view: getInstance builds a new instance each call, and
 * toSetting runs the inherited setup on the given WebView and returns this same object.
 */
package com.valrorel.mxy.ui.activity.webview.common;

import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;

public class WebSettingsImpl extends AgentWebSettingsImpl {
    public static AbsAgentWebSettings getInstance() {
        return new WebSettingsImpl();
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        super.toSetting(webView);
        return this;
    }
}
