/*
 * Gives typed access to the login_vip_popup_dialog layout: a LinearLayout root with six required
 * children, which are three ImageViews, two TextViews and one SuperTextView. The inflate overloads
 * inflate the layout and hand its root to bind. bind looks the children up in declaration order
 * and returns a binding only when all six exist; otherwise it throws with the name of the first
 * missing ID. Several IDs here, such as iv_close and tv_title, are the same resource IDs used by
 * other login dialog bindings.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.SuperTextView;
import com.valrorel.mxy.R;

public final class LoginVipPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLoginPhone;

  @NonNull
  public final ImageView ivLoginSelection;

  @NonNull
  public final TextView tvLoginSelectionHint;

  @NonNull
  public final SuperTextView tvLoginWechat;

  @NonNull
  public final TextView tvTitle;

  private LoginVipPopupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLoginPhone, @NonNull ImageView ivLoginSelection,
      @NonNull TextView tvLoginSelectionHint, @NonNull SuperTextView tvLoginWechat,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLoginPhone = ivLoginPhone;
    this.ivLoginSelection = ivLoginSelection;
    this.tvLoginSelectionHint = tvLoginSelectionHint;
    this.tvLoginWechat = tvLoginWechat;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginVipPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, so the root comes back detached and without
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginVipPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind needs to
    // cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.login_vip_popup_dialog, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here, after the layout has already
      // been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginVipPopupDialogBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Order decides what is reported: if iv_close and tv_title are both missing, the message
      // names iv_close because it is checked first.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_login_phone;
      ImageView ivLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPhone == null) {
        break missingId;
      }

      id = R.id.iv_login_selection;
      ImageView ivLoginSelection = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginSelection == null) {
        break missingId;
      }

      id = R.id.tv_login_selection_hint;
      TextView tvLoginSelectionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSelectionHint == null) {
        break missingId;
      }

      id = R.id.tv_login_wechat;
      SuperTextView tvLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWechat == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout; any other root class
      // throws ClassCastException rather than the missing-view exception.
      return new LoginVipPopupDialogBinding((LinearLayout) rootView, ivClose, ivLoginPhone,
          ivLoginSelection, tvLoginSelectionHint, tvLoginWechat, tvTitle);
    }
    // getResourceName can only resolve IDs that exist in the app's resources, which holds for the
    // R.id constants assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
