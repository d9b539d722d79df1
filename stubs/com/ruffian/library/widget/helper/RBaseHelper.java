// Stand-in for RWidgetHelper's RBaseHelper: draws a view's background per state (normal,
// pressed, selected, disabled) from colours or drawables, with corners and a border, as set by the
// attributes in res/values/attrs_stubs.xml (styleable RBaseView) or by the setters. A view whose
// helper was given none of them keeps its own background.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.valrorel.mxy.R;

/**
 * Unlike the RWidgetHelper library's helper, this one has no setters for border width, normal
 * border colour, corner radius or the disabled background, so those come only from XML attributes
 * here.
 */
public class RBaseHelper {
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    private static final int[] STATE_UNABLE = {-android.R.attr.state_enabled};
    private static final int[] STATE_NORMAL = {};

    final View view;
    private boolean backgroundUsed;
    private int backgroundColorNormal;
    private int backgroundColorPressed;
    private int backgroundColorSelected;
    private boolean hasColorPressed;
    private boolean hasColorSelected;
    private int backgroundColorUnable;
    private boolean hasColorUnable;
    private Drawable backgroundDrawableNormal;
    private Drawable backgroundDrawablePressed;
    private Drawable backgroundDrawableSelected;
    private int borderWidthNormal;
    private int borderColorNormal;
    private int borderColorPressed;
    private int borderColorSelected;
    private boolean hasBorderPressed;
    private boolean hasBorderSelected;
    private float cornerRadius;
    /** top-left, top-right, bottom-right, bottom-left; -1 = use cornerRadius */
    private final float[] corners = {-1, -1, -1, -1};

    public RBaseHelper(Context context, View view, AttributeSet attrs) {
        this.view = view;
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RBaseView);
        TypedValue value = new TypedValue();
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            backgroundUsed = true;
            if (index == R.styleable.RBaseView_background_normal) {
                if (isColor(a, index, value)) backgroundColorNormal = value.data;
                else backgroundDrawableNormal = a.getDrawable(index);
            } else if (index == R.styleable.RBaseView_background_pressed) {
                if (isColor(a, index, value)) {
                    backgroundColorPressed = value.data;
                    hasColorPressed = true;
                } else {
                    backgroundDrawablePressed = a.getDrawable(index);
                }
            } else if (index == R.styleable.RBaseView_background_selected) {
                if (isColor(a, index, value)) {
                    backgroundColorSelected = value.data;
                    hasColorSelected = true;
                } else {
                    backgroundDrawableSelected = a.getDrawable(index);
                }
            } else if (index == R.styleable.RBaseView_background_unable) {
                backgroundColorUnable = a.getColor(index, 0);
                hasColorUnable = true;
            } else if (index == R.styleable.RBaseView_border_width_normal) {
                borderWidthNormal = a.getDimensionPixelSize(index, 0);
            } else if (index == R.styleable.RBaseView_border_color_normal) {
                borderColorNormal = a.getColor(index, 0);
            } else if (index == R.styleable.RBaseView_border_color_pressed) {
                borderColorPressed = a.getColor(index, 0);
                hasBorderPressed = true;
            } else if (index == R.styleable.RBaseView_border_color_selected) {
                borderColorSelected = a.getColor(index, 0);
                hasBorderSelected = true;
            } else if (index == R.styleable.RBaseView_corner_radius) {
                cornerRadius = a.getDimension(index, 0);
            } else if (index == R.styleable.RBaseView_corner_radius_top_left) {
                corners[0] = a.getDimension(index, 0);
            } else if (index == R.styleable.RBaseView_corner_radius_top_right) {
                corners[1] = a.getDimension(index, 0);
            } else if (index == R.styleable.RBaseView_corner_radius_bottom_right) {
                corners[2] = a.getDimension(index, 0);
            } else if (index == R.styleable.RBaseView_corner_radius_bottom_left) {
                corners[3] = a.getDimension(index, 0);
            }
        }
        a.recycle();
        if (backgroundUsed) applyBackground();
    }

    private static boolean isColor(TypedArray a, int index, TypedValue value) {
        return a.getValue(index, value)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    public RBaseHelper setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        return changed();
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public RBaseHelper setBackgroundColorPressed(int color) {
        backgroundColorPressed = color;
        hasColorPressed = true;
        return changed();
    }

    public int getBackgroundColorPressed() {
        return backgroundColorPressed;
    }

    public RBaseHelper setBackgroundColorSelected(int color) {
        backgroundColorSelected = color;
        hasColorSelected = true;
        return changed();
    }

    public int getBackgroundColorSelected() {
        return backgroundColorSelected;
    }

    public RBaseHelper setBackgroundDrawableNormal(Drawable drawable) {
        backgroundDrawableNormal = drawable;
        return changed();
    }

    public Drawable getBackgroundDrawableNormal() {
        return backgroundDrawableNormal;
    }

    public RBaseHelper setBackgroundDrawablePressed(Drawable drawable) {
        backgroundDrawablePressed = drawable;
        return changed();
    }

    public Drawable getBackgroundDrawablePressed() {
        return backgroundDrawablePressed;
    }

    public RBaseHelper setBackgroundDrawableSelected(Drawable drawable) {
        backgroundDrawableSelected = drawable;
        return changed();
    }

    public RBaseHelper setBorderColorPressed(int color) {
        borderColorPressed = color;
        hasBorderPressed = true;
        return changed();
    }

    public RBaseHelper setBorderColorSelected(int color) {
        borderColorSelected = color;
        hasBorderSelected = true;
        return changed();
    }

    private RBaseHelper changed() {
        backgroundUsed = true;
        applyBackground();
        return this;
    }

    private void applyBackground() {
        // The state list gets no checked entry, unlike the library with its background_checked, so
        // checking an RCheckBox does not change its background.
        StateListDrawable states = new StateListDrawable();
        if (hasColorUnable) states.addState(STATE_UNABLE, stateDrawable(null, true, backgroundColorUnable, borderColorNormal));
        states.addState(STATE_PRESSED, stateDrawable(backgroundDrawablePressed, hasColorPressed, backgroundColorPressed,
                hasBorderPressed ? borderColorPressed : borderColorNormal));
        states.addState(STATE_SELECTED, stateDrawable(backgroundDrawableSelected, hasColorSelected, backgroundColorSelected,
                hasBorderSelected ? borderColorSelected : borderColorNormal));
        states.addState(STATE_NORMAL, stateDrawable(null, false, 0, borderColorNormal));
        view.setBackground(states);
    }

    /** The state's drawable, else its colour, else the normal drawable, else the normal colour. */
    private Drawable stateDrawable(Drawable drawable, boolean hasColor, int color, int borderColor) {
        if (drawable != null) return drawable;
        if (!hasColor && backgroundDrawableNormal != null) return backgroundDrawableNormal;
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(hasColor ? color : backgroundColorNormal);
        if (corners[0] < 0 && corners[1] < 0 && corners[2] < 0 && corners[3] < 0) {
            shape.setCornerRadius(cornerRadius);
        } else {
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) radii[2 * i] = radii[2 * i + 1] = corners[i] < 0 ? cornerRadius : corners[i];
            shape.setCornerRadii(radii);
        }
        if (borderWidthNormal > 0) shape.setStroke(borderWidthNormal, borderColor);
        return shape;
    }
}
