/*
 * Binds the item_renewal_management layout: inflate creates the views, and bind resolves a divider
 * view and seven text views into public final fields in a fixed order. The first view that cannot
 * be found ends bind with an exception naming its resource id. Otherwise the constructor stores
 * the references, with the root cast to its shape layout type.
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

public final class ItemRenewalManagementBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  /**
   * This field is typed as plain View, so any view class under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextPrice;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so references arrive only from bind after every null check has
   * passed.
   */
  private ItemRenewalManagementBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull View line, @NonNull TextView tvClose, @NonNull TextView tvName,
      @NonNull TextView tvNextPrice, @NonNull TextView tvNextTime, @NonNull TextView tvPayType,
      @NonNull TextView tvTime, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.line = line;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvNextPrice = tvNextPrice;
    this.tvNextTime = tvNextTime;
    this.tvPayType = tvPayType;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenewalManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenewalManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root. When attachToParent is
    // true it is then added to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.item_renewal_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenewalManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks here with id set to the view that was not found. For example, a
    // missing tv_pay_type stops the search before tv_time and tv_tip are tried.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next_price;
      TextView tvNextPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPrice == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast, not searched, because the child lookup never matches the root view. A
      // root of another class throws ClassCastException.
      return new ItemRenewalManagementBinding((ShapeConstraintLayout) rootView, line, tvClose,
          tvName, tvNextPrice, tvNextTime, tvPayType, tvTime, tvTip);
    }
    // The id is converted to its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
