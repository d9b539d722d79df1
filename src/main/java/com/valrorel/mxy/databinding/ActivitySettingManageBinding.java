/*
 * Binds the activity_setting_manage layout: twenty public view fields plus the private root.
 * Nineteen of them are found by id beneath a ConstraintLayout root, and main is the root itself.
 * inflate loads the layout and calls bind. bind checks the ids one after another and builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first missing id. The fields are final and set only by the private constructor, so they stay the
 * same for the life of the binding.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySettingManageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which ViewBinding requires. It refers to the same
   * view as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MaterialButton btLoginOut;

  @NonNull
  public final ShapeLinearLayout clBind;

  @NonNull
  public final ShapeLinearLayout clCancel;

  @NonNull
  public final ShapeConstraintLayout clId;

  @NonNull
  public final ShapeConstraintLayout clName;

  @NonNull
  public final ShapeLinearLayout clNotify;

  @NonNull
  public final ShapeConstraintLayout clTel;

  @NonNull
  public final ShapeLinearLayout clUser;

  @NonNull
  public final ShapeConstraintLayout clWx;

  @NonNull
  public final ShapeLinearLayout clXf;

  @NonNull
  public final ImageView imgNotify;

  @NonNull
  public final ImageView imgXf;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvWx;

  /**
   * Parameters are positional, and many share a type: five ShapeLinearLayout, four
   * ShapeConstraintLayout, five TextView and three ImageView. Swapping two same-typed arguments in
   * the call in bind still compiles but wires the wrong view to a field.
   */
  private ActivitySettingManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull MaterialButton btLoginOut,
      @NonNull ShapeLinearLayout clBind, @NonNull ShapeLinearLayout clCancel,
      @NonNull ShapeConstraintLayout clId, @NonNull ShapeConstraintLayout clName,
      @NonNull ShapeLinearLayout clNotify, @NonNull ShapeConstraintLayout clTel,
      @NonNull ShapeLinearLayout clUser, @NonNull ShapeConstraintLayout clWx,
      @NonNull ShapeLinearLayout clXf, @NonNull ImageView imgNotify, @NonNull ImageView imgXf,
      @NonNull ConstraintLayout main, @NonNull TextView title, @NonNull View titleBg,
      @NonNull TextView tvId, @NonNull TextView tvName, @NonNull TextView tvTel,
      @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btLoginOut = btLoginOut;
    this.clBind = clBind;
    this.clCancel = clCancel;
    this.clId = clId;
    this.clName = clName;
    this.clNotify = clNotify;
    this.clTel = clTel;
    this.clUser = clUser;
    this.clWx = clWx;
    this.clXf = clXf;
    this.imgNotify = imgNotify;
    this.imgXf = imgXf;
    this.main = main;
    this.title = title;
    this.titleBg = titleBg;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvTel = tvTel;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to attachToRoot lets parent supply layout params without attaching. addView
    // then attaches only on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_setting_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingManageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several views are missing.
      // Only the first absent one reaches the exception.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bt_login_out;
      // The assignment casts the found view to MaterialButton. A view of another type under
      // bt_login_out therefore throws ClassCastException instead of being reported as missing, and
      // the same applies to each typed lookup below.
      MaterialButton btLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (btLoginOut == null) {
        break missingId;
      }

      id = R.id.cl_bind;
      ShapeLinearLayout clBind = ViewBindings.findChildViewById(rootView, id);
      if (clBind == null) {
        break missingId;
      }

      id = R.id.cl_cancel;
      ShapeLinearLayout clCancel = ViewBindings.findChildViewById(rootView, id);
      if (clCancel == null) {
        break missingId;
      }

      id = R.id.cl_id;
      // The cl_ rows use two container types. cl_id, cl_name, cl_tel and cl_wx must be
      // ShapeConstraintLayout, while cl_bind, cl_cancel, cl_notify, cl_user and cl_xf must be
      // ShapeLinearLayout. Changing the layout type of any row requires changing its field type
      // here too.
      ShapeConstraintLayout clId = ViewBindings.findChildViewById(rootView, id);
      if (clId == null) {
        break missingId;
      }

      id = R.id.cl_name;
      ShapeConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
      if (clName == null) {
        break missingId;
      }

      id = R.id.cl_notify;
      ShapeLinearLayout clNotify = ViewBindings.findChildViewById(rootView, id);
      if (clNotify == null) {
        break missingId;
      }

      id = R.id.cl_tel;
      ShapeConstraintLayout clTel = ViewBindings.findChildViewById(rootView, id);
      if (clTel == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ShapeLinearLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.cl_wx;
      ShapeConstraintLayout clWx = ViewBindings.findChildViewById(rootView, id);
      if (clWx == null) {
        break missingId;
      }

      id = R.id.cl_xf;
      ShapeLinearLayout clXf = ViewBindings.findChildViewById(rootView, id);
      if (clXf == null) {
        break missingId;
      }

      id = R.id.img_notify;
      ImageView imgNotify = ViewBindings.findChildViewById(rootView, id);
      if (imgNotify == null) {
        break missingId;
      }

      id = R.id.img_xf;
      ImageView imgXf = ViewBindings.findChildViewById(rootView, id);
      if (imgXf == null) {
        break missingId;
      }

      // This cast comes after thirteen successful lookups, so a wrong root type surfaces only once
      // those ids are all present.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // Declared as View, so title_bg may be any view type without a cast failing.
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly. A mismatch
      // between two same-typed views would compile and bind silently to the wrong fields.
      return new ActivitySettingManageBinding((ConstraintLayout) rootView, backIv, btLoginOut,
          clBind, clCancel, clId, clName, clNotify, clTel, clUser, clWx, clXf, imgNotify, imgXf,
          main, title, titleBg, tvId, tvName, tvTel, tvWx);
    }
    // id holds the failed id. For example, if tv_tel is absent, every earlier lookup succeeded and
    // the message names R.id.tv_tel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
