// Stand-in for GuideView's mask (com.binioter.guideview): dims the screen except a rounded, padded
// hole around the target, lays the components out at their anchors and handles the touches.
package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class MaskView extends ViewGroup {

    private static final int ANCHOR_LEFT = 1;
    private static final int ANCHOR_TOP = 2;
    private static final int ANCHOR_RIGHT = 3;
    private static final int ANCHOR_BOTTOM = 4;
    private static final int FIT_START = 16;
    private static final int FIT_END = 32;

    private final GuideBuilder config;
    private final boolean locInWindow;
    private final Runnable dismiss;
    private final List<Component> components = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF target = new RectF();
    private final float density;

    MaskView(Context context, GuideBuilder config, boolean locInWindow, Runnable dismiss) {
        super(context);
        this.config = config;
        this.locInWindow = locInWindow;
        this.dismiss = dismiss;
        density = context.getResources().getDisplayMetrics().density;
        setWillNotDraw(false);
        paint.setColor(Color.argb(config.alpha, 0, 0, 0));
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Component component : config.components) {
            View view = component.getView(inflater);
            if (view == null) continue;
            components.add(component);
            addView(view);
        }
    }

    private int dp(int value) {
        return Math.round(value * density);
    }

    /** The target's rect in this view's coordinates, grown by the padding. */
    private void locateTarget() {
        View view = config.targetView;
        if (view == null) {
            target.setEmpty();
            return;
        }
        int[] own = new int[2];
        int[] loc = new int[2];
        if (locInWindow) {
            getLocationInWindow(own);
            view.getLocationInWindow(loc);
        } else {
            getLocationOnScreen(own);
            view.getLocationOnScreen(loc);
        }
        float left = loc[0] - own[0];
        float top = loc[1] - own[1];
        target.set(left, top, left + view.getWidth(), top + view.getHeight());
        float padding = dp(config.padding);
        target.inset(-padding, -padding);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        locateTarget();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Component component = components.get(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int anchor = component.getAnchor();
            int fit = component.getFitPosition();
            float x;
            float y;
            if (anchor == ANCHOR_LEFT || anchor == ANCHOR_RIGHT) {
                x = anchor == ANCHOR_LEFT ? target.left - w : target.right;
                y = fit == FIT_START ? target.top
                        : fit == FIT_END ? target.bottom - h : target.centerY() - h / 2f;
            } else {
                y = anchor == ANCHOR_TOP ? target.top - h
                        : anchor == ANCHOR_BOTTOM ? target.bottom : target.top;
                x = fit == FIT_START ? target.left
                        : fit == FIT_END ? target.right - w : target.centerX() - w / 2f;
            }
            int left = Math.round(x) + dp(component.getXOffset());
            int top = Math.round(y) + dp(component.getYOffset());
            child.layout(left, top, left + w, top + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!target.isEmpty()) {
            float corner = dp(config.corner);
            path.addRoundRect(target, corner, corner, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            boolean onTarget = target.contains(event.getX(), event.getY());
            if ((onTarget && !config.overlayTarget) || (!onTarget && config.outsideTouchable)) {
                // Not taken: the touch goes on to the views under the guide.
                if (config.autoDismiss) post(dismiss);
                return false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && config.autoDismiss) {
            dismiss.run();
        }
        return true;
    }
}
