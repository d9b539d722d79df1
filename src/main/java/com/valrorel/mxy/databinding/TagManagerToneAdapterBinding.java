package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.valrorel.mxy.R;

/**
 * Binding for tag_manager_tone_adapter, one tag in the tag manager grid: icon and name
 * in a container whose background is animated while the tag is dragged.
 */
public final class TagManagerToneAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final RLinearLayout llContentContainer;

  @NonNull
  public final TextView tvTagTone;

  private TagManagerToneAdapterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivTagIcon,
      @NonNull RLinearLayout llContentContainer,
      @NonNull TextView tvTagTone) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.llContentContainer = llContentContainer;
    this.tvTagTone = tvTagTone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagManagerToneAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagManagerToneAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_manager_tone_adapter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagManagerToneAdapterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      RLinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_tag_tone;
      TextView tvTagTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTone == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException.
      return new TagManagerToneAdapterBinding((FrameLayout) rootView, ivTagIcon, llContentContainer,
          tvTagTone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
