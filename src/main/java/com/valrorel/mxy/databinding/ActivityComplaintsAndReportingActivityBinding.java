/*
 * Holds typed references to the eighteen views of the activity_complaints_and_reporting_activity
 * layout: text inputs, two RecyclerViews, the submit button, a back icon and several labels. Both
 * inflate overloads create the layout detached and pass its root to bind. bind looks up seventeen
 * children by id in a fixed order and uses the root itself as main. The result is either a binding
 * whose fields are all non-null or a NullPointerException naming the first id not found, so
 * callers can use the fields without null checks.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityComplaintsAndReportingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout addImage;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ShapeConstraintLayout clTel;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final RecyclerView imageRecycle;

  @NonNull
  public final ShapeConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private ActivityComplaintsAndReportingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout addImage, @NonNull ImageView backIv,
      @NonNull ShapeConstraintLayout clTel, @NonNull EditText contentEdit, @NonNull EditText etTel,
      @NonNull RecyclerView imageRecycle, @NonNull ShapeConstraintLayout linearLayout,
      @NonNull LinearLayout linearLayout4, @NonNull ConstraintLayout main,
      @NonNull RecyclerView rvList, @NonNull MaterialButton submit, @NonNull TextView title,
      @NonNull View titleBg, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvRight, @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.backIv = backIv;
    this.clTel = clTel;
    this.contentEdit = contentEdit;
    this.etTel = etTel;
    this.imageRecycle = imageRecycle;
    this.linearLayout = linearLayout;
    this.linearLayout4 = linearLayout4;
    this.main = main;
    this.rvList = rvList;
    this.submit = submit;
    this.title = title;
    this.titleBg = titleBg;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvRight = tvRight;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that is stored in main.
    return rootView;
  }

  @NonNull
  public static ActivityComplaintsAndReportingActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplaintsAndReportingActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_complaints_and_reporting_activity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplaintsAndReportingActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.add_image;
      // Each lookup writes id first, so when one misses, id names exactly that view;
      // findChildViewById searches below rootView and returns null on a miss.
      ShapeConstraintLayout addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cl_tel;
      ShapeConstraintLayout clTel = ViewBindings.findChildViewById(rootView, id);
      if (clTel == null) {
        break missingId;
      }

      id = R.id.content_edit;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.image_recycle;
      RecyclerView imageRecycle = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycle == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ShapeConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // main needs no lookup and cannot be missing; the cast requires the layout root to be a
      // ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      // Typed as a plain View, so only View methods are available on titleBg.
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; rootView and main end up as the same
      // object.
      return new ActivityComplaintsAndReportingActivityBinding((ConstraintLayout) rootView,
          addImage, backIv, clTel, contentEdit, etTel, imageRecycle, linearLayout, linearLayout4,
          main, rvList, submit, title, titleBg, tv1, tv2, tv3, tvRight, tvType);
    }
    // Worked case: if tv_2 is absent, the thirteen lookups before it succeed and id equals
    // R.id.tv_2. The exception message then ends with its full package:type/entry resource name,
    // and the views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
