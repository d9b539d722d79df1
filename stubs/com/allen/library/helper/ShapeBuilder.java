// Stand-in for SuperTextView's ShapeBuilder: the solid colour (or two-colour gradient), stroke
// and corners of a view's background, read from the attributes in res/values/attrs_stubs.xml
// (styleable ShapeView) or set here; into(view) sets them on the view as a GradientDrawable.
package com.allen.library.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.valrorel.mxy.R;

/**
 * Only a GradientDrawable with a solid colour or a two-colour gradient is built here; the
 * library's ShapeBuilder also offers other shape types and gradient types, which this stub does
 * not read.
 */
public class ShapeBuilder {
    private int shapeSolidColor;
    private int shapeStrokeColor;
    private int shapeStrokeWidth;
    private float shapeCornersRadius;
    /** -1 = use shapeCornersRadius */
    private float shapeCornersTopLeftRadius = -1;
    private float shapeCornersTopRightRadius = -1;
    private float shapeCornersBottomRightRadius = -1;
    private float shapeCornersBottomLeftRadius = -1;
    private int shapeGradientStartColor;
    private int shapeGradientEndColor;
    private boolean hasGradientStart;
    private boolean hasGradientEnd;
    private ShapeGradientAngle shapeGradientAngle = ShapeGradientAngle.LEFT_RIGHT;

    /** Reads the ShapeView attributes; true if attrs set any of them. */
    public boolean initFromAttributeSet(Context context, AttributeSet attrs) {
        if (attrs == null) return false;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        boolean any = a.getIndexCount() > 0;
        for (int i = 0; i < a.getIndexCount(); i++) {
            int index = a.getIndex(i);
            if (index == R.styleable.ShapeView_shapeSolidColor) {
                shapeSolidColor = a.getColor(index, 0);
            } else if (index == R.styleable.ShapeView_shapeStrokeColor) {
                shapeStrokeColor = a.getColor(index, 0);
            } else if (index == R.styleable.ShapeView_shapeStrokeWidth) {
                shapeStrokeWidth = a.getDimensionPixelSize(index, 0);
            } else if (index == R.styleable.ShapeView_shapeCornersRadius) {
                shapeCornersRadius = a.getDimension(index, 0);
            } else if (index == R.styleable.ShapeView_shapeCornersTopLeftRadius) {
                shapeCornersTopLeftRadius = a.getDimension(index, 0);
            } else if (index == R.styleable.ShapeView_shapeCornersTopRightRadius) {
                shapeCornersTopRightRadius = a.getDimension(index, 0);
            } else if (index == R.styleable.ShapeView_shapeCornersBottomRightRadius) {
                shapeCornersBottomRightRadius = a.getDimension(index, 0);
            } else if (index == R.styleable.ShapeView_shapeCornersBottomLeftRadius) {
                shapeCornersBottomLeftRadius = a.getDimension(index, 0);
            } else if (index == R.styleable.ShapeView_shapeGradientStartColor) {
                setShapeGradientStartColor(a.getColor(index, 0));
            } else if (index == R.styleable.ShapeView_shapeGradientEndColor) {
                setShapeGradientEndColor(a.getColor(index, 0));
            } else if (index == R.styleable.ShapeView_shapeGradientAngle) {
                shapeGradientAngle = ShapeGradientAngle.fromDegrees(a.getInt(index, 0));
            }
        }
        a.recycle();
        return any;
    }

    public ShapeBuilder setShapeSolidColor(int color) {
        shapeSolidColor = color;
        return this;
    }

    public ShapeBuilder setShapeStrokeColor(int color) {
        shapeStrokeColor = color;
        return this;
    }

    public float getShapeCornersTopLeftRadius() {
        return shapeCornersTopLeftRadius;
    }

    public void setShapeCornersTopLeftRadius(float radius) {
        shapeCornersTopLeftRadius = radius;
    }

    public float getShapeCornersTopRightRadius() {
        return shapeCornersTopRightRadius;
    }

    public void setShapeCornersTopRightRadius(float radius) {
        shapeCornersTopRightRadius = radius;
    }

    public float getShapeCornersBottomRightRadius() {
        return shapeCornersBottomRightRadius;
    }

    public void setShapeCornersBottomRightRadius(float radius) {
        shapeCornersBottomRightRadius = radius;
    }

    public float getShapeCornersBottomLeftRadius() {
        return shapeCornersBottomLeftRadius;
    }

    public void setShapeCornersBottomLeftRadius(float radius) {
        shapeCornersBottomLeftRadius = radius;
    }

    public int getShapeGradientStartColor() {
        return shapeGradientStartColor;
    }

    public void setShapeGradientStartColor(int color) {
        shapeGradientStartColor = color;
        hasGradientStart = true;
    }

    public int getShapeGradientEndColor() {
        return shapeGradientEndColor;
    }

    public void setShapeGradientEndColor(int color) {
        shapeGradientEndColor = color;
        hasGradientEnd = true;
    }

    public ShapeGradientAngle getShapeGradientAngle() {
        return shapeGradientAngle;
    }

    public void setShapeGradientAngle(ShapeGradientAngle angle) {
        shapeGradientAngle = angle;
    }

    /** Sets the shape as view's background: the gradient once both its colours are set, else the solid colour. */
    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        if (hasGradientStart && hasGradientEnd) {
            drawable.setOrientation(shapeGradientAngle.orientation);
            drawable.setColors(new int[]{shapeGradientStartColor, shapeGradientEndColor});
        } else {
            drawable.setColor(shapeSolidColor);
        }
        if (shapeStrokeWidth > 0) drawable.setStroke(shapeStrokeWidth, shapeStrokeColor);
        float[] corners = {shapeCornersTopLeftRadius, shapeCornersTopRightRadius,
                shapeCornersBottomRightRadius, shapeCornersBottomLeftRadius};
        if (corners[0] < 0 && corners[1] < 0 && corners[2] < 0 && corners[3] < 0) {
            drawable.setCornerRadius(shapeCornersRadius);
        } else {
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) radii[2 * i] = radii[2 * i + 1] = corners[i] < 0 ? shapeCornersRadius : corners[i];
            drawable.setCornerRadii(radii);
        }
        view.setBackground(drawable);
    }
}
