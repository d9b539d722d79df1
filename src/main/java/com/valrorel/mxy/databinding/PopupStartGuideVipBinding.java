/*
 * Binds the popup_start_guide_vip layout, whose ConstraintLayout root contains two ImageViews and
 * a nested ConstraintLayout stored as re. Inflation goes through the three-argument inflate, which
 * hands the new root to bind. bind resolves img_bg, iv_close and re in that order, then either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find.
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

public final class PopupStartGuideVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ConstraintLayout re;

    private PopupStartGuideVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBg,
            @NonNull ImageView ivClose, @NonNull ConstraintLayout re) {
        this.rootView = rootView;
        this.imgBg = imgBg;
        this.ivClose = ivClose;
        this.re = re;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupStartGuideVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupStartGuideVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; attaching happens afterward only
        // on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_start_guide_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupStartGuideVipBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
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

            id = R.id.re;
            ConstraintLayout re = ViewBindings.findChildViewById(rootView, id);
            if (re == null) {
                break missingId;
            }

            return new PopupStartGuideVipBinding((ConstraintLayout) rootView, imgBg, ivClose, re);
        }
        // Reached only through a break, so id holds the missing view's resource. E.g. when
        // iv_close is absent, the message names R.id.iv_close and the img_bg result is dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
