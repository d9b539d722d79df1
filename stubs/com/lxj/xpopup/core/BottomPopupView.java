// Stand-in for XPopup's BottomPopupView: a popup whose content spans the bottom of the screen and
// slides up from it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, true);
    }

    @Override
    protected ViewPropertyAnimator animateContent(View content, boolean show) {
        if (show) {
            content.setTranslationY(content.getHeight());
            return content.animate().translationY(0f);
        }
        return content.animate().translationY(content.getHeight());
    }
}
