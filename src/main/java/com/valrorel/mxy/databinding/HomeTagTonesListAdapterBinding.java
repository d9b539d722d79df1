/*
 * Binds the home_tag_tones_list_adapter layout: a LinearLayout root holding an ImageView at
 * iv_tag_icon and a TextView at tv_tag_tone. bind finds the two children in order and also exposes
 * the root itself under a second name, llRootContainer, so rootView and llRootContainer are one
 * object. A missing child raises a NullPointerException carrying its resource name.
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

import com.valrorel.mxy.R;

public final class HomeTagTonesListAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Not a child view: it is the root LinearLayout, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llRootContainer;

  @NonNull
  public final TextView tvTagTone;

  private HomeTagTonesListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTagIcon, @NonNull LinearLayout llRootContainer,
      @NonNull TextView tvTagTone) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.llRootContainer = llRootContainer;
    this.tvTagTone = tvTagTone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTagTonesListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTagTonesListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attach is false, so bind receives the
    // LinearLayout root itself.
    View root = inflater.inflate(R.layout.home_tag_tones_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTagTonesListAdapterBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      // Taken from the root by cast rather than searched for, since findChildViewById looks only
      // below the root. id is not reassigned because this step cannot fail.
      LinearLayout llRootContainer = (LinearLayout) rootView;

      id = R.id.tv_tag_tone;
      TextView tvTagTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTone == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as llRootContainer.
      return new HomeTagTonesListAdapterBinding((LinearLayout) rootView, ivTagIcon, llRootContainer,
          tvTagTone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
