// Stand-in for XPopup's XPopupUtils: screen width, and sizing a popup's content within its
// limits.
package com.lxj.xpopup.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class XPopupUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sizes content: popupWidth/popupHeight (> 0) fix a side, maxWidth/maxHeight (> 0) cap it and
     * are taken in full by a match_parent impl view (content's first child); a side with neither
     * keeps its layout params. afterApplySize (may be null) runs once the params are set.
     */
    public static void applyPopupSize(ViewGroup content, int maxWidth, int maxHeight, int popupWidth,
                                      int popupHeight, Runnable afterApplySize) {
        DisplayMetrics dm = content.getResources().getDisplayMetrics();
        int widthLimit = maxWidth > 0 ? Math.min(maxWidth, dm.widthPixels) : dm.widthPixels;
        int heightLimit = maxHeight > 0 ? Math.min(maxHeight, dm.heightPixels) : dm.heightPixels;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        View impl = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        ViewGroup.LayoutParams implParams = impl != null ? impl.getLayoutParams() : null;
        boolean matchWidth = implParams != null && implParams.width == ViewGroup.LayoutParams.MATCH_PARENT;
        boolean matchHeight = implParams != null && implParams.height == ViewGroup.LayoutParams.MATCH_PARENT;
        content.measure(spec(popupWidth, widthLimit), spec(popupHeight, heightLimit));
        if (popupWidth > 0) {
            params.width = Math.min(popupWidth, widthLimit);
        } else if (maxWidth > 0) {
            params.width = matchWidth || content.getMeasuredWidth() >= widthLimit ? widthLimit : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (popupHeight > 0) {
            params.height = Math.min(popupHeight, heightLimit);
        } else if (maxHeight > 0) {
            params.height = matchHeight || content.getMeasuredHeight() >= heightLimit ? heightLimit : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        content.setLayoutParams(params);
        if (afterApplySize != null) afterApplySize.run();
    }

    private static int spec(int exact, int limit) {
        return exact > 0
                ? View.MeasureSpec.makeMeasureSpec(Math.min(exact, limit), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
    }
}
