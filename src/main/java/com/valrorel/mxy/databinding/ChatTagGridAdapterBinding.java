/*
 * Wraps the chat_tag_grid_adapter layout with the same six child fields and IDs as
 * ChatTagAdapterBinding. inflate builds the tree, and bind resolves iv_chat_tag_add through
 * tv_chat_tag_name in a fixed order. The first absent ID aborts with a NullPointerException that
 * names it. Otherwise every field is non-null and final.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;

public final class ChatTagGridAdapterBinding implements ViewBinding {
  /**
   * This field is private; getRoot returns it typed as RConstraintLayout, the class bind casts the
   * layout root to.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivChatTagAdd;

  @NonNull
  public final RImageView ivChatTagAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvChatTagCount;

  @NonNull
  public final TextView tvChatTagDescription;

  @NonNull
  public final TextView tvChatTagName;

  private ChatTagGridAdapterBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivChatTagAdd, @NonNull RImageView ivChatTagAvatar, @NonNull ImageView ivVip,
      @NonNull TextView tvChatTagCount, @NonNull TextView tvChatTagDescription,
      @NonNull TextView tvChatTagName) {
    this.rootView = rootView;
    this.ivChatTagAdd = ivChatTagAdd;
    this.ivChatTagAvatar = ivChatTagAvatar;
    this.ivVip = ivVip;
    this.tvChatTagCount = tvChatTagCount;
    this.tvChatTagDescription = tvChatTagDescription;
    this.tvChatTagName = tvChatTagName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTagGridAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and does not attach, so the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTagGridAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and addView does the attaching, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.chat_tag_grid_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTagGridAdapterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_chat_tag_add;
      ImageView ivChatTagAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTagAdd == null) {
        break missingId;
      }

      id = R.id.iv_chat_tag_avatar;
      RImageView ivChatTagAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTagAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      // The lookup order decides which ID is reported. If iv_vip and tv_chat_tag_name are both
      // absent, the message names iv_vip, because the break happens here first.
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_chat_tag_count;
      TextView tvChatTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTagCount == null) {
        break missingId;
      }

      id = R.id.tv_chat_tag_description;
      TextView tvChatTagDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTagDescription == null) {
        break missingId;
      }

      id = R.id.tv_chat_tag_name;
      TextView tvChatTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTagName == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed. The cast still throws
      // ClassCastException if the root is not an RConstraintLayout.
      return new ChatTagGridAdapterBinding((RConstraintLayout) rootView, ivChatTagAdd, ivChatTagAvatar,
          ivVip, tvChatTagCount, tvChatTagDescription, tvChatTagName);
    }
    // getResourceName gives the package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
