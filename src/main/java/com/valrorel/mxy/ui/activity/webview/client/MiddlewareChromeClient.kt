package com.valrorel.mxy.ui.activity.webview.client

import com.just.agentweb.MiddlewareWebChromeBase

/**
 * The base of the web pages' middleware chrome clients. A page overrides what it needs (title,
 * progress, file choosers) and hands each call to super, which passes it on down AgentWeb's chain,
 * so AgentWeb's own client still drives the progress bar and file picking.
 */
open class MiddlewareChromeClient : MiddlewareWebChromeBase()
