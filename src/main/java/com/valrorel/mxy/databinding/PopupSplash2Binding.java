/*
 * Binds the popup_splash_2 layout: a ShapeConstraintLayout root with two required MaterialButtons,
 * cancel_button and shapeButton, and the TextView splashTipsTv. The inflate overloads inflate that
 * layout and pass the root to bind. bind looks up the three children in order and builds the
 * binding only if all are found, so callers can use each field without a null check.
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

/**
 * The type Popup splash 2 binding.
 */
public final class PopupSplash2Binding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to ShapeConstraintLayout, so another root type
     * throws ClassCastException.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton shapeButton;

    @NonNull
    public final TextView splashTipsTv;

    private PopupSplash2Binding(@NonNull ShapeConstraintLayout rootView, @NonNull MaterialButton cancelButton,
            @NonNull MaterialButton shapeButton, @NonNull TextView splashTipsTv) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.shapeButton = shapeButton;
        this.splashTipsTv = splashTipsTv;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSplash2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached and without a parent, leaving the caller to place getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSplash2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and then calling addView separately means the root is attached only
        // on request, and a non-null parent is required when it is.
        View root = inflater.inflate(R.layout.popup_splash_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSplash2Binding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out with id still set to that child's ID. If cancel_button is
        // missing, the search stops immediately, and shapeButton and splashTipsTv are not checked.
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

            return new PopupSplash2Binding((ShapeConstraintLayout) rootView, cancelButton, shapeButton, splashTipsTv);
        }
        // Turns the ID of the first missing child into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
