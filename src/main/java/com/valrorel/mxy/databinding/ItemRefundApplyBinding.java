/*
 * Binds the item_refund_apply layout: the inflate overloads create the view tree, and bind
 * resolves thirteen required text views from it into public final fields. The views are looked up
 * one by one in a fixed order, and the first absent one stops the search with an exception that
 * names its id. A successful bind passes every reference, plus the root cast to its shape layout
 * type, to the private constructor. Nothing in the object changes afterwards.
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

public final class ItemRefundApplyBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView expiredAtLabelTv;

  @NonNull
  public final TextView expiredAtValueTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView orderIdLabelTv;

  @NonNull
  public final TextView orderIdValueTv;

  @NonNull
  public final TextView payTypeLabelTv;

  @NonNull
  public final TextView payTypeValueTv;

  @NonNull
  public final TextView priceLabelTv;

  @NonNull
  public final TextView priceValueTv;

  /**
   * This field is typed as RTextView rather than TextView, so the lookup in bind casts to that
   * class and throws ClassCastException if the view under this id is a plain TextView.
   */
  @NonNull
  public final RTextView refundActionTv;

  @NonNull
  public final TextView startAtLabelTv;

  @NonNull
  public final TextView startAtValueTv;

  /**
   * The constructor is only reachable through bind, after every argument has been checked for
   * null.
   */
  private ItemRefundApplyBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull TextView copyTv, @NonNull TextView expiredAtLabelTv,
      @NonNull TextView expiredAtValueTv, @NonNull TextView nameTv,
      @NonNull TextView orderIdLabelTv, @NonNull TextView orderIdValueTv,
      @NonNull TextView payTypeLabelTv, @NonNull TextView payTypeValueTv,
      @NonNull TextView priceLabelTv, @NonNull TextView priceValueTv,
      @NonNull RTextView refundActionTv, @NonNull TextView startAtLabelTv,
      @NonNull TextView startAtValueTv) {
    this.rootView = rootView;
    this.copyTv = copyTv;
    this.expiredAtLabelTv = expiredAtLabelTv;
    this.expiredAtValueTv = expiredAtValueTv;
    this.nameTv = nameTv;
    this.orderIdLabelTv = orderIdLabelTv;
    this.orderIdValueTv = orderIdValueTv;
    this.payTypeLabelTv = payTypeLabelTv;
    this.payTypeValueTv = payTypeValueTv;
    this.priceLabelTv = priceLabelTv;
    this.priceValueTv = priceValueTv;
    this.refundActionTv = refundActionTv;
    this.startAtLabelTv = startAtLabelTv;
    this.startAtValueTv = startAtValueTv;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is the same as inflating with a null parent and no attachment, so the returned
    // root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the inflater returns the layout's own root. If
    // attachToParent is true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_refund_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the exception below. Because id
    // is overwritten before each search, the message reports the first missing view in this order,
    // not all of them.
    missingId: {
      id = R.id.copyTv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.expiredAtLabelTv;
      TextView expiredAtLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (expiredAtLabelTv == null) {
        break missingId;
      }

      id = R.id.expiredAtValueTv;
      TextView expiredAtValueTv = ViewBindings.findChildViewById(rootView, id);
      if (expiredAtValueTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.orderIdLabelTv;
      TextView orderIdLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdLabelTv == null) {
        break missingId;
      }

      id = R.id.orderIdValueTv;
      TextView orderIdValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdValueTv == null) {
        break missingId;
      }

      id = R.id.payTypeLabelTv;
      TextView payTypeLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeLabelTv == null) {
        break missingId;
      }

      id = R.id.payTypeValueTv;
      TextView payTypeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeValueTv == null) {
        break missingId;
      }

      id = R.id.priceLabelTv;
      TextView priceLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (priceLabelTv == null) {
        break missingId;
      }

      id = R.id.priceValueTv;
      TextView priceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (priceValueTv == null) {
        break missingId;
      }

      id = R.id.refundActionTv;
      RTextView refundActionTv = ViewBindings.findChildViewById(rootView, id);
      if (refundActionTv == null) {
        break missingId;
      }

      id = R.id.startAtLabelTv;
      TextView startAtLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (startAtLabelTv == null) {
        break missingId;
      }

      id = R.id.startAtValueTv;
      TextView startAtValueTv = ViewBindings.findChildViewById(rootView, id);
      if (startAtValueTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child search never matches the root
      // itself. A root that is not a ShapeConstraintLayout fails here with ClassCastException.
      return new ItemRefundApplyBinding((ShapeConstraintLayout) rootView, copyTv, expiredAtLabelTv,
          expiredAtValueTv, nameTv, orderIdLabelTv, orderIdValueTv, payTypeLabelTv, payTypeValueTv,
          priceLabelTv, priceValueTv, refundActionTv, startAtLabelTv, startAtValueTv);
    }
    // This code runs only after a break. id identifies the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
