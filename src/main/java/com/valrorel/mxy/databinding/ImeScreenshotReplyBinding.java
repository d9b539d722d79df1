/*
 * Binds the views of the ime_screenshot_reply layout to typed fields, so callers can reach each
 * child without looking it up themselves. Either inflate overload inflates the layout and passes
 * the root to bind. bind finds eighteen child views by id in a fixed order and builds the object
 * only when every one of them is present. A missing view ends bind with a NullPointerException
 * that names its id, and a root that is not a ConstraintLayout fails the cast in the constructor
 * call. All fields are final and set once, so a binding stays tied to the one view tree it was
 * built from.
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

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implementing ViewBinding lets code that holds only the interface reach the layout root through
 * getRoot.
 */
public final class ImeScreenshotReplyBinding implements ViewBinding {
  /**
   * Set from the root passed to bind and kept private. getRoot returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is non-null once construction succeeds, because bind refuses to build
   * the object while any of these views is missing.
   */
  @NonNull
  public final ConstraintLayout clScreenshotReply;

  @NonNull
  public final ConstraintLayout clTone;

  @NonNull
  public final ImageView imageScreenshot;

  @NonNull
  public final ImageView imageTagIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout loveKbClRightContainer;

  @NonNull
  public final ImageView loveKbIvDelete;

  @NonNull
  public final RRelativeLayout loveKbIvDeleteBg;

  @NonNull
  public final RTextView loveKbTvClear;

  @NonNull
  public final RTextView loveKbTvSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvTone;

  @NonNull
  public final TextView tvChangeTag;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final RTextView tvScreenshotReply;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked each
   * view for null. The constructor itself checks nothing and only copies its arguments.
   */
  private ImeScreenshotReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScreenshotReply, @NonNull ConstraintLayout clTone,
      @NonNull ImageView imageScreenshot, @NonNull ImageView imageTagIcon, @NonNull ImageView ivBack,
      @NonNull LinearLayout loveKbClRightContainer, @NonNull ImageView loveKbIvDelete,
      @NonNull RRelativeLayout loveKbIvDeleteBg, @NonNull RTextView loveKbTvClear,
      @NonNull RTextView loveKbTvSend, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvTone, @NonNull TextView tvChangeTag, @NonNull TextView tvRefresh,
      @NonNull RTextView tvScreenshotReply, @NonNull TextView tvTag, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clScreenshotReply = clScreenshotReply;
    this.clTone = clTone;
    this.imageScreenshot = imageScreenshot;
    this.imageTagIcon = imageTagIcon;
    this.ivBack = ivBack;
    this.loveKbClRightContainer = loveKbClRightContainer;
    this.loveKbIvDelete = loveKbIvDelete;
    this.loveKbIvDeleteBg = loveKbIvDeleteBg;
    this.loveKbTvClear = loveKbTvClear;
    this.loveKbTvSend = loveKbTvSend;
    this.recyclerView = recyclerView;
    this.rvTone = rvTone;
    this.tvChangeTag = tvChangeTag;
    this.tvRefresh = tvRefresh;
    this.tvScreenshotReply = tvScreenshotReply;
    this.tvTag = tvTag;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ImeScreenshotReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while always giving false lets it build layout params from the
   * parent without adding the view; attaching is then done by hand below. With attachToParent
   * true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static ImeScreenshotReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ime_screenshot_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids. The root itself must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ImeScreenshotReplyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first missing view is reported. For example,
      // with both clTone and tvTips absent, the break happens with id set to R.id.clTone, so
      // tvTips goes unmentioned.
      id = R.id.clScreenshotReply;
      ConstraintLayout clScreenshotReply = ViewBindings.findChildViewById(rootView, id);
      if (clScreenshotReply == null) {
        break missingId;
      }

      id = R.id.clTone;
      ConstraintLayout clTone = ViewBindings.findChildViewById(rootView, id);
      if (clTone == null) {
        break missingId;
      }

      id = R.id.imageScreenshot;
      ImageView imageScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (imageScreenshot == null) {
        break missingId;
      }

      id = R.id.imageTagIcon;
      ImageView imageTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.love_kb_cl_right_container;
      LinearLayout loveKbClRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClRightContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_iv_delete;
      ImageView loveKbIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (loveKbIvDelete == null) {
        break missingId;
      }

      id = R.id.love_kb_iv_delete_bg;
      RRelativeLayout loveKbIvDeleteBg = ViewBindings.findChildViewById(rootView, id);
      if (loveKbIvDeleteBg == null) {
        break missingId;
      }

      id = R.id.love_kb_tv_clear;
      RTextView loveKbTvClear = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvClear == null) {
        break missingId;
      }

      id = R.id.love_kb_tv_send;
      RTextView loveKbTvSend = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvSend == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvTone;
      RecyclerView rvTone = ViewBindings.findChildViewById(rootView, id);
      if (rvTone == null) {
        break missingId;
      }

      id = R.id.tvChangeTag;
      TextView tvChangeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTag == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tvScreenshotReply;
      RTextView tvScreenshotReply = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenshotReply == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed. A layout with all views present but a
      // different root type therefore throws ClassCastException, not the missing-view error.
      return new ImeScreenshotReplyBinding((ConstraintLayout) rootView, clScreenshotReply, clTone,
          imageScreenshot, imageTagIcon, ivBack, loveKbClRightContainer, loveKbIvDelete,
          loveKbIvDeleteBg, loveKbTvClear, loveKbTvSend, recyclerView, rvTone, tvChangeTag,
          tvRefresh, tvScreenshotReply, tvTag, tvTips, tvTitle);
    }
    // id still holds the last id tried, which is the missing one. The message uses its full
    // resource name, in the form package:id/entry, for example "com.valrorel.mxy:id/tvTips".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps the @NonNull promise on bind and on both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
