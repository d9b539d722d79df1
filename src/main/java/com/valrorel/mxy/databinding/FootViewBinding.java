/*
 * Holds the two child views of the foot_view layout, an image and a text view, under a
 * ConstraintLayout root. Inflate builds the tree and bind checks that both children exist before
 * creating the immutable binding; otherwise bind throws with the missing id's name.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class FootViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final TextView tvAi;

  private FootViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageBottom,
      @NonNull TextView tvAi) {
    this.rootView = rootView;
    this.imageBottom = imageBottom;
    this.tvAi = tvAi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the new root is what reaches bind; a true attachToParent
   * with a null parent throws at addView.
   */
  @NonNull
  public static FootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.foot_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image_bottom before tvAi, so if both are absent only image_bottom is named; a root that
   * is not a ConstraintLayout fails at the cast on construction.
   */
  @NonNull
  public static FootViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.tvAi;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      return new FootViewBinding((ConstraintLayout) rootView, imageBottom, tvAi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
