/*
 * Gives typed access to the views of the activity_new_vip layout. inflate builds the tree and
 * passes its root to bind, which resolves twenty-five children by ID one after another and takes
 * the main view from the root itself. Only when every lookup succeeds does bind call the private
 * constructor, which copies the twenty-six views into public final fields beside the private root.
 * A single missing ID aborts the whole bind with a NullPointerException naming that ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.valrorel.mxy.R;

public final class ActivityNewVipBinding implements ViewBinding {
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
  public final ConstraintLayout btCl;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageView imgChangeIcon;

  @NonNull
  public final ImageView imgPayIcon;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final LinearLayout llTag1;

  @NonNull
  public final LinearLayout llTag2;

  /**
   * Same object as rootView: bind casts the root instead of searching for it, so this field cannot
   * be the missing view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final ShapeRelativeLayout rePay;

  @NonNull
  public final RecyclerView rvVip;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class under title_bg is accepted and no ClassCastException
   * can arise from this one.
   */
  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPayIcon;

  @NonNull
  public final TextView tvPower1;

  @NonNull
  public final TextView tvPower2;

  @NonNull
  public final TextView tvPower3;

  @NonNull
  public final TextView tvPower4;

  /**
   * Typed as ImageView, so the view carrying video_player must be an ImageView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageView videoPlayer;

  @NonNull
  public final TextView vipTip;

  /**
   * Many parameters share a type, so the compiler cannot catch two TextViews passed in swapped
   * order; the argument list in bind must keep exactly this order.
   */
  private ActivityNewVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView agreementTip,
      @NonNull TextView agreementTv, @NonNull TextView agreementTv2, @NonNull ImageView backIv,
      @NonNull ConstraintLayout btCl, @NonNull CheckBox checkbox, @NonNull LinearLayout head,
      @NonNull ImageView imgChangeIcon, @NonNull ImageView imgPayIcon, @NonNull LinearLayout llBt,
      @NonNull LinearLayout llTag1, @NonNull LinearLayout llTag2, @NonNull ConstraintLayout main,
      @NonNull LinearLayout privacy, @NonNull ShapeRelativeLayout rePay,
      @NonNull RecyclerView rvVip, @NonNull TextView title, @NonNull View titleBg,
      @NonNull TextView tvNext, @NonNull TextView tvPayIcon, @NonNull TextView tvPower1,
      @NonNull TextView tvPower2, @NonNull TextView tvPower3, @NonNull TextView tvPower4,
      @NonNull ImageView videoPlayer, @NonNull TextView vipTip) {
    this.rootView = rootView;
    this.agreementTip = agreementTip;
    this.agreementTv = agreementTv;
    this.agreementTv2 = agreementTv2;
    this.backIv = backIv;
    this.btCl = btCl;
    this.checkbox = checkbox;
    this.head = head;
    this.imgChangeIcon = imgChangeIcon;
    this.imgPayIcon = imgPayIcon;
    this.llBt = llBt;
    this.llTag1 = llTag1;
    this.llTag2 = llTag2;
    this.main = main;
    this.privacy = privacy;
    this.rePay = rePay;
    this.rvVip = rvVip;
    this.title = title;
    this.titleBg = titleBg;
    this.tvNext = tvNext;
    this.tvPayIcon = tvPayIcon;
    this.tvPower1 = tvPower1;
    this.tvPower2 = tvPower2;
    this.tvPower3 = tvPower3;
    this.tvPower4 = tvPower4;
    this.videoPlayer = videoPlayer;
    this.vipTip = vipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind received, which is also the main field.
    return rootView;
  }

  @NonNull
  public static ActivityNewVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so parent only supplies layout params; attaching
    // happens once, through addView, and a null parent with attachToParent true throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_new_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewVipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup so that a break leaves the ID of the view not found;
    // with twenty-five steps, only the first absent one in this order is reported.
    missingId: {
      id = R.id.agreement_tip;
      // findChildViewById searches every descendant of rootView and returns null for an unknown
      // ID; a found view of the wrong class fails here with ClassCastException rather than
      // reaching the message below.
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

      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img_change_icon;
      ImageView imgChangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeIcon == null) {
        break missingId;
      }

      id = R.id.img_pay_icon;
      ImageView imgPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgPayIcon == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayout llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.ll_tag_1;
      LinearLayout llTag1 = ViewBindings.findChildViewById(rootView, id);
      if (llTag1 == null) {
        break missingId;
      }

      id = R.id.ll_tag_2;
      LinearLayout llTag2 = ViewBindings.findChildViewById(rootView, id);
      if (llTag2 == null) {
        break missingId;
      }

      // The root doubles as main; placed after the llTag2 lookup, this cast throws
      // ClassCastException only once the twelve lookups above have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.privacy;
      LinearLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.re_pay;
      // ShapeRelativeLayout comes from an outside library, so the view under re_pay must be that
      // class or a subclass for this assignment to succeed.
      ShapeRelativeLayout rePay = ViewBindings.findChildViewById(rootView, id);
      if (rePay == null) {
        break missingId;
      }

      id = R.id.rv_vip;
      RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pay_icon;
      TextView tvPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPayIcon == null) {
        break missingId;
      }

      id = R.id.tv_power_1;
      TextView tvPower1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPower1 == null) {
        break missingId;
      }

      id = R.id.tv_power_2;
      TextView tvPower2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPower2 == null) {
        break missingId;
      }

      id = R.id.tv_power_3;
      TextView tvPower3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPower3 == null) {
        break missingId;
      }

      id = R.id.tv_power_4;
      TextView tvPower4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPower4 == null) {
        break missingId;
      }

      id = R.id.video_player;
      ImageView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.vip_tip;
      TextView vipTip = ViewBindings.findChildViewById(rootView, id);
      if (vipTip == null) {
        break missingId;
      }

      // The arguments mirror the constructor parameters one for one; main and rootView are the
      // same object.
      return new ActivityNewVipBinding((ConstraintLayout) rootView, agreementTip, agreementTv,
          agreementTv2, backIv, btCl, checkbox, head, imgChangeIcon, imgPayIcon, llBt, llTag1,
          llTag2, main, privacy, rePay, rvVip, title, titleBg, tvNext, tvPayIcon, tvPower1, tvPower2,
          tvPower3, tvPower4, videoPlayer, vipTip);
    }
    // With the saved ID, e.g. R.id.vip_tip if only that view were absent, getResourceName yields a
    // package:type/entry name ending in id/vip_tip for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
