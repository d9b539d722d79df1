/*
 * Gives typed, final references to the views of one inflated send-guide layout, so callers reach
 * them without doing their own lookups. Both inflate methods build the tree from the layout
 * resource and end in bind. bind looks up eleven ids in a fixed order and passes the results, with
 * the root, to the private constructor. It stops at the first id it cannot find and throws, so a
 * binding object exists only when every field is non-null. The root is a ConstraintLayout and
 * appears twice, behind getRoot() and as imeVoiceOverlaySendGuideRoot; both are the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * Binding for view_ime_voice_overlay_send_guide, the guide shown while a voice is being
 * sent: title, mascot and arrow, the two steps, the countdown with its tip, and the
 * cancel button. The overlay rescales these views to the height it has.
 */
public final class ViewImeVoiceOverlaySendGuideBinding implements ViewBinding {
  /**
   * Set once from the view handed to bind and returned unchanged by getRoot(). After inflate it is
   * the freshly inflated layout root, whether or not it was attached to a parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imeVoiceOverlaySendGuideIvArrow;

  @NonNull
  public final ImageView imeVoiceOverlaySendGuideIvMascot;

  @NonNull
  public final ImageView imeVoiceOverlaySendGuideIvStepOne;

  @NonNull
  public final ImageView imeVoiceOverlaySendGuideIvStepTwo;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout imeVoiceOverlaySendGuideRoot;

  @NonNull
  public final TextView imeVoiceOverlaySendGuideTvCancelSend;

  @NonNull
  public final TextView imeVoiceOverlaySendGuideTvCountdown;

  @NonNull
  public final TextView imeVoiceOverlaySendGuideTvCountdownTip;

  @NonNull
  public final TextView imeVoiceOverlaySendGuideTvStepOneTitle;

  @NonNull
  public final TextView imeVoiceOverlaySendGuideTvStepTwoTitle;

  @NonNull
  public final TextView imeVoiceOverlaySendGuideTvTitle;

  /**
   * Declared as a plain View, so whatever widget class carries this id passes the lookup, and
   * callers get only View methods on it.
   */
  @NonNull
  public final View imeVoiceOverlaySendGuideViewDecorationAnchor;

