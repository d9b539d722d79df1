/*
 * Binds the activity_tag_collect layout: a back image, a submit button, two ShapeRelativeLayout
 * rows, two EditText fields, a ShapeLinearLayout, a title, a title background and four TextViews,
 * all under a ConstraintLayout root. inflate loads the layout and hands the root to bind. bind
 * resolves each view by id in a fixed order. It returns a complete binding only when all of them
 * are present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeRelativeLayout;
import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTagCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final ShapeRelativeLayout clSex;

  @NonNull
  public final ShapeRelativeLayout clTagType;

  /**
   * Typed as EditText, so the view under et_desc must be an EditText or a subclass of it.
   */
  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etTagName;

  @NonNull
  public final ShapeLinearLayout llTagName;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  /**
   * tv and tv1 are separate views with their own ids, R.id.tv and R.id.tv1.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvSelectTag;

  @NonNull
  public final TextView tvSex;

  private ActivityTagCollectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull MaterialButton btSubmit, @NonNull ShapeRelativeLayout clSex,
      @NonNull ShapeRelativeLayout clTagType, @NonNull EditText etDesc, @NonNull EditText etTagName,
      @NonNull ShapeLinearLayout llTagName, @NonNull ConstraintLayout main, @NonNull TextView title,
      @NonNull View titleBg, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tvSelectTag, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btSubmit = btSubmit;
    this.clSex = clSex;
    this.clTagType = clTagType;
    this.etDesc = etDesc;
    this.etTagName = etTagName;
    this.llTagName = llTagName;
    this.main = main;
    this.title = title;
    this.titleBg = titleBg;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvSelectTag = tvSelectTag;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, addView does it afterwards,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_tag_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagCollectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checks stop at the first null, so if back_iv and tv_sex are both missing, only back_iv is
      // reported.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      MaterialButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cl_sex;
      ShapeRelativeLayout clSex = ViewBindings.findChildViewById(rootView, id);
      if (clSex == null) {
        break missingId;
      }

      id = R.id.cl_tag_type;
      ShapeRelativeLayout clTagType = ViewBindings.findChildViewById(rootView, id);
      if (clTagType == null) {
        break missingId;
      }

      id = R.id.et_desc;
      // A view of another type under et_desc makes this assignment throw ClassCastException rather
      // than being reported as missing.
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_tag_name;
      EditText etTagName = ViewBindings.findChildViewById(rootView, id);
      if (etTagName == null) {
        break missingId;
      }

      id = R.id.ll_tag_name;
      ShapeLinearLayout llTagName = ViewBindings.findChildViewById(rootView, id);
      if (llTagName == null) {
        break missingId;
      }

      // The root cast follows seven successful lookups, so a root of the wrong type is detected
      // only after those ids are found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // Declared as plain View, so title_bg can be any kind of view without a cast failing.
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_select_tag;
      TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // Arguments are positional. The five TextViews, two EditTexts and two ShapeRelativeLayouts
      // share types, so reordering them here compiles but binds views to the wrong fields.
      return new ActivityTagCollectBinding((ConstraintLayout) rootView, backIv, btSubmit, clSex,
          clTagType, etDesc, etTagName, llTagName, main, title, titleBg, tv, tv1, tvSelectTag,
          tvSex);
    }
    // id holds the id that failed. For example, if every other view exists but tv_select_tag does
    // not, the message names R.id.tv_select_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
