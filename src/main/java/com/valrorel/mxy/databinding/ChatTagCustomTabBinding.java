/*
 * Binds the chat_tag_custom_tab layout, whose RLinearLayout root holds an ImageView iv_icon and an
 * RTextView tv_name. inflate creates the tree, and bind checks both children before it builds the
 * holder.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ChatTagCustomTabBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RTextView tvName;

  private ChatTagCustomTabBinding(@NonNull RLinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTagCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload leaves the root unattached, so its layout_ attributes get no params from a
    // parent until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTagCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand if asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_tag_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTagCustomTabBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      // iv_icon is checked before tv_name, so if both are absent the exception names iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      RTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of any class other than RLinearLayout throws ClassCastException here, after both
      // children were found.
      return new ChatTagCustomTabBinding((RLinearLayout) rootView, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
