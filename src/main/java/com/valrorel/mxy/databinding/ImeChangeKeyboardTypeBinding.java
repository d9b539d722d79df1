/*
 * Keeps typed, final references to the views of the ime_change_keyboard_type layout, whose root is
 * a ConstraintLayout. Both inflate overloads end in bind, and callers that already hold an
 * inflated root can call bind directly. bind looks up ten child views by ID, reuses the root as
 * loveKbClTopContainer, and hands everything to the private constructor. Fields are set once, so
 * the binding reflects the view tree as it was at bind time, and a missing child makes bind throw
 * rather than return a partial binding.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;

public final class ImeChangeKeyboardTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chaneKb;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSwitchModeLove;

  @NonNull
  public final ImageView ivSwitchModeWorkplace;

  @NonNull
  public final LinearLayoutCompat llKbType;

  @NonNull
  public final RelativeLayout llSwitchModeLove;

  @NonNull
  public final RelativeLayout llSwitchModeWorkplace;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout loveKbClTopContainer;

  @NonNull
  public final ShapeTextView stvPreserve;

  @NonNull
  public final TextView tvSwitchModeLove;

  @NonNull
  public final TextView tvSwitchModeWorkplace;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private ImeChangeKeyboardTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView chaneKb,
      @NonNull ImageView ivBack, @NonNull ImageView ivSwitchModeLove,
      @NonNull ImageView ivSwitchModeWorkplace, @NonNull LinearLayoutCompat llKbType,
      @NonNull RelativeLayout llSwitchModeLove, @NonNull RelativeLayout llSwitchModeWorkplace,
      @NonNull ConstraintLayout loveKbClTopContainer, @NonNull ShapeTextView stvPreserve,
      @NonNull TextView tvSwitchModeLove, @NonNull TextView tvSwitchModeWorkplace) {
    this.rootView = rootView;
    this.chaneKb = chaneKb;
    this.ivBack = ivBack;
    this.ivSwitchModeLove = ivSwitchModeLove;
    this.ivSwitchModeWorkplace = ivSwitchModeWorkplace;
    this.llKbType = llKbType;
    this.llSwitchModeLove = llSwitchModeLove;
    this.llSwitchModeWorkplace = llSwitchModeWorkplace;
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.stvPreserve = stvPreserve;
    this.tvSwitchModeLove = tvSwitchModeLove;
    this.tvSwitchModeWorkplace = tvSwitchModeWorkplace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeChangeKeyboardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeChangeKeyboardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that attaching is left to addView below; a non-null
    // parent still supplies layout params for the new root.
    View root = inflater.inflate(R.layout.ime_change_keyboard_type, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root, not the parent, so every lookup runs inside this layout's own
    // tree.
    return bind(root);
  }

  @NonNull
  public static ImeChangeKeyboardTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id still holding the
    // failed ID; for example, a missing iv_back leaves id equal to R.id.iv_back.
    missingId: {
      id = R.id.chane_kb;
      ImageView chaneKb = ViewBindings.findChildViewById(rootView, id);
      if (chaneKb == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.ll_kb_type;
      LinearLayoutCompat llKbType = ViewBindings.findChildViewById(rootView, id);
      if (llKbType == null) {
        break missingId;
      }

      id = R.id.ll_switch_mode_love;
      RelativeLayout llSwitchModeLove = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchModeLove == null) {
        break missingId;
      }

      id = R.id.ll_switch_mode_workplace;
      RelativeLayout llSwitchModeWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchModeWorkplace == null) {
        break missingId;
      }

      // This step cannot take the missing-view branch and leaves id unchanged; a root that is not
      // a ConstraintLayout fails at this cast with a ClassCastException instead.
      ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

      id = R.id.stv_preserve;
      ShapeTextView stvPreserve = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all ten lookups returned views.
      return new ImeChangeKeyboardTypeBinding((ConstraintLayout) rootView, chaneKb, ivBack,
          ivSwitchModeLove, ivSwitchModeWorkplace, llKbType, llSwitchModeLove,
          llSwitchModeWorkplace, loveKbClTopContainer, stvPreserve, tvSwitchModeLove,
          tvSwitchModeWorkplace);
    }
    // Turns the numeric ID into its resource name so the message names the missing view; the
    // exception then reaches whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
