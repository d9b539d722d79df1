// Stand-in for SuperTextView's SuperTextView: a RelativeLayout showing a centre text, with an
// optional icon on its left, above a centre bottom text, from the SuperTextView attributes; its
// background is drawn by a ShapeBuilder from the ShapeView attributes, if it has any.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.helper.ShapeBuilder;
import com.valrorel.mxy.R;

/**
 * Only a centre text and a centre-bottom text are built here; the library's SuperTextView also
 * lays out left and right texts, which this stub does not have.
 */
public class SuperTextView extends RelativeLayout {
    private final TextView centerTextView;
    private final TextView centerBottomTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        centerTextView = new TextView(context);
        centerBottomTextView = new TextView(context);
        center.addView(centerTextView);
        center.addView(centerBottomTextView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(center, params);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
            centerTextView.setText(a.getString(R.styleable.SuperTextView_sCenterTextString));
            centerBottomTextView.setText(a.getString(R.styleable.SuperTextView_sCenterBottomTextString));
            if (a.hasValue(R.styleable.SuperTextView_sCenterTextColor)) {
                centerTextView.setTextColor(a.getColorStateList(R.styleable.SuperTextView_sCenterTextColor));
            }
            if (a.hasValue(R.styleable.SuperTextView_sCenterBottomTextColor)) {
                centerBottomTextView.setTextColor(a.getColorStateList(R.styleable.SuperTextView_sCenterBottomTextColor));
            }
            if (a.hasValue(R.styleable.SuperTextView_sCenterTextSize)) {
                centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.SuperTextView_sCenterTextSize, 0));
            }
            if (a.hasValue(R.styleable.SuperTextView_sCenterBottomTextSize)) {
                centerBottomTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimension(R.styleable.SuperTextView_sCenterBottomTextSize, 0));
            }
            setCenterTvDrawableLeft(a.getDrawable(R.styleable.SuperTextView_sCenterTvDrawableLeft));
            a.recycle();
            ShapeBuilder shapeBuilder = new ShapeBuilder();
            if (shapeBuilder.initFromAttributeSet(context, attrs)) shapeBuilder.into(this);
        }
        centerBottomTextView.setVisibility(centerBottomTextView.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public SuperTextView setCenterBottomTextIsBold(boolean bold) {
        centerBottomTextView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public SuperTextView setCenterTvDrawableLeft(Drawable drawable) {
        centerTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }
}
