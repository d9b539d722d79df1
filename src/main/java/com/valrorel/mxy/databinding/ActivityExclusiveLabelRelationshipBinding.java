/*
 * Binds the seven child views of the activity_exclusive_label_relationship layout, among them a
 * RecyclerView and an RTextView, to typed fields. inflate builds the tree from the layout and
 * calls bind on its root. bind looks up each child by id and returns a new instance only when all
 * seven are present; otherwise it throws, naming the first absent id. When attaching is requested,
 * it happens before bind runs.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityExclusiveLabelRelationshipBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleTips;

  @NonNull
  public final ImageView ivLogoLeft;

  @NonNull
  public final RecyclerView rcTagList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RTextView tvNext;

  @NonNull
  public final TextView tvTitleTips1;

  @NonNull
  public final TextView tvTitleTips2;

  private ActivityExclusiveLabelRelationshipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleTips, @NonNull ImageView ivLogoLeft,
      @NonNull RecyclerView rcTagList, @NonNull CommonTitleBar titleBar, @NonNull RTextView tvNext,
      @NonNull TextView tvTitleTips1, @NonNull TextView tvTitleTips2) {
    // Set once; the views stored here are exactly the ones bind found under the same root.
    this.rootView = rootView;
    this.clTitleTips = clTitleTips;
    this.ivLogoLeft = ivLogoLeft;
    this.rcTagList = rcTagList;
    this.titleBar = titleBar;
    this.tvNext = tvNext;
    this.tvTitleTips1 = tvTitleTips1;
    this.tvTitleTips2 = tvTitleTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveLabelRelationshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is not placed in
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveLabelRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the explicit addView below is the only place the
    // root joins parent.
    View root = inflater.inflate(R.layout.activity_exclusive_label_relationship, parent, false);
    // parent must be non-null when this is true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveLabelRelationshipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go cl_title_tips, iv_logo_left, rc_tag_list, titleBar, tv_next, tv_title_tips_1,
    // tv_title_tips_2; the first null breaks here, and the order decides which missing view is
    // reported.
    missingId: {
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

      id = R.id.rc_tag_list;
      // The view under rc_tag_list must be a RecyclerView, or the cast on this assignment fails.
      RecyclerView rcTagList = ViewBindings.findChildViewById(rootView, id);
      if (rcTagList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_next;
      RTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title_tips_1;
      TextView tvTitleTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips1 == null) {
        break missingId;
      }

      id = R.id.tv_title_tips_2;
      TextView tvTitleTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTips2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root must itself be a
      // ConstraintLayout for the cast.
      return new ActivityExclusiveLabelRelationshipBinding((ConstraintLayout) rootView, clTitleTips,
          ivLogoLeft, rcTagList, titleBar, tvNext, tvTitleTips1, tvTitleTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first four ids are found and tv_next is absent, id equals R.id.tv_next and
    // the message names it, while both title-tip ids go unsearched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
