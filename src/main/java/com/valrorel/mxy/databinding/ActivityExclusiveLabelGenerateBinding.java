/*
 * Binds the four child views of the activity_exclusive_label_generate layout to typed fields. The
 * inflate overloads build the tree from the layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and builds the instance only when all four are found; otherwise it
 * throws, naming the first missing id.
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

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;

public final class ActivityExclusiveLabelGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvPb;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ActivityExclusiveLabelGenerateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLoading, @NonNull CommonTitleBar titleBar, @NonNull TextView tvPb,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.titleBar = titleBar;
    this.tvPb = tvPb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveLabelGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveLabelGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any given parent only supplies layout params here; attaching happens in the next step and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exclusive_label_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveLabelGenerateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order iv_loading, titleBar, tv_pb, tv_title. The first null breaks out
    // here with id still set to that view's id: a missing tv_pb leaves id equal to R.id.tv_pb, and
    // tv_title is never searched.
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_pb;
      TextView tvPb = ViewBindings.findChildViewById(rootView, id);
      if (tvPb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The view found under this id must be an AppCompatTextView, not just any TextView, or the
      // assignment's cast fails.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the inflated root itself to be a ConstraintLayout.
      return new ActivityExclusiveLabelGenerateBinding((ConstraintLayout) rootView, ivLoading,
          titleBar, tvPb, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is returned on this path, so a caller gets either a binding with all four views
    // or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
