/*
 * Binds the bind_phone_with_message_popup_dialog layout, whose root is an RConstraintLayout, to
 * typed references for two REditText inputs, a close image, a code container, several text views
 * and a SuperTextView confirm button. inflate creates the view tree and passes its root to bind.
 * bind resolves each child id in field order and builds the binding only when all eight children
 * were found; otherwise it throws an exception naming the first missing id. The binding only holds
 * references and does not read or change the text or state of any view.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Fields are final and are set only in the private constructor, so one binding always refers to
 * the same views of one inflated tree.
 */
public final class BindPhoneWithMessagePopupDialogBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final REditText loginDialogEtCode;

  @NonNull
  public final REditText loginDialogEtPhoneNumber;

  @NonNull
  public final ImageView loginDialogIvCloseBtn;

  @NonNull
  public final RLinearLayout loginDialogLlCodeContainer;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view with this id must be that
   * class or a subclass; a plain TextView would fail the typed assignment in bind.
   */
  @NonNull
  public final AppCompatTextView loginDialogTvAppName;

  @NonNull
  public final SuperTextView loginDialogTvConfirmBtn;

  @NonNull
  public final RTextView loginDialogTvGetCode;

  /**
   * Typed as plain TextView, so any TextView subclass under this id is accepted.
   */
  @NonNull
  public final TextView loginDialogTvSlogan;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private BindPhoneWithMessagePopupDialogBinding(@NonNull RConstraintLayout rootView,
      @NonNull REditText loginDialogEtCode, @NonNull REditText loginDialogEtPhoneNumber,
      @NonNull ImageView loginDialogIvCloseBtn,
      @NonNull RLinearLayout loginDialogLlCodeContainer,
      @NonNull AppCompatTextView loginDialogTvAppName,
      @NonNull SuperTextView loginDialogTvConfirmBtn, @NonNull RTextView loginDialogTvGetCode,
      @NonNull TextView loginDialogTvSlogan) {
    this.rootView = rootView;
    this.loginDialogEtCode = loginDialogEtCode;
    this.loginDialogEtPhoneNumber = loginDialogEtPhoneNumber;
    this.loginDialogIvCloseBtn = loginDialogIvCloseBtn;
    this.loginDialogLlCodeContainer = loginDialogLlCodeContainer;
    this.loginDialogTvAppName = loginDialogTvAppName;
    this.loginDialogTvConfirmBtn = loginDialogTvConfirmBtn;
    this.loginDialogTvGetCode = loginDialogTvGetCode;
    this.loginDialogTvSlogan = loginDialogTvSlogan;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneWithMessagePopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneWithMessagePopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of parent, while parent still shapes the
    // layout params; the root is added manually afterwards only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bind_phone_with_message_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneWithMessagePopupDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing, the earliest one here,
      // starting with loginDialogEtCode, is the one reported.
      id = R.id.loginDialogEtCode;
      REditText loginDialogEtCode = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogEtCode == null) {
        break missingId;
      }

      id = R.id.loginDialogEtPhoneNumber;
      REditText loginDialogEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.loginDialogIvCloseBtn;
      ImageView loginDialogIvCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogIvCloseBtn == null) {
        break missingId;
      }

      id = R.id.loginDialogLlCodeContainer;
      RLinearLayout loginDialogLlCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogLlCodeContainer == null) {
        break missingId;
      }

      id = R.id.loginDialogTvAppName;
      AppCompatTextView loginDialogTvAppName = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogTvAppName == null) {
        break missingId;
      }

      id = R.id.loginDialogTvConfirmBtn;
      SuperTextView loginDialogTvConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogTvConfirmBtn == null) {
        break missingId;
      }

      id = R.id.loginDialogTvGetCode;
      RTextView loginDialogTvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogTvGetCode == null) {
        break missingId;
      }

      id = R.id.loginDialogTvSlogan;
      TextView loginDialogTvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogTvSlogan == null) {
        break missingId;
      }

      // rootView must be an RConstraintLayout; any other root type throws ClassCastException here,
      // after all eight lookups have passed.
      return new BindPhoneWithMessagePopupDialogBinding((RConstraintLayout) rootView,
          loginDialogEtCode, loginDialogEtPhoneNumber, loginDialogIvCloseBtn,
          loginDialogLlCodeContainer, loginDialogTvAppName, loginDialogTvConfirmBtn,
          loginDialogTvGetCode, loginDialogTvSlogan);
    }
    // id still holds the failed lookup, so the message carries its full resource name; for
    // example, it ends in id/loginDialogTvGetCode when only that RTextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
