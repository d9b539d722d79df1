// Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview.widget): a vertical wheel
// of five visible rows showing its items' text, the middle row selected; it is dragged, flung or
// tapped, settles on an item and reports that to its OnWheelChangedListener.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel that shows its items, is dragged, flung or tapped, settles on the nearest item and
 * reports that to its OnWheelChangedListener. Unlike AndroidPicker's WheelView, this stub reads no
 * XML attributes, always shows five rows in fixed colours and text size, and has no cyclic mode,
 * curtain or indicator, so it never calls onWheelLoopFinished.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private final float itemHeight;
    /**
     * Colours are fixed here, while AndroidPicker lets them be set through attributes and setters.
     */
    private final int textColor = 0xFF999999;
    private final int selectedTextColor = 0xFF333333;

    private List<?> data = new ArrayList<>();
    private OnWheelChangedListener listener;
    private VelocityTracker velocityTracker;
    /** How far the wheel is turned: item i is in the middle at i * itemHeight. */
    private float scrollOffset;
    private float lastY;
    private float downY;
    private boolean moved;
    private int state = STATE_IDLE;
    private int currentPosition;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // Row height follows the fixed 15sp text size, while the library lets text size and item
        // spacing be configured.
        itemHeight = textSize * 2.4f;
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        currentPosition = Math.max(0, Math.min(currentPosition, this.data.size() - 1));
        scrollOffset = currentPosition * itemHeight;
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    /** Turns the wheel to [position] at once, without reporting it. */
    public void setDefaultPosition(int position) {
        scroller.forceFinished(true);
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = currentPosition * itemHeight;
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private float maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private void setState(int newState) {
        if (state == newState) return;
        state = newState;
        if (listener != null) listener.onWheelScrollStateChanged(this, newState);
    }

    private void scrollTo(float offset) {
        float clamped = Math.max(0, Math.min(maxOffset(), offset));
        if (clamped == scrollOffset) return;
        scrollOffset = clamped;
        if (listener != null) {
            listener.onWheelScrolled(this, Math.round(scrollOffset - currentPosition * itemHeight));
        }
        invalidate();
    }

    /** Turns smoothly to the item nearest [offset]. */
    private void settleAt(float offset) {
        int target = Math.round(Math.max(0, Math.min(maxOffset(), offset)) / itemHeight);
        int distance = Math.round(target * itemHeight - scrollOffset);
        if (distance == 0) {
            select(target);
            return;
        }
        setState(STATE_SETTLING);
        scroller.startScroll(0, Math.round(scrollOffset), 0, distance, 250);
        postInvalidateOnAnimation();
    }

    private void select(int position) {
        setState(STATE_IDLE);
        if (data.isEmpty()) return;
        currentPosition = position;
        scrollOffset = position * itemHeight;
        invalidate();
        if (listener != null) listener.onWheelSelected(this, position);
    }

    @Override
    public void computeScroll() {
        if (state != STATE_SETTLING) return;
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            // The scroll ends on an item (to the pixel): that item is selected.
            select(Math.round(scrollOffset / itemHeight));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty() || !isEnabled()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = event.getY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(event.getY() - downY) > touchSlop) {
                    moved = true;
                    setState(STATE_DRAGGING);
                }
                if (moved) scrollTo(scrollOffset + lastY - event.getY());
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    // A tap on a row above or below the middle turns to it.
                    float middle = getHeight() / 2f;
                    settleAt(scrollOffset + Math.round((event.getY() - middle) / itemHeight) * itemHeight);
                } else {
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFling) {
                        setState(STATE_SETTLING);
                        scroller.fling(0, Math.round(scrollOffset), 0, Math.round(-velocity),
                                0, 0, 0, Math.round(maxOffset()));
                        // Where the fling would end, turned to the nearest item.
                        int end = Math.round(Math.round(scroller.getFinalY() / itemHeight) * itemHeight);
                        scroller.setFinalY(Math.max(0, Math.min(Math.round(maxOffset()), end)));
                        postInvalidateOnAnimation();
                    } else {
                        settleAt(scrollOffset);
                    }
                }
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                settleAt(scrollOffset);
                recycleTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        // Items are measured and drawn with String.valueOf only, while AndroidPicker's WheelView
        // uses a set WheelFormatter or a TextProvider item's provideText(), so such items can read
        // differently here.
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        int width = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float middle = getHeight() / 2f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        int first = Math.max(0, (int) Math.floor((scrollOffset - middle) / itemHeight));
        int last = Math.min(data.size() - 1, (int) Math.ceil((scrollOffset + middle) / itemHeight));
        for (int i = first; i <= last; i++) {
            float y = middle + i * itemHeight - scrollOffset;
            float distance = Math.abs(y - middle);
            boolean selected = distance < itemHeight / 2f;
            paint.setColor(selected ? selectedTextColor : textColor);
            // Rows fade towards the wheel's edges.
            paint.setAlpha(Math.max(0, Math.round(255 * (1f - distance / (middle + itemHeight)))));
            canvas.drawText(String.valueOf(data.get(i)), x, y + baseline, paint);
        }
    }
}
