/*
 * Inflates the poilsh_setting layout, whose ConstraintLayout root holds four ImageViews, a
 * RecyclerView and a TextView, and returns a binding exposing them. Both inflate overloads end in
 * bind, which checks each child id in turn and throws a NullPointerException naming the first
 * absent one. The RecyclerView rvTone is only handed over here; adapter and layout manager setup
 * are left to the caller.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class PoilshSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final ImageView imageHead;

  @NonNull
  public final RecyclerView rvTone;

  @NonNull
  public final TextView tvAi;

  private PoilshSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView imageBg, @NonNull ImageView imageBottom, @NonNull ImageView imageHead,
      @NonNull RecyclerView rvTone, @NonNull TextView tvAi) {
    this.rootView = rootView;
    this.close = close;
    this.imageBg = imageBg;
    this.imageBottom = imageBottom;
    this.imageHead = imageHead;
    this.rvTone = rvTone;
    this.tvAi = tvAi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoilshSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached and has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoilshSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with false so layout parameters come from it while attachment stays under
    // the flag's control.
    View root = inflater.inflate(R.layout.poilsh_setting, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoilshSettingBinding bind(@NonNull View rootView) {
    // Holds the id last tried; checks run close, image_bg, image_bottom, image_head, rv_tone,
    // tv_ai, so a layout missing only image_head reports image_head after three successful
    // lookups.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.rv_tone;
      RecyclerView rvTone = ViewBindings.findChildViewById(rootView, id);
      if (rvTone == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all six lookups have succeeded.
      return new PoilshSettingBinding((ConstraintLayout) rootView, close, imageBg, imageBottom,
          imageHead, rvTone, tvAi);
    }
    // Produces a message such as "Missing required view with ID: com.valrorel.mxy:id/rv_tone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
