/*
 * Binds the activity_bind_phone layout, whose only bound view is its RConstraintLayout root.
 * inflate leads into bind, which needs no id lookups and exposes that root both through getRoot
 * and as main.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout main;

  private ActivityBindPhoneBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The only guard in bind: with no child lookups, a null root would otherwise produce a binding
    // holding null rather than an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout root is not an RConstraintLayout.
    RConstraintLayout main = (RConstraintLayout) rootView;

    return new ActivityBindPhoneBinding((RConstraintLayout) rootView, main);
  }
}
