/*
 * Binds the activity_system_message layout: a title bar, a refresh layout and a recycler view
 * under a ConstraintLayout root. Both inflate overloads load the layout and pass the root to bind.
 * bind resolves the three children by id in order and returns a binding, or throws a
 * NullPointerException naming the first id not found.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The id behind this field is common_titleBar, which is not the titleBar id used by the renewal
   * binding.
   */
  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSystemMessage;

  private ActivitySystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBar commonTitleBar, @NonNull ConstraintLayout main,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSystemMessage) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.main = main;
    this.refreshLayout = refreshLayout;
    this.rvSystemMessage = rvSystemMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can provide layout params. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This lookup comes before the root cast, so a missing title bar is reported even when the
      // root is of the wrong type.
      id = R.id.common_titleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      // This layout names the id refresh_layout, not refreshLayout as in the renewal binding, so
      // each binding finds the view only in its own layout.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_system_message;
      RecyclerView rvSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvSystemMessage == null) {
        break missingId;
      }

      return new ActivitySystemMessageBinding((ConstraintLayout) rootView, commonTitleBar, main,
          refreshLayout, rvSystemMessage);
    }
    // Reports the first failed id by resource name. For example, a missing list yields a message
    // ending in the name of R.id.rv_system_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
