/*
 * Binds the dialog_refund_check_failed layout: a FrameLayout root containing a card with a failure
 * icon, a title, four status images and a confirm button. The inflate overloads produce the tree
 * and bind walks ten ids in a fixed order. bind returns a binding only if every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.round.RoundRectRelativeLayout;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class DialogRefundCheckFailedBinding implements ViewBinding {
  /**
   * The root is a plain FrameLayout. contentRl and contentLl are separate descendants found by id
   * beneath it, not the root itself.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * One of four status ImageViews that bind requires. A layout variant lacking any one of them
   * fails binding as a whole.
   */
  @NonNull
  public final ImageView accountNormalStatusIv;

  @NonNull
  public final ImageView appPurchaseExpiredStatusIv;

  @NonNull
  public final ImageView cardGradientIv;

  @NonNull
  public final RTextView confirmTv;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final RoundRectRelativeLayout contentRl;

  @NonNull
  public final ImageView failIv;

  @NonNull
  public final ImageView noCoreFeatureUsageStatusIv;

  @NonNull
  public final ImageView noRefundWithinYearStatusIv;

  @NonNull
  public final TextView titleTv;

  private DialogRefundCheckFailedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView accountNormalStatusIv, @NonNull ImageView appPurchaseExpiredStatusIv,
      @NonNull ImageView cardGradientIv, @NonNull RTextView confirmTv,
      @NonNull LinearLayout contentLl, @NonNull RoundRectRelativeLayout contentRl,
      @NonNull ImageView failIv, @NonNull ImageView noCoreFeatureUsageStatusIv,
      @NonNull ImageView noRefundWithinYearStatusIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.accountNormalStatusIv = accountNormalStatusIv;
    this.appPurchaseExpiredStatusIv = appPurchaseExpiredStatusIv;
    this.cardGradientIv = cardGradientIv;
    this.confirmTv = confirmTv;
    this.contentLl = contentLl;
    this.contentRl = contentRl;
    this.failIv = failIv;
    this.noCoreFeatureUsageStatusIv = noCoreFeatureUsageStatusIv;
    this.noRefundWithinYearStatusIv = noRefundWithinYearStatusIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefundCheckFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ width, height and margins are not turned into
    // LayoutParams until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundCheckFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the FrameLayout itself, which bind needs for its
    // cast. Attaching happens separately and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_refund_check_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundCheckFailedBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Ten lookups run in sequence. If the layout lacks both cardGradientIv and titleTv, only
      // cardGradientIv is reported, because the third lookup breaks out before the tenth runs.
      id = R.id.accountNormalStatusIv;
      // If a view with this id exists but has another class, the assignment's implicit cast throws
      // ClassCastException rather than taking the missing-id path.
      ImageView accountNormalStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (accountNormalStatusIv == null) {
        break missingId;
      }

      id = R.id.appPurchaseExpiredStatusIv;
      ImageView appPurchaseExpiredStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (appPurchaseExpiredStatusIv == null) {
        break missingId;
      }

      id = R.id.cardGradientIv;
      ImageView cardGradientIv = ViewBindings.findChildViewById(rootView, id);
      if (cardGradientIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      RTextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentLl;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.contentRl;
      RoundRectRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
      if (contentRl == null) {
        break missingId;
      }

      id = R.id.failIv;
      ImageView failIv = ViewBindings.findChildViewById(rootView, id);
      if (failIv == null) {
        break missingId;
      }

      id = R.id.noCoreFeatureUsageStatusIv;
      ImageView noCoreFeatureUsageStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (noCoreFeatureUsageStatusIv == null) {
        break missingId;
      }

      id = R.id.noRefundWithinYearStatusIv;
      ImageView noRefundWithinYearStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (noRefundWithinYearStatusIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout assumes bind was given this layout's root. Any other root
      // class throws ClassCastException after all lookups succeed.
      return new DialogRefundCheckFailedBinding((FrameLayout) rootView, accountNormalStatusIv,
          appPurchaseExpiredStatusIv, cardGradientIv, confirmTv, contentLl, contentRl, failIv,
          noCoreFeatureUsageStatusIv, noRefundWithinYearStatusIv, titleTv);
    }
    // Turns the numeric id back into its package:id/name form, so the message reads like the
    // layout's id attribute rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
