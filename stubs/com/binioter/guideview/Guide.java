// Stand-in for GuideView's Guide (com.binioter.guideview): shows the guide's mask over an activity
// and takes it away again, reporting both to the builder's listener.
package com.binioter.guideview;

import android.app.Activity;
import android.view.ViewGroup;

public class Guide {

    private final GuideBuilder config;
    private boolean shouldCheckLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    /**
     * With true the target is located by its position in its window; with false by its position on
     * the screen, which also finds a target in another window.
     */
    public void setShouldCheckLocInWindow(boolean check) {
        shouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        if (mask != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        mask = new MaskView(activity, config, shouldCheckLocInWindow, this::dismiss);
        decor.addView(mask, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) config.listener.onShown();
    }

    public void dismiss() {
        MaskView shown = mask;
        if (shown == null) return;
        mask = null;
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent != null) parent.removeView(shown);
        if (config.listener != null) config.listener.onDismiss();
    }
}
