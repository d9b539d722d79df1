/*
 * Binds the keyboard_experience_guide_skip layout, whose only required child is the btn_skip
 * TextView; the RelativeLayout root is exposed through both getRoot and the root field. Inflation
 * and wrapping both end in bind, which either builds the binding or throws naming btn_skip.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class KeyboardExperienceGuideSkipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final RelativeLayout root;

    private KeyboardExperienceGuideSkipBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSkip,
            @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardExperienceGuideSkipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardExperienceGuideSkipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the returned view is the inflated root, not parent. When
        // attachToParent is true the root is added by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.keyboard_experience_guide_skip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardExperienceGuideSkipBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // With one required child, the only id this block can report as missing is btn_skip.
        missingId: {
            id = R.id.btn_skip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the root is not a RelativeLayout.
            RelativeLayout root = (RelativeLayout) rootView;

            return new KeyboardExperienceGuideSkipBinding((RelativeLayout) rootView, btnSkip, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
