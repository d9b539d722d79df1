/*
 * Binds the guide_step_5 layout, which exposes no child views, so the binding only wraps its
 * LinearLayout root.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;

public final class GuideStep5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideStep5Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attach is false, so bind gets the LinearLayout root
    // itself.
    View root = inflater.inflate(R.layout.guide_step_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStep5Binding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only thing stopping a null
    // root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a LinearLayout.
    return new GuideStep5Binding((LinearLayout) rootView);
  }
}
