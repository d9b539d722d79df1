/*
 * Binds R.layout.activity_love_class_detail and exposes three children, a CommonTitleBar and two
 * linear layouts, as typed fields. Both inflate overloads build the tree and call bind, which
 * checks the three ids in order and returns a binding only when all are found. The root is kept
 * only as rootView, with no separate main field.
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

import com.allen.library.shape.ShapeLinearLayout;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;

public final class ActivityLoveClassDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBar commonTitleBar;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final ShapeLinearLayout shapeLlContainer;

  private ActivityLoveClassDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBar commonTitleBar, @NonNull LinearLayout llLayout,
      @NonNull ShapeLinearLayout shapeLlContainer) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.llLayout = llLayout;
    this.shapeLlContainer = shapeLlContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoveClassDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied through addView after a detached inflate, so true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityLoveClassDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_love_class_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks common_titleBar, ll_layout and shape_ll_container in that order. With the title bar
   * found but ll_layout absent, the exception names ll_layout and shape_ll_container is never
   * searched.
   */
  @NonNull
  public static ActivityLoveClassDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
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

      id = R.id.shape_ll_container;
      ShapeLinearLayout shapeLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (shapeLlContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only when every child was found.
      return new ActivityLoveClassDetailBinding((ConstraintLayout) rootView, commonTitleBar,
          llLayout, shapeLlContainer);
    }
    // getResourceName supplies the readable id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
