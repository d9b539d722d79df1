// Stand-in for SuperTextView's ShapeConstraintLayout: a ConstraintLayout whose background is drawn by a ShapeBuilder from the
// ShapeView attributes (a view given none of them keeps its own background).
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allen.library.helper.ShapeBuilder;

public class ShapeConstraintLayout extends ConstraintLayout {
    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (shapeBuilder.initFromAttributeSet(context, attrs)) shapeBuilder.into(this);
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}
