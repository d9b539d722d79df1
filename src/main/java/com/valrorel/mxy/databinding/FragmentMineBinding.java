/*
 * Holds typed references to the twenty-three named child views of the fragment_mine layout and to
 * its ConstraintLayout root, so callers use fields instead of repeated lookups. Both inflate
 * overloads build the tree from R.layout.fragment_mine and pass its root to bind. bind looks up
 * every child id in a fixed order and calls the private constructor only once all of them are
 * found. The first absent id ends the search and is reported as a NullPointerException naming that
 * resource. Every field is final, set once, and points into the single tree that getRoot returns.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;
import com.valrorel.mxy.view.CircleImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView btToVip;

  @NonNull
  public final TextView btToVip1;

  @NonNull
  public final ShapeConstraintLayout clAboutUs;

  @NonNull
  public final ShapeConstraintLayout clComplaints;

  @NonNull
  public final ShapeConstraintLayout clKefu;

  @NonNull
  public final ShapeConstraintLayout clKetboard;

  @NonNull
  public final FrameLayout flSystemMessage;

  @NonNull
  public final ImageView icoVip;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView imgIconVip;

  /**
   * Typed as the app's CircleImageView, so if the view under iv_head is some other class, the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout rlVip;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View viewSystemMessageRedDot;

  /**
   * Private, so a binding can only come from bind, which has checked every argument for null
   * first.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeTextView btToVip,
      @NonNull TextView btToVip1, @NonNull ShapeConstraintLayout clAboutUs,
      @NonNull ShapeConstraintLayout clComplaints, @NonNull ShapeConstraintLayout clKefu,
      @NonNull ShapeConstraintLayout clKetboard, @NonNull FrameLayout flSystemMessage,
      @NonNull ImageView icoVip, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView imgIconVip,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivSetting, @NonNull LinearLayout llVip,
      @NonNull RelativeLayout rlVip, @NonNull TextView tvDesc, @NonNull TextView tvId,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvUsername,
      @NonNull View viewSystemMessageRedDot) {
    this.rootView = rootView;
    this.btToVip = btToVip;
    this.btToVip1 = btToVip1;
    this.clAboutUs = clAboutUs;
    this.clComplaints = clComplaints;
    this.clKefu = clKefu;
    this.clKetboard = clKetboard;
    this.flSystemMessage = flSystemMessage;
    this.icoVip = icoVip;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imgIconVip = imgIconVip;
    this.ivHead = ivHead;
    this.ivSetting = ivSetting;
    this.llVip = llVip;
    this.rlVip = rlVip;
    this.tvDesc = tvDesc;
    this.tvId = tvId;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.viewSystemMessageRedDot = viewSystemMessageRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // always false here, so inflate returns the layout root itself rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation keeps root as the returned view; this path needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Labelled block: each failed lookup breaks out to the error path below, skipping
    // construction, and a full run returns from inside the block.
    missingId: {
      // id is set before each lookup so that a break reports exactly that view. For example, if
      // bt_to_vip is found but bt_to_vip_1 is not, id still holds R.id.bt_to_vip_1 when the block
      // exits.
      id = R.id.bt_to_vip;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches. A match of a different class fails at this typed assignment instead.
      ShapeTextView btToVip = ViewBindings.findChildViewById(rootView, id);
      if (btToVip == null) {
        break missingId;
      }

      id = R.id.bt_to_vip_1;
      TextView btToVip1 = ViewBindings.findChildViewById(rootView, id);
      if (btToVip1 == null) {
        break missingId;
      }

      id = R.id.cl_about_us;
      ShapeConstraintLayout clAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (clAboutUs == null) {
        break missingId;
      }

      id = R.id.cl_complaints;
      ShapeConstraintLayout clComplaints = ViewBindings.findChildViewById(rootView, id);
      if (clComplaints == null) {
        break missingId;
      }

      id = R.id.cl_kefu;
      ShapeConstraintLayout clKefu = ViewBindings.findChildViewById(rootView, id);
      if (clKefu == null) {
        break missingId;
      }

      id = R.id.cl_ketboard;
      ShapeConstraintLayout clKetboard = ViewBindings.findChildViewById(rootView, id);
      if (clKetboard == null) {
        break missingId;
      }

      id = R.id.fl_system_message;
      FrameLayout flSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (flSystemMessage == null) {
        break missingId;
      }

      id = R.id.ico_vip;
      ImageView icoVip = ViewBindings.findChildViewById(rootView, id);
      if (icoVip == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.img_icon_vip;
      ImageView imgIconVip = ViewBindings.findChildViewById(rootView, id);
      if (imgIconVip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ll_vip;
      LinearLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      RelativeLayout rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.view_system_message_red_dot;
      View viewSystemMessageRedDot = ViewBindings.findChildViewById(rootView, id);
      if (viewSystemMessageRedDot == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentMineBinding((ConstraintLayout) rootView, btToVip, btToVip1, clAboutUs,
          clComplaints, clKefu, clKetboard, flSystemMessage, icoVip, img1, img2, img3, img4,
          imgIconVip, ivHead, ivSetting, llVip, rlVip, tvDesc, tvId, tvTip, tvTitle, tvUsername,
          viewSystemMessageRedDot);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, because every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
