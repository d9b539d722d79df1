/*
 * Binds the loading dialog layout, a ConstraintLayout root holding one LottieAnimationView. The
 * one-argument inflate creates a detached view. The three-argument form inflates against parent
 * without attaching, adds the view only when asked, and then bind checks for the animation view.
 */
package com.drasalio.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.R;

public final class CommonLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView commonLoading;

  private CommonLoadingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView commonLoading) {
    this.rootView = rootView;
    this.commonLoading = commonLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a root that belongs to no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the root stays the layout's own root;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.common_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.common_loading;
      LottieAnimationView commonLoading = ViewBindings.findChildViewById(rootView, id);
      if (commonLoading == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new CommonLoadingDialogBinding((ConstraintLayout) rootView, commonLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
