/*
 * Declares one method that takes the WebH5Activity to inject into.
 */
package com.valrorel.mxy.ui.activity.webview;

public interface WebH5Activity_GeneratedInjector {
  void injectWebH5Activity(WebH5Activity webH5Activity);
}
