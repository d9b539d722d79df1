/*
 * Holds typed references to the views of the activity_valentine_day_vip layout so callers can
 * reach them without their own id lookups. An instance comes either from inflate, which builds the
 * view tree from the layout resource and passes it to bind, or from bind called directly on a tree
 * that is already inflated. bind resolves each child by id in a fixed order and constructs the
 * object only when all of them are found; otherwise it throws, naming the first id that was not
 * found. Every field is final and set once in the private constructor, so an instance always
 * refers to the views of one tree.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class ActivityValentineDayVipBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind obtains main by casting this same view rather than looking it up,
   * so the two fields hold one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreementTip;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView agreementTv2;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView btPay;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView imgCentre;

  @NonNull
  public final ImageView imgSlogan;

  @NonNull
  public final LinearLayout llTimeContainer;

  /**
   * Never looked up by id: bind casts the root itself, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVipType;

  @NonNull
  public final ImageView view1;

  /**
   * Private so that instances come only through bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityValentineDayVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTip, @NonNull TextView agreementTv, @NonNull TextView agreementTv2,
      @NonNull ImageView backIv, @NonNull TextView btPay, @NonNull CheckBox checkbox,
      @NonNull ImageView imgCentre, @NonNull ImageView imgSlogan,
      @NonNull LinearLayout llTimeContainer, @NonNull ConstraintLayout main,
      @NonNull LinearLayout privacy, @NonNull TextView tvDay, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvOldPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvSecond, @NonNull TextView tvTip, @NonNull TextView tvVipType,
      @NonNull ImageView view1) {
    this.rootView = rootView;
    this.agreementTip = agreementTip;
    this.agreementTv = agreementTv;
    this.agreementTv2 = agreementTv2;
    this.backIv = backIv;
    this.btPay = btPay;
    this.checkbox = checkbox;
    this.imgCentre = imgCentre;
    this.imgSlogan = imgSlogan;
    this.llTimeContainer = llTimeContainer;
    this.main = main;
    this.privacy = privacy;
    this.tvDay = tvDay;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
    this.tvTip = tvTip;
    this.tvVipType = tvVipType;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree: with no parent passed, the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityValentineDayVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValentineDayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters here and the explicit addView below does the attaching; when attachToParent is
    // true, parent must be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_valentine_day_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries these ids, such as a tree inflated elsewhere; the root
   * must itself be a ConstraintLayout, because it is cast without a check.
   */
  @NonNull
  public static ActivityValentineDayVipBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so only one id is ever
    // reported: if both tv_day and tv_price are absent, the message names tv_day.
    missingId: {
      id = R.id.agreement_tip;
      // findChildViewById is generic and takes its type from the assignment, so a view with this
      // id but of another class fails with a ClassCastException instead of the missing-view error.
      TextView agreementTip = ViewBindings.findChildViewById(rootView, id);
      if (agreementTip == null) {
        break missingId;
      }

      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      id = R.id.agreement_tv2;
      TextView agreementTv2 = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv2 == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bt_pay;
      TextView btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.img_centre;
      ImageView imgCentre = ViewBindings.findChildViewById(rootView, id);
      if (imgCentre == null) {
        break missingId;
      }

      id = R.id.img_slogan;
      ImageView imgSlogan = ViewBindings.findChildViewById(rootView, id);
      if (imgSlogan == null) {
        break missingId;
      }

      id = R.id.ll_time_container;
      LinearLayout llTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContainer == null) {
        break missingId;
      }

      // An unchecked cast: a root of another type throws ClassCastException here, after the
      // lookups above have already succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_type;
      TextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.view_1;
      ImageView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null; the root is passed
      // both as rootView and as main.
      return new ActivityValentineDayVipBinding((ConstraintLayout) rootView, agreementTip,
          agreementTv, agreementTv2, backIv, btPay, checkbox, imgCentre, imgSlogan, llTimeContainer,
          main, privacy, tvDay, tvHour, tvMinute, tvOldPrice, tvPrice, tvSecond, tvTip, tvVipType,
          view1);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever receiving a binding with a null field despite the
    // @NonNull markings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
