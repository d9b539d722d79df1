/*
 * Binds the activity_tag_manager layout to typed view fields so callers reach its views without
 * calling findViewById themselves. Either inflate overload inflates the layout and hands the root
 * to bind. bind resolves each of the eleven required child ids in a fixed order and builds the
 * instance through the private constructor. A missing id stops bind at the first gap with a
 * NullPointerException, so a binding that bind returns has every field set. getRoot returns the
 * ConstraintLayout at the top of the layout.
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
import com.ruffian.library.widget.RTextView;

public final class ActivityTagManagerBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind fills it by casting the view it was
   * given, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTagManagerTopContainer;

  @NonNull
  public final ImageView ivTagManagerTopLogo;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView rcTagToneList;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RTextView tvGenerate;

  @NonNull
  public final RTextView tvSave;

  @NonNull
  public final TextView tvTagManagerBottomTips;

  @NonNull
  public final TextView tvTagManagerTips;

  @NonNull
  public final RTextView tvTypeLove;

  @NonNull
  public final RTextView tvTypeWork;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * views as given without checking them again.
   */
  private ActivityTagManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTagManagerTopContainer, @NonNull ImageView ivTagManagerTopLogo,
      @NonNull LinearLayout llBottomContainer, @NonNull RecyclerView rcTagToneList,
      @NonNull CommonTitleBar titleBar, @NonNull RTextView tvGenerate, @NonNull RTextView tvSave,
      @NonNull TextView tvTagManagerBottomTips, @NonNull TextView tvTagManagerTips,
      @NonNull RTextView tvTypeLove, @NonNull RTextView tvTypeWork) {
    this.rootView = rootView;
    this.clTagManagerTopContainer = clTagManagerTopContainer;
    this.ivTagManagerTopLogo = ivTagManagerTopLogo;
    this.llBottomContainer = llBottomContainer;
    this.rcTagToneList = rcTagToneList;
    this.titleBar = titleBar;
    this.tvGenerate = tvGenerate;
    this.tvSave = tvSave;
    this.tvTagManagerBottomTips = tvTagManagerBottomTips;
    this.tvTagManagerTips = tvTagManagerTips;
    this.tvTypeLove = tvTypeLove;
    this.tvTypeWork = tvTypeWork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself; with true it
    // would return the parent, and bind would then search the wrong tree, so attaching is done by
    // hand just below.
    View root = inflater.inflate(R.layout.activity_tag_manager, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagManagerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error message below then names.
    int id;
    missingId: {
      // Each step sets id before searching and the lookups run in this order, so when several
      // views are missing the first one listed here is the one reported.
      id = R.id.cl_tag_manager_top_container;
      // findChildViewById searches the root's descendants and its result is cast to the declared
      // type, so a view with this id but another class fails with a ClassCastException rather than
      // a null.
      ConstraintLayout clTagManagerTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTagManagerTopContainer == null) {
        break missingId;
      }

      id = R.id.iv_tag_manager_top_logo;
      ImageView ivTagManagerTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTagManagerTopLogo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.rc_tag_tone_list;
      RecyclerView rcTagToneList = ViewBindings.findChildViewById(rootView, id);
      if (rcTagToneList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      RTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tag_manager_bottom_tips;
      TextView tvTagManagerBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTagManagerBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_tag_manager_tips;
      TextView tvTagManagerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTagManagerTips == null) {
        break missingId;
      }

      id = R.id.tv_type_love;
      RTextView tvTypeLove = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLove == null) {
        break missingId;
      }

      id = R.id.tv_type_work;
      RTextView tvTypeWork = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeWork == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast of rootView throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityTagManagerBinding((ConstraintLayout) rootView, clTagManagerTopContainer,
          ivTagManagerTopLogo, llBottomContainer, rcTagToneList, titleBar, tvGenerate, tvSave,
          tvTagManagerBottomTips, tvTagManagerTips, tvTypeLove, tvTypeWork);
    }
    // getResourceName yields the full name, such as "com.valrorel.mxy:id/tv_save", so the message
    // points to the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