  /**
   * Arguments must arrive in the same order bind passes them. Four ImageViews and six TextViews
   * share types, so swapping two of them still compiles and silently binds each field to the other
   * view.
   */
  private ViewImeVoiceOverlaySendGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imeVoiceOverlaySendGuideIvArrow,
      @NonNull ImageView imeVoiceOverlaySendGuideIvMascot,
      @NonNull ImageView imeVoiceOverlaySendGuideIvStepOne,
      @NonNull ImageView imeVoiceOverlaySendGuideIvStepTwo,
      @NonNull ConstraintLayout imeVoiceOverlaySendGuideRoot,
      @NonNull TextView imeVoiceOverlaySendGuideTvCancelSend,
      @NonNull TextView imeVoiceOverlaySendGuideTvCountdown,
      @NonNull TextView imeVoiceOverlaySendGuideTvCountdownTip,
      @NonNull TextView imeVoiceOverlaySendGuideTvStepOneTitle,
      @NonNull TextView imeVoiceOverlaySendGuideTvStepTwoTitle,
      @NonNull TextView imeVoiceOverlaySendGuideTvTitle,
      @NonNull View imeVoiceOverlaySendGuideViewDecorationAnchor) {
    this.rootView = rootView;
    this.imeVoiceOverlaySendGuideIvArrow = imeVoiceOverlaySendGuideIvArrow;
    this.imeVoiceOverlaySendGuideIvMascot = imeVoiceOverlaySendGuideIvMascot;
    this.imeVoiceOverlaySendGuideIvStepOne = imeVoiceOverlaySendGuideIvStepOne;
    this.imeVoiceOverlaySendGuideIvStepTwo = imeVoiceOverlaySendGuideIvStepTwo;
    this.imeVoiceOverlaySendGuideRoot = imeVoiceOverlaySendGuideRoot;
    this.imeVoiceOverlaySendGuideTvCancelSend = imeVoiceOverlaySendGuideTvCancelSend;
    this.imeVoiceOverlaySendGuideTvCountdown = imeVoiceOverlaySendGuideTvCountdown;
    this.imeVoiceOverlaySendGuideTvCountdownTip = imeVoiceOverlaySendGuideTvCountdownTip;
    this.imeVoiceOverlaySendGuideTvStepOneTitle = imeVoiceOverlaySendGuideTvStepOneTitle;
    this.imeVoiceOverlaySendGuideTvStepTwoTitle = imeVoiceOverlaySendGuideTvStepTwoTitle;
    this.imeVoiceOverlaySendGuideTvTitle = imeVoiceOverlaySendGuideTvTitle;
    this.imeVoiceOverlaySendGuideViewDecorationAnchor = imeVoiceOverlaySendGuideViewDecorationAnchor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater turns none of the root's layout_ attributes into LayoutParams and
   * attaches the root nowhere; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static ViewImeVoiceOverlaySendGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImeVoiceOverlaySendGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while leaving it unattached. The add below then happens only once inflation is
    // complete, and only when asked for.
    View root = inflater.inflate(R.layout.view_ime_voice_overlay_send_guide, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    // bind searches the root's own subtree, so it works the same whether or not the root was added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ViewImeVoiceOverlaySendGuideBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // A labeled block: a failed lookup breaks out of it, skips the return and reaches the throw
    // below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.ime_voice_overlay_send_guide_iv_arrow;
      ImageView imeVoiceOverlaySendGuideIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideIvArrow == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_send_guide_iv_mascot;
      ImageView imeVoiceOverlaySendGuideIvMascot = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideIvMascot == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_send_guide_iv_step_one;
      ImageView imeVoiceOverlaySendGuideIvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideIvStepOne == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_send_guide_iv_step_two;
      ImageView imeVoiceOverlaySendGuideIvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideIvStepTwo == null) {
        break missingId;
      }

      // The root cast comes after the four image lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here only once those four ids were found. A missing one of them
      // is still reported by id.
      ConstraintLayout imeVoiceOverlaySendGuideRoot = (ConstraintLayout) rootView;

      id = R.id.ime_voice_overlay_send_guide_tv_cancel_send;
      TextView imeVoiceOverlaySendGuideTvCancelSend = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideTvCancelSend == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_send_guide_tv_countdown;
      TextView imeVoiceOverlaySendGuideTvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideTvCountdown == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_send_guide_tv_countdown_tip;
      TextView imeVoiceOverlaySendGuideTvCountdownTip = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideTvCountdownTip == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_send_guide_tv_step_one_title;
      TextView imeVoiceOverlaySendGuideTvStepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideTvStepOneTitle == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_send_guide_tv_step_two_title;
      TextView imeVoiceOverlaySendGuideTvStepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideTvStepTwoTitle == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_send_guide_tv_title;
      TextView imeVoiceOverlaySendGuideTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideTvTitle == null) {
        break missingId;
      }

      // Final lookup; passing it means all eleven views were found and the constructor below
      // receives no null.
      id = R.id.ime_voice_overlay_send_guide_view_decoration_anchor;
      View imeVoiceOverlaySendGuideViewDecorationAnchor = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlaySendGuideViewDecorationAnchor == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException.
      return new ViewImeVoiceOverlaySendGuideBinding((ConstraintLayout) rootView,
          imeVoiceOverlaySendGuideIvArrow, imeVoiceOverlaySendGuideIvMascot,
          imeVoiceOverlaySendGuideIvStepOne, imeVoiceOverlaySendGuideIvStepTwo,
          imeVoiceOverlaySendGuideRoot, imeVoiceOverlaySendGuideTvCancelSend,
          imeVoiceOverlaySendGuideTvCountdown, imeVoiceOverlaySendGuideTvCountdownTip,
          imeVoiceOverlaySendGuideTvStepOneTitle, imeVoiceOverlaySendGuideTvStepTwoTitle,
          imeVoiceOverlaySendGuideTvTitle, imeVoiceOverlaySendGuideViewDecorationAnchor);
    }
    // getResourceName returns the full package:type/entry name, so a missing countdown text gives
    // a message ending in :id/ime_voice_overlay_send_guide_tv_countdown. For an id the resources
    // do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException even though nothing was dereferenced, and
    // its message carries the resolved id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
