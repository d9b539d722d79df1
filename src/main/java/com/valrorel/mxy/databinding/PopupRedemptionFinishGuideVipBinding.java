/*
 * Connects the popup_redemption_finish_guide_vip layout to typed fields for nine required
 * children: three ImageViews, a nested ConstraintLayout named re, two TextViews and three
 * ShapeTextViews named for hour, minute and second. The inflate overloads inflate that layout and
 * pass the root to bind, which checks for each child in a fixed order. An instance exists only if
 * every child was found, and the first missing one causes an exception that names its ID. Fields
 * are final and set once, so the binding always refers to the tree it was created from.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;

/**
 * The type Popup redemption finish guide vip binding.
 */
public final class PopupRedemptionFinishGuideVipBinding implements ViewBinding {
    /**
     * Kept separate from the public fields and exposed through getRoot; bind casts the incoming
     * view to ConstraintLayout to fill it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgBt;

    @NonNull
    public final ImageView ivClose;

    /**
     * A ConstraintLayout child found by R.id.re, distinct from the root even though both have the
     * same type.
     */
    @NonNull
    public final ConstraintLayout re;

    @NonNull
    public final TextView tv;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final ShapeTextView tvHour;

    @NonNull
    public final ShapeTextView tvMinute;

    @NonNull
    public final ShapeTextView tvSecond;

    private PopupRedemptionFinishGuideVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
            @NonNull ImageView imgBt, @NonNull ImageView ivClose, @NonNull ConstraintLayout re,
            @NonNull TextView tv, @NonNull TextView tv1, @NonNull ShapeTextView tvHour,
            @NonNull ShapeTextView tvMinute, @NonNull ShapeTextView tvSecond) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.imgBt = imgBt;
        this.ivClose = ivClose;
        this.re = re;
        this.tv = tv;
        this.tv1 = tv1;
        this.tvHour = tvHour;
        this.tvMinute = tvMinute;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRedemptionFinishGuideVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: null parent and no attachment, so the caller adds getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRedemptionFinishGuideVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with false and attaches afterwards through addView when asked. That call
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.popup_redemption_finish_guide_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRedemptionFinishGuideVipBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its ID in id and then searches; on a null result the break skips the
        // later lookups and constructor, leaving id as the ID to report. For example, if img_bt is
        // missing, the search stops after img_bg, and iv_close through tv_second are never
        // checked.
        missingId: {
            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_bt;
            ImageView imgBt = ViewBindings.findChildViewById(rootView, id);
            if (imgBt == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.re;
            // findChildViewById returns whatever type the assignment expects, so the view with ID
            // re must really be a ConstraintLayout, or the assignment throws ClassCastException.
            ConstraintLayout re = ViewBindings.findChildViewById(rootView, id);
            if (re == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_hour;
            ShapeTextView tvHour = ViewBindings.findChildViewById(rootView, id);
            if (tvHour == null) {
                break missingId;
            }

            id = R.id.tv_minute;
            ShapeTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tv_second;
            ShapeTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            return new PopupRedemptionFinishGuideVipBinding((ConstraintLayout) rootView, imgBg, imgBt, ivClose, re, tv,
                    tv1, tvHour, tvMinute, tvSecond);
        }
        // Resolves the recorded ID to its resource name for the message, which then names the
        // first child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
