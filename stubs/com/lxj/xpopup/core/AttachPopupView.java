// Stand-in for XPopup's AttachPopupView: a popup whose content sits by the view given to
// XPopup.Builder.atView, moved by offsetX/offsetY: below it (above when there is no room below),
// its left edge on the view's left edge, or its right edge on the view's right edge when the
// view is in the right half of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getPopupContentView();
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (content == null || anchor == null) return;
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        int anchorX = at[0] - self[0];
        int anchorY = at[1] - self[1];
        int width = content.getWidth();
        int height = content.getHeight();
        int x = anchorX + anchor.getWidth() / 2 > getWidth() / 2 ? anchorX + anchor.getWidth() - width : anchorX;
        x = Math.max(0, Math.min(x + popupInfo.offsetX, getWidth() - width));
        int y = anchorY + anchor.getHeight() + popupInfo.offsetY;
        int above = anchorY - height - popupInfo.offsetY;
        if (y + height > getHeight() && above >= 0) y = above;
        content.setTranslationX(x - content.getLeft());
        content.setTranslationY(y - content.getTop());
    }
}
