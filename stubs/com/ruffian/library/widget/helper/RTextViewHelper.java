// Stand-in for RWidgetHelper's RTextViewHelper: RBaseHelper's backgrounds, plus text colours per
// state (normal, pressed, selected, disabled) and an icon drawn left of the text, from the
// attributes in res/values/attrs_stubs.xml (styleable RTextView) or the setters.
package com.ruffian.library.widget.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.valrorel.mxy.R;

/**
 * Unlike the library's helper, this one draws a single icon, always left of the text, with no
 * per-state icons or icon direction, and has no setter for the disabled text colour.
 */
public class RTextViewHelper extends RBaseHelper {
    private final TextView textView;
    private boolean textColorUsed;
    private int textColorNormal;
    private int textColorPressed;
    private int textColorSelected;
    private boolean hasTextColorPressed;
    private boolean hasTextColorSelected;
    private int textColorUnable;
    private boolean hasTextColorUnable;
    private Drawable iconNormalLeft;
    private int iconWidth;
    private int iconHeight;

    public RTextViewHelper(Context context, TextView view, AttributeSet attrs) {
        super(context, view, attrs);
        textView = view;
        textColorNormal = view.getCurrentTextColor();
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.RTextView_text_color_normal) {
                textColorNormal = a.getColor(index, textColorNormal);
                textColorUsed = true;
            } else if (index == R.styleable.RTextView_text_color_pressed) {
                textColorPressed = a.getColor(index, 0);
                hasTextColorPressed = textColorUsed = true;
            } else if (index == R.styleable.RTextView_text_color_selected) {
                textColorSelected = a.getColor(index, 0);
                hasTextColorSelected = textColorUsed = true;
            } else if (index == R.styleable.RTextView_text_color_unable) {
                textColorUnable = a.getColor(index, 0);
                hasTextColorUnable = textColorUsed = true;
            } else if (index == R.styleable.RTextView_icon_src_normal) {
                iconNormalLeft = a.getDrawable(index);
            } else if (index == R.styleable.RTextView_icon_width) {
                iconWidth = a.getDimensionPixelSize(index, 0);
            } else if (index == R.styleable.RTextView_icon_height) {
                iconHeight = a.getDimensionPixelSize(index, 0);
            }
        }
        a.recycle();
        if (textColorUsed) applyTextColor();
        if (iconNormalLeft != null) applyIcon();
    }

    public RTextViewHelper setTextColorNormal(int color) {
        textColorNormal = color;
        textColorUsed = true;
        applyTextColor();
        return this;
    }

    public RTextViewHelper setTextColorPressed(int color) {
        textColorPressed = color;
        hasTextColorPressed = textColorUsed = true;
        applyTextColor();
        return this;
    }

    public int getTextColorPressed() {
        return textColorPressed;
    }

    public RTextViewHelper setTextColorSelected(int color) {
        textColorSelected = color;
        hasTextColorSelected = textColorUsed = true;
        applyTextColor();
        return this;
    }

    /** Sets (or with null removes) the icon left of the text. */
    public RTextViewHelper setIconNormalLeft(Drawable icon) {
        iconNormalLeft = icon;
        applyIcon();
        return this;
    }

    public Drawable getIconNormalLeft() {
        return iconNormalLeft;
    }

    private void applyTextColor() {
        textView.setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {}},
                new int[]{hasTextColorUnable ? textColorUnable : textColorNormal, hasTextColorPressed ? textColorPressed : textColorNormal,
                        hasTextColorSelected ? textColorSelected : textColorNormal, textColorNormal}));
    }

    private void applyIcon() {
        Drawable icon = iconNormalLeft;
        if (icon != null) {
            icon.setBounds(0, 0, iconWidth > 0 ? iconWidth : icon.getIntrinsicWidth(),
                    iconHeight > 0 ? iconHeight : icon.getIntrinsicHeight());
        }
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawables(icon, drawables[1], drawables[2], drawables[3]);
    }
}
