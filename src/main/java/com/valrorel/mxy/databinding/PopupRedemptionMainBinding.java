/*
 * Binds the popup_redemption_main layout, keeping its ConstraintLayout root and two required
 * ImageView children, img_bg and iv_close. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up img_bg and then iv_close, and returns an instance only when both
 * exist.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * The type Popup redemption main binding.
 */
public final class PopupRedemptionMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView ivClose;

    private PopupRedemptionMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
            @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRedemptionMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement of getRoot() to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRedemptionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses the parent only for layout params during inflation; attachment happens through
        // addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_redemption_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRedemptionMainBinding bind(@NonNull View rootView) {
        int id;
        // With only two lookups, a break here leaves id as either img_bg's ID or iv_close's, and
        // iv_close is checked only if img_bg was found.
        missingId: {
            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            return new PopupRedemptionMainBinding((ConstraintLayout) rootView, imgBg, ivClose);
        }
        // Maps the failing ID to its resource name so the exception message tells which ImageView
        // the layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
