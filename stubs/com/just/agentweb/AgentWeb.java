// Stand-in for AgentWeb (com.just.agentweb.AgentWeb): puts a WebView (with a thin progress bar on
// top) into the given parent, gives it AgentWeb's settings, WebViewClient and WebChromeClient (behind
// an optional middleware chrome client), and opens the JS bridge: interfaces for the page and calls
// into it. Built with AgentWeb.with(activity)...createAgentWeb().ready().go(url).
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public final class AgentWeb {
    private final WebView webView;
    private final ProgressBar indicator;
    private final MiddlewareWebChromeBase middlewareWebChrome;
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;

    private AgentWeb(CommonBuilder builder) {
        Activity activity = builder.activity;
        webView = new WebView(activity);
        FrameLayout container = new FrameLayout(activity);
        container.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.indicatorHeightDp > 0) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = Math.round(builder.indicatorHeightDp
                    * activity.getResources().getDisplayMetrics().density);
            container.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        } else {
            indicator = null;
        }
        builder.parent.addView(container, builder.layoutParams);
        middlewareWebChrome = builder.middlewareWebChrome;
        webCreator = new WebCreator(webView);
        jsInterfaceHolder = new JsInterfaceHolder(webView);
        jsAccessEntrace = new JsAccessEntrace(webView);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Settings and clients, applied by PreAgentWeb.ready(). */
    void setUp() {
        new AgentWebSettingsImpl().toSetting(webView);
        // A plain WebViewClient in this stub, so links such as tel: or intent: stay in the WebView
        // instead of going to other apps as with the library's default client.
        webView.setWebViewClient(new WebViewClient());
        // Only progress is handled here: unlike the library's default chrome client, no file
        // chooser opens for a page's file inputs and JS alerts are not routed to
        // AgentWebUIControllerImplBase.
        WebChromeClient chrome = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) {
                    indicator.setProgress(newProgress);
                    indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        };
        if (middlewareWebChrome != null) {
            middlewareWebChrome.setNext(chrome);
            webView.setWebChromeClient(middlewareWebChrome);
        } else {
            webView.setWebChromeClient(chrome);
        }
    }

    void load(String url) {
        webView.loadUrl(url);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return jsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return jsAccessEntrace;
    }

    public static final class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, layoutParams));
        }
    }

    public static final class IndicatorBuilder {
        private final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** A progress bar of [color], [heightDp] high, along the top while a page loads. */
        public CommonBuilder useDefaultIndicator(int color, int heightDp) {
            builder.indicatorColor = color;
            builder.indicatorHeightDp = heightDp;
            return builder;
        }
    }

    public static final class CommonBuilder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        int indicatorColor;
        int indicatorHeightDp;
        MiddlewareWebChromeBase middlewareWebChrome;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        /** A chrome client that sees the page's chrome events before AgentWeb's own. */
        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase middlewareWebChrome) {
            this.middlewareWebChrome = middlewareWebChrome;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
