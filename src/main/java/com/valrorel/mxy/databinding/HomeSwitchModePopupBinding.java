/*
 * Binds the home_switch_mode_popup layout, giving typed access to nine child views and to the
 * ConstraintLayout root. The children are three ImageViews, two LinearLayouts, three TextViews and
 * a SuperTextView. Both inflate overloads inflate the layout detached, optionally attach it, and
 * pass the root to bind. bind resolves each id in a fixed order and constructs the binding only
 * when all nine are found; otherwise it throws a NullPointerException naming the first id it could
 * not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.valrorel.mxy.R;

public final class HomeSwitchModePopupBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSwitchModeLove;

  @NonNull
  public final ImageView ivSwitchModeWorkplace;

  @NonNull
  public final LinearLayout llSwitchModeLove;

  @NonNull
  public final LinearLayout llSwitchModeWorkplace;

  /**
   * Typed as SuperTextView, so the view at stv_preserve must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SuperTextView stvPreserve;

  @NonNull
  public final TextView tvSwitchModeLove;

  @NonNull
  public final TextView tvSwitchModeWorkplace;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only through bind, after every lookup has returned non-null.
   */
  private HomeSwitchModePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivSwitchModeLove, @NonNull ImageView ivSwitchModeWorkplace,
      @NonNull LinearLayout llSwitchModeLove, @NonNull LinearLayout llSwitchModeWorkplace,
      @NonNull SuperTextView stvPreserve, @NonNull TextView tvSwitchModeLove,
      @NonNull TextView tvSwitchModeWorkplace, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSwitchModeLove = ivSwitchModeLove;
    this.ivSwitchModeWorkplace = ivSwitchModeWorkplace;
    this.llSwitchModeLove = llSwitchModeLove;
    this.llSwitchModeWorkplace = llSwitchModeWorkplace;
    this.stvPreserve = stvPreserve;
    this.tvSwitchModeLove = tvSwitchModeLove;
    this.tvSwitchModeWorkplace = tvSwitchModeWorkplace;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSwitchModePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSwitchModePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach is false, so the result is the popup's
    // root and not the parent.
    View root = inflater.inflate(R.layout.home_switch_mode_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSwitchModePopupBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this block to the error path below; the successful path
    // returns from inside it.
    missingId: {
      // Lookups run in this order, so when several ids are absent the error names the earliest. If
      // both iv_close and tv_title are missing, iv_close is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_switch_mode_love;
      ImageView ivSwitchModeLove = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchModeLove == null) {
        break missingId;
      }

      id = R.id.iv_switch_mode_workplace;
      ImageView ivSwitchModeWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchModeWorkplace == null) {
        break missingId;
      }

      id = R.id.ll_switch_mode_love;
      LinearLayout llSwitchModeLove = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchModeLove == null) {
        break missingId;
      }

      id = R.id.ll_switch_mode_workplace;
      LinearLayout llSwitchModeWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchModeWorkplace == null) {
        break missingId;
      }

      id = R.id.stv_preserve;
      SuperTextView stvPreserve = ViewBindings.findChildViewById(rootView, id);
      if (stvPreserve == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode_love;
      TextView tvSwitchModeLove = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchModeLove == null) {
        break missingId;
      }

      id = R.id.tv_switch_mode_workplace;
      TextView tvSwitchModeWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchModeWorkplace == null) {
        break missingId;
      }

      // Resolved only within this popup's tree, so the same id name used in another layout does
      // not interfere.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the popup's top element is not a ConstraintLayout.
      return new HomeSwitchModePopupBinding((ConstraintLayout) rootView, ivClose, ivSwitchModeLove,
          ivSwitchModeWorkplace, llSwitchModeLove, llSwitchModeWorkplace, stvPreserve,
          tvSwitchModeLove, tvSwitchModeWorkplace, tvTitle);
    }
    // Converts the id of the view that broke the block into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
