/*
 * Binds the popup_permission_reminder layout to typed fields for five required children and its
 * root. Both inflate overloads inflate that layout and end in bind, which searches the root for
 * each child ID in turn. bind returns a fully populated instance only when every lookup succeeds,
 * so callers never see a partly filled binding. A failed lookup stops the search and raises an
 * exception that names the missing ID.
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

import com.allen.library.shape.ShapeConstraintLayout;
import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

/**
 * The type Popup permission reminder binding.
 */
public final class PopupPermissionReminderBinding implements ViewBinding {
    /**
     * Returned as-is by getRoot; bind casts its argument to ShapeConstraintLayout, so the layout's
     * root element must be of that type.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final MaterialButton shapeButton;

    @NonNull
    public final TextView splashTipsTv;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView tv1;

    private PopupPermissionReminderBinding(@NonNull ShapeConstraintLayout rootView, @NonNull LinearLayout ll2,
            @NonNull MaterialButton shapeButton, @NonNull TextView splashTipsTv, @NonNull TextView textView4,
            @NonNull TextView tv1) {
        this.rootView = rootView;
        this.ll2 = ll2;
        this.shapeButton = shapeButton;
        this.splashTipsTv = splashTipsTv;
        this.textView4 = textView4;
        this.tv1 = tv1;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupPermissionReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate: no parent, so the caller is responsible for adding
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPermissionReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed to the inflater so that attachment happens only through addView
        // below. parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.popup_permission_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPermissionReminderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for failure: any null lookup breaks out with id
        // still set to that child's ID. With ll_2 present but shapeButton absent, for example, the
        // block exits with id equal to R.id.shapeButton.
        missingId: {
            id = R.id.ll_2;
            LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
            if (ll2 == null) {
                break missingId;
            }

            id = R.id.shapeButton;
            MaterialButton shapeButton = ViewBindings.findChildViewById(rootView, id);
            if (shapeButton == null) {
                break missingId;
            }

            id = R.id.splashTipsTv;
            TextView splashTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (splashTipsTv == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.tv_1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            return new PopupPermissionReminderBinding((ShapeConstraintLayout) rootView, ll2, shapeButton, splashTipsTv,
                    textView4, tv1);
        }
        // Looks up the resource name of the recorded ID so the NullPointerException message
        // reports which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
