/*
 * Gives typed access to the thirteen required children of the popup_redemption layout, along with
 * its ConstraintLayout root. The inflate overloads inflate that layout, optionally add it to a
 * parent, and then pass the root to bind. bind looks up the children one after another in the
 * order bt_buy, img_bg, img_head, iv_close, ll_tag_1, ll_tag_2, price, title, tv_power_1 to
 * tv_power_4, tv_title, and builds the binding only after all of them are found. The first failed
 * lookup ends the search, and an exception is thrown that names that ID. Because all fields are
 * final and non-null, a caller holding an instance can use any of them without checks.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * The type Popup redemption binding.
 */
public final class PopupRedemptionBinding implements ViewBinding {
    /**
     * Root of the inflated tree as given to bind, which casts it to ConstraintLayout; a root
     * element of another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btBuy;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgHead;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llTag1;

    @NonNull
    public final LinearLayout llTag2;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvPower1;

    @NonNull
    public final TextView tvPower2;

    @NonNull
    public final TextView tvPower3;

    @NonNull
    public final TextView tvPower4;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which passes every argument only after checking
     * it is non-null. Arguments arrive in the same order the lookups run.
     */
    private PopupRedemptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btBuy,
            @NonNull ImageView imgBg, @NonNull ImageView imgHead, @NonNull ImageView ivClose,
            @NonNull LinearLayout llTag1, @NonNull LinearLayout llTag2, @NonNull TextView price,
            @NonNull TextView title, @NonNull TextView tvPower1, @NonNull TextView tvPower2,
            @NonNull TextView tvPower3, @NonNull TextView tvPower4, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btBuy = btBuy;
        this.imgBg = imgBg;
        this.imgHead = imgHead;
        this.ivClose = ivClose;
        this.llTag1 = llTag1;
        this.llTag2 = llTag2;
        this.price = price;
        this.title = title;
        this.tvPower1 = tvPower1;
        this.tvPower2 = tvPower2;
        this.tvPower3 = tvPower3;
        this.tvPower4 = tvPower4;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent, so the root has no parent layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRedemptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but false keeps the parent's layout params for the root while
        // leaving attachment to addView. Passing attachToParent true with a null parent throws
        // from addView.
        View root = inflater.inflate(R.layout.popup_redemption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRedemptionBinding bind(@NonNull View rootView) {
        int id;
        // Since id is overwritten right before each search, it always holds the ID of the most
        // recent lookup when a break leaves the block. If img_head and price were both absent, the
        // search would stop at img_head, the third lookup, and price would never be checked.
        missingId: {
            id = R.id.bt_buy;
            TextView btBuy = ViewBindings.findChildViewById(rootView, id);
            if (btBuy == null) {
                break missingId;
            }

            id = R.id.img_bg;
            ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
            if (imgBg == null) {
                break missingId;
            }

            id = R.id.img_head;
            ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_tag_1;
            LinearLayout llTag1 = ViewBindings.findChildViewById(rootView, id);
            if (llTag1 == null) {
                break missingId;
            }

            id = R.id.ll_tag_2;
            LinearLayout llTag2 = ViewBindings.findChildViewById(rootView, id);
            if (llTag2 == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_power_1;
            TextView tvPower1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPower1 == null) {
                break missingId;
            }

            id = R.id.tv_power_2;
            TextView tvPower2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPower2 == null) {
                break missingId;
            }

            id = R.id.tv_power_3;
            TextView tvPower3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPower3 == null) {
                break missingId;
            }

            id = R.id.tv_power_4;
            TextView tvPower4 = ViewBindings.findChildViewById(rootView, id);
            if (tvPower4 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned views. The cast assumes the root
            // passed to bind is a ConstraintLayout.
            return new PopupRedemptionBinding((ConstraintLayout) rootView, btBuy, imgBg, imgHead, ivClose, llTag1,
                    llTag2, price, title, tvPower1, tvPower2, tvPower3, tvPower4, tvTitle);
        }
        // Converts the ID left in id into its resource name so the exception names the first
        // missing child instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
