/*
 * Keeps typed references to the views of the popup_pay_success layout, so callers can use them
 * without repeated lookups. To get an instance, call either inflate overload, which builds the
 * layout and passes its root to bind, or call bind on a root that is already inflated. bind looks
 * up six required children by ID in a fixed order and builds the object only once all six are
 * found, so every public field is non-null afterwards. The private constructor sets each final
 * field once, and an instance stays tied to the view tree it was bound from.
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
 * The type Popup pay success binding.
 */
public final class PopupPaySuccessBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned unchanged by getRoot. bind casts whatever view it receives
     * to ShapeConstraintLayout, so a root of any other type fails with ClassCastException before
     * any field is set.
     */
    @NonNull
    private final ShapeConstraintLayout rootView;

    @NonNull
    public final MaterialButton btAgain;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final MaterialButton shapeButton;

    @NonNull
    public final TextView splashTipsTv;

    @NonNull
    public final TextView textView4;

    private PopupPaySuccessBinding(@NonNull ShapeConstraintLayout rootView, @NonNull MaterialButton btAgain,
            @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull MaterialButton shapeButton,
            @NonNull TextView splashTipsTv, @NonNull TextView textView4) {
        this.rootView = rootView;
        this.btAgain = btAgain;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.shapeButton = shapeButton;
        this.splashTipsTv = splashTipsTv;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the root is neither attached nor
        // given layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater size the root from the parent's layout
        // params while holding off attachment until the explicit addView below. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.popup_pay_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPaySuccessBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its ID in id before searching, so a break out of this label leaves
        // id holding the first child that was missing; the children after it are not checked at
        // all.
        missingId: {
            id = R.id.bt_again;
            MaterialButton btAgain = ViewBindings.findChildViewById(rootView, id);
            if (btAgain == null) {
                break missingId;
            }

            id = R.id.ll_1;
            LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
            if (ll1 == null) {
                break missingId;
            }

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

            return new PopupPaySuccessBinding((ShapeConstraintLayout) rootView, btAgain, ll1, ll2, shapeButton,
                    splashTipsTv, textView4);
        }
        // getResourceName turns the numeric ID into its readable resource name, so the message
        // names the view (for example the entry ll_1 if that lookup came back null) rather than a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
