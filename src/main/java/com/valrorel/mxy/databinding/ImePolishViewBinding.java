/*
 * Wraps the view tree inflated from R.layout.ime_polish_view, whose root is a LinearLayout, and
 * exposes typed references to its required views. The inflate overloads inflate the layout and
 * pass the root to bind. bind finds five views by id, takes clPolish from the root itself, and
 * throws a NullPointerException that names the first id not found.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ImePolishViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RConstraintLayout clInput;

    /**
     * Same instance as rootView and getRoot(), since bind fills it by casting the root instead of
     * looking it up.
     */
    @NonNull
    public final LinearLayout clPolish;

    @NonNull
    public final EditText etPolish;

    @NonNull
    public final ImageView imagePolish;

    @NonNull
    public final ImageView imagePolishClose;

    @NonNull
    public final RTextView tvPolish;

    /**
     * Private, so bind is the only way to get an instance, and it passes only views that have
     * passed their null checks.
     */
    private ImePolishViewBinding(@NonNull LinearLayout rootView,
            @NonNull RConstraintLayout clInput, @NonNull LinearLayout clPolish,
            @NonNull EditText etPolish, @NonNull ImageView imagePolish,
            @NonNull ImageView imagePolishClose, @NonNull RTextView tvPolish) {
        this.rootView = rootView;
        this.clInput = clInput;
        this.clPolish = clPolish;
        this.etPolish = etPolish;
        this.imagePolish = imagePolish;
        this.imagePolishClose = imagePolishClose;
        this.tvPolish = tvPolish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImePolishViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImePolishViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it; when attachToParent is true, parent must not be null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.ime_polish_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImePolishViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.clInput;
            // ViewBindings.findChildViewById looks only below rootView, not at rootView itself,
            // and returns null when the id is absent; a view with the right id but another class
            // fails the cast with ClassCastException.
            RConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
            if (clInput == null) {
                break missingId;
            }

            // No id is set here, so the root is never named in the exception; the cast fails with
            // ClassCastException if the layout root is not a LinearLayout.
            LinearLayout clPolish = (LinearLayout) rootView;

            id = R.id.etPolish;
            EditText etPolish = ViewBindings.findChildViewById(rootView, id);
            if (etPolish == null) {
                break missingId;
            }

            id = R.id.image_polish;
            ImageView imagePolish = ViewBindings.findChildViewById(rootView, id);
            if (imagePolish == null) {
                break missingId;
            }

            id = R.id.image_polish_close;
            ImageView imagePolishClose = ViewBindings.findChildViewById(rootView, id);
            if (imagePolishClose == null) {
                break missingId;
            }

            id = R.id.tvPolish;
            RTextView tvPolish = ViewBindings.findChildViewById(rootView, id);
            if (tvPolish == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed, and rootView is passed both as the root
            // and as clPolish.
            return new ImePolishViewBinding((LinearLayout) rootView, clInput, clPolish, etPolish,
                    imagePolish, imagePolishClose, tvPolish);
        }
        // Resolves the id to a name such as "com.valrorel.mxy:id/etPolish", reported through a
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
