/*
 * Binds a popup layout to typed references: a ConstraintLayout root, one ImageView and two
 * RTextView children. Both inflate overloads build the view tree and pass it to bind, which
 * resolves every child by ID in a fixed order and throws on the first one that is absent.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class ExclusiveLabelConfirmPopupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivStar;

  public final RTextView tvCancel;

  public final RTextView tvConfirm;

  /**
   * Private, so an instance exists only after bind has found every child, which keeps all three
   * public fields non-null.
   */
  private ExclusiveLabelConfirmPopupBinding(ConstraintLayout rootView, ImageView ivStar,
      RTextView tvCancel, RTextView tvConfirm) {
    this.rootView = rootView;
    this.ivStar = ivStar;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExclusiveLabelConfirmPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExclusiveLabelConfirmPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params size the root, while attachToRoot stays false and
    // attaching happens below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.exclusive_label_confirm_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveLabelConfirmPopupBinding bind(View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ExclusiveLabelConfirmPopupBinding((ConstraintLayout) rootView, ivStar, tvCancel,
          tvConfirm);
    }
    // id still holds the first failed lookup; if iv_star is found but tv_cancel is not, the
    // message names tv_cancel and tv_confirm is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
