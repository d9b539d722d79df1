/*
 * Binds the dialog_voice_generate_status layout: it inflates that layout or takes an already
 * inflated tree, finds nine views below the LinearLayout root by ID, and keeps them in final
 * fields. Both inflate overloads end in bind. bind either returns an instance with every view set
 * or throws, so a caller never holds a binding with a null view. The private constructor only
 * stores what bind found, so bind is the only way to build an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogVoiceGenerateStatusBinding implements ViewBinding {
  /**
   * Root of the tree. It stays private and is reached through getRoot. Its LinearLayout type is
   * enforced only by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voiceGenerateCloseIv;

  /**
   * The loading and success groups both live in this one layout. Nothing in this class switches
   * their visibility, so callers decide which group is shown.
   */
  @NonNull
  public final ConstraintLayout voiceGenerateLoadingContainer;

  @NonNull
  public final LottieAnimationView voiceGenerateLoadingLottie;

  @NonNull
  public final TextView voiceGenerateLoadingSubtitleTv;

  @NonNull
  public final TextView voiceGenerateLoadingTitleTv;

  @NonNull
  public final RFrameLayout voiceGenerateStatusCard;

  @NonNull
  public final FrameLayout voiceGenerateSuccessContainer;

  @NonNull
  public final LottieAnimationView voiceGenerateSuccessLottie;

  @NonNull
  public final TextView voiceGenerateSuccessTitleTv;

  private DialogVoiceGenerateStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView voiceGenerateCloseIv,
      @NonNull ConstraintLayout voiceGenerateLoadingContainer,
      @NonNull LottieAnimationView voiceGenerateLoadingLottie,
      @NonNull TextView voiceGenerateLoadingSubtitleTv,
      @NonNull TextView voiceGenerateLoadingTitleTv,
      @NonNull RFrameLayout voiceGenerateStatusCard,
      @NonNull FrameLayout voiceGenerateSuccessContainer,
      @NonNull LottieAnimationView voiceGenerateSuccessLottie,
      @NonNull TextView voiceGenerateSuccessTitleTv) {
    this.rootView = rootView;
    this.voiceGenerateCloseIv = voiceGenerateCloseIv;
    this.voiceGenerateLoadingContainer = voiceGenerateLoadingContainer;
    this.voiceGenerateLoadingLottie = voiceGenerateLoadingLottie;
    this.voiceGenerateLoadingSubtitleTv = voiceGenerateLoadingSubtitleTv;
    this.voiceGenerateLoadingTitleTv = voiceGenerateLoadingTitleTv;
    this.voiceGenerateStatusCard = voiceGenerateStatusCard;
    this.voiceGenerateSuccessContainer = voiceGenerateSuccessContainer;
    this.voiceGenerateSuccessLottie = voiceGenerateSuccessLottie;
    this.voiceGenerateSuccessTitleTv = voiceGenerateSuccessTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceGenerateStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached to
    // anything. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceGenerateStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent, if given, only supplies
    // layout params, and addView below does the attaching. This way inflate returns the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_voice_generate_status, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its ID into id before searching. If a search fails and control breaks out
   * of the labelled block, id still names the missing view. Views are checked in a fixed order,
   * and the first absent one stops the search, so later views are never looked up.
   */
  @NonNull
  public static DialogVoiceGenerateStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out skips the constructor and falls through to the error path. The block can only
    // be left normally through its return.
    missingId: {
      id = R.id.voiceGenerateCloseIv;
      // findChildViewById searches the views below rootView, not rootView itself, and yields null
      // when no view carries this ID.
      ImageView voiceGenerateCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateCloseIv == null) {
        break missingId;
      }

      id = R.id.voiceGenerateLoadingContainer;
      ConstraintLayout voiceGenerateLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateLoadingContainer == null) {
        break missingId;
      }

      id = R.id.voiceGenerateLoadingLottie;
      LottieAnimationView voiceGenerateLoadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateLoadingLottie == null) {
        break missingId;
      }

      id = R.id.voiceGenerateLoadingSubtitleTv;
      TextView voiceGenerateLoadingSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateLoadingSubtitleTv == null) {
        break missingId;
      }

      id = R.id.voiceGenerateLoadingTitleTv;
      TextView voiceGenerateLoadingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateLoadingTitleTv == null) {
        break missingId;
      }

      id = R.id.voiceGenerateStatusCard;
      RFrameLayout voiceGenerateStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateStatusCard == null) {
        break missingId;
      }

      id = R.id.voiceGenerateSuccessContainer;
      FrameLayout voiceGenerateSuccessContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateSuccessContainer == null) {
        break missingId;
      }

      id = R.id.voiceGenerateSuccessLottie;
      LottieAnimationView voiceGenerateSuccessLottie = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateSuccessLottie == null) {
        break missingId;
      }

      id = R.id.voiceGenerateSuccessTitleTv;
      TextView voiceGenerateSuccessTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateSuccessTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Binding any other view throws
      // ClassCastException here, after all nine lookups have passed.
      return new DialogVoiceGenerateStatusBinding((LinearLayout) rootView, voiceGenerateCloseIv,
          voiceGenerateLoadingContainer, voiceGenerateLoadingLottie, voiceGenerateLoadingSubtitleTv,
          voiceGenerateLoadingTitleTv, voiceGenerateStatusCard, voiceGenerateSuccessContainer,
          voiceGenerateSuccessLottie, voiceGenerateSuccessTitleTv);
    }
    // Example: if the close icon is found but voiceGenerateLoadingContainer is not, id still holds
    // R.id.voiceGenerateLoadingContainer. getResourceName turns it into a name of the form
    // package:id/voiceGenerateLoadingContainer for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw integer, so the missing view can
    // be told apart at a glance. NullPointerException is unchecked, so callers of bind and inflate
    // need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
