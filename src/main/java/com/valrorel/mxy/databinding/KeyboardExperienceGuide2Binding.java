/*
 * Inflates or wraps the keyboard_experience_guide_2 layout and exposes its TextView, two
 * ImageViews and FrameLayout as final fields. Both inflate overloads end in bind. bind looks up
 * each required child by id in a fixed order. It either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class KeyboardExperienceGuide2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivText;

    @NonNull
    public final FrameLayout layoutView;

    /**
     * Same object as rootView, because bind passes one cast root for both.
     */
    @NonNull
    public final RelativeLayout root;

    private KeyboardExperienceGuide2Binding(@NonNull RelativeLayout rootView, @NonNull TextView btnSkip,
            @NonNull ImageView ivArrow, @NonNull ImageView ivText, @NonNull FrameLayout layoutView,
            @NonNull RelativeLayout root) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
        this.ivArrow = ivArrow;
        this.ivText = ivText;
        this.layoutView = layoutView;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardExperienceGuide2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardExperienceGuide2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced false so the inflater returns the layout's own root, which bind needs,
        // rather than parent; parent only supplies layout params. With attachToParent true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.keyboard_experience_guide_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardExperienceGuide2Binding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block with id still set to the missing view's id. For
        // example, if btn_skip is found but iv_arrow is not, the message names iv_arrow and the
        // later ids are never checked.
        missingId: {
            id = R.id.btn_skip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_text;
            ImageView ivText = ViewBindings.findChildViewById(rootView, id);
            if (ivText == null) {
                break missingId;
            }

            id = R.id.layout_view;
            FrameLayout layoutView = ViewBindings.findChildViewById(rootView, id);
            if (layoutView == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view is not a RelativeLayout.
            RelativeLayout root = (RelativeLayout) rootView;

            return new KeyboardExperienceGuide2Binding((RelativeLayout) rootView, btnSkip, ivArrow, ivText,
                    layoutView, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
