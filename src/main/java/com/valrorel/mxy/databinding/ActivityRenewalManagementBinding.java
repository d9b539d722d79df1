/*
 * Wraps the activity_renewal_management layout in typed, non-null references to its root and four
 * child views. Both inflate overloads load the layout and pass its root to bind. bind casts the
 * root to ConstraintLayout, then looks up each child by id in a fixed order, and either builds the
 * binding or throws with the resource name of the first id it could not find. Each field is
 * assigned once in the private constructor, so a returned binding holds every view.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityRenewalManagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView renewalManagementListRv;

  @NonNull
  public final TextView renewalManagementTipsTv;

  @NonNull
  public final CommonTitleBar titleBar;

  private ActivityRenewalManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView renewalManagementListRv, @NonNull TextView renewalManagementTipsTv,
      @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.renewalManagementListRv = renewalManagementListRv;
    this.renewalManagementTipsTv = renewalManagementTipsTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenewalManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenewalManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that parent can still supply layout params, and attaching is
    // done separately below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_renewal_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenewalManagementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The root itself serves as main. In this class the cast runs before any lookup, so a root
      // of another type throws ClassCastException before any id is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.refreshLayout;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and returns
      // null when nothing matches.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.renewalManagementListRv;
      RecyclerView renewalManagementListRv = ViewBindings.findChildViewById(rootView, id);
      if (renewalManagementListRv == null) {
        break missingId;
      }

      id = R.id.renewalManagementTipsTv;
      TextView renewalManagementTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (renewalManagementTipsTv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityRenewalManagementBinding((ConstraintLayout) rootView, main, refreshLayout,
          renewalManagementListRv, renewalManagementTipsTv, titleBar);
    }
    // id still holds the id that failed. For example, if the recycler view is absent, the message
    // ends with the resource name of R.id.renewalManagementListRv, in package:type/entry form.
    // getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
