/*
 * Binds the nine child views of the activity_exclusive_label_traits layout, among them two
 * RecyclerViews and a LinearLayout, to typed fields. inflate builds the tree and passes its root
 * to bind. bind looks up each child by id in a fixed order and calls the private constructor only
 * after all nine are found. On the first missing id, it throws with that id's resource name, so a
 * returned instance has every field set. Once set, the fields are final.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityExclusiveLabelTraitsBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleTips;

  @NonNull
  public final ImageView ivLogoRight;

  @NonNull
  public final LinearLayout llRecommendTraitsTitle;

  @NonNull
  public final RecyclerView rvChooseTraits;

  @NonNull
  public final RecyclerView rvRecommendTraits;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RTextView tvNext;

  @NonNull
  public final TextView tvTitleTips1;

  @NonNull
  public final TextView tvTitleTips2;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees every
   * argument is non-null.
   */
  private ActivityExclusiveLabelTraitsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleTips, @NonNull ImageView ivLogoRight,
      @NonNull LinearLayout llRecommendTraitsTitle, @NonNull RecyclerView rvChooseTraits,
      @NonNull RecyclerView rvRecommendTraits, @NonNull CommonTitleBar titleBar,
      @NonNull RTextView tvNext, @NonNull TextView tvTitleTips1, @NonNull TextView tvTitleTips2) {
    this.rootView = rootView;
    this.clTitleTips = clTitleTips;
    this.ivLogoRight = ivLogoRight;
    this.llRecommendTraitsTitle = llRecommendTraitsTitle;
    this.rvChooseTraits = rvChooseTraits;
    this.rvRecommendTraits = rvRecommendTraits;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
    this.tvTitleTips1 = tvTitleTips1;
    this.tvTitleTips2 = tvTitleTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveLabelTraitsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned detached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveLabelTraitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here, because the inflater is told not to attach.
    View root = inflater.inflate(R.layout.activity_exclusive_label_traits, parent, false);
    // A true flag requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes first, so a failed bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveLabelTraitsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break from any step leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.cl_title_tips;
      ConstraintLayout clTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (clTitleTips == null) {
        break missingId;
      }

      id = R.id.iv_logo_right;
      ImageView ivLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoRight == null) {
        break missingId;
      }

      id = R.id.ll_recommend_traits_title;
      LinearLayout llRecommendTraitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendTraitsTitle == null) {
        break missingId;
      }

      id = R.id.rv_choose_traits;
      // rv_choose_traits and rv_recommend_traits are separate ids, and each must resolve to its
      // own RecyclerView for bind to succeed.
      RecyclerView rvChooseTraits = ViewBindings.findChildViewById(rootView, id);
      if (rvChooseTraits == null) {
        break missingId;
      }

      id = R.id.rv_recommend_traits;
      RecyclerView rvRecommendTraits = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendTraits == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title_tips_1;
      TextView tvTitleTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips1 == null) {
        break missingId;
      }

      id = R.id.tv_title_tips_2;
      TextView tvTitleTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout and runs only after all nine
      // lookups succeed.
      return new ActivityExclusiveLabelTraitsBinding((ConstraintLayout) rootView, clTitleTips,
          ivLogoRight, llRecommendTraitsTitle, rvChooseTraits, rvRecommendTraits, titleBar, tvNext,
          tvTitleTips1, tvTitleTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if ll_recommend_traits_title is found but rv_choose_traits is absent, id equals
    // R.id.rv_choose_traits, the message names it, and rv_recommend_traits is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
