/*
 * Holds typed references to the views of the static_keyboard_layout resource, so callers reach
 * each widget through a final field instead of looking it up by ID. Both inflate overloads lead to
 * bind. bind resolves every required child by ID in a fixed order and passes the results to the
 * private constructor. If the root is not a ConstraintLayout, or any looked-up ID is absent, no
 * instance is produced and bind throws instead. Once an instance is built, its references never
 * change, because every field is final.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeFrameLayout;
import com.valrorel.mxy.R;
import com.valrorel.mxy.view.wave.MxyWaveView;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Each public field is guaranteed non-null because the constructor is private and is reached only
 * from bind, which rejects any tree missing one of the IDs it checks.
 */
public final class StaticKeyboardLayoutBinding implements ViewBinding {
  /**
   * The top-level view given to bind. getRoot() returns it, and the public root field refers to
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ShapeFrameLayout flCloseIme;

  @NonNull
  public final ShapeFrameLayout flIme;

  @NonNull
  public final ShapeFrameLayout flSayHi;

  @NonNull
  public final ShapeFrameLayout flVoice;

  @NonNull
  public final ShapeFrameLayout flWave;

  @NonNull
  public final ImageView imageCloseIme;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgKb;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView imgSayhi;

  @NonNull
  public final RLinearLayout llTagBg;

  @NonNull
  public final ConstraintLayout loveKbClContentContainer;

  @NonNull
  public final ConstraintLayout loveKbClLoadingContainer;

  @NonNull
  public final ConstraintLayout loveKbClReplyTaAndOpenInvitationContainer;

  @NonNull
  public final ConstraintLayout loveKbClRightContainer;

  @NonNull
  public final ConstraintLayout loveKbClSearchContainer;

  @NonNull
  public final ConstraintLayout loveKbClTopContainer;

  @NonNull
  public final ImageView loveKbIvDelete;

  @NonNull
  public final ConstraintLayout loveKbKeyboardContainer;

  @NonNull
  public final ImageView loveKbLoadingView;

  @NonNull
  public final TabLayout loveKbOpenInvitationTabLayout;

  @NonNull
  public final RecyclerView loveKbRcList;

  @NonNull
  public final TextView loveKbTvClear;

  @NonNull
  public final TextView loveKbTvPaste;

  @NonNull
  public final TextView loveKbTvSearchText;

  @NonNull
  public final TextView loveKbTvSend;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvChatPopularityPercent;

  @NonNull
  public final TextView tvCopyText;

  @NonNull
  public final RTextView tvPolish;

  @NonNull
  public final RTextView tvReplay;

  @NonNull
  public final MxyWaveView wvHomeWave;

  private StaticKeyboardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ShapeFrameLayout flCloseIme, @NonNull ShapeFrameLayout flIme,
      @NonNull ShapeFrameLayout flSayHi, @NonNull ShapeFrameLayout flVoice,
      @NonNull ShapeFrameLayout flWave, @NonNull ImageView imageCloseIme,
      @NonNull ImageView imgChange, @NonNull ImageView imgKb, @NonNull ImageView imgLoading,
      @NonNull ImageView imgLogo, @NonNull ImageView imgSayhi, @NonNull RLinearLayout llTagBg,
      @NonNull ConstraintLayout loveKbClContentContainer,
      @NonNull ConstraintLayout loveKbClLoadingContainer,
      @NonNull ConstraintLayout loveKbClReplyTaAndOpenInvitationContainer,
      @NonNull ConstraintLayout loveKbClRightContainer,
      @NonNull ConstraintLayout loveKbClSearchContainer,
      @NonNull ConstraintLayout loveKbClTopContainer, @NonNull ImageView loveKbIvDelete,
      @NonNull ConstraintLayout loveKbKeyboardContainer, @NonNull ImageView loveKbLoadingView,
      @NonNull TabLayout loveKbOpenInvitationTabLayout, @NonNull RecyclerView loveKbRcList,
      @NonNull TextView loveKbTvClear, @NonNull TextView loveKbTvPaste,
      @NonNull TextView loveKbTvSearchText, @NonNull TextView loveKbTvSend,
      @NonNull RelativeLayout re, @NonNull ConstraintLayout root,
      @NonNull TextView tvChatPopularityPercent, @NonNull TextView tvCopyText,
      @NonNull RTextView tvPolish, @NonNull RTextView tvReplay, @NonNull MxyWaveView wvHomeWave) {
    this.rootView = rootView;
    this.cl = cl;
    this.flCloseIme = flCloseIme;
    this.flIme = flIme;
    this.flSayHi = flSayHi;
    this.flVoice = flVoice;
    this.flWave = flWave;
    this.imageCloseIme = imageCloseIme;
    this.imgChange = imgChange;
    this.imgKb = imgKb;
    this.imgLoading = imgLoading;
    this.imgLogo = imgLogo;
    this.imgSayhi = imgSayhi;
    this.llTagBg = llTagBg;
    this.loveKbClContentContainer = loveKbClContentContainer;
    this.loveKbClLoadingContainer = loveKbClLoadingContainer;
    this.loveKbClReplyTaAndOpenInvitationContainer = loveKbClReplyTaAndOpenInvitationContainer;
    this.loveKbClRightContainer = loveKbClRightContainer;
    this.loveKbClSearchContainer = loveKbClSearchContainer;
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.loveKbIvDelete = loveKbIvDelete;
    this.loveKbKeyboardContainer = loveKbKeyboardContainer;
    this.loveKbLoadingView = loveKbLoadingView;
    this.loveKbOpenInvitationTabLayout = loveKbOpenInvitationTabLayout;
    this.loveKbRcList = loveKbRcList;
    this.loveKbTvClear = loveKbTvClear;
    this.loveKbTvPaste = loveKbTvPaste;
    this.loveKbTvSearchText = loveKbTvSearchText;
    this.loveKbTvSend = loveKbTvSend;
    this.re = re;
    this.root = root;
    this.tvChatPopularityPercent = tvChatPopularityPercent;
    this.tvCopyText = tvCopyText;
    this.tvPolish = tvPolish;
    this.tvReplay = tvReplay;
    this.wvHomeWave = wvHomeWave;
  }

  /**
   * Satisfies ViewBinding, and narrowing the return type to ConstraintLayout lets callers use
   * ConstraintLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree is neither attached to a container nor
   * given layout parameters from one.
   */
  @NonNull
  public static StaticKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, and always returns the result of bind on the
   * inflated root.
   */
  @NonNull
  public static StaticKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build the root's layout parameters
    // from parent. Attaching is done below instead, so the View returned here is the layout root
    // and not the parent, which is what inflating with true would return.
    View root = inflater.inflate(R.layout.static_keyboard_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with every looked-up ID among its descendants. The method
   * either returns a fully populated binding or throws, and never returns a partial one.
   */
  @NonNull
  public static StaticKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step stores the ID before the lookup, so when a lookup returns null the break leaves
      // id naming that view. For example, if cl is found but flCloseIme is not, id equals
      // R.id.flCloseIme at the break and none of the later checks run.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.flCloseIme;
      ShapeFrameLayout flCloseIme = ViewBindings.findChildViewById(rootView, id);
      if (flCloseIme == null) {
        break missingId;
      }

      id = R.id.flIme;
      ShapeFrameLayout flIme = ViewBindings.findChildViewById(rootView, id);
      if (flIme == null) {
        break missingId;
      }

      id = R.id.flSayHi;
      ShapeFrameLayout flSayHi = ViewBindings.findChildViewById(rootView, id);
      if (flSayHi == null) {
        break missingId;
      }

      id = R.id.flVoice;
      ShapeFrameLayout flVoice = ViewBindings.findChildViewById(rootView, id);
      if (flVoice == null) {
        break missingId;
      }

      id = R.id.flWave;
      ShapeFrameLayout flWave = ViewBindings.findChildViewById(rootView, id);
      if (flWave == null) {
        break missingId;
      }

      id = R.id.imageCloseIme;
      ImageView imageCloseIme = ViewBindings.findChildViewById(rootView, id);
      if (imageCloseIme == null) {
        break missingId;
      }

      id = R.id.img_change;
      ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.img_kb;
      ImageView imgKb = ViewBindings.findChildViewById(rootView, id);
      if (imgKb == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.img_sayhi;
      ImageView imgSayhi = ViewBindings.findChildViewById(rootView, id);
      if (imgSayhi == null) {
        break missingId;
      }

      id = R.id.ll_tag_bg;
      RLinearLayout llTagBg = ViewBindings.findChildViewById(rootView, id);
      if (llTagBg == null) {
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

      id = R.id.love_kb_cl_reply_ta_and_open_invitation_container;
      ConstraintLayout loveKbClReplyTaAndOpenInvitationContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClReplyTaAndOpenInvitationContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_cl_right_container;
      ConstraintLayout loveKbClRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClRightContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_cl_search_container;
      ConstraintLayout loveKbClSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClSearchContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_cl_top_container;
      ConstraintLayout loveKbClTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbClTopContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_iv_delete;
      ImageView loveKbIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (loveKbIvDelete == null) {
        break missingId;
      }

      id = R.id.love_kb_keyboard_container;
      ConstraintLayout loveKbKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbKeyboardContainer == null) {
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
      TextView loveKbTvClear = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvClear == null) {
        break missingId;
      }

      id = R.id.love_kb_tv_paste;
      TextView loveKbTvPaste = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvPaste == null) {
        break missingId;
      }

      id = R.id.love_kb_tv_search_text;
      TextView loveKbTvSearchText = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvSearchText == null) {
        break missingId;
      }

