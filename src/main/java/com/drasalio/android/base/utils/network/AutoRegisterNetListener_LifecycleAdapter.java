/*
 * Forwards lifecycle events of an owner to AutoRegisterNetListener. ON_RESUME calls register,
 * ON_PAUSE calls unregister and ON_DESTROY calls clean; other events do nothing, so the listener
 * is registered only between resume and pause.
 */
package com.drasalio.android.base.utils.network;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AutoRegisterNetListener_LifecycleAdapter implements GeneratedAdapter {

    final AutoRegisterNetListener mReceiver;

    AutoRegisterNetListener_LifecycleAdapter(AutoRegisterNetListener receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The onAny pass is ignored because no method here handles every event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // With a logger present, each call runs only if approveCall returns true for that
            // method name; without a logger it always runs.
            if (!hasLogger || logger.approveCall("register", 1)) {
                mReceiver.register();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("unregister", 1)) {
                mReceiver.unregister();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("clean", 1)) {
                mReceiver.clean();
            }
            return;
        }
    }
}
