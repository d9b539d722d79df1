// Stand-in for zhpan's IndicatorView (com.zhpan.indicator): one slider per page - circles (style 0),
// bars (style 2) or rounded bars (style 4) - in the normal colour and width, the selected page's in
// the checked colour and width, laid out in a row (orientation 0) or a column. The selected slider
// jumps to the selected page (slide mode 0, the only one drawn).
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    private static final int STYLE_CIRCLE = 0;
    private static final int STYLE_ROUND_RECT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int orientation;
    private int slideMode;
    private int indicatorStyle;
    private int normalColor = Color.parseColor("#8C6C6D72");
    private int checkedColor = Color.parseColor("#8C18171C");
    private float normalWidth;
    private float checkedWidth;
    private float sliderHeight;
    private float sliderGap;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        normalWidth = 8 * density;
        checkedWidth = normalWidth;
        sliderHeight = normalWidth / 2;
        sliderGap = normalWidth;
    }

    /** 0 lays the sliders out in a row, anything else in a column. */
    public IndicatorView setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public IndicatorView setSlideMode(int slideMode) {
        this.slideMode = slideMode;
        return this;
    }

    public IndicatorView setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public IndicatorView setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        return this;
    }

    public IndicatorView setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        return this;
    }

    public IndicatorView setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
        return this;
    }

    public IndicatorView setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
        return this;
    }

    public IndicatorView setPageSize(int pageSize) {
        this.pageSize = Math.max(0, pageSize);
        return this;
    }

    public IndicatorView setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    /** Takes the settings made since the last call: new size and new drawing. */
    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    private float thickness() {
        return indicatorStyle == STYLE_CIRCLE ? Math.max(normalWidth, checkedWidth) : sliderHeight;
    }

    private float length() {
        if (pageSize == 0) return 0;
        return (pageSize - 1) * (normalWidth + sliderGap) + checkedWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int along = (int) Math.ceil(length());
        int across = (int) Math.ceil(thickness());
        boolean row = orientation == 0;
        setMeasuredDimension(
                resolveSize((row ? along : across) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((row ? across : along) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 0) return;
        boolean row = orientation == 0;
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Centred in the view across and along the sliders.
        float start = ((row ? innerWidth : innerHeight) - length()) / 2f + (row ? getPaddingLeft() : getPaddingTop());
        float middle = (row ? innerHeight : innerWidth) / 2f + (row ? getPaddingTop() : getPaddingLeft());
        float position = start;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPosition;
            float width = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            if (indicatorStyle == STYLE_CIRCLE) {
                float radius = width / 2f;
                float centre = position + radius;
                canvas.drawCircle(row ? centre : middle, row ? middle : centre, radius, paint);
            } else {
                float half = sliderHeight / 2f;
                if (row) {
                    rect.set(position, middle - half, position + width, middle + half);
                } else {
                    rect.set(middle - half, position, middle + half, position + width);
                }
                float radius = indicatorStyle == STYLE_ROUND_RECT ? half : 0f;
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
            position += width + sliderGap;
        }
    }
}
