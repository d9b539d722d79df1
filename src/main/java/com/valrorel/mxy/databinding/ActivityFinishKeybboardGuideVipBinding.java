/*
 * Binds the twenty-one views of the activity_finish_keybboard_guide_vip layout to typed final
 * fields, so callers can reach them without their own lookups. inflate always builds the view tree
 * detached, optionally adds it to a parent, and then calls bind. bind resolves twenty children by
 * id in a fixed order, takes the root as a ConstraintLayout for main, and builds the object only
 * when nothing is missing. If a child is missing, it throws with the resource name of the first
 * missing id. The fields are final and public, and the object keeps no state beyond these
 * references.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;

public final class ActivityFinishKeybboardGuideVipBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind also stores the same object in main.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView agreementTip;

    @NonNull
    public final TextView agreementTv;

    @NonNull
    public final TextView agreementTv2;

    @NonNull
    public final AppCompatImageView bgTop;

    /**
     * A ConstraintLayout found by id among the descendants, so it is a different view from the
     * root even though it has the same type.
     */
    @NonNull
    public final ConstraintLayout btCl;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ShapeRelativeLayout clPay;

    @NonNull
    public final FrameLayout flPay;

    @NonNull
    public final ImageView imgChangeIcon;

    @NonNull
    public final ImageView imgPayIcon;

    @NonNull
    public final ImageFilterView ivBack;

    @NonNull
    public final LinearLayout llCountDown;

    /**
     * The root cast to ConstraintLayout rather than a looked-up child, so it is identical to
     * getRoot().
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final LinearLayout privacy;

    @NonNull
    public final RecyclerView rvComment;

    /**
     * Each RecyclerView is bound by its own id, so the two fields always refer to different views.
     */
    @NonNull
    public final RecyclerView rvVip;

    @NonNull
    public final NestedScrollView sv;

    /**
     * Typed as ShapeTextView, so a plain TextView under this id in the layout would make bind
     * throw ClassCastException rather than return.
     */
    @NonNull
    public final ShapeTextView tvMillisecond;

    @NonNull
    public final ShapeTextView tvMinute;

    @NonNull
    public final TextView tvPayIcon;

    @NonNull
    public final ShapeTextView tvSecond;

    private ActivityFinishKeybboardGuideVipBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView agreementTip, @NonNull TextView agreementTv,
            @NonNull TextView agreementTv2, @NonNull AppCompatImageView bgTop,
            @NonNull ConstraintLayout btCl, @NonNull CheckBox checkbox,
            @NonNull ShapeRelativeLayout clPay, @NonNull FrameLayout flPay,
            @NonNull ImageView imgChangeIcon, @NonNull ImageView imgPayIcon,
            @NonNull ImageFilterView ivBack, @NonNull LinearLayout llCountDown,
            @NonNull ConstraintLayout main, @NonNull LinearLayout privacy,
            @NonNull RecyclerView rvComment, @NonNull RecyclerView rvVip,
            @NonNull NestedScrollView sv, @NonNull ShapeTextView tvMillisecond,
            @NonNull ShapeTextView tvMinute, @NonNull TextView tvPayIcon,
            @NonNull ShapeTextView tvSecond) {
        this.rootView = rootView;
        this.agreementTip = agreementTip;
        this.agreementTv = agreementTv;
        this.agreementTv2 = agreementTv2;
        this.bgTop = bgTop;
        this.btCl = btCl;
        this.checkbox = checkbox;
        this.clPay = clPay;
        this.flPay = flPay;
        this.imgChangeIcon = imgChangeIcon;
        this.imgPayIcon = imgPayIcon;
        this.ivBack = ivBack;
        this.llCountDown = llCountDown;
        this.main = main;
        this.privacy = privacy;
        this.rvComment = rvComment;
        this.rvVip = rvVip;
        this.sv = sv;
        this.tvMillisecond = tvMillisecond;
        this.tvMinute = tvMinute;
        this.tvPayIcon = tvPayIcon;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Exposes the root as ConstraintLayout, the type bind cast it to.
        return rootView;
    }

    @NonNull
    public static ActivityFinishKeybboardGuideVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so root layout attributes that depend on a parent are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFinishKeybboardGuideVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; the parent, if given, only supplies
        // layout params here.
        View root = inflater.inflate(R.layout.activity_finish_keybboard_guide_vip, parent, false);
        // addView is called on parent without a null check, so attachToParent = true needs a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFinishKeybboardGuideVipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order of these checks decides which id the exception names when more than one view
        // is missing.
        missingId: {
            id = R.id.agreement_tip;
            // Returns null when no descendant has the id; a view of an incompatible type fails at
            // this assignment with ClassCastException.
            TextView agreementTip = ViewBindings.findChildViewById(rootView, id);
            if (agreementTip == null) {
                break missingId;
            }

            id = R.id.agreement_tv;
            TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
            if (agreementTv == null) {
                break missingId;
            }

            id = R.id.agreement_tv2;
            TextView agreementTv2 = ViewBindings.findChildViewById(rootView, id);
            if (agreementTv2 == null) {
                break missingId;
            }

            id = R.id.bg_top;
            AppCompatImageView bgTop = ViewBindings.findChildViewById(rootView, id);
            if (bgTop == null) {
                break missingId;
            }

            id = R.id.bt_cl;
            // Searched among the descendants like every other id; ViewBindings.findChildViewById
            // does not match the root itself.
            ConstraintLayout btCl = ViewBindings.findChildViewById(rootView, id);
            if (btCl == null) {
                break missingId;
            }

            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.cl_pay;
            ShapeRelativeLayout clPay = ViewBindings.findChildViewById(rootView, id);
            if (clPay == null) {
                break missingId;
            }

            id = R.id.fl_pay;
            FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
            if (flPay == null) {
                break missingId;
            }

            id = R.id.img_change_icon;
            ImageView imgChangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgChangeIcon == null) {
                break missingId;
            }

            id = R.id.img_pay_icon;
            ImageView imgPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgPayIcon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageFilterView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_count_down;
            LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
            if (llCountDown == null) {
                break missingId;
            }

            // This step has no null check because it uses the root directly. It throws
            // ClassCastException if the inflated root is not a ConstraintLayout.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.privacy;
            LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.rv_comment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }

            id = R.id.rv_vip;
            RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
            if (rvVip == null) {
                break missingId;
            }

            id = R.id.sv;
            // Views nested inside this NestedScrollView are still found by the later lookups,
            // because the search covers all descendants and not only direct children.
            NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
            if (sv == null) {
                break missingId;
            }

            id = R.id.tv_millisecond;
            ShapeTextView tvMillisecond = ViewBindings.findChildViewById(rootView, id);
            if (tvMillisecond == null) {
                break missingId;
            }

            id = R.id.tv_minute;
            ShapeTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
            if (tvMinute == null) {
                break missingId;
            }

            id = R.id.tv_pay_icon;
            TextView tvPayIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvPayIcon == null) {
                break missingId;
            }

            id = R.id.tv_second;
            ShapeTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once inside main, both as
            // ConstraintLayout.
            return new ActivityFinishKeybboardGuideVipBinding((ConstraintLayout) rootView,
                    agreementTip, agreementTv, agreementTv2, bgTop, btCl, checkbox, clPay, flPay,
                    imgChangeIcon, imgPayIcon, ivBack, llCountDown, main, privacy, rvComment, rvVip,
                    sv, tvMillisecond, tvMinute, tvPayIcon, tvSecond);
        }
        // id is still the value assigned before the lookup that returned null. For example, if
        // only tv_minute is absent, every earlier lookup passed, and the message names tv_minute.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so nothing forces callers of inflate or bind to
        // handle a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
