/*
 * Gives typed access to the login_with_message_popup_dialog layout, whose root is an
 * RConstraintLayout holding fifteen required children. These children are two REditTexts, an
 * RCheckBox, four ImageViews, three layout containers, and several plain, AppCompat, RTextView and
 * SuperTextView text views. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves the fifteen IDs one after another, returns the binding only when every lookup
 * succeeds, and otherwise throws naming the first ID that was not found. All references are final
 * and set once, so they keep pointing at the same view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RCheckBox;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class LoginWithMessagePopupDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field with its RConstraintLayout type, so callers can use that class's
   * methods without casting.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RCheckBox loginDialogCbAgreement;

  @NonNull
  public final REditText loginDialogEtCode;

  @NonNull
  public final REditText loginDialogEtPhoneNumber;

  @NonNull
  public final ImageView loginDialogIvCloseBtn;

  @NonNull
  public final ImageView loginDialogIvLastLoginPhoneNo;

  @NonNull
  public final ImageView loginDialogIvLastLoginWechat;

  @NonNull
  public final ImageView loginDialogIvLoginWechat;

  @NonNull
  public final LinearLayout loginDialogLlAgreementContainer;

  /**
   * This is the only container declared as RLinearLayout; the layout must use that class for the
   * ID, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RLinearLayout loginDialogLlCodeContainer;

  @NonNull
  public final LinearLayout loginDialogLlLoginThirdPartyContainer;

  @NonNull
  public final TextView loginDialogTvAgreement;

  /**
   * Declared as AppCompatTextView rather than TextView, so the layout element for this ID must be
   * an AppCompatTextView or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView loginDialogTvAppName;

  /**
   * SuperTextView comes from a separate widget library; the layout element must be that class for
   * binding to succeed.
   */
  @NonNull
  public final SuperTextView loginDialogTvConfirmBtn;

  @NonNull
  public final RTextView loginDialogTvGetCode;

  @NonNull
  public final TextView loginDialogTvSlogan;

  private LoginWithMessagePopupDialogBinding(@NonNull RConstraintLayout rootView,
      @NonNull RCheckBox loginDialogCbAgreement, @NonNull REditText loginDialogEtCode,
      @NonNull REditText loginDialogEtPhoneNumber, @NonNull ImageView loginDialogIvCloseBtn,
      @NonNull ImageView loginDialogIvLastLoginPhoneNo,
      @NonNull ImageView loginDialogIvLastLoginWechat, @NonNull ImageView loginDialogIvLoginWechat,
      @NonNull LinearLayout loginDialogLlAgreementContainer,
      @NonNull RLinearLayout loginDialogLlCodeContainer,
      @NonNull LinearLayout loginDialogLlLoginThirdPartyContainer,
      @NonNull TextView loginDialogTvAgreement, @NonNull AppCompatTextView loginDialogTvAppName,
      @NonNull SuperTextView loginDialogTvConfirmBtn, @NonNull RTextView loginDialogTvGetCode,
      @NonNull TextView loginDialogTvSlogan) {
    this.rootView = rootView;
    this.loginDialogCbAgreement = loginDialogCbAgreement;
    this.loginDialogEtCode = loginDialogEtCode;
    this.loginDialogEtPhoneNumber = loginDialogEtPhoneNumber;
    this.loginDialogIvCloseBtn = loginDialogIvCloseBtn;
    this.loginDialogIvLastLoginPhoneNo = loginDialogIvLastLoginPhoneNo;
    this.loginDialogIvLastLoginWechat = loginDialogIvLastLoginWechat;
    this.loginDialogIvLoginWechat = loginDialogIvLoginWechat;
    this.loginDialogLlAgreementContainer = loginDialogLlAgreementContainer;
    this.loginDialogLlCodeContainer = loginDialogLlCodeContainer;
    this.loginDialogLlLoginThirdPartyContainer = loginDialogLlLoginThirdPartyContainer;
    this.loginDialogTvAgreement = loginDialogTvAgreement;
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
  public static LoginWithMessagePopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root has no layout params from a
    // container; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWithMessagePopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attachToRoot is false so that the
    // returned view is the layout root, which bind can cast.
    View root = inflater.inflate(R.layout.login_with_message_popup_dialog, parent, false);
    if (attachToParent) {
      // This is reached after inflation, so attachToParent true requires a non-null parent or
      // addView fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWithMessagePopupDialogBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The checks follow this fixed order; with the first and last children both missing, the
      // message names loginDialogCbAgreement, not loginDialogTvSlogan.
      id = R.id.loginDialogCbAgreement;
      // findChildViewById is generic, so the cast to RCheckBox happens at this assignment: a view
      // of another class throws ClassCastException instead of reaching the missing-view path.
      RCheckBox loginDialogCbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogCbAgreement == null) {
        break missingId;
      }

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

      id = R.id.loginDialogIvLastLoginPhoneNo;
      ImageView loginDialogIvLastLoginPhoneNo = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogIvLastLoginPhoneNo == null) {
        break missingId;
      }

      id = R.id.loginDialogIvLastLoginWechat;
      ImageView loginDialogIvLastLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogIvLastLoginWechat == null) {
        break missingId;
      }

      id = R.id.loginDialogIvLoginWechat;
      ImageView loginDialogIvLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogIvLoginWechat == null) {
        break missingId;
      }

      id = R.id.loginDialogLlAgreementContainer;
      LinearLayout loginDialogLlAgreementContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogLlAgreementContainer == null) {
        break missingId;
      }

      id = R.id.loginDialogLlCodeContainer;
      RLinearLayout loginDialogLlCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogLlCodeContainer == null) {
        break missingId;
      }

      // A container is bound as its own view; lookups for the other IDs are separate and do not
      // depend on which container holds them.
      id = R.id.loginDialogLlLoginThirdPartyContainer;
      LinearLayout loginDialogLlLoginThirdPartyContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogLlLoginThirdPartyContainer == null) {
        break missingId;
      }

      id = R.id.loginDialogTvAgreement;
      TextView loginDialogTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginDialogTvAgreement == null) {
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

      // The cast requires the root element of the layout to be an RConstraintLayout; a plain
      // ConstraintLayout root would throw ClassCastException here after all fifteen lookups
      // succeed.
      return new LoginWithMessagePopupDialogBinding((RConstraintLayout) rootView,
          loginDialogCbAgreement, loginDialogEtCode, loginDialogEtPhoneNumber,
          loginDialogIvCloseBtn, loginDialogIvLastLoginPhoneNo, loginDialogIvLastLoginWechat,
          loginDialogIvLoginWechat, loginDialogLlAgreementContainer, loginDialogLlCodeContainer,
          loginDialogLlLoginThirdPartyContainer, loginDialogTvAgreement, loginDialogTvAppName,
          loginDialogTvConfirmBtn, loginDialogTvGetCode, loginDialogTvSlogan);
    }
    // id holds the ID of the failed lookup, so the message names that view, for example
    // com.valrorel.mxy:id/loginDialogTvSlogan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
