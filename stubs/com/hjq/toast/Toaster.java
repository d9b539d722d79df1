// Stand-in for Toaster (com.hjq.toast): shows texts as android.widget.Toast on the main thread,
// a new one replacing the one still showing; debugShow shows only in debug mode.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class Toaster {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Application application;
    /**
     * Starts false in this stub, so debugShow shows nothing until setDebugMode(true); the library,
     * when the mode was never set, goes by whether the app is debuggable.
     */
    private static boolean debugMode;
    private static Toast current;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static boolean isInit() {
        return application != null;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void show(int id) {
        show(application().getText(id));
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    public static void show(CharSequence text) {
        application();
        if (TextUtils.isEmpty(text)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(() -> showNow(text));
        }
    }

    public static void debugShow(CharSequence text) {
        if (debugMode) show(text);
    }

    private static void showNow(CharSequence text) {
        if (current != null) current.cancel();
        current = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        current.show();
    }

    private static Application application() {
        if (application == null) throw new IllegalStateException("Toaster.init(Application) has not been called");
        return application;
    }
}
