// Stand-in for AndroidAutoSize's AutoSize (me.jessyan.autosize): on each created activity it sets
// the density so that the screen width spans AutoSizeConfig's design width in dp (and the chosen
// subunit scales alike); activities that implement CancelAdapt keep the system density.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;
import me.jessyan.autosize.unit.Subunits;

public final class AutoSize {
    private static boolean initialized;

    private AutoSize() {
    }

    /** Adapts the activities of this process; safe to call in every process of the app. */
    public static synchronized void initCompatMultiProcess(Context context) {
        if (initialized) return;
        initialized = true;
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof CancelAdapt) {
                    // The application's metrics may carry an earlier adaptation: put the system's back.
                    apply(activity, Resources.getSystem().getDisplayMetrics().density, false);
                    return;
                }
                onAdaptListener listener = AutoSizeConfig.getInstance().getOnAdaptListener();
                if (listener != null) listener.onAdaptBefore(activity, activity);
                apply(activity, (float) activity.getResources().getDisplayMetrics().widthPixels
                        / AutoSizeConfig.getInstance().getDesignWidthInDp(), true);
                if (listener != null) listener.onAdaptAfter(activity, activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Sets the density on the activity's and the application's display metrics. */
    private static void apply(Activity activity, float density, boolean adapted) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float fontScale = adapted && config.isExcludeFontScale() ? 1f
                : activity.getResources().getConfiguration().fontScale;
        for (DisplayMetrics metrics : new DisplayMetrics[]{
                activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()}) {
            metrics.density = density;
            metrics.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
            metrics.scaledDensity = density * fontScale;
            // TypedValue turns pt with xdpi/72, in with xdpi and mm with xdpi/25.4.
            Subunits subunits = config.getUnitsManager().getSupportSubunits();
            if (!adapted || subunits == Subunits.NONE) {
                metrics.xdpi = system.xdpi;
            } else if (subunits == Subunits.PT) {
                metrics.xdpi = density * 72f;
            } else if (subunits == Subunits.IN) {
                metrics.xdpi = density;
            } else {
                metrics.xdpi = density * 25.4f;
            }
        }
    }
}
