/*
 * Binds the dialog_alert_center layout, whose ShapeConstraintLayout root holds a title, a content
 * text and a confirm button. inflate produces the tree and hands its root to bind, which looks up
 * the three children under that root. bind returns a binding only when all three exist.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

/**
 * The constructor is private and is called only from bind after every lookup has succeeded, so
 * each public field is non-null on any instance a caller holds.
 */
public final class DialogAlertCenterBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RTextView alertConfirmBtn;

  @NonNull
  public final TextView alertContentTv;

  @NonNull
  public final TextView alertTitleTv;

  private DialogAlertCenterBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RTextView alertConfirmBtn, @NonNull TextView alertContentTv,
      @NonNull TextView alertTitleTv) {
    this.rootView = rootView;
    this.alertConfirmBtn = alertConfirmBtn;
    this.alertContentTv = alertContentTv;
    this.alertTitleTv = alertTitleTv;
  }

  /**
   * Overrides ViewBinding's View-typed getRoot with the layout's actual root class, so callers can
   * use ShapeConstraintLayout methods without a cast.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alert_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertCenterBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.alert_confirm_btn;
      RTextView alertConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertConfirmBtn == null) {
        break missingId;
      }

      id = R.id.alert_content_tv;
      TextView alertContentTv = ViewBindings.findChildViewById(rootView, id);
      if (alertContentTv == null) {
        break missingId;
      }

      id = R.id.alert_title_tv;
      TextView alertTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertTitleTv == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's own root. Binding a view of another class throws
      // ClassCastException here, even when all three children were found.
      return new DialogAlertCenterBinding((ShapeConstraintLayout) rootView, alertConfirmBtn,
          alertContentTv, alertTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
