/*
 * Binds the keyboard_t9_pop layout: an RLinearLayout root and eight required RTextViews under ids
 * tv_1 through tv_8, each stored in the matching field tv1 to tv8. All entry points end in bind.
 * bind checks the children in numeric order and either builds the binding from all eight or throws
 * naming the first absent id. The binding holds no other state, and its fields are final.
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

public final class KeyboardT9PopBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final RTextView tv1;

    @NonNull
    public final RTextView tv2;

    @NonNull
    public final RTextView tv3;

    @NonNull
    public final RTextView tv4;

    @NonNull
    public final RTextView tv5;

    @NonNull
    public final RTextView tv6;

    @NonNull
    public final RTextView tv7;

    @NonNull
    public final RTextView tv8;

    /**
     * Keeps the numbering of the ids: the view found under tv_n goes into field tvn. The argument
     * order here must therefore match the lookups in bind, since all eight share one type and a
     * swap would still compile.
     */
    private KeyboardT9PopBinding(@NonNull RLinearLayout rootView, @NonNull RTextView tv1, @NonNull RTextView tv2,
            @NonNull RTextView tv3, @NonNull RTextView tv4, @NonNull RTextView tv5, @NonNull RTextView tv6,
            @NonNull RTextView tv7, @NonNull RTextView tv8) {
        this.rootView = rootView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardT9PopBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardT9PopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is left false so that the inflater returns the popup root itself. When given,
        // parent only supplies layout params, and attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.keyboard_t9_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardT9PopBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // Lookups stop at the first null. For a layout that has tv_1 through tv_4 but lacks tv_5
        // and tv_8, id holds tv_5 at the break and the message names tv_5 alone.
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

            id = R.id.tv_3;
            RTextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv_4;
            RTextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv_5;
            RTextView tv5 = ViewBindings.findChildViewById(rootView, id);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv_6;
            RTextView tv6 = ViewBindings.findChildViewById(rootView, id);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv_7;
            RTextView tv7 = ViewBindings.findChildViewById(rootView, id);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tv_8;
            RTextView tv8 = ViewBindings.findChildViewById(rootView, id);
            if (tv8 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException for anything other than an RLinearLayout.
            // Each child lookup fails the same way at its assignment if the view found is not an
            // RTextView.
            return new KeyboardT9PopBinding((RLinearLayout) rootView, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
