/*
 * Gives typed access to the login_popup_dialog layout: a LinearLayout root and eight required
 * children, which are five ImageViews, two TextViews and one SuperTextView. Callers either inflate
 * the layout or pass an existing view to bind, and both inflate paths end in bind. bind resolves
 * the children in a fixed order and builds the binding only when all eight are found. The fields
 * are final and set once in the private constructor, so a binding keeps pointing at the same view
 * tree for its whole life.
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

public final class LoginPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLastLoginPhone;

  @NonNull
  public final ImageView imgLastLoginWechat;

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

  private LoginPopupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLastLoginPhone, @NonNull ImageView imgLastLoginWechat,
      @NonNull ImageView ivClose, @NonNull ImageView ivLoginPhone,
      @NonNull ImageView ivLoginSelection, @NonNull TextView tvLoginSelectionHint,
      @NonNull SuperTextView tvLoginWechat, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgLastLoginPhone = imgLastLoginPhone;
    this.imgLastLoginWechat = imgLastLoginWechat;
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
  public static LoginPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and leaves it detached, so
    // the caller must place getRoot() into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind must receive; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.login_popup_dialog, parent, false);
    if (attachToParent) {
      // This runs after inflation, so attachToParent true with a null parent fails here and never
      // reaches bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPopupDialogBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several children are absent the exception names the
      // first one: img_last_login_phone is reported before iv_close or tv_title.
      id = R.id.img_last_login_phone;
      // findChildViewById returns a generic type, so a view whose class does not match ImageView
      // fails with ClassCastException on this assignment, not with the missing-view exception.
      ImageView imgLastLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgLastLoginPhone == null) {
        break missingId;
      }

      id = R.id.img_last_login_wechat;
      ImageView imgLastLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgLastLoginWechat == null) {
        break missingId;
      }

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

      // The cast requires the layout root to be a LinearLayout; a different root class throws
      // ClassCastException even when all eight children were found.
      return new LoginPopupDialogBinding((LinearLayout) rootView, imgLastLoginPhone,
          imgLastLoginWechat, ivClose, ivLoginPhone, ivLoginSelection, tvLoginSelectionHint,
          tvLoginWechat, tvTitle);
    }
    // id still holds the ID whose lookup failed, so the message names that view in
    // package:type/entry form, for example com.valrorel.mxy:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is used, so callers need no try block, and a mismatch
    // between layout and IDs only shows up at runtime when bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
