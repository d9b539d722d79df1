/*
 * Holds typed references to the views of the activity_vip_power layout, including views from
 * third-party widget libraries, so callers reach them without their own id lookups. An instance
 * comes either from inflate, which builds the tree from the layout resource and passes it to bind,
 * or from bind called directly on a tree that is already inflated. bind looks up each child by id
 * in a fixed order, requires every one to be present, and only then calls the private constructor;
 * the first missing id ends the search and is reported in a NullPointerException. Every field is
 * final and assigned once, so an instance always refers to the views of a single tree.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ActivityVipPowerBinding implements ViewBinding {
  /**
   * Root of the bound tree; main is the same object, taken by casting the root rather than by an
   * id lookup.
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

  /**
   * Typed as the library's Banner class, so the layout must declare exactly a compatible class for
   * this id, or bind fails with a ClassCastException.
   */
  @NonNull
  public final Banner banner;

  /**
   * Unlike main, this ConstraintLayout is a child found by its own id and is a separate view from
   * the root.
   */
  @NonNull
  public final ConstraintLayout btCl;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Library shape subclasses such as this one are bound by their concrete type, so replacing them
   * in the layout with a plain ConstraintLayout would break the assignment in bind.
   */
  @NonNull
  public final ShapeConstraintLayout cl;

  @NonNull
  public final ShapeRelativeLayout clPay;

  @NonNull
  public final TextView head;

  @NonNull
  public final ImageView imgChangeIcon;

  @NonNull
  public final ImageView imgPayButtonBg;

  @NonNull
  public final ImageView imgPayIcon;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final LinearLayout llCountDown;

  /**
   * Not looked up by id: bind casts the root itself, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout privacy;

  /**
   * Bound by its library type, RRelativeLayout, distinct from the plain RelativeLayout used for
   * rePay; the layout must keep that class on this id.
   */
  @NonNull
  public final RRelativeLayout reCountDown;

  @NonNull
  public final RelativeLayout rePay;

  /**
   * The two RecyclerView fields are resolved from separate ids, so each needs its own adapter and
   * layout manager set by the caller after binding.
   */
  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView tvHelp;

  /**
   * The three ShapeTextView fields are bound as the library subclass, while the other text fields
   * use plain TextView; the field types must match the classes declared in the layout.
   */
  @NonNull
  public final ShapeTextView tvMillisecond;

  @NonNull
  public final ShapeTextView tvMinute;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayIcon;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final ShapeTextView tvSecond;

  @NonNull
  public final TextView tvTimerDesc;

  /**
   * Private so that instances come only through bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityVipPowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreementTip, @NonNull TextView agreementTv, @NonNull TextView agreementTv2,
      @NonNull ImageView backIv, @NonNull Banner banner, @NonNull ConstraintLayout btCl,
      @NonNull CheckBox checkbox, @NonNull ShapeConstraintLayout cl,
      @NonNull ShapeRelativeLayout clPay, @NonNull TextView head, @NonNull ImageView imgChangeIcon,
      @NonNull ImageView imgPayButtonBg, @NonNull ImageView imgPayIcon,
      @NonNull RectangleIndicator indicator, @NonNull LinearLayout llCountDown,
      @NonNull ConstraintLayout main, @NonNull LinearLayout privacy,
      @NonNull RRelativeLayout reCountDown, @NonNull RelativeLayout rePay,
      @NonNull RecyclerView rvComment, @NonNull RecyclerView rvVip, @NonNull TextView tvHelp,
      @NonNull ShapeTextView tvMillisecond, @NonNull ShapeTextView tvMinute, @NonNull TextView tvPay,
      @NonNull TextView tvPayIcon, @NonNull TextView tvRenewal, @NonNull ShapeTextView tvSecond,
      @NonNull TextView tvTimerDesc) {
    this.rootView = rootView;
    this.agreementTip = agreementTip;
    this.agreementTv = agreementTv;
    this.agreementTv2 = agreementTv2;
    this.backIv = backIv;
    this.banner = banner;
    this.btCl = btCl;
    this.checkbox = checkbox;
    this.cl = cl;
    this.clPay = clPay;
    this.head = head;
    this.imgChangeIcon = imgChangeIcon;
    this.imgPayButtonBg = imgPayButtonBg;
    this.imgPayIcon = imgPayIcon;
    this.indicator = indicator;
    this.llCountDown = llCountDown;
    this.main = main;
    this.privacy = privacy;
    this.reCountDown = reCountDown;
    this.rePay = rePay;
    this.rvComment = rvComment;
    this.rvVip = rvVip;
    this.tvHelp = tvHelp;
    this.tvMillisecond = tvMillisecond;
    this.tvMinute = tvMinute;
    this.tvPay = tvPay;
    this.tvPayIcon = tvPayIcon;
    this.tvRenewal = tvRenewal;
    this.tvSecond = tvSecond;
    this.tvTimerDesc = tvTimerDesc;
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
  public static ActivityVipPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the explicit addView below does the attaching; when attachToParent is true,
    // parent must be non-null or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vip_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree carries these ids, such as a tree inflated elsewhere; the root
   * must be a ConstraintLayout, because it is cast without a check.
   */
  @NonNull
  public static ActivityVipPowerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so only one id is reported:
    // if both banner and rv_vip are absent, the message names banner, since it is searched first.
    missingId: {
      id = R.id.agreement_tip;
      // findChildViewById is generic and takes its type from the assignment, so a view found under
      // this id but of another class throws a ClassCastException rather than reaching the
      // missing-view error.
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

      id = R.id.banner;
      // Library widgets are found the same way as framework views; only the assignment's type
      // differs.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_cl;
      ConstraintLayout btCl = ViewBindings.findChildViewById(rootView, id);
      if (btCl == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl;
      ShapeConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.cl_pay;
      ShapeRelativeLayout clPay = ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.head;
      TextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img_change_icon;
      ImageView imgChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeIcon == null) {
        break missingId;
      }

      id = R.id.img_pay_button_bg;
      ImageView imgPayButtonBg = ViewBindings.findChildViewById(rootView, id);
      if (imgPayButtonBg == null) {
        break missingId;
      }

      id = R.id.img_pay_icon;
      ImageView imgPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPayIcon == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      // An unchecked cast: a root of another type throws ClassCastException here, after the
      // earlier lookups have already succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.re_count_down;
      RRelativeLayout reCountDown = ViewBindings.findChildViewById(rootView, id);
      if (reCountDown == null) {
        break missingId;
      }

      id = R.id.re_pay;
      RelativeLayout rePay = ViewBindings.findChildViewById(rootView, id);
      if (rePay == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_millisecond;
      ShapeTextView tvMillisecond = ViewBindings.findChildViewById(rootView, id);
      if (tvMillisecond == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      ShapeTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_icon;
      TextView tvPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPayIcon == null) {
        break missingId;
      }

      id = R.id.tv_renewal;
      TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      id = R.id.tv_second;
      ShapeTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_timer_desc;
      TextView tvTimerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerDesc == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each argument is non-null; the root is passed
      // both as rootView and as main, and the argument order must match the constructor's
      // parameter order, which the shared types alone would not catch for same-typed neighbours
      // such as the three agreement TextViews.
      return new ActivityVipPowerBinding((ConstraintLayout) rootView, agreementTip, agreementTv,
          agreementTv2, backIv, banner, btCl, checkbox, cl, clPay, head, imgChangeIcon,
          imgPayButtonBg, imgPayIcon, indicator, llCountDown, main, privacy, reCountDown, rePay,
          rvComment, rvVip, tvHelp, tvMillisecond, tvMinute, tvPay, tvPayIcon, tvRenewal, tvSecond,
          tvTimerDesc);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null;
    // getResourceName turns it into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps callers from ever receiving a binding with a null field despite the
    // @NonNull markings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
