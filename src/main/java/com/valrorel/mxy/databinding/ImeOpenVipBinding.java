/*
 * Wraps the view tree inflated from R.layout.ime_open_vip and exposes a typed, final reference to
 * each required view in it. The inflate overloads inflate the layout and hand the root to bind;
 * bind can also be called on an existing tree. bind looks up twenty-one ids in a fixed order,
 * takes one more field from the root itself, and builds the binding only if every lookup
 * succeeded. A failed lookup ends in a NullPointerException that names the first id not found, so
 * no binding exists with a null view.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;

public final class ImeOpenVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView imgChangeIcon;

    @NonNull
    public final ImageView imgPayIcon;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBackPop;

    @NonNull
    public final LinearLayout llCountDown;

    @NonNull
    public final ConstraintLayout loveKbClLoadingContainer;

    /**
     * Filled with the root view by cast rather than found by id, so it is the same instance that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout loveKbClTopContainer;

    @NonNull
    public final ImageView loveKbLoadingView;

    @NonNull
    public final LinearLayout privacy;

    @NonNull
    public final RelativeLayout rePop;

    @NonNull
    public final ShapeRelativeLayout rlPay;

    /**
     * Only the reference is stored here; nothing in this class sets an adapter or layout manager
     * on it.
     */
    @NonNull
    public final RecyclerView rvVip;

    @NonNull
    public final ShapeTextView tvCancel;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final ShapeTextView tvMillisecond;

    @NonNull
    public final ShapeTextView tvMinute;

    @NonNull
    public final TextView tvNext;

    @NonNull
    public final TextView tvPayIcon;

    @NonNull
    public final ShapeTextView tvSecond;

    @NonNull
    public final ShapeTextView tvSure;

    @NonNull
    public final TextView tvXieyi;

    /**
     * Private, so bind is the only way to get an instance; it receives views that have each passed
     * a null check and only stores them.
     */
    private ImeOpenVipBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
            @NonNull ImageView imgChangeIcon, @NonNull ImageView imgPayIcon,
            @NonNull ImageView ivBack, @NonNull ImageView ivBackPop,
            @NonNull LinearLayout llCountDown,
            @NonNull ConstraintLayout loveKbClLoadingContainer,
            @NonNull ConstraintLayout loveKbClTopContainer, @NonNull ImageView loveKbLoadingView,
            @NonNull LinearLayout privacy, @NonNull RelativeLayout rePop,
            @NonNull ShapeRelativeLayout rlPay, @NonNull RecyclerView rvVip,
            @NonNull ShapeTextView tvCancel, @NonNull TextView tvContent,
            @NonNull ShapeTextView tvMillisecond, @NonNull ShapeTextView tvMinute,
            @NonNull TextView tvNext, @NonNull TextView tvPayIcon, @NonNull ShapeTextView tvSecond,
            @NonNull ShapeTextView tvSure, @NonNull TextView tvXieyi) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.imgChangeIcon = imgChangeIcon;
        this.imgPayIcon = imgPayIcon;
        this.ivBack = ivBack;
        this.ivBackPop = ivBackPop;
        this.llCountDown = llCountDown;
        this.loveKbClLoadingContainer = loveKbClLoadingContainer;
        this.loveKbClTopContainer = loveKbClTopContainer;
        this.loveKbLoadingView = loveKbLoadingView;
        this.privacy = privacy;
        this.rePop = rePop;
        this.rlPay = rlPay;
        this.rvVip = rvVip;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvMillisecond = tvMillisecond;
        this.tvMinute = tvMinute;
        this.tvNext = tvNext;
        this.tvPayIcon = tvPayIcon;
        this.tvSecond = tvSecond;
        this.tvSure = tvSure;
        this.tvXieyi = tvXieyi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImeOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImeOpenVipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater parent with attachToRoot false lets it create layout params suited
        // to parent without adding the view yet; adding is left to the check below.
        View root = inflater.inflate(R.layout.ime_open_vip, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws while the root is already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ImeOpenVipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.checkbox;
            // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
            // not rootView itself, and returns null when nothing matches; the generic result is
            // cast on assignment, so a view with this id but another class causes
            // ClassCastException rather than the missing-view error.
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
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
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_back_pop;
            ImageView ivBackPop = ViewBindings.findChildViewById(rootView, id);
            if (ivBackPop == null) {
                break missingId;
            }

            id = R.id.ll_count_down;
            LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
            if (llCountDown == null) {
                break missingId;
            }

            id = R.id.love_kb_cl_loading_container;
            ConstraintLayout loveKbClLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loveKbClLoadingContainer == null) {
                break missingId;
            }

            // No id is set before this line, so the root can never be the view named in the
            // exception; the cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

            id = R.id.love_kb_loading_view;
            ImageView loveKbLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (loveKbLoadingView == null) {
                break missingId;
            }

            id = R.id.privacy;
            LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
            if (privacy == null) {
                break missingId;
            }

            id = R.id.re_pop;
            RelativeLayout rePop = ViewBindings.findChildViewById(rootView, id);
            if (rePop == null) {
                break missingId;
            }

            id = R.id.rl_pay;
            ShapeRelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
            if (rlPay == null) {
                break missingId;
            }

            // Like every check here, a null result skips all later lookups; if both rv_vip and
            // tv_xieyi are absent, only rv_vip is named.
            id = R.id.rv_vip;
            RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
            if (rvVip == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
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

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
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

            id = R.id.tv_sure;
            ShapeTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = R.id.tv_xieyi;
            TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
            if (tvXieyi == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeed; the root is cast again here and is
            // the same object passed as loveKbClTopContainer.
            return new ImeOpenVipBinding((ConstraintLayout) rootView, checkbox, imgChangeIcon,
                    imgPayIcon, ivBack, ivBackPop, llCountDown, loveKbClLoadingContainer,
                    loveKbClTopContainer, loveKbLoadingView, privacy, rePop, rlPay, rvVip, tvCancel,
                    tvContent, tvMillisecond, tvMinute, tvNext, tvPayIcon, tvSecond, tvSure,
                    tvXieyi);
        }
        // The id here is always one of the R.id constants above, so getResourceName resolves it to
        // a form like "com.valrorel.mxy:id/tv_sure".
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers get either a binding with every view set or
        // an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
