/*
 * Binds the popup_update layout: a ConstraintLayout root with an image, two MaterialButtons, title
 * and describe TextViews, a ScrollView, two LinearLayouts and a LinearProgressIndicator. inflate
 * builds the tree and delegates to bind, which resolves nine child ids one after another. The
 * binding is constructed only after every lookup succeeds. A missing view stops the sequence at
 * once, so later ids are never searched and the exception reports only the first absent one. Once
 * construction returns, every field is final and non-null, so callers need no null checks.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class PopupUpdateBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView appCompatImageView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final TextView describe;

    @NonNull
    public final LinearLayout ll2;

    /**
     * progressBar is the indicator itself, while progressBarLl is a separate LinearLayout looked
     * up under the id progressBar_ll.
     */
    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final LinearLayout progressBarLl;

    @NonNull
    public final ScrollView scrollView2;

    @NonNull
    public final MaterialButton shapeButton;

    @NonNull
    public final TextView title;

    private PopupUpdateBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView appCompatImageView, @NonNull MaterialButton cancelButton,
            @NonNull TextView describe, @NonNull LinearLayout ll2, @NonNull LinearProgressIndicator progressBar,
            @NonNull LinearLayout progressBarLl, @NonNull ScrollView scrollView2,
            @NonNull MaterialButton shapeButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.appCompatImageView = appCompatImageView;
        this.cancelButton = cancelButton;
        this.describe = describe;
        this.ll2 = ll2;
        this.progressBar = progressBar;
        this.progressBarLl = progressBarLl;
        this.scrollView2 = scrollView2;
        this.shapeButton = shapeButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root rather than parent, which only lends layout
        // params. A true attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.popup_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupUpdateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each of the nine lookups reassigns id before searching. E.g. if describe is missing,
        // appCompatImageView and cancelButton are found, id is R.id.describe when the break fires,
        // and ll_2 through title are skipped.
        missingId: {
            id = R.id.appCompatImageView;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.describe;
            TextView describe = ViewBindings.findChildViewById(rootView, id);
            if (describe == null) {
                break missingId;
            }

            // The field name drops the underscore of ll_2; progressBar_ll maps to progressBarLl
            // the same way, so field names do not always spell the id exactly.
            id = R.id.ll_2;
            LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.progressBar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressBar_ll;
            LinearLayout progressBarLl = ViewBindings.findChildViewById(rootView, id);
            if (progressBarLl == null) {
                break missingId;
            }

            id = R.id.scrollView2;
            ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView2 == null) {
                break missingId;
            }

            id = R.id.shapeButton;
            MaterialButton shapeButton = ViewBindings.findChildViewById(rootView, id);
            if (shapeButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
            // for any other root passed to bind.
            return new PopupUpdateBinding((ConstraintLayout) rootView, appCompatImageView,
                    cancelButton, describe, ll2, progressBar, progressBarLl, scrollView2,
                    shapeButton, title);
        }
        // getResourceName turns the int id into its full package:type/entry name, so the message
        // is readable rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
