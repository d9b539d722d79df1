/*
 * Gives typed, final access to the views of the ime_keyboard_reply_ta_and_open_invitation layout.
 * Either inflate overload inflates the layout and hands its root to bind, which can also be used
 * on a view inflated elsewhere. bind looks up nineteen children by id in a fixed order and reuses
 * the root itself as a twentieth reference. It builds the binding only when every lookup
 * succeeded; otherwise it throws, naming the first missing id. Once built, the instance only holds
 * these references and never changes them.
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

/**
 * One instance belongs to one inflated copy of the layout. Binding a second copy needs a second
 * call to bind or inflate.
 */
public final class ImeKeyboardReplyTaAndOpenInvitationBinding implements ViewBinding {
  /**
   * The layout root passed to bind. The same object is also stored in
   * loveKbClReplyTaAndOpenInvitationContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null in any instance, because the constructor is reached only after
   * that field's lookup returned a view.
   */
  @NonNull
  public final ImageView imgGuideTip;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ConstraintLayout loveKbClContentContainer;

  @NonNull
  public final ConstraintLayout loveKbClLoadingContainer;

  /**
   * This is not a child view. bind assigns the root to it, so it is always the same object getRoot
   * returns, and it can never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout loveKbClReplyTaAndOpenInvitationContainer;

  @NonNull
  public final LinearLayout loveKbClRightContainer;

  @NonNull
  public final ConstraintLayout loveKbClSearchContainer;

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
  public final RTextView loveKbTvPaste;

  @NonNull
  public final TextView loveKbTvSearchText;

  @NonNull
  public final RTextView loveKbTvSend;

  @NonNull
  public final RRelativeLayout reTop;

  @NonNull
  public final TextView tvCopyText;

  /**
   * Private, so bind is the only path to an instance. The body copies each argument into its field
   * with no checks and relies on bind to have found every view.
   */
  private ImeKeyboardReplyTaAndOpenInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgGuideTip, @NonNull ImageView imgHead, @NonNull ImageView imgLoading,
      @NonNull ConstraintLayout loveKbClContentContainer,
      @NonNull ConstraintLayout loveKbClLoadingContainer,
      @NonNull ConstraintLayout loveKbClReplyTaAndOpenInvitationContainer,
      @NonNull LinearLayout loveKbClRightContainer,
      @NonNull ConstraintLayout loveKbClSearchContainer, @NonNull ImageView loveKbIvDelete,
      @NonNull RRelativeLayout loveKbIvDeleteBg, @NonNull ImageView loveKbIvDeleteDark,
      @NonNull ImageView loveKbLoadingView, @NonNull TabLayout loveKbOpenInvitationTabLayout,
      @NonNull RecyclerView loveKbRcList, @NonNull RTextView loveKbTvClear,
      @NonNull RTextView loveKbTvPaste, @NonNull TextView loveKbTvSearchText,
      @NonNull RTextView loveKbTvSend, @NonNull RRelativeLayout reTop,
      @NonNull TextView tvCopyText) {
    this.rootView = rootView;
    this.imgGuideTip = imgGuideTip;
    this.imgHead = imgHead;
    this.imgLoading = imgLoading;
    this.loveKbClContentContainer = loveKbClContentContainer;
    this.loveKbClLoadingContainer = loveKbClLoadingContainer;
    this.loveKbClReplyTaAndOpenInvitationContainer = loveKbClReplyTaAndOpenInvitationContainer;
    this.loveKbClRightContainer = loveKbClRightContainer;
    this.loveKbClSearchContainer = loveKbClSearchContainer;
    this.loveKbIvDelete = loveKbIvDelete;
    this.loveKbIvDeleteBg = loveKbIvDeleteBg;
    this.loveKbIvDeleteDark = loveKbIvDeleteDark;
    this.loveKbLoadingView = loveKbLoadingView;
    this.loveKbOpenInvitationTabLayout = loveKbOpenInvitationTabLayout;
    this.loveKbRcList = loveKbRcList;
    this.loveKbTvClear = loveKbTvClear;
    this.loveKbTvPaste = loveKbTvPaste;
    this.loveKbTvSearchText = loveKbTvSearchText;
    this.loveKbTvSend = loveKbTvSend;
    this.reTop = reTop;
    this.tvCopyText = tvCopyText;
  }

  /**
   * Returns the root of the bound layout. The caller adds it to a window or parent itself when
   * inflate was called without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root starts detached and without layout params
   * from any container.
   */
  @NonNull
  public static ImeKeyboardReplyTaAndOpenInvitationBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added with
   * parent.addView directly.
   */
  @NonNull
  public static ImeKeyboardReplyTaAndOpenInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach is always off, so it returns the layout root. With attach on, it
    // would return parent, and bind would then look up ids on the wrong view. A given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.ime_keyboard_reply_ta_and_open_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeKeyboardReplyTaAndOpenInvitationBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it identifies the view that was not
    // found.
    int id;
    // Lookups run in the order of the fields, each breaking out of this block on null, so only the
    // first absent id in that order is reported. For example, with img_head and tv_copy_text both
    // absent, the method stops at img_head and never checks the rest.
    missingId: {
      id = R.id.img_guide_tip;
      ImageView imgGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (imgGuideTip == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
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

      // There is no lookup here, because the container is the root itself, so this step cannot
      // cause a missing-view error. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException before any later lookup runs.
      ConstraintLayout loveKbClReplyTaAndOpenInvitationContainer = (ConstraintLayout) rootView;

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

      id = R.id.love_kb_tv_paste;
      RTextView loveKbTvPaste = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvPaste == null) {
        break missingId;
      }

      id = R.id.love_kb_tv_search_text;
      TextView loveKbTvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvSearchText == null) {
        break missingId;
      }

      id = R.id.love_kb_tv_send;
      RTextView loveKbTvSend = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvSend == null) {
        break missingId;
      }

      id = R.id.re_top;
      RRelativeLayout reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.tv_copy_text;
      TextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups found a view. rootView is cast again for the root
      // field and is the same object as loveKbClReplyTaAndOpenInvitationContainer.
      return new ImeKeyboardReplyTaAndOpenInvitationBinding((ConstraintLayout) rootView,
          imgGuideTip, imgHead, imgLoading, loveKbClContentContainer, loveKbClLoadingContainer,
          loveKbClReplyTaAndOpenInvitationContainer, loveKbClRightContainer,
          loveKbClSearchContainer, loveKbIvDelete, loveKbIvDeleteBg, loveKbIvDeleteDark,
          loveKbLoadingView, loveKbOpenInvitationTabLayout, loveKbRcList, loveKbTvClear,
          loveKbTvPaste, loveKbTvSearchText, loveKbTvSend, reTop, tvCopyText);
    }
    // This is reached only through a break. The message holds the full resource name, for example
    // "com.valrorel.mxy:id/re_top" when only that view is missing. Throwing here means a layout
    // without a required view never yields a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, while a root of the wrong type fails
    // earlier with ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
