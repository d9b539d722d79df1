/*
 * Binds the views of the activity_creat_key_borad layout to typed final fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind resolves ten required child IDs in a fixed order and reuses the root itself
 * as main. It fails fast with a NullPointerException that names the first ID it cannot find. Once
 * constructed, the binding only holds these references and keeps no other state.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;

public final class ActivityCreatKeyBoradBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes this same object in as main, so the two fields always refer
     * to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final AppCompatTextView head;

    @NonNull
    public final ImageView imgBt;

    @NonNull
    public final ImageView imgLoading;

    @NonNull
    public final ConstraintLayout linearLayout;

    @NonNull
    public final LottieAnimationView lottieExclusiveLabelBg;

    /**
     * Not found by ID: bind sets it to the root view cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView title;

    @NonNull
    public final View titleBg;

    @NonNull
    public final TextView tvBt;

    @NonNull
    public final TextView tvPb;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each field really is
     * non-null as annotated.
     */
    private ActivityCreatKeyBoradBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView backIv,
            @NonNull AppCompatTextView head,
            @NonNull ImageView imgBt,
            @NonNull ImageView imgLoading,

            @NonNull ConstraintLayout linearLayout,
            @NonNull LottieAnimationView lottieExclusiveLabelBg,
            @NonNull ConstraintLayout main,
            @NonNull TextView title,
            @NonNull View titleBg,
            @NonNull TextView tvBt,
            @NonNull TextView tvPb) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.head = head;
        this.imgBt = imgBt;
        this.imgLoading = imgLoading;

        this.linearLayout = linearLayout;
        this.lottieExclusiveLabelBg = lottieExclusiveLabelBg;
        this.main = main;
        this.title = title;
        this.titleBg = titleBg;
        this.tvBt = tvBt;
        this.tvPb = tvPb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreatKeyBoradBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes get no parent to size against.
        // The caller must place getRoot() in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCreatKeyBoradBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params. The
        // explicit addView below does any attaching, and bind works on the root either way.
        View root = inflater.inflate(R.layout.activity_creat_key_borad, parent, false);
        // When attachToParent is true, parent must be non-null, or parent.addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCreatKeyBoradBinding bind(@NonNull View rootView) {
        // Holds the ID being searched. Each step assigns it before the lookup, so after a break it
        // still names the view that was not found.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first missing ID. For example, with
            // back_iv present and head absent, id equals R.id.head at the break, and img_bt and
            // later IDs are never checked.
            id = R.id.back_iv;
            // findChildViewById returns a generic type. A view with this ID that is not an
            // ImageView therefore throws ClassCastException at this assignment instead of reaching
            // the break.
            ImageView backIv = ViewBindings.findChildViewById(rootView, id);
            if (backIv == null) {
                break missingId;
            }

            id = R.id.head;
            AppCompatTextView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.img_bt;
            ImageView imgBt = ViewBindings.findChildViewById(rootView, id);
            if (imgBt == null) {
                break missingId;
            }

            id = R.id.img_loading;
            ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
            if (imgLoading == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.lottie_exclusive_label_bg;
            LottieAnimationView lottieExclusiveLabelBg = ViewBindings.findChildViewById(rootView, id);
            if (lottieExclusiveLabelBg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout;
            // no lookup or null check is involved.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_bg;
            View titleBg = ViewBindings.findChildViewById(rootView, id);
            if (titleBg == null) {
                break missingId;
            }

            id = R.id.tv_bt;
            TextView tvBt = ViewBindings.findChildViewById(rootView, id);
            if (tvBt == null) {
                break missingId;
            }

            id = R.id.tv_pb;
            TextView tvPb = ViewBindings.findChildViewById(rootView, id);
            if (tvPb == null) {
                break missingId;
            }

            return new ActivityCreatKeyBoradBinding((ConstraintLayout) rootView, backIv, head,
                    imgBt, imgLoading, linearLayout,
                    lottieExclusiveLabelBg, main, title, titleBg, tvBt, tvPb);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:id/entry name, so the message ends in, for example, id/head.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
