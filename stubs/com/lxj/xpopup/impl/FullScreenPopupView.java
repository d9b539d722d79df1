// Stand-in for XPopup's FullScreenPopupView: a popup whose content fills the screen and slides
// up from the bottom.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {

    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        FrameLayout container = new FrameLayout(getContext());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
