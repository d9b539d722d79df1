/*
 * Gives typed, final references to the views of one inflated text-result layout, including its
 * Lottie wave animation view. inflate builds the tree from the layout resource and calls bind.
 * bind looks up seven ids in a fixed order and hands them, with the root, to the private
 * constructor. The first id not found ends bind with an exception, so no binding is built with a
 * null field. The root is a LinearLayout, returned both by getRoot() and as
 * imeVoiceOverlayTextResultRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;

/**
 * Binding for view_ime_voice_overlay_text_result, the result of a text-to-voice
 * generation: the voice (cover and name), play button with wave and duration, close
 * and send.
 */
public final class ViewImeVoiceOverlayTextResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imeVoiceOverlayTextResultIvClose;

  @NonNull
  public final ImageView imeVoiceOverlayTextResultIvCover;

  @NonNull
  public final ImageView imeVoiceOverlayTextResultIvPlay;

  /**
   * A view with this id but of any other class fails at the assignment in bind with
   * ClassCastException, not with the missing-id exception.
   */
  @NonNull
  public final LottieAnimationView imeVoiceOverlayTextResultLottieWave;

  /**
   * Filled by casting the root rather than by a lookup, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout imeVoiceOverlayTextResultRoot;

  @NonNull
  public final TextView imeVoiceOverlayTextResultTvDuration;

  @NonNull
  public final TextView imeVoiceOverlayTextResultTvSend;

  @NonNull
  public final TextView imeVoiceOverlayTextResultTvVoiceName;

  /**
   * Argument order has to match the call in bind. The three ImageViews and three TextViews share
   * types, so a swap would compile and bind the wrong views.
   */
  private ViewImeVoiceOverlayTextResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imeVoiceOverlayTextResultIvClose,
      @NonNull ImageView imeVoiceOverlayTextResultIvCover,
      @NonNull ImageView imeVoiceOverlayTextResultIvPlay,
      @NonNull LottieAnimationView imeVoiceOverlayTextResultLottieWave,
      @NonNull LinearLayout imeVoiceOverlayTextResultRoot,
      @NonNull TextView imeVoiceOverlayTextResultTvDuration,
      @NonNull TextView imeVoiceOverlayTextResultTvSend,
      @NonNull TextView imeVoiceOverlayTextResultTvVoiceName) {
    this.rootView = rootView;
    this.imeVoiceOverlayTextResultIvClose = imeVoiceOverlayTextResultIvClose;
    this.imeVoiceOverlayTextResultIvCover = imeVoiceOverlayTextResultIvCover;
    this.imeVoiceOverlayTextResultIvPlay = imeVoiceOverlayTextResultIvPlay;
    this.imeVoiceOverlayTextResultLottieWave = imeVoiceOverlayTextResultLottieWave;
    this.imeVoiceOverlayTextResultRoot = imeVoiceOverlayTextResultRoot;
    this.imeVoiceOverlayTextResultTvDuration = imeVoiceOverlayTextResultTvDuration;
    this.imeVoiceOverlayTextResultTvSend = imeVoiceOverlayTextResultTvSend;
    this.imeVoiceOverlayTextResultTvVoiceName = imeVoiceOverlayTextResultTvVoiceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImeVoiceOverlayTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no LayoutParams and the view is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImeVoiceOverlayTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's LayoutParams come from it; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.view_ime_voice_overlay_text_result, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImeVoiceOverlayTextResultBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // Each break jumps past the return to the throw, with id naming the lookup that came back
    // null.
    missingId: {
      id = R.id.ime_voice_overlay_text_result_iv_close;
      ImageView imeVoiceOverlayTextResultIvClose = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayTextResultIvClose == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_text_result_iv_cover;
      ImageView imeVoiceOverlayTextResultIvCover = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayTextResultIvCover == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_text_result_iv_play;
      ImageView imeVoiceOverlayTextResultIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayTextResultIvPlay == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_text_result_lottie_wave;
      LottieAnimationView imeVoiceOverlayTextResultLottieWave = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayTextResultLottieWave == null) {
        break missingId;
      }

      // The cast comes after four lookups, so a root that is not a LinearLayout throws
      // ClassCastException here only when those four ids were all present.
      LinearLayout imeVoiceOverlayTextResultRoot = (LinearLayout) rootView;

      id = R.id.ime_voice_overlay_text_result_tv_duration;
      TextView imeVoiceOverlayTextResultTvDuration = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayTextResultTvDuration == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_text_result_tv_send;
      TextView imeVoiceOverlayTextResultTvSend = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayTextResultTvSend == null) {
        break missingId;
      }

      // Last lookup; reaching the return means every field has a view.
      id = R.id.ime_voice_overlay_text_result_tv_voice_name;
      TextView imeVoiceOverlayTextResultTvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayTextResultTvVoiceName == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException.
      return new ViewImeVoiceOverlayTextResultBinding((LinearLayout) rootView,
          imeVoiceOverlayTextResultIvClose, imeVoiceOverlayTextResultIvCover,
          imeVoiceOverlayTextResultIvPlay, imeVoiceOverlayTextResultLottieWave,
          imeVoiceOverlayTextResultRoot, imeVoiceOverlayTextResultTvDuration,
          imeVoiceOverlayTextResultTvSend, imeVoiceOverlayTextResultTvVoiceName);
    }
    // For example, a layout without the send text gives a message ending in
    // :id/ime_voice_overlay_text_result_tv_send.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any field is read, so callers never see a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
