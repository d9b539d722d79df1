/*
 * Binds the keyboard_t26_pop layout: an RLinearLayout root holding two required RTextViews found
 * under tv_1 and tv_2. Inflation and wrapping both end in bind. bind returns a binding only when
 * both children are present and otherwise throws naming the missing id.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class KeyboardT26PopBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final RTextView tv1;

    @NonNull
    public final RTextView tv2;

    private KeyboardT26PopBinding(@NonNull RLinearLayout rootView, @NonNull RTextView tv1, @NonNull RTextView tv2) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardT26PopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardT26PopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false builds layout params from it while keeping the inflated
        // root as the returned view. Attaching with a null parent throws NullPointerException in
        // addView.
        View root = inflater.inflate(R.layout.keyboard_t26_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardT26PopBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // tv_1 is checked before tv_2, so if both are absent the message names tv_1.
        missingId: {
            id = R.id.tv_1;
            RTextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_2;
            RTextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not an RLinearLayout. A child whose view is
            // not an RTextView would already have failed the same way at its typed assignment
            // above.
            return new KeyboardT26PopBinding((RLinearLayout) rootView, tv1, tv2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
