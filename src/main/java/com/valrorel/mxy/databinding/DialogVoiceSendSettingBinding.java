/*
 * Binds the dialog_voice_send_setting layout, holding thirteen views found below a LinearLayout
 * root. The inflate overloads create the tree, and bind checks that every view exists. The views
 * include two RecyclerViews, a submit area with a ProgressBar and a text view, and header and hint
 * texts. bind either returns a complete binding or throws, naming the first missing view. Only
 * bind calls the private constructor, so every public field is non-null once an instance exists.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.radius.RadiusLinearLayout;
import com.drasalio.android.common.widget.text.CckRTextView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class DialogVoiceSendSettingBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the bound view to LinearLayout, so the layout
   * root must keep that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voiceSendCloseIv;

  @NonNull
  public final LinearLayout voiceSendDelayHeaderContainer;

  @NonNull
  public final TextView voiceSendDelayHintTv;

  /**
   * Only the view is found here. No adapter or layout manager is set, so the caller must attach
   * both before items appear.
   */
  @NonNull
  public final RecyclerView voiceSendDelayRv;

  @NonNull
  public final CckRTextView voiceSendDelayTitleTv;

  @NonNull
  public final TextView voiceSendOtherTargetHintTv;

  @NonNull
  public final RadiusLinearLayout voiceSendSettingCard;

  @NonNull
  public final FrameLayout voiceSendSubmitContainer;

  /**
   * The loading indicator and the submit text sit in the same submit container. This class does
   * not switch between them; the caller must show and hide each one.
   */
  @NonNull
  public final ProgressBar voiceSendSubmitLoadingView;

  @NonNull
  public final RTextView voiceSendSubmitTv;

  /**
   * Like the delay list, this RecyclerView comes out of bind with no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView voiceSendTargetRv;

  @NonNull
  public final CckRTextView voiceSendTitleTv;

  @NonNull
  public final RTextView voiceSendTutorialTv;

  private DialogVoiceSendSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView voiceSendCloseIv, @NonNull LinearLayout voiceSendDelayHeaderContainer,
      @NonNull TextView voiceSendDelayHintTv, @NonNull RecyclerView voiceSendDelayRv,
      @NonNull CckRTextView voiceSendDelayTitleTv, @NonNull TextView voiceSendOtherTargetHintTv,
      @NonNull RadiusLinearLayout voiceSendSettingCard,
      @NonNull FrameLayout voiceSendSubmitContainer,
      @NonNull ProgressBar voiceSendSubmitLoadingView, @NonNull RTextView voiceSendSubmitTv,
      @NonNull RecyclerView voiceSendTargetRv, @NonNull CckRTextView voiceSendTitleTv,
      @NonNull RTextView voiceSendTutorialTv) {
    this.rootView = rootView;
    this.voiceSendCloseIv = voiceSendCloseIv;
    this.voiceSendDelayHeaderContainer = voiceSendDelayHeaderContainer;
    this.voiceSendDelayHintTv = voiceSendDelayHintTv;
    this.voiceSendDelayRv = voiceSendDelayRv;
    this.voiceSendDelayTitleTv = voiceSendDelayTitleTv;
    this.voiceSendOtherTargetHintTv = voiceSendOtherTargetHintTv;
    this.voiceSendSettingCard = voiceSendSettingCard;
    this.voiceSendSubmitContainer = voiceSendSubmitContainer;
    this.voiceSendSubmitLoadingView = voiceSendSubmitLoadingView;
    this.voiceSendSubmitTv = voiceSendSubmitTv;
    this.voiceSendTargetRv = voiceSendTargetRv;
    this.voiceSendTitleTv = voiceSendTitleTv;
    this.voiceSendTutorialTv = voiceSendTutorialTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceSendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller adds getRoot() to a parent or dialog
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceSendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the returned view is
    // the layout root, not the parent. Attaching, if asked for, happens in addView below.
    View root = inflater.inflate(R.layout.dialog_voice_send_setting, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so the
    // two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the thirteen views in a fixed order. Before each search, id is set to the ID being
   * sought. The first null result breaks out of the labelled block with id still naming that view,
   * and no later view is searched.
   */
  @NonNull
  public static DialogVoiceSendSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break is the only route to the exception below. A full pass always
    // ends in the return.
    missingId: {
      id = R.id.voiceSendCloseIv;
      // findChildViewById returns null when no view below rootView has this ID. The result is also
      // typed by the variable it is assigned to, so a view of another type fails with a
      // ClassCastException instead.
      ImageView voiceSendCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendCloseIv == null) {
        break missingId;
      }

      id = R.id.voiceSendDelayHeaderContainer;
      LinearLayout voiceSendDelayHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendDelayHeaderContainer == null) {
        break missingId;
      }

      id = R.id.voiceSendDelayHintTv;
      TextView voiceSendDelayHintTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendDelayHintTv == null) {
        break missingId;
      }

      id = R.id.voiceSendDelayRv;
      RecyclerView voiceSendDelayRv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendDelayRv == null) {
        break missingId;
      }

      id = R.id.voiceSendDelayTitleTv;
      CckRTextView voiceSendDelayTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendDelayTitleTv == null) {
        break missingId;
      }

      id = R.id.voiceSendOtherTargetHintTv;
      TextView voiceSendOtherTargetHintTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendOtherTargetHintTv == null) {
        break missingId;
      }

      id = R.id.voiceSendSettingCard;
      RadiusLinearLayout voiceSendSettingCard = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendSettingCard == null) {
        break missingId;
      }

      id = R.id.voiceSendSubmitContainer;
      FrameLayout voiceSendSubmitContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendSubmitContainer == null) {
        break missingId;
      }

      id = R.id.voiceSendSubmitLoadingView;
      ProgressBar voiceSendSubmitLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendSubmitLoadingView == null) {
        break missingId;
      }

      id = R.id.voiceSendSubmitTv;
      RTextView voiceSendSubmitTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendSubmitTv == null) {
        break missingId;
      }

      id = R.id.voiceSendTargetRv;
      RecyclerView voiceSendTargetRv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendTargetRv == null) {
        break missingId;
      }

      id = R.id.voiceSendTitleTv;
      CckRTextView voiceSendTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendTitleTv == null) {
        break missingId;
      }

      id = R.id.voiceSendTutorialTv;
      RTextView voiceSendTutorialTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendTutorialTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The LinearLayout cast throws
      // ClassCastException if the layout root has another type.
      return new DialogVoiceSendSettingBinding((LinearLayout) rootView, voiceSendCloseIv,
          voiceSendDelayHeaderContainer, voiceSendDelayHintTv, voiceSendDelayRv,
          voiceSendDelayTitleTv, voiceSendOtherTargetHintTv, voiceSendSettingCard,
          voiceSendSubmitContainer, voiceSendSubmitLoadingView, voiceSendSubmitTv,
          voiceSendTargetRv, voiceSendTitleTv, voiceSendTutorialTv);
    }
    // Example: if the first eleven views are found but voiceSendTitleTv is missing, id holds
    // R.id.voiceSendTitleTv. voiceSendTutorialTv is never searched, and the message names
    // voiceSendTitleTv in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so an inflate call that meets a broken layout fails at once
    // rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
