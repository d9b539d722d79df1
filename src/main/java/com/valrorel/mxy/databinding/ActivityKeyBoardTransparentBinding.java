/*
 * Binds R.layout.activity_key_board_transparent, whose only exposed view is the root itself, so
 * bind performs no child lookups and cannot fail for a missing id.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;

public final class ActivityKeyBoardTransparentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityKeyBoardTransparentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyBoardTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyBoardTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_key_board_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyBoardTransparentBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected up front
    // instead of failing at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both main and rootView are this same cast root; a root of any other class throws
    // ClassCastException.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityKeyBoardTransparentBinding((ConstraintLayout) rootView, main);
  }
}
