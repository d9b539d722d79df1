// Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb): how a web page's
// messages, JS alerts and item prompts are shown.
package com.just.agentweb;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {
    protected final String TAG = getClass().getSimpleName();

    /** A message of AgentWeb's own (from names where it came from); it has no screen, so it is logged. */
    public void onShowMessage(String message, String from) {
        Log.i(TAG, from + ": " + message);
    }

    /** Lets the user pick one of [items]; the callback gets the index as the message's what. */
    public void onSelectItemsPrompt(WebView view, String url, String[] items, Handler.Callback callback) {
        if (view == null) return;
        new AlertDialog.Builder(view.getContext())
                .setItems(items, (dialog, which) -> {
                    Message message = Message.obtain();
                    message.what = which;
                    if (callback != null) callback.handleMessage(message);
                })
                .show();
    }

    public void onJsAlert(WebView view, String url, String message) {
        if (view != null) Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
