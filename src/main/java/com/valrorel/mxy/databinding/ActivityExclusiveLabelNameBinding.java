/*
 * Binds the nine child views of the activity_exclusive_label_name layout, among them an EditText,
 * two ImageViews and an RTextView, to typed public fields. inflate creates the tree and passes its
 * root to bind. bind finds each child by id in the order the fields are declared, and only then
 * calls the private constructor. A missing child makes bind throw with that id's resource name, so
 * a returned instance never has a null field. The fields are final and set once, so each instance
 * stays tied to the one view tree it was bound to.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityExclusiveLabelNameBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleTips;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLogoLeft;

  @NonNull
  public final RLinearLayout rlInput;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RTextView tvSave;

  @NonNull
  public final TextView tvTitleTips1;

  @NonNull
  public final TextView tvTitleTips2;

  /**
   * Argument order matches the call at the end of bind, and every argument is already known to be
   * non-null when it runs.
   */
  private ActivityExclusiveLabelNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleTips, @NonNull EditText etInput, @NonNull ImageView ivClear,
      @NonNull ImageView ivLogoLeft, @NonNull RLinearLayout rlInput,
      @NonNull CommonTitleBar titleBar, @NonNull RTextView tvSave,
      @NonNull TextView tvTitleTips1, @NonNull TextView tvTitleTips2) {
    this.rootView = rootView;
    this.clTitleTips = clTitleTips;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivLogoLeft = ivLogoLeft;
    this.rlInput = rlInput;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
    this.tvTitleTips1 = tvTitleTips1;
    this.tvTitleTips2 = tvTitleTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveLabelNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveLabelNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exclusive_label_name, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; the inflater
    // itself was told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so attaching never depends on the
    // lookups succeeding.
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveLabelNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failure at any lookup breaks out here, so the remaining lookups are skipped and id keeps
    // the failing id for the message.
    missingId: {
      id = R.id.cl_title_tips;
      ConstraintLayout clTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (clTitleTips == null) {
        break missingId;
      }

      id = R.id.et_input;
      // The view under et_input must be an EditText; a different view type there makes the cast on
      // this assignment fail rather than break out.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_logo_left;
      ImageView ivLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLeft == null) {
        break missingId;
      }

      id = R.id.rl_input;
      RLinearLayout rlInput = ViewBindings.findChildViewById(rootView, id);
      if (rlInput == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; clTitleTips is a separate
      // ConstraintLayout found among its descendants.
      return new ActivityExclusiveLabelNameBinding((ConstraintLayout) rootView, clTitleTips,
          etInput, ivClear, ivLogoLeft, rlInput, titleBar, tvSave, tvTitleTips1, tvTitleTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if cl_title_tips is found but et_input is not, id equals R.id.et_input here, the
    // message names et_input, and the seven later ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
