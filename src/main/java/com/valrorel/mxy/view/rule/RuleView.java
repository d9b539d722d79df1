package com.valrorel.mxy.view.rule;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.valrorel.mxy.R;

/**
 * A scale that slides under a fixed centre indicator to pick a value between gv_minValue and
 * gv_maxValue in steps of gv_gradationUnit, e.g. the chat hotness 0..100 in steps of 5. It is
 * dragged or flung and always comes to rest on a step; every change of the picked value is
 * reported to the OnValueChangedListener. Every gv_numberPerCount steps a long mark carries its
 * number. Marks and numbers below the picked value use the "_before" colours. This view lays the
 * scale out horizontally (values grow to the right); VerticalRuleView lays it out vertically.
 */
public class RuleView extends View {

    public interface OnValueChangedListener {
        void onValueChanged(float value);
    }

    private float mMinValue;
    private float mMaxValue;
    private float mUnit;
    private int mNumberPerCount;
    private float mGap;
    private float mNumberGap;
    private float mShortLen;
    private float mLongLen;
    private float mIndicatorLen;
    private float mShortLineWidth;
    private float mLongLineWidth;
    private float mIndicatorLineWidth;
    private int mBgColor;
    private int mGradationColor;
    private int mGradationColorBefore;
    private int mIndicatorColor;
    private int mTextColor;
    private int mTextColorBefore;
    private float mTextSize;
    private float mTextSizeSelected;

    /** How far the scale has slid from the minimum, in pixels along the scale. */
    private float mDistance;
    private float mCurrentValue;
    private float mLastTouch;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private boolean mFlinging;

