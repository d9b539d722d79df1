// Stand-in for com.flyco.tablayout.SlidingTabCustomBgLayout (a tab strip outside the published
// FlycoTabLayout): the served SlidingTabLayout, under the name the layouts use.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingTabCustomBgLayout extends SlidingTabLayout {

    public SlidingTabCustomBgLayout(Context context) {
        super(context);
    }

    public SlidingTabCustomBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabCustomBgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
