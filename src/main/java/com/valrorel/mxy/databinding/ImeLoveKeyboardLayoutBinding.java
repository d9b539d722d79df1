/*
 * Binds the views of the ime_love_keyboard_layout resource to typed final fields, so keyboard code
 * can reach them without repeated lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up each required child by resource id in a fixed order, stops at the first absent one
 * and throws a NullPointerException naming it. Only when every lookup succeeds does it call the
 * private constructor, which stores the references. The root must be a ConstraintLayout, and the
 * same object is exposed both through getRoot and through the keyboardView field.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.valrorel.mxy.input.candidate.ImeMenuAndCandidateView;
import com.valrorel.mxy.input.keyboard.ChangeSkinView;
import com.valrorel.mxy.input.keyboard.ImeChangekeyBoardView;
import com.valrorel.mxy.input.keyboard.ImeOpenVipView;
import com.valrorel.mxy.input.keyboard.ImePolishView;
import com.valrorel.mxy.input.keyboard.ImeSetHotnessView;
import com.valrorel.mxy.input.keyboard.ImeSetVipView;
import com.valrorel.mxy.input.keyboard.ImeVoiceHeaderView;
import com.valrorel.mxy.input.keyboard.ImeVoiceOverlayView;
import com.valrorel.mxy.input.keyboard.ImeVoiceRecordBodyView;
import com.valrorel.mxy.input.keyboard.ImeVoiceSelectionPageView;
import com.valrorel.mxy.input.keyboard.PolishSettingView;
import com.valrorel.mxy.input.keyboard.RecordedUtteranceKeyboard;
import com.valrorel.mxy.input.keyboard.ReplyTaAndOpenInvitationKeyboard;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Because the constructor is private, every instance comes from bind, so a binding never exists
 * with an unresolved field; getRoot is the one method the ViewBinding contract requires.
 */
