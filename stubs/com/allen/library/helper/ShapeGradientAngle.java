// Stand-in for SuperTextView's ShapeGradientAngle: the direction of a ShapeBuilder gradient, by
// its angle in degrees (the values of the shapeGradientAngle attribute).
package com.allen.library.helper;

import android.graphics.drawable.GradientDrawable;

public enum ShapeGradientAngle {
    LEFT_RIGHT(0, GradientDrawable.Orientation.LEFT_RIGHT),
    BL_TR(45, GradientDrawable.Orientation.BL_TR),
    BOTTOM_TOP(90, GradientDrawable.Orientation.BOTTOM_TOP),
    BR_TL(135, GradientDrawable.Orientation.BR_TL),
    RIGHT_LEFT(180, GradientDrawable.Orientation.RIGHT_LEFT),
    TR_BL(225, GradientDrawable.Orientation.TR_BL),
    TOP_BOTTOM(270, GradientDrawable.Orientation.TOP_BOTTOM),
    TL_BR(315, GradientDrawable.Orientation.TL_BR);

    final int degrees;
    final GradientDrawable.Orientation orientation;

    ShapeGradientAngle(int degrees, GradientDrawable.Orientation orientation) {
        this.degrees = degrees;
        this.orientation = orientation;
    }

    static ShapeGradientAngle fromDegrees(int degrees) {
        for (ShapeGradientAngle angle : values()) if (angle.degrees == degrees) return angle;
        return LEFT_RIGHT;
    }
}
