/*
 * Holds typed references to the views of the popup_splash layout: a ShapeConstraintLayout root
 * with two MaterialButton children and two TextView children. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up each child by id in a fixed order and builds
 * the instance only when all four are present; otherwise it throws, naming the first id not found.
 * Fields are set once in the private constructor and never change, so a binding stays tied to the
 * one view tree it was built from.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class PopupSplashBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot typed as
     * ShapeConstraintLayout rather than a plain View.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton shapeButton;

    @NonNull
    public final TextView splashTipsTv;

    @NonNull
    public final TextView textView4;

    private PopupSplashBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull MaterialButton cancelButton, @NonNull MaterialButton shapeButton,
            @NonNull TextView splashTipsTv, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.shapeButton = shapeButton;
        this.splashTipsTv = splashTipsTv;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root instead of parent, which
        // here only supplies layout params. Attaching happens separately below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popup_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSplashBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Lookups run in field order; e.g. if only textView4 is absent, the first three succeed,
        // id ends as R.id.textView4 and the exception names that id.
        missingId: {
            id = R.id.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.shapeButton;
            MaterialButton shapeButton = ViewBindings.findChildViewById(rootView, id);
            if (shapeButton == null) {
                break missingId;
            }

            id = R.id.splashTipsTv;
            TextView splashTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (splashTipsTv == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view handed to bind is not a
            // ShapeConstraintLayout.
            return new PopupSplashBinding((ShapeConstraintLayout) rootView, cancelButton,
                    shapeButton, splashTipsTv, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
