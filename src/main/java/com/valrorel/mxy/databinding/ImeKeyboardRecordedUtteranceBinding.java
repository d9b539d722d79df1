/*
 * Turns an inflated ime_keyboard_recorded_utterance layout into an object with one typed, final
 * field per required child view, so callers reach those views without their own id lookups. Either
 * inflate overload inflates the layout and passes its root to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind looks up sixteen children in a fixed order and calls
 * the private constructor only when every lookup succeeds; otherwise it throws, naming the first
 * missing id. The binding keeps no state beyond these references, which are set once and never
 * reassigned.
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
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.zhpan.indicator.IndicatorView;

/**
 * One instance belongs to one inflated copy of the layout, since its final fields point at that
 * copy's views.
 */
public final class ImeKeyboardRecordedUtteranceBinding implements ViewBinding {
  /**
   * The same object the caller passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null in any instance, because bind returns only after the
   * matching lookup found a view.
   */
  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout loveKbClContentContainer;

  @NonNull
  public final ConstraintLayout loveKbClLoadingContainer;

  @NonNull
  public final LinearLayout loveKbClRightContainer;

  @NonNull
  public final ConstraintLayout loveKbClSearchContainer;

  @NonNull
  public final IndicatorView loveKbIndicatorView;

  @NonNull
  public final ImageView loveKbIvDelete;

  @NonNull
  public final RRelativeLayout loveKbIvDeleteBg;

  @NonNull
  public final ImageView loveKbIvDeleteDark;

  @NonNull
  public final ImageView loveKbLoadingView;

  @NonNull
  public final TabLayout loveKbOpenInvitationTabLayout;

  @NonNull
  public final RecyclerView loveKbRcList;

  @NonNull
  public final RTextView loveKbTvClear;

  @NonNull
  public final RTextView loveKbTvSend;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument in its field
   * and does no checks of its own.
   */
  private ImeKeyboardRecordedUtteranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageBg, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout loveKbClContentContainer,
      @NonNull ConstraintLayout loveKbClLoadingContainer,
      @NonNull LinearLayout loveKbClRightContainer,
      @NonNull ConstraintLayout loveKbClSearchContainer,
      @NonNull IndicatorView loveKbIndicatorView, @NonNull ImageView loveKbIvDelete,
      @NonNull RRelativeLayout loveKbIvDeleteBg, @NonNull ImageView loveKbIvDeleteDark,
      @NonNull ImageView loveKbLoadingView, @NonNull TabLayout loveKbOpenInvitationTabLayout,
      @NonNull RecyclerView loveKbRcList, @NonNull RTextView loveKbTvClear,
      @NonNull RTextView loveKbTvSend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageBg = imageBg;
    this.ivBack = ivBack;
    this.loveKbClContentContainer = loveKbClContentContainer;
    this.loveKbClLoadingContainer = loveKbClLoadingContainer;
    this.loveKbClRightContainer = loveKbClRightContainer;
    this.loveKbClSearchContainer = loveKbClSearchContainer;
    this.loveKbIndicatorView = loveKbIndicatorView;
    this.loveKbIvDelete = loveKbIvDelete;
    this.loveKbIvDeleteBg = loveKbIvDeleteBg;
    this.loveKbIvDeleteDark = loveKbIvDeleteDark;
    this.loveKbLoadingView = loveKbLoadingView;
    this.loveKbOpenInvitationTabLayout = loveKbOpenInvitationTabLayout;
    this.loveKbRcList = loveKbRcList;
    this.loveKbTvClear = loveKbTvClear;
    this.loveKbTvSend = loveKbTvSend;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that was inflated or passed to bind, not a copy of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ImeKeyboardRecordedUtteranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ImeKeyboardRecordedUtteranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root rather than
    // parent, and that root is what bind receives. A given parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.ime_keyboard_recorded_utterance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeKeyboardRecordedUtteranceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the child that was
    // not found.
    int id;
    // Each step looks up one child and breaks out of this block on null, so the first missing id
    // in this order ends the method. For example, if both love_kb_tv_send and tv_title are absent,
    // the break at love_kb_tv_send happens first, and the message names that id, never tv_title.
    missingId: {
      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.love_kb_cl_content_container;
      ConstraintLayout loveKbClContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClContentContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_cl_loading_container;
      ConstraintLayout loveKbClLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClLoadingContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_cl_right_container;
      LinearLayout loveKbClRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClRightContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_cl_search_container;
      ConstraintLayout loveKbClSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClSearchContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_indicator_view;
      IndicatorView loveKbIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (loveKbIndicatorView == null) {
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

      id = R.id.love_kb_iv_delete_dark;
      ImageView loveKbIvDeleteDark = ViewBindings.findChildViewById(rootView, id);
      if (loveKbIvDeleteDark == null) {
        break missingId;
      }

      id = R.id.love_kb_loading_view;
      ImageView loveKbLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loveKbLoadingView == null) {
        break missingId;
      }

      id = R.id.love_kb_open_invitation_tabLayout;
      TabLayout loveKbOpenInvitationTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (loveKbOpenInvitationTabLayout == null) {
        break missingId;
      }

      id = R.id.love_kb_rc_list;
      RecyclerView loveKbRcList = ViewBindings.findChildViewById(rootView, id);
      if (loveKbRcList == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views. The cast needs the layout root to be
      // a ConstraintLayout; any other root type fails here with a ClassCastException rather than
      // the missing-view error.
      return new ImeKeyboardRecordedUtteranceBinding((ConstraintLayout) rootView, imageBg, ivBack,
          loveKbClContentContainer, loveKbClLoadingContainer, loveKbClRightContainer,
          loveKbClSearchContainer, loveKbIndicatorView, loveKbIvDelete, loveKbIvDeleteBg,
          loveKbIvDeleteDark, loveKbLoadingView, loveKbOpenInvitationTabLayout, loveKbRcList,
          loveKbTvClear, loveKbTvSend, tvTitle);
    }
    // This is reached only through a break. The message holds the full resource name, for example
    // "com.valrorel.mxy:id/tv_title" when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that handle a missing view must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
