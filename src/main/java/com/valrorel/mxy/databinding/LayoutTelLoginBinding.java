/*
 * Binds the layout_tel_login layout without exposing any child views; the binding just carries the
 * ConstraintLayout root for getRoot.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;

public final class LayoutTelLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutTelLoginBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTelLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTelLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so bind receives the inflated root rather than parent; attaching on
        // request requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_tel_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTelLoginBinding bind(@NonNull View rootView) {
        // This null test is one of bind's only two checks and throws NullPointerException with
        // message rootView. The cast below throws ClassCastException for a view that is not a
        // ConstraintLayout, and no children are looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutTelLoginBinding((ConstraintLayout) rootView);
    }
}
