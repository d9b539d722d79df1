/*
 * Binds the views of the activity_exclusive_label_create layout, including a RecyclerView and a
 * CommonTitleBar, to typed fields. The inflate overloads create the hierarchy and feed its root to
 * bind. bind searches nine child IDs one after another and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first absent ID. The binding only
 * holds the RecyclerView reference; it sets no adapter or layout manager on it.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityExclusiveLabelCreateBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the layout's root cast to ConstraintLayout, since this binding has
   * no separate main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleTips;

  @NonNull
  public final ImageView ivLogoLeft;

  @NonNull
  public final RLinearLayout llCustomTagContainer;

  @NonNull
  public final LinearLayout llCustomTagTitle;

  /**
   * Only looked up here; attaching an adapter and layout manager is left to the code that uses the
   * binding.
   */
  @NonNull
  public final RecyclerView rcTagList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RTextView tvCustomTag;

  @NonNull
  public final TextView tvTitleTips1;

  @NonNull
  public final TextView tvTitleTips2;

  /**
   * Only bind constructs instances, so all nine views plus the root are guaranteed non-null.
   */
  private ActivityExclusiveLabelCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleTips, @NonNull ImageView ivLogoLeft,
      @NonNull RLinearLayout llCustomTagContainer, @NonNull LinearLayout llCustomTagTitle,
      @NonNull RecyclerView rcTagList, @NonNull CommonTitleBar titleBar,
      @NonNull RTextView tvCustomTag, @NonNull TextView tvTitleTips1,
      @NonNull TextView tvTitleTips2) {
    this.rootView = rootView;
    this.clTitleTips = clTitleTips;
    this.ivLogoLeft = ivLogoLeft;
    this.llCustomTagContainer = llCustomTagContainer;
    this.llCustomTagTitle = llCustomTagTitle;
    this.rcTagList = rcTagList;
    this.titleBar = titleBar;
    this.tvCustomTag = tvCustomTag;
    this.tvTitleTips1 = tvTitleTips1;
    this.tvTitleTips2 = tvTitleTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveLabelCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The result is not attached anywhere until the caller adds
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveLabelCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's root even when a parent is
    // passed. That is what bind expects to receive.
    View root = inflater.inflate(R.layout.activity_exclusive_label_create, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveLabelCreateBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it holds the ID that returned null.
    int id;
    missingId: {
      // Order matters only for reporting. If both rc_tag_list and tv_custom_tag were missing, the
      // exception would name rc_tag_list, because it is checked first.
      id = R.id.cl_title_tips;
      ConstraintLayout clTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (clTitleTips == null) {
        break missingId;
      }

      id = R.id.iv_logo_left;
      ImageView ivLogoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoLeft == null) {
        break missingId;
      }

      id = R.id.ll_custom_tag_container;
      RLinearLayout llCustomTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTagContainer == null) {
        break missingId;
      }

      id = R.id.ll_custom_tag_title;
      LinearLayout llCustomTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTagTitle == null) {
        break missingId;
      }

      id = R.id.rc_tag_list;
      RecyclerView rcTagList = ViewBindings.findChildViewById(rootView, id);
      if (rcTagList == null) {
        break missingId;
      }

      // The ID here is titleBar, written in camel case unlike the others; it is still a single
      // constant in R.
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_custom_tag;
      RTextView tvCustomTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTag == null) {
        break missingId;
      }

      id = R.id.tv_title_tips_1;
      TextView tvTitleTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips1 == null) {
        break missingId;
      }

      // This is the last check; passing it means every required view was found.
      id = R.id.tv_title_tips_2;
      TextView tvTitleTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips2 == null) {
        break missingId;
      }

      // The root is cast only at this point. A non-ConstraintLayout root surfaces as
      // ClassCastException after all nine lookups have passed.
      return new ActivityExclusiveLabelCreateBinding((ConstraintLayout) rootView, clTitleTips,
          ivLogoLeft, llCustomTagContainer, llCustomTagTitle, rcTagList, titleBar, tvCustomTag,
          tvTitleTips1, tvTitleTips2);
    }
    // Converts the numeric id into a name like package:id/tv_title_tips_1 for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
