/*
 * Binds small_power_pop_layout: a LinearLayout root with left and right MaterialButtons and a tip
 * TextView. inflate creates the layout and hands its root to bind. bind resolves left_tv, right_tv
 * and tv_power_tip in order and returns a binding only when all three are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class SmallPowerPopLayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton leftTv;

    @NonNull
    public final MaterialButton rightTv;

    @NonNull
    public final TextView tvPowerTip;

    private SmallPowerPopLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton leftTv, @NonNull MaterialButton rightTv,
            @NonNull TextView tvPowerTip) {
        this.rootView = rootView;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
        this.tvPowerTip = tvPowerTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmallPowerPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmallPowerPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the LinearLayout root rather than parent. Attaching afterward
        // calls addView, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.small_power_pop_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmallPowerPopLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // E.g. with right_tv missing, leftTv is found, id becomes R.id.right_tv, and the search
        // stops before tv_power_tip.
        missingId: {
            id = R.id.left_tv;
            MaterialButton leftTv = ViewBindings.findChildViewById(rootView, id);
            if (leftTv == null) {
                break missingId;
            }

            id = R.id.right_tv;
            MaterialButton rightTv = ViewBindings.findChildViewById(rootView, id);
            if (rightTv == null) {
                break missingId;
            }

            id = R.id.tv_power_tip;
            TextView tvPowerTip = ViewBindings.findChildViewById(rootView, id);
            if (tvPowerTip == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new SmallPowerPopLayoutBinding((LinearLayout) rootView, leftTv, rightTv,
                    tvPowerTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
