package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;

/**
 * Binding for view_ime_voice_overlay, the scrim over the keyboard voice page. It holds
 * the four panels (delay settings, generating, text result, send guide) as includes,
 * which the overlay binds by their root ids.
 */
public final class ViewImeVoiceOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewImeVoiceOverlayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a <merge>, so its views are added straight into parent, which becomes the
   * root; parent is therefore required.
   */
  @NonNull
  public static ViewImeVoiceOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_ime_voice_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewImeVoiceOverlayBinding bind(@NonNull View rootView) {
    // A null root is rejected here, so getRoot never returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewImeVoiceOverlayBinding(rootView);
  }
}
