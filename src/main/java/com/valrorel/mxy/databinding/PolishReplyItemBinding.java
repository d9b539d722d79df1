/*
 * Inflates the polish_reply_item layout, an RConstraintLayout root holding two RViews, an
 * ImageView, a Lottie animation view and a TextView, and binds them. Both inflate overloads end in
 * bind, which looks the children up in a fixed order, reuses the root as mianRoot and throws a
 * NullPointerException naming the first missing id. Callers use the public fields to set text and
 * start or stop the animation.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

public final class PolishReplyItemBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RView ivImg;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LottieAnimationView lottieExclusiveLabelBg;

  /**
   * Same object as rootView, assigned from the root by cast inside bind.
   */
  @NonNull
  public final RConstraintLayout mianRoot;

  @NonNull
  public final RView rvBg;

  @NonNull
  public final TextView tvTxt;

  private PolishReplyItemBinding(@NonNull RConstraintLayout rootView, @NonNull RView ivImg,
      @NonNull ImageView ivRefresh, @NonNull LottieAnimationView lottieExclusiveLabelBg,
      @NonNull RConstraintLayout mianRoot, @NonNull RView rvBg, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivRefresh = ivRefresh;
    this.lottieExclusiveLabelBg = lottieExclusiveLabelBg;
    this.mianRoot = mianRoot;
    this.rvBg = rvBg;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolishReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolishReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the false argument leaves attaching to the flag
    // below.
    View root = inflater.inflate(R.layout.polish_reply_item, parent, false);
    // When true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolishReplyItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as ivImg, iv_refresh, lottie_exclusive_label_bg, rvBg, tv_txt; the id left after
    // a break is the one named in the error.
    missingId: {
      id = R.id.ivImg;
      RView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.lottie_exclusive_label_bg;
      LottieAnimationView lottieExclusiveLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieExclusiveLabelBg == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because findChildViewById searches only beneath it;
      // a root of another type throws ClassCastException here, before rvBg and tv_txt are checked.
      RConstraintLayout mianRoot = (RConstraintLayout) rootView;

      id = R.id.rvBg;
      RView rvBg = ViewBindings.findChildViewById(rootView, id);
      if (rvBg == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // Reaching this line means all five children were found and the root cast has already
      // succeeded, so building the binding cannot fail.
      return new PolishReplyItemBinding((RConstraintLayout) rootView, ivImg, ivRefresh,
          lottieExclusiveLabelBg, mianRoot, rvBg, tvTxt);
    }
    // The message names the resource, for example "com.valrorel.mxy:id/tv_txt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
