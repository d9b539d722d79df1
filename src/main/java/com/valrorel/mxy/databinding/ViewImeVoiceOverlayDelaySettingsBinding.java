/*
 * Binds the send-delay panel layout to typed fields: inflate creates the panel detached,
 * optionally adds it to a parent, and passes it to bind. bind takes the root itself as one field
 * and looks up the options list beneath it, throwing with the id named when the list is missing.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * Binding for view_ime_voice_overlay_delay_settings, the send-delay panel: a grid
 * of delay options.
 */
public final class ViewImeVoiceOverlayDelaySettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView; the root is exposed under its own id name as well as
   * through getRoot.
   */
  @NonNull
  public final LinearLayout imeVoiceOverlayDelaySettingsRoot;

  @NonNull
  public final RecyclerView imeVoiceOverlayDelaySettingsRvOptions;

  private ViewImeVoiceOverlayDelaySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imeVoiceOverlayDelaySettingsRoot,
      @NonNull RecyclerView imeVoiceOverlayDelaySettingsRvOptions) {
    this.rootView = rootView;
    this.imeVoiceOverlayDelaySettingsRoot = imeVoiceOverlayDelaySettingsRoot;
    this.imeVoiceOverlayDelaySettingsRvOptions = imeVoiceOverlayDelaySettingsRvOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImeVoiceOverlayDelaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImeVoiceOverlayDelaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params; adding happens below through addView.
    View root = inflater.inflate(R.layout.view_ime_voice_overlay_delay_settings, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImeVoiceOverlayDelaySettingsBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before the list is checked.
      LinearLayout imeVoiceOverlayDelaySettingsRoot = (LinearLayout) rootView;

      id = R.id.ime_voice_overlay_delay_settings_rv_options;
      RecyclerView imeVoiceOverlayDelaySettingsRvOptions = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceOverlayDelaySettingsRvOptions == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException.
      return new ViewImeVoiceOverlayDelaySettingsBinding((LinearLayout) rootView,
          imeVoiceOverlayDelaySettingsRoot, imeVoiceOverlayDelaySettingsRvOptions);
    }
    // Reached only when the options list is missing, so id is always that list's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
