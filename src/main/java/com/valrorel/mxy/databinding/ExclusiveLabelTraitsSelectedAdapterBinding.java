/*
 * Binds a row layout: a ConstraintLayout root containing an RConstraintLayout, three ImageViews, a
 * LinearLayout and an RTextView. Either inflate overload produces the tree and calls bind, which
 * walks the six IDs in a fixed order and either returns a fully populated binding or throws naming
 * the first ID not found.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ExclusiveLabelTraitsSelectedAdapterBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RConstraintLayout clLabel;

  public final ImageView ivDelete;

  public final ImageView ivIcon;

  public final ImageView ivQuestionMark;

  public final LinearLayout llToneContainer;

  public final RTextView tvTone;

  /**
   * Private and called only from bind once all six lookups succeed, so no public field can be
   * null.
   */
  private ExclusiveLabelTraitsSelectedAdapterBinding(ConstraintLayout rootView,
      RConstraintLayout clLabel, ImageView ivDelete, ImageView ivIcon, ImageView ivQuestionMark,
      LinearLayout llToneContainer, RTextView tvTone) {
    this.rootView = rootView;
    this.clLabel = clLabel;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.ivQuestionMark = ivQuestionMark;
    this.llToneContainer = llToneContainer;
    this.tvTone = tvTone;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ExclusiveLabelTraitsSelectedAdapterBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created unattached.
    return inflate(inflater, null, false);
  }

  public static ExclusiveLabelTraitsSelectedAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is hard-coded false so the flag alone controls attaching; with true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.exclusive_label_traits_selected_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveLabelTraitsSelectedAdapterBinding bind(View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // Lookups run from cl_label to tv_tone; a layout lacking both iv_icon and tv_tone reports
    // iv_icon, because the break happens at the first null and later IDs are never assigned.
    missingId: {
      id = R.id.cl_label;
      RConstraintLayout clLabel = ViewBindings.findChildViewById(rootView, id);
      if (clLabel == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_question_mark;
      ImageView ivQuestionMark = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionMark == null) {
        break missingId;
      }

      id = R.id.ll_tone_container;
      LinearLayout llToneContainer = ViewBindings.findChildViewById(rootView, id);
      if (llToneContainer == null) {
        break missingId;
      }

      id = R.id.tv_tone;
      RTextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      // The root is cast, not searched; a root that is not a ConstraintLayout throws
      // ClassCastException after all children were found.
      return new ExclusiveLabelTraitsSelectedAdapterBinding((ConstraintLayout) rootView, clLabel,
          ivDelete, ivIcon, ivQuestionMark, llToneContainer, tvTone);
    }
    // getResourceName maps id to its full resource name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
