/*
 * Maps the views of the activity_exclusive_label_custom layout onto typed fields, including an
 * EditText input, a clear icon and an add RTextView. inflate builds the tree, attaches it to the
 * parent only on request, and calls bind. bind resolves nine child IDs in sequence and aborts with
 * a NullPointerException at the first missing one. IDs such as cl_title_tips and titleBar also
 * appear in the tag-list binding. These are app-wide R constants, so each binding finds its own
 * views only because it searches under its own root.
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

/**
 * 自定义标签
 */
public final class ActivityExclusiveLabelCustomBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout when bind constructs the instance, and exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleTips;

  /**
   * Holds the text input view itself. The binding reads no text from it and installs no listeners;
   * callers do that.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivLogoRight;

  @NonNull
  public final RLinearLayout rlInput;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RTextView tvAdd;

  @NonNull
  public final TextView tvTitleTips1;

  @NonNull
  public final TextView tvTitleTips2;

  /**
   * Reached only from bind once every lookup has returned a view, which keeps the NonNull
   * annotations true.
   */
  private ActivityExclusiveLabelCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleTips, @NonNull EditText etInput,
      @NonNull ImageView ivClear, @NonNull ImageView ivLogoRight,
      @NonNull RLinearLayout rlInput, @NonNull CommonTitleBar titleBar,
      @NonNull RTextView tvAdd, @NonNull TextView tvTitleTips1, @NonNull TextView tvTitleTips2) {
    this.rootView = rootView;
    this.clTitleTips = clTitleTips;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivLogoRight = ivLogoRight;
    this.rlInput = rlInput;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvTitleTips1 = tvTitleTips1;
    this.tvTitleTips2 = tvTitleTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveLabelCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller is responsible for placing getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveLabelCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, lends layout params only; attaching is a separate step, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.activity_exclusive_label_custom, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveLabelCustomBinding bind(@NonNull View rootView) {
    // Set to each ID before its lookup, so a break leaves it pointing at the view that failed.
    int id;
    missingId: {
      // A view with a listed ID but an unexpected type makes the generic assignment throw
      // ClassCastException instead of reporting a missing ID.
      id = R.id.cl_title_tips;
      ConstraintLayout clTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (clTitleTips == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_logo_right;
      ImageView ivLogoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoRight == null) {
        break missingId;
      }

      // rl_input is searched after iv_logo_right. If both were missing, the message would name
      // iv_logo_right.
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

      id = R.id.tv_add;
      RTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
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

      // The cast to ConstraintLayout happens only after all nine lookups pass, so a missing child
      // is always reported before a wrong root type.
      return new ActivityExclusiveLabelCustomBinding((ConstraintLayout) rootView, clTitleTips,
          etInput, ivClear, ivLogoRight, rlInput, titleBar, tvAdd, tvTitleTips1, tvTitleTips2);
    }
    // Runs only via break and reports the full resource name, for example one ending in id/tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
