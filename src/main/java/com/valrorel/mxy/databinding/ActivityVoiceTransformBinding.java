/*
 * Holds typed references to the views of the activity_voice_transform layout so callers can use
 * them without repeated id lookups. An instance comes either from inflate, which builds the layout
 * and hands its root to bind, or from bind called directly on a root that was already inflated.
 * bind looks up each required child by id in a fixed order and calls the private constructor only
 * after every lookup has found a view, so a finished binding never has a null field. If any child
 * is absent, bind throws an exception naming that id rather than returning a partial binding.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.edittext.NestedScrollEditText;
import com.drasalio.android.common.widget.radius.RadiusConstraintLayout;
import com.drasalio.android.common.widget.text.CckRTextView;
import com.drasalio.android.common.widget.text.FontWeightValueTextView;
import com.valrorel.mxy.R;
import com.valrorel.mxy.ui.activity.voice.VoiceRecordRippleButton;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Every field is final and is set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; re-inflating the layout means building a new binding with bind or
 * inflate.
 */
public final class ActivityVoiceTransformBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot; it refers to the same object as
   * voiceTransformRoot, because bind fills both from the one rootView argument.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RLinearLayout voiceTransformActionContainer;

  @NonNull
  public final RecyclerView voiceTransformCategoryRv;

  /**
   * Typed as plain View, so bind accepts whatever view carries this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View voiceTransformPageDimV;

  @NonNull
  public final ConstraintLayout voiceTransformQuickContainer;

  @NonNull
  public final ProgressBar voiceTransformQuickLoadingPb;

  @NonNull
  public final RecyclerView voiceTransformQuickRv;

  @NonNull
  public final TextView voiceTransformQuickTitleTv;

  @NonNull
  public final VoiceRecordRippleButton voiceTransformRecordBtn;

  @NonNull
  public final ConstraintLayout voiceTransformRecordHeaderContainer;

  @NonNull
  public final TextView voiceTransformRecordHint;

  @NonNull
  public final ConstraintLayout voiceTransformRecordOperationContainer;

  @NonNull
  public final TextView voiceTransformRecordStateTv;

  @NonNull
  public final FontWeightValueTextView voiceTransformRecordTitleOrTimerTv;

  @NonNull
  public final ImageView voiceTransformRecordWaveBgIv;

  /**
   * Not found by a child lookup: bind fills it by casting the root view itself, so this field and
   * getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout voiceTransformRoot;

  @NonNull
  public final TextView voiceTransformTextClearTv;

  @NonNull
  public final TextView voiceTransformTextCountTv;

  @NonNull
  public final CckRTextView voiceTransformTextGenerateTv;

  @NonNull
  public final NestedScrollEditText voiceTransformTextInput;

  @NonNull
  public final RadiusConstraintLayout voiceTransformTextInputContainer;

  @NonNull
  public final CommonTitleBar voiceTransformTitleBar;

  @NonNull
  public final ImageView voiceTransformTopBg;

  @NonNull
  public final ViewPager2 voiceTransformViewPager;

  /**
   * Private so that bind is the only way to create a binding, which ensures each argument was
   * found before it is stored; each parameter goes into the field with the same name.
   */
  private ActivityVoiceTransformBinding(@NonNull ConstraintLayout rootView,
      @NonNull RLinearLayout voiceTransformActionContainer,
      @NonNull RecyclerView voiceTransformCategoryRv, @NonNull View voiceTransformPageDimV,
      @NonNull ConstraintLayout voiceTransformQuickContainer,
      @NonNull ProgressBar voiceTransformQuickLoadingPb, @NonNull RecyclerView voiceTransformQuickRv,
      @NonNull TextView voiceTransformQuickTitleTv,
      @NonNull VoiceRecordRippleButton voiceTransformRecordBtn,
      @NonNull ConstraintLayout voiceTransformRecordHeaderContainer,
      @NonNull TextView voiceTransformRecordHint,
      @NonNull ConstraintLayout voiceTransformRecordOperationContainer,
      @NonNull TextView voiceTransformRecordStateTv,
      @NonNull FontWeightValueTextView voiceTransformRecordTitleOrTimerTv,
      @NonNull ImageView voiceTransformRecordWaveBgIv,
      @NonNull ConstraintLayout voiceTransformRoot, @NonNull TextView voiceTransformTextClearTv,
      @NonNull TextView voiceTransformTextCountTv,
      @NonNull CckRTextView voiceTransformTextGenerateTv,
      @NonNull NestedScrollEditText voiceTransformTextInput,
      @NonNull RadiusConstraintLayout voiceTransformTextInputContainer,
      @NonNull CommonTitleBar voiceTransformTitleBar, @NonNull ImageView voiceTransformTopBg,
      @NonNull ViewPager2 voiceTransformViewPager) {
    this.rootView = rootView;
    this.voiceTransformActionContainer = voiceTransformActionContainer;
    this.voiceTransformCategoryRv = voiceTransformCategoryRv;
    this.voiceTransformPageDimV = voiceTransformPageDimV;
    this.voiceTransformQuickContainer = voiceTransformQuickContainer;
    this.voiceTransformQuickLoadingPb = voiceTransformQuickLoadingPb;
    this.voiceTransformQuickRv = voiceTransformQuickRv;
    this.voiceTransformQuickTitleTv = voiceTransformQuickTitleTv;
    this.voiceTransformRecordBtn = voiceTransformRecordBtn;
    this.voiceTransformRecordHeaderContainer = voiceTransformRecordHeaderContainer;
    this.voiceTransformRecordHint = voiceTransformRecordHint;
    this.voiceTransformRecordOperationContainer = voiceTransformRecordOperationContainer;
    this.voiceTransformRecordStateTv = voiceTransformRecordStateTv;
    this.voiceTransformRecordTitleOrTimerTv = voiceTransformRecordTitleOrTimerTv;
    this.voiceTransformRecordWaveBgIv = voiceTransformRecordWaveBgIv;
    this.voiceTransformRoot = voiceTransformRoot;
    this.voiceTransformTextClearTv = voiceTransformTextClearTv;
    this.voiceTransformTextCountTv = voiceTransformTextCountTv;
    this.voiceTransformTextGenerateTv = voiceTransformTextGenerateTv;
    this.voiceTransformTextInput = voiceTransformTextInput;
    this.voiceTransformTextInputContainer = voiceTransformTextInputContainer;
    this.voiceTransformTitleBar = voiceTransformTitleBar;
    this.voiceTransformTopBg = voiceTransformTopBg;
    this.voiceTransformViewPager = voiceTransformViewPager;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout through a covariant override, so
   * callers get the layout root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; with a null parent,
   * LayoutInflater does not apply the root's layout_ attributes, so the caller supplies layout
   * params when it adds the root to a hierarchy.
   */
  @NonNull
  public static ActivityVoiceTransformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * called on it.
   */
  @NonNull
  public static ActivityVoiceTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root instead of parent, while
    // parent is still used to build matching layout params; the root is then added by hand so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_voice_transform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child view is missing, the root has already been
    // attached to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any root view inflated from this layout; rootView must be a ConstraintLayout, or the
   * casts further down throw ClassCastException after every child lookup has succeeded.
   */
  @NonNull
  public static ActivityVoiceTransformBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared, so when several views are
      // missing, only the first in this order is reported.
      id = R.id.voiceTransformActionContainer;
      // findChildViewById is generic, and assigning its result to a typed local checks the class,
      // so a view of the wrong type under this id throws ClassCastException here instead of being
      // stored.
      RLinearLayout voiceTransformActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformActionContainer == null) {
        break missingId;
      }

      id = R.id.voiceTransformCategoryRv;
      RecyclerView voiceTransformCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformCategoryRv == null) {
        break missingId;
      }

      id = R.id.voiceTransformPageDimV;
      View voiceTransformPageDimV = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformPageDimV == null) {
        break missingId;
      }

      id = R.id.voiceTransformQuickContainer;
      ConstraintLayout voiceTransformQuickContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformQuickContainer == null) {
        break missingId;
      }

      id = R.id.voiceTransformQuickLoadingPb;
      ProgressBar voiceTransformQuickLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformQuickLoadingPb == null) {
        break missingId;
      }

      id = R.id.voiceTransformQuickRv;
      RecyclerView voiceTransformQuickRv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformQuickRv == null) {
        break missingId;
      }

      id = R.id.voiceTransformQuickTitleTv;
      TextView voiceTransformQuickTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformQuickTitleTv == null) {
        break missingId;
      }

      id = R.id.voiceTransformRecordBtn;
      // Custom view classes go through the same typed assignment as framework widgets, so a layout
      // that puts a different class under this id fails at this step.
      VoiceRecordRippleButton voiceTransformRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformRecordBtn == null) {
        break missingId;
      }

      id = R.id.voiceTransformRecordHeaderContainer;
      ConstraintLayout voiceTransformRecordHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformRecordHeaderContainer == null) {
        break missingId;
      }

      id = R.id.voiceTransformRecordHint;
      TextView voiceTransformRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformRecordHint == null) {
        break missingId;
      }

      id = R.id.voiceTransformRecordOperationContainer;
      ConstraintLayout voiceTransformRecordOperationContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformRecordOperationContainer == null) {
        break missingId;
      }

      id = R.id.voiceTransformRecordStateTv;
      TextView voiceTransformRecordStateTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformRecordStateTv == null) {
        break missingId;
      }

      id = R.id.voiceTransformRecordTitleOrTimerTv;
      FontWeightValueTextView voiceTransformRecordTitleOrTimerTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformRecordTitleOrTimerTv == null) {
        break missingId;
      }

      id = R.id.voiceTransformRecordWaveBgIv;
      ImageView voiceTransformRecordWaveBgIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformRecordWaveBgIv == null) {
        break missingId;
      }

      // Here the outer view itself is cast instead of being searched for, so this step cannot
      // break out and has no id assignment; id keeps the value from the previous lookup, which
      // does not matter because nothing can fail here.
      ConstraintLayout voiceTransformRoot = (ConstraintLayout) rootView;

      id = R.id.voiceTransformTextClearTv;
      TextView voiceTransformTextClearTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformTextClearTv == null) {
        break missingId;
      }

      id = R.id.voiceTransformTextCountTv;
      TextView voiceTransformTextCountTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformTextCountTv == null) {
        break missingId;
      }

      id = R.id.voiceTransformTextGenerateTv;
      CckRTextView voiceTransformTextGenerateTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformTextGenerateTv == null) {
        break missingId;
      }

      id = R.id.voiceTransformTextInput;
      NestedScrollEditText voiceTransformTextInput = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformTextInput == null) {
        break missingId;
      }

      // Each step overwrites the shared id before looking it up; that order is what lets the error
      // path below report the id that failed.
      id = R.id.voiceTransformTextInputContainer;
      RadiusConstraintLayout voiceTransformTextInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformTextInputContainer == null) {
        break missingId;
      }

      id = R.id.voiceTransformTitleBar;
      CommonTitleBar voiceTransformTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformTitleBar == null) {
        break missingId;
      }

      id = R.id.voiceTransformTopBg;
      ImageView voiceTransformTopBg = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformTopBg == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every required child has been found.
      id = R.id.voiceTransformViewPager;
      ViewPager2 voiceTransformViewPager = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformViewPager == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast again here for the private
      // root field, giving the same object as voiceTransformRoot.
      return new ActivityVoiceTransformBinding((ConstraintLayout) rootView,
          voiceTransformActionContainer, voiceTransformCategoryRv, voiceTransformPageDimV,
          voiceTransformQuickContainer, voiceTransformQuickLoadingPb, voiceTransformQuickRv,
          voiceTransformQuickTitleTv, voiceTransformRecordBtn, voiceTransformRecordHeaderContainer,
          voiceTransformRecordHint, voiceTransformRecordOperationContainer,
          voiceTransformRecordStateTv, voiceTransformRecordTitleOrTimerTv,
          voiceTransformRecordWaveBgIv, voiceTransformRoot, voiceTransformTextClearTv,
          voiceTransformTextCountTv, voiceTransformTextGenerateTv, voiceTransformTextInput,
          voiceTransformTextInputContainer, voiceTransformTitleBar, voiceTransformTopBg,
          voiceTransformViewPager);
    }
    // id still holds the lookup that failed, so getResourceName returns its full package:id/entry
    // name for the message; for example, if only the quick RecyclerView is absent, the name ends
    // in id/voiceTransformQuickRv.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so bind either returns a complete binding
    // or does not return at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