    @Nullable
    private OnValueChangedListener mListener;

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RuleView, defStyleAttr, 0);
        mMinValue = a.getFloat(R.styleable.RuleView_gv_minValue, 0f);
        mMaxValue = Math.max(mMinValue, a.getFloat(R.styleable.RuleView_gv_maxValue, 100f));
        mUnit = a.getFloat(R.styleable.RuleView_gv_gradationUnit, 1f);
        if (mUnit <= 0f) {
            mUnit = 1f;
        }
        mNumberPerCount = Math.max(1, a.getInt(R.styleable.RuleView_gv_numberPerCount, 10));
        mGap = a.getDimension(R.styleable.RuleView_gv_gradationGap, dp(10));
        mNumberGap = a.getDimension(R.styleable.RuleView_gv_gradationNumberGap, dp(8));
        mShortLen = a.getDimension(R.styleable.RuleView_gv_shortGradationLen, dp(12));
        mLongLen = a.getDimension(R.styleable.RuleView_gv_longGradationLen, dp(20));
        mIndicatorLen = a.getDimension(R.styleable.RuleView_gv_indicatorLineLen, dp(28));
        mShortLineWidth = a.getDimension(R.styleable.RuleView_gv_shortLineWidth, dp(1));
        mLongLineWidth = a.getDimension(R.styleable.RuleView_gv_longLineWidth, dp(1.5f));
        mIndicatorLineWidth = a.getDimension(R.styleable.RuleView_zjun_indicatorLineWidth, dp(3));
        mBgColor = a.getColor(R.styleable.RuleView_zjun_bgColor, Color.TRANSPARENT);
        mGradationColor = a.getColor(R.styleable.RuleView_zjun_gradationColor, Color.LTGRAY);
        mGradationColorBefore = a.getColor(R.styleable.RuleView_zjun_gradationColor_before, mGradationColor);
        mIndicatorColor = a.getColor(R.styleable.RuleView_zjun_indicatorLineColor, Color.parseColor("#7D6FF6"));
        mTextColor = a.getColor(R.styleable.RuleView_zjun_textColor, Color.GRAY);
        mTextColorBefore = a.getColor(R.styleable.RuleView_zjun_textColor_before, mTextColor);
        mTextSize = a.getDimension(R.styleable.RuleView_zjun_textSize, sp(12));
        mTextSizeSelected = a.getDimension(R.styleable.RuleView_zjun_textSize_selected, mTextSize);
        float initial = a.getFloat(R.styleable.RuleView_gv_currentValue, mMinValue);
        a.recycle();

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        applyValue(initial, false);
    }

    /** True for VerticalRuleView, whose scale runs from bottom (minimum) to top. */
    protected boolean isVertical() {
        return false;
    }

    public void setOnValueChangedListener(@Nullable OnValueChangedListener listener) {
        mListener = listener;
    }

    public float getCurrentValue() {
        return mCurrentValue;
    }

    /**
     * Moves the scale to value, rounded to a step and clamped to the range, and reports it.
     */
    public void setCurrentValue(float value) {
        mScroller.forceFinished(true);
        mFlinging = false;
        applyValue(value, true);
    }

    private void applyValue(float value, boolean notify) {
        float clamped = Math.max(mMinValue, Math.min(mMaxValue, value));
        int step = Math.round((clamped - mMinValue) / mUnit);
        mDistance = step * mGap;
        updateValue(notify);
        invalidate();
    }

    private float maxDistance() {
        return (mMaxValue - mMinValue) / mUnit * mGap;
    }

    /** Works out the step under the indicator and reports it if it changed. */
    private void updateValue(boolean notify) {
        int step = Math.round(mDistance / mGap);
        float value = Math.min(mMaxValue, mMinValue + step * mUnit);
        boolean changed = value != mCurrentValue;
        mCurrentValue = value;
        if (notify && changed && mListener != null) {
            mListener.onValueChanged(value);
        }
    }

    private void scrollBy(float pixels) {
        mDistance = Math.max(0f, Math.min(maxDistance(), mDistance + pixels));
        updateValue(true);
        invalidate();
    }

    /** Comes to rest exactly on the nearest step. */
    private void settle() {
        mDistance = Math.round(mDistance / mGap) * mGap;
        updateValue(true);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = isVertical() ? event.getY() : event.getX();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mFlinging = false;
                mLastTouch = position;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float delta = position - mLastTouch;
                mLastTouch = position;
                // Dragging right (or down) moves the scale that way, showing smaller values.
                scrollBy(isVertical() ? delta : -delta);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                float velocity = isVertical() ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(velocity) > mMinFlingVelocity) {
                    int signedVelocity = (int) (isVertical() ? velocity : -velocity);
                    mScroller.fling((int) mDistance, 0, signedVelocity, 0,
                            0, (int) maxDistance(), 0, 0);
                    mFlinging = true;
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        if (!mFlinging) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mDistance = mScroller.getCurrX();
            updateValue(true);
            postInvalidateOnAnimation();
        } else {
            mFlinging = false;
            settle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBgColor != Color.TRANSPARENT) {
            canvas.drawColor(mBgColor);
        }
        boolean vertical = isVertical();
        float length = vertical ? getHeight() : getWidth();
        float center = length / 2f;
        int steps = Math.round((mMaxValue - mMinValue) / mUnit);
        int first = Math.max(0, (int) Math.floor((mDistance - center) / mGap) - 1);
        int last = Math.min(steps, (int) Math.ceil((mDistance + center) / mGap) + 1);
        int currentStep = Math.round(mDistance / mGap);

        for (int i = first; i <= last; i++) {
            float offset = i * mGap - mDistance;
            float pos = vertical ? center - offset : center + offset;
            boolean isLong = i % mNumberPerCount == 0;
            boolean before = i < currentStep;
            mLinePaint.setColor(before ? mGradationColorBefore : mGradationColor);
            mLinePaint.setStrokeWidth(isLong ? mLongLineWidth : mShortLineWidth);
            float len = isLong ? mLongLen : mShortLen;
            if (vertical) {
                canvas.drawLine(0f, pos, len, pos, mLinePaint);
            } else {
                canvas.drawLine(pos, 0f, pos, len, mLinePaint);
            }
            if (isLong) {
                mTextPaint.setColor(before ? mTextColorBefore : mTextColor);
                mTextPaint.setTextSize(i == currentStep ? mTextSizeSelected : mTextSize);
                String number = formatValue(mMinValue + i * mUnit);
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                if (vertical) {
                    mTextPaint.setTextAlign(Paint.Align.LEFT);
                    float baseline = pos - (fm.ascent + fm.descent) / 2f;
                    canvas.drawText(number, mLongLen + mNumberGap, baseline, mTextPaint);
                } else {
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(number, pos, mLongLen + mNumberGap - fm.ascent, mTextPaint);
                }
            }
        }

        mLinePaint.setColor(mIndicatorColor);
        mLinePaint.setStrokeWidth(mIndicatorLineWidth);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        if (vertical) {
            canvas.drawLine(0f, center, mIndicatorLen, center, mLinePaint);
        } else {
            canvas.drawLine(center, 0f, center, mIndicatorLen, mLinePaint);
        }
        mLinePaint.setStrokeCap(Paint.Cap.BUTT);
    }

    private static String formatValue(float value) {
        if (value == Math.rint(value)) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
