/*
 * Resolves the views of the activity_exclusive_label layout into typed fields, including a
 * BubbleView, a LottieAnimationView and an RTextView. inflate creates the tree, optionally adds it
 * to a parent, and delegates to bind. bind checks seven child IDs in a fixed order and stops with
 * a NullPointerException at the first one missing. Unlike some sibling bindings, this one has no
 * main field, so getRoot is the only handle on the root.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;
import com.valrorel.mxy.view.BubbleView;
import com.ruffian.library.widget.RTextView;

public final class ActivityExclusiveLabelBinding implements ViewBinding {
  /**
   * Cast from the bound view only when the instance is built, so it is always the layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once from bind and never reassigned, so it stays valid as long
   * as the inflated tree is in use.
   */
  @NonNull
  public final BubbleView bubbleView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llHomeSwitchMode;

  @NonNull
  public final LottieAnimationView lottieExclusiveLabelBg;

  @NonNull
  public final TextView tvCustomManagement;

  @NonNull
  public final AppCompatTextView tvHomeChooseMode;

  @NonNull
  public final RTextView tvStartGenerate;

  /**
   * Called only from bind, after all seven lookups have returned non-null.
   */
  private ActivityExclusiveLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleView bubbleView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llHomeSwitchMode, @NonNull LottieAnimationView lottieExclusiveLabelBg,
      @NonNull TextView tvCustomManagement, @NonNull AppCompatTextView tvHomeChooseMode,
      @NonNull RTextView tvStartGenerate) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.ivBack = ivBack;
    this.llHomeSwitchMode = llHomeSwitchMode;
    this.lottieExclusiveLabelBg = lottieExclusiveLabelBg;
    this.tvCustomManagement = tvCustomManagement;
    this.tvHomeChooseMode = tvHomeChooseMode;
    this.tvStartGenerate = tvStartGenerate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false lets layout_ attributes on the root resolve
    // against it without adding the view yet.
    View root = inflater.inflate(R.layout.activity_exclusive_label, parent, false);
    // Requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveLabelBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup, so the exception below can name whichever view was
    // missing.
    int id;
    missingId: {
      // findChildViewById searches below rootView. A view with this ID but another type throws
      // ClassCastException at the assignment rather than breaking out.
      id = R.id.bubble_view;
      BubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_home_switch_mode;
      LinearLayout llHomeSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (llHomeSwitchMode == null) {
        break missingId;
      }

      id = R.id.lottie_exclusive_label_bg;
      LottieAnimationView lottieExclusiveLabelBg = ViewBindings.findChildViewById(rootView, id);
      if (lottieExclusiveLabelBg == null) {
        break missingId;
      }

      id = R.id.tv_custom_management;
      TextView tvCustomManagement = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomManagement == null) {
        break missingId;
      }

      id = R.id.tv_home_choose_mode;
      AppCompatTextView tvHomeChooseMode = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeChooseMode == null) {
        break missingId;
      }

      id = R.id.tv_start_generate;
      RTextView tvStartGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGenerate == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here. A root of another type therefore throws
      // ClassCastException only after all seven lookups succeed, and a missing child is reported
      // first.
      return new ActivityExclusiveLabelBinding((ConstraintLayout) rootView, bubbleView, ivBack,
          llHomeSwitchMode, lottieExclusiveLabelBg, tvCustomManagement, tvHomeChooseMode,
          tvStartGenerate);
    }
    // Runs only after a break. The message carries the full resource name, for example one ending
    // in id/tv_start_generate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
