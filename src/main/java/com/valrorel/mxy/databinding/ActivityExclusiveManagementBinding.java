/*
 * Binds the views of the activity_exclusive_management layout to typed final fields, so callers
 * can reach them without their own lookups. Either inflate overload inflates the layout and passes
 * the new root to bind. bind looks up each required child by id, stops at the first one that is
 * absent and throws, and otherwise hands all of them to the private constructor. The root must be
 * a ConstraintLayout; getRoot returns it and the main field exposes the same object. After
 * construction the object only holds references and keeps no other state.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityExclusiveManagementBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; bind stores the same object in main as well.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView ivTypeArrow;

    @NonNull
    public final ImageView ivTypeIcon;

    @NonNull
    public final LinearLayout llTopStateContainer;

    @NonNull
    public final LinearLayout llTypeContainer;

    /**
     * Holds the root cast to ConstraintLayout, not a child found by id, so it is always the same
     * object that getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final SmartRefreshLayout refresher;

    @NonNull
    public final RecyclerView rvExclusiveLabel;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final AppCompatTextView tvType;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so each field is
     * set once and never holds null.
     */
    private ActivityExclusiveManagementBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout emptyView, @NonNull ImageView ivTypeArrow,
            @NonNull ImageView ivTypeIcon, @NonNull LinearLayout llTopStateContainer,
            @NonNull LinearLayout llTypeContainer, @NonNull ConstraintLayout main,
            @NonNull SmartRefreshLayout refresher, @NonNull RecyclerView rvExclusiveLabel,
            @NonNull CommonTabLayout tabLayout, @NonNull CommonTitleBar titleBar,
            @NonNull AppCompatTextView tvType) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.ivTypeArrow = ivTypeArrow;
        this.ivTypeIcon = ivTypeIcon;
        this.llTopStateContainer = llTopStateContainer;
        this.llTypeContainer = llTypeContainer;
        this.main = main;
        this.refresher = refresher;
        this.rvExclusiveLabel = rvExclusiveLabel;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExclusiveManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so layout attributes on the layout's root that need a parent to
        // resolve are dropped on this path.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExclusiveManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches afterwards, so bind sees the same root either way,
        // while a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_exclusive_management, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExclusiveManagementBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Checks run in field order, so when several views are missing only the first one in this
        // order is reported.
        missingId: {
            id = R.id.empty_view;
            // findChildViewById searches the root's descendants and returns null when none has the
            // id. A view that has the id but another type fails with a ClassCastException at this
            // assignment instead.
            LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_type_arrow;
            ImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeArrow == null) {
                break missingId;
            }

            id = R.id.iv_type_icon;
            ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeIcon == null) {
                break missingId;
            }

            id = R.id.ll_top_state_container;
            LinearLayout llTopStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTopStateContainer == null) {
                break missingId;
            }

            id = R.id.ll_type_container;
            LinearLayout llTypeContainer = ViewBindings.findChildViewById(rootView, id);
            if (llTypeContainer == null) {
                break missingId;
            }

            // main needs no lookup because it is the root itself, so this step cannot fail. A root
            // that is not a ConstraintLayout throws ClassCastException here.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.refresher;
            SmartRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }

            id = R.id.rv_exclusive_label;
            RecyclerView rvExclusiveLabel = ViewBindings.findChildViewById(rootView, id);
            if (rvExclusiveLabel == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_type;
            AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded.
            return new ActivityExclusiveManagementBinding((ConstraintLayout) rootView, emptyView,
                    ivTypeArrow, ivTypeIcon, llTopStateContainer, llTypeContainer, main, refresher,
                    rvExclusiveLabel, tabLayout, titleBar, tvType);
        }
        // id still holds the value set just before the failed lookup. For example, if
        // iv_type_arrow is absent, id is R.id.iv_type_arrow and its full resource name goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate and bind get no compile-time
        // prompt to handle a layout that lacks a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
