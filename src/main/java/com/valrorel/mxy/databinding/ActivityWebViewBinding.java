/*
 * Binds the activity_web_view layout, giving typed access to its title bar and a LinearLayout,
 * with the ConstraintLayout root exposed through getRoot. inflate builds the layout and passes its
 * root to bind, which looks up both children by id. If either child is absent, bind throws an
 * exception naming its id; otherwise it returns a binding whose fields are never null.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final LinearLayout llLayout;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBar commonTitleBar, @NonNull LinearLayout llLayout) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.llLayout = llLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, while parent still supplies layout
    // params; the root is attached afterwards only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      // common_titleBar is checked before ll_layout, so if both are missing, the message names
      // common_titleBar.
      id = R.id.common_titleBar;
      CommonTitleBar commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_layout;
      LinearLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even after
      // both lookups have succeeded.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, commonTitleBar, llLayout);
    }
    // Reached only by a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