public final class ImeLoveKeyboardLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached through getRoot; it is the same object as
   * keyboardView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor; the NonNull marks hold
   * because bind returns a binding only after every lookup behind these fields has found a view.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView change;

  @NonNull
  public final ImeChangekeyBoardView changeKbTypeView;

  @NonNull
  public final ChangeSkinView changeSkinView;

  @NonNull
  public final ConstraintLayout chooseIme;

  @NonNull
  public final ConstraintLayout clCand;

  @NonNull
  public final ImePolishView clPolish;

  @NonNull
  public final ImageView closeAd;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageBg2;

  @NonNull
  public final RConstraintLayout ime26;

  @NonNull
  public final RConstraintLayout ime9t;

  @NonNull
  public final ImeVoiceHeaderView imeVoiceHeader;

  @NonNull
  public final ImeVoiceOverlayView imeVoiceOverlay;

  @NonNull
  public final ImeVoiceRecordBodyView imeVoiceRecordBody;

  /**
   * Typed as plain View, so bind accepts whatever view class carries this id; the same holds for
   * imeVoiceSceneViewOverlay and viewBt.
   */
  @NonNull
  public final View imeVoiceRecordBodyViewBackdrop;

  @NonNull
  public final ImageView imeVoiceSceneIvBackground;

  @NonNull
  public final View imeVoiceSceneViewOverlay;

  @NonNull
  public final ImeVoiceSelectionPageView imeVoiceSelectionPage;

  @NonNull
  public final ImageView img26;

  @NonNull
  public final ImageView img9t;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final FrameLayout inputView;

  @NonNull
  public final ImageView kb26t;

  @NonNull
  public final ImageView kb9t;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout and passes it here, so
   * keyboardView and getRoot() refer to one object.
   */
  @NonNull
  public final ConstraintLayout keyboardView;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final ConstraintLayout loveKbKeyboardContainer;

  @NonNull
  public final ImeMenuAndCandidateView loveKbMenuAndCandidateView;

  @NonNull
  public final TextView loveKbTvMsg;

  @NonNull
  public final ImeOpenVipView openVipView;

  @NonNull
  public final PolishSettingView polishSettingView;

  @NonNull
  public final FrameLayout reAd;

  @NonNull
  public final RecordedUtteranceKeyboard recordedUtteranceKeyboard;

  @NonNull
  public final ReplyTaAndOpenInvitationKeyboard replyTaAndOpenInvitationKeyboard;

  @NonNull
  public final RecyclerView rvCandidate;

  @NonNull
  public final ImeSetHotnessView setHotnessView;

  @NonNull
  public final ImeSetVipView setVipView;

  @NonNull
  public final TextView tv26;

  @NonNull
  public final TextView tv9t;

  @NonNull
  public final TextView tvComposingText;

  @NonNull
  public final View viewBt;

  /**
   * Parameters arrive in the order bind passes them. Many share a type, such as ImageView or
   * TextView, so swapping two of them would still compile but wire a field to the wrong view.
   */
  private ImeLoveKeyboardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ImageView change, @NonNull ImeChangekeyBoardView changeKbTypeView,
      @NonNull ChangeSkinView changeSkinView, @NonNull ConstraintLayout chooseIme,
      @NonNull ConstraintLayout clCand, @NonNull ImePolishView clPolish,
      @NonNull ImageView closeAd, @NonNull ImageView iconRight, @NonNull ImageView imageBg,
      @NonNull ImageView imageBg2, @NonNull RConstraintLayout ime26,
      @NonNull RConstraintLayout ime9t, @NonNull ImeVoiceHeaderView imeVoiceHeader,
      @NonNull ImeVoiceOverlayView imeVoiceOverlay,
      @NonNull ImeVoiceRecordBodyView imeVoiceRecordBody,
      @NonNull View imeVoiceRecordBodyViewBackdrop, @NonNull ImageView imeVoiceSceneIvBackground,
      @NonNull View imeVoiceSceneViewOverlay,
      @NonNull ImeVoiceSelectionPageView imeVoiceSelectionPage, @NonNull ImageView img26,
      @NonNull ImageView img9t, @NonNull ImageView imgVip, @NonNull FrameLayout inputView,
      @NonNull ImageView kb26t, @NonNull ImageView kb9t, @NonNull ConstraintLayout keyboardView,
      @NonNull LinearLayout llExpand, @NonNull ConstraintLayout loveKbKeyboardContainer,
      @NonNull ImeMenuAndCandidateView loveKbMenuAndCandidateView, @NonNull TextView loveKbTvMsg,
      @NonNull ImeOpenVipView openVipView, @NonNull PolishSettingView polishSettingView,
      @NonNull FrameLayout reAd, @NonNull RecordedUtteranceKeyboard recordedUtteranceKeyboard,
      @NonNull ReplyTaAndOpenInvitationKeyboard replyTaAndOpenInvitationKeyboard,
      @NonNull RecyclerView rvCandidate, @NonNull ImeSetHotnessView setHotnessView,
      @NonNull ImeSetVipView setVipView, @NonNull TextView tv26, @NonNull TextView tv9t,
      @NonNull TextView tvComposingText, @NonNull View viewBt) {
    // Only assigns references, with no lookups or checks; all validation happens in bind before
    // this runs.
    this.rootView = rootView;
    this.back = back;
    this.change = change;
    this.changeKbTypeView = changeKbTypeView;
    this.changeSkinView = changeSkinView;
    this.chooseIme = chooseIme;
    this.clCand = clCand;
    this.clPolish = clPolish;
    this.closeAd = closeAd;
    this.iconRight = iconRight;
    this.imageBg = imageBg;
    this.imageBg2 = imageBg2;
    this.ime26 = ime26;
    this.ime9t = ime9t;
    this.imeVoiceHeader = imeVoiceHeader;
    this.imeVoiceOverlay = imeVoiceOverlay;
    this.imeVoiceRecordBody = imeVoiceRecordBody;
    this.imeVoiceRecordBodyViewBackdrop = imeVoiceRecordBodyViewBackdrop;
    this.imeVoiceSceneIvBackground = imeVoiceSceneIvBackground;
    this.imeVoiceSceneViewOverlay = imeVoiceSceneViewOverlay;
    this.imeVoiceSelectionPage = imeVoiceSelectionPage;
    this.img26 = img26;
    this.img9t = img9t;
    this.imgVip = imgVip;
    this.inputView = inputView;
    this.kb26t = kb26t;
    this.kb9t = kb9t;
    this.keyboardView = keyboardView;
    this.llExpand = llExpand;
    this.loveKbKeyboardContainer = loveKbKeyboardContainer;
    this.loveKbMenuAndCandidateView = loveKbMenuAndCandidateView;
    this.loveKbTvMsg = loveKbTvMsg;
    this.openVipView = openVipView;
    this.polishSettingView = polishSettingView;
    this.reAd = reAd;
    this.recordedUtteranceKeyboard = recordedUtteranceKeyboard;
    this.replyTaAndOpenInvitationKeyboard = replyTaAndOpenInvitationKeyboard;
    this.rvCandidate = rvCandidate;
    this.setHotnessView = setHotnessView;
    this.setVipView = setVipView;
    this.tv26 = tv26;
    this.tv9t = tv9t;
    this.tvComposingText = tvComposingText;
    this.viewBt = viewBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view the binding was created from, which callers add to a window or container
    // themselves when they inflated without attaching.
    return rootView;
  }

  @NonNull
  public static ImeLoveKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // detached; the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeLoveKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build LayoutParams for the
    // root from the parent's type without adding it yet, so the root's layout_ attributes are
    // kept.
    View root = inflater.inflate(R.layout.ime_love_keyboard_layout, parent, false);
    // Attachment happens here instead. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing child surfaces as an exception even though the
    // root may already be attached to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, including one inflated elsewhere. rootView must
   * be a ConstraintLayout, or the casts for keyboardView and the constructor argument throw
   * ClassCastException.
   */
  @NonNull
  public static ImeLoveKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup, so a break always leaves the id of the view that was just
      // not found. Because the lookups run in a fixed order, when back and change are both absent
      // only back is reported.
      id = R.id.back;
      // findChildViewById searches below rootView and returns null when nothing matches. Its
      // generic result is cast to the declared type on assignment, so a view of another class
      // carrying this id throws ClassCastException rather than breaking out.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.change;
      ImageView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.change_kb_type_view;
      // Custom view classes are matched the same way: the view under this id must be an
      // ImeChangekeyBoardView or a subclass of it.
      ImeChangekeyBoardView changeKbTypeView = ViewBindings.findChildViewById(rootView, id);
      if (changeKbTypeView == null) {
        break missingId;
      }

      id = R.id.change_skin_view;
      ChangeSkinView changeSkinView = ViewBindings.findChildViewById(rootView, id);
      if (changeSkinView == null) {
        break missingId;
      }

      id = R.id.choose_ime;
      ConstraintLayout chooseIme = ViewBindings.findChildViewById(rootView, id);
      if (chooseIme == null) {
        break missingId;
      }

      id = R.id.clCand;
      ConstraintLayout clCand = ViewBindings.findChildViewById(rootView, id);
      if (clCand == null) {
        break missingId;
      }

      id = R.id.clPolish;
      ImePolishView clPolish = ViewBindings.findChildViewById(rootView, id);
      if (clPolish == null) {
        break missingId;
      }

      id = R.id.close_ad;
      ImageView closeAd = ViewBindings.findChildViewById(rootView, id);
      if (closeAd == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_bg_2;
      ImageView imageBg2 = ViewBindings.findChildViewById(rootView, id);
      if (imageBg2 == null) {
        break missingId;
      }

      id = R.id.ime_26;
      // ime26 and ime9t need an RConstraintLayout under their ids; a plain ConstraintLayout there
      // would fail the cast on assignment.
      RConstraintLayout ime26 = ViewBindings.findChildViewById(rootView, id);
      if (ime26 == null) {
        break missingId;
      }

      id = R.id.ime_9t;
      RConstraintLayout ime9t = ViewBindings.findChildViewById(rootView, id);
      if (ime9t == null) {
        break missingId;
      }

      id = R.id.ime_voice_header;
      ImeVoiceHeaderView imeVoiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeader == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay;
      ImeVoiceOverlayView imeVoiceOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlay == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body;
      ImeVoiceRecordBodyView imeVoiceRecordBody = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBody == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_view_backdrop;
      // Declared as View, so this lookup fails only when the id is absent; no cast can fail here.
      View imeVoiceRecordBodyViewBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyViewBackdrop == null) {
        break missingId;
      }

      id = R.id.ime_voice_scene_iv_background;
      ImageView imeVoiceSceneIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSceneIvBackground == null) {
        break missingId;
      }

      id = R.id.ime_voice_scene_view_overlay;
      View imeVoiceSceneViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSceneViewOverlay == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_page;
      ImeVoiceSelectionPageView imeVoiceSelectionPage = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionPage == null) {
        break missingId;
      }

      id = R.id.img_26;
      ImageView img26 = ViewBindings.findChildViewById(rootView, id);
      if (img26 == null) {
        break missingId;
      }

      id = R.id.img_9t;
      ImageView img9t = ViewBindings.findChildViewById(rootView, id);
      if (img9t == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.input_view;
      FrameLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.kb_26t;
      ImageView kb26t = ViewBindings.findChildViewById(rootView, id);
      if (kb26t == null) {
        break missingId;
      }

      id = R.id.kb_9t;
      ImageView kb9t = ViewBindings.findChildViewById(rootView, id);
      if (kb9t == null) {
        break missingId;
      }

      // The root is taken as keyboardView directly, with no lookup or null check, since rootView
      // is already known to be non-null; a root of another class throws ClassCastException here.
      ConstraintLayout keyboardView = (ConstraintLayout) rootView;

      // Lookups resume after the root cast, so failures are still reported in field order: a
      // missing ll_expand is reported only if every earlier view, kb_9t included, was found.
      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.love_kb_keyboard_container;
      ConstraintLayout loveKbKeyboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (loveKbKeyboardContainer == null) {
        break missingId;
      }

      id = R.id.love_kb_menu_and_candidate_view;
      ImeMenuAndCandidateView loveKbMenuAndCandidateView = ViewBindings.findChildViewById(rootView, id);
      if (loveKbMenuAndCandidateView == null) {
        break missingId;
      }

      id = R.id.love_kb_tv_msg;
      TextView loveKbTvMsg = ViewBindings.findChildViewById(rootView, id);
      if (loveKbTvMsg == null) {
        break missingId;
      }

      id = R.id.open_vip_view;
      ImeOpenVipView openVipView = ViewBindings.findChildViewById(rootView, id);
      if (openVipView == null) {
        break missingId;
      }

      id = R.id.polishSettingView;
      PolishSettingView polishSettingView = ViewBindings.findChildViewById(rootView, id);
      if (polishSettingView == null) {
        break missingId;
      }

      id = R.id.re_ad;
      FrameLayout reAd = ViewBindings.findChildViewById(rootView, id);
      if (reAd == null) {
        break missingId;
      }

      id = R.id.recorded_utterance_keyboard;
      RecordedUtteranceKeyboard recordedUtteranceKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (recordedUtteranceKeyboard == null) {
        break missingId;
      }

      id = R.id.reply_ta_and_open_invitation_keyboard;
      ReplyTaAndOpenInvitationKeyboard replyTaAndOpenInvitationKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (replyTaAndOpenInvitationKeyboard == null) {
        break missingId;
      }

      id = R.id.rv_candidate;
      // bind only locates rvCandidate and sets nothing on it; any adapter or layout setup is left
      // to the code that holds the binding.
      RecyclerView rvCandidate = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidate == null) {
        break missingId;
      }

      id = R.id.set_hotness_view;
      ImeSetHotnessView setHotnessView = ViewBindings.findChildViewById(rootView, id);
      if (setHotnessView == null) {
        break missingId;
      }

      id = R.id.set_vip_view;
      ImeSetVipView setVipView = ViewBindings.findChildViewById(rootView, id);
      if (setVipView == null) {
        break missingId;
      }

      id = R.id.tv_26;
      TextView tv26 = ViewBindings.findChildViewById(rootView, id);
      if (tv26 == null) {
        break missingId;
      }

      id = R.id.tv_9t;
      TextView tv9t = ViewBindings.findChildViewById(rootView, id);
      if (tv9t == null) {
        break missingId;
      }

      id = R.id.tvComposingText;
      TextView tvComposingText = ViewBindings.findChildViewById(rootView, id);
      if (tvComposingText == null) {
        break missingId;
      }

      id = R.id.view_bt;
      View viewBt = ViewBindings.findChildViewById(rootView, id);
      // viewBt is the last check, so reaching the return means every required view above was
      // found.
      if (viewBt == null) {
        break missingId;
      }

      // rootView is cast a second time here, matching the keyboardView cast. keyboardView is
      // passed in field order between kb9t and llExpand.
      return new ImeLoveKeyboardLayoutBinding((ConstraintLayout) rootView, back, change,
          changeKbTypeView, changeSkinView, chooseIme, clCand, clPolish, closeAd, iconRight,
          imageBg, imageBg2, ime26, ime9t, imeVoiceHeader, imeVoiceOverlay, imeVoiceRecordBody,
          imeVoiceRecordBodyViewBackdrop, imeVoiceSceneIvBackground, imeVoiceSceneViewOverlay,
          imeVoiceSelectionPage, img26, img9t, imgVip, inputView, kb26t, kb9t, keyboardView,
          llExpand, loveKbKeyboardContainer, loveKbMenuAndCandidateView, loveKbTvMsg, openVipView,
          polishSettingView, reAd, recordedUtteranceKeyboard, replyTaAndOpenInvitationKeyboard,
          rvCandidate, setHotnessView, setVipView, tv26, tv9t, tvComposingText, viewBt);
    }
    // Control reaches here only through a break, so id always holds a resource id taken from R.
    // The returned name has the package:type/entry form, for example "com.valrorel.mxy:id/back" when
    // the back view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so every caller of bind or
    // inflate gets either a complete binding or an exception. The message is the fixed prefix
    // followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
