/*
 * Binds the chat_tag_float_view layout: an RConstraintLayout root with an RImageView background
 * and an RTextView tv_float_num. bind looks up only these two children. The root object itself
 * fills floatChatTagRootView, so that field and getRoot() return the same view.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ChatTagFloatViewBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RImageView floatChatTagBgView;

  /**
   * This field refers to the same object as rootView; bind sets it from the cast root, not from a
   * lookup.
   */
  @NonNull
  public final RConstraintLayout floatChatTagRootView;

  @NonNull
  public final RTextView tvFloatNum;

  private ChatTagFloatViewBinding(@NonNull RConstraintLayout rootView,
      @NonNull RImageView floatChatTagBgView, @NonNull RConstraintLayout floatChatTagRootView,
      @NonNull RTextView tvFloatNum) {
    this.rootView = rootView;
    this.floatChatTagBgView = floatChatTagBgView;
    this.floatChatTagRootView = floatChatTagRootView;
    this.tvFloatNum = tvFloatNum;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTagFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTagFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added with addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_tag_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTagFloatViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.float_chat_tag_bg_view;
      RImageView floatChatTagBgView = ViewBindings.findChildViewById(rootView, id);
      if (floatChatTagBgView == null) {
        break missingId;
      }

      // This view is taken from the root rather than looked up, so it can never lead to the
      // missing-ID path. The cast runs before tv_float_num is checked, so a root that is not an
      // RConstraintLayout throws ClassCastException even if tv_float_num is also missing.
      RConstraintLayout floatChatTagRootView = (RConstraintLayout) rootView;

      id = R.id.tv_float_num;
      RTextView tvFloatNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatNum == null) {
        break missingId;
      }

      return new ChatTagFloatViewBinding((RConstraintLayout) rootView, floatChatTagBgView,
          floatChatTagRootView, tvFloatNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
