package com.valrorel.mxy.view.rule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * RuleView standing upright: the scale runs from its minimum at the bottom to its maximum at the
 * top, with the marks along the left edge and the numbers to their right. It takes the same
 * RuleView attributes.
 */
public class VerticalRuleView extends RuleView {

    public VerticalRuleView(Context context) {
        super(context);
    }

    public VerticalRuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