      id = R.id.love_kb_tv_send;
      TextView loveKbTvSend = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvSend == null) {
        break missingId;
      }

      id = R.id.re;
      RelativeLayout re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      // The root needs no lookup: the view passed in is itself the root field, so root and
      // getRoot() return the same object. id is not updated here, and if rootView has another type
      // this cast throws ClassCastException rather than the missing-view error below.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_chat_popularity_percent;
      TextView tvChatPopularityPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPopularityPercent == null) {
        break missingId;
      }

      id = R.id.tv_copy_text;
      TextView tvCopyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyText == null) {
        break missingId;
      }

      id = R.id.tv_polish;
      RTextView tvPolish = ViewBindings.findChildViewById(rootView, id);
      if (tvPolish == null) {
        break missingId;
      }

      id = R.id.tv_replay;
      RTextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.wv_home_wave;
      MxyWaveView wvHomeWave = ViewBindings.findChildViewById(rootView, id);
      // The checks run in this fixed order, so when several views are absent only the first one in
      // the sequence is reported. A view added to this binding needs its own check inside the
      // block to get the same guarantee.
      if (wvHomeWave == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The same rootView object fills both the
      // rootView and root parameters.
      return new StaticKeyboardLayoutBinding((ConstraintLayout) rootView, cl, flCloseIme, flIme,
          flSayHi, flVoice, flWave, imageCloseIme, imgChange, imgKb, imgLoading, imgLogo, imgSayhi,
          llTagBg, loveKbClContentContainer, loveKbClLoadingContainer,
          loveKbClReplyTaAndOpenInvitationContainer, loveKbClRightContainer,
          loveKbClSearchContainer, loveKbClTopContainer, loveKbIvDelete,
          loveKbKeyboardContainer, loveKbLoadingView, loveKbOpenInvitationTabLayout,
          loveKbRcList, loveKbTvClear, loveKbTvPaste, loveKbTvSearchText, loveKbTvSend, re, root,
          tvChatPopularityPercent, tvCopyText, tvPolish, tvReplay, wvHomeWave);
    }
    // getResourceName turns the int ID into a name of the form package:type/entry, so the message
    // identifies which layout child is missing rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a layout that lacks a required view at bind time, instead of leaving a
    // null field to fail later when it is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
