/*
 * Binds the generating panel layout to typed fields: inflate creates the panel detached,
 * optionally adds it to a parent, and passes it to bind. bind finds the close button and the
 * Lottie view beneath the root and also exposes the root itself as a field. It throws, naming the
 * first missing id, if either child is absent.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;

/**
 * Binding for view_ime_voice_overlay_generating, the "generating" panel: its animation
 * and the cancel button (hidden when cancelling is not allowed).
 */
public final class ViewImeVoiceOverlayGeneratingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imeVoiceOverlayGeneratingIvClose;

  @NonNull
  public final LottieAnimationView imeVoiceOverlayGeneratingLottie;

  /**
   * Same object as rootView, exposed under the root's own id name.
   */
  @NonNull
  public final LinearLayout imeVoiceOverlayGeneratingRoot;

  private ViewImeVoiceOverlayGeneratingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imeVoiceOverlayGeneratingIvClose,
      @NonNull LottieAnimationView imeVoiceOverlayGeneratingLottie,
      @NonNull LinearLayout imeVoiceOverlayGeneratingRoot) {
    this.rootView = rootView;
    this.imeVoiceOverlayGeneratingIvClose = imeVoiceOverlayGeneratingIvClose;
    this.imeVoiceOverlayGeneratingLottie = imeVoiceOverlayGeneratingLottie;
    this.imeVoiceOverlayGeneratingRoot = imeVoiceOverlayGeneratingRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImeVoiceOverlayGeneratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImeVoiceOverlayGeneratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent only supplies layout params; attaching, when
    // asked for, is done below.
    View root = inflater.inflate(R.layout.view_ime_voice_overlay_generating, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImeVoiceOverlayGeneratingBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    missingId: {
      // The close button is checked first, so when both children are missing the message names it
      // rather than the animation view.
      id = R.id.ime_voice_overlay_generating_iv_close;
      ImageView imeVoiceOverlayGeneratingIvClose = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayGeneratingIvClose == null) {
        break missingId;
      }

      id = R.id.ime_voice_overlay_generating_lottie;
      LottieAnimationView imeVoiceOverlayGeneratingLottie = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayGeneratingLottie == null) {
        break missingId;
      }

      // Unlike the delay settings binding, the root is cast only after both lookups succeed, so a
      // missing child is reported before a wrong root type.
      LinearLayout imeVoiceOverlayGeneratingRoot = (LinearLayout) rootView;

      // A root of another type throws ClassCastException.
      return new ViewImeVoiceOverlayGeneratingBinding((LinearLayout) rootView,
          imeVoiceOverlayGeneratingIvClose, imeVoiceOverlayGeneratingLottie,
          imeVoiceOverlayGeneratingRoot);
    }
    // id is the id of the lookup that failed: either the close button's or the animation view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
