/*
 * Holds typed references to the views of the chat_tag_tone_popup layout, so callers use fields
 * instead of repeated lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves six child views by id and stops at the first one it cannot find. When all
 * six are found, it returns an instance whose fields and root do not change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ChatTagTonePopupBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final RecyclerView rcTagToneList;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final RTextView tvGenerate;

  @NonNull
  public final RTextView tvSave;

  @NonNull
  public final TextView tvTagTips;

  private ChatTagTonePopupBinding(@NonNull RConstraintLayout rootView,
      @NonNull LinearLayout llBottomContainer, @NonNull RecyclerView rcTagToneList,
      @NonNull ImageView tvBack, @NonNull RTextView tvGenerate, @NonNull RTextView tvSave,
      @NonNull TextView tvTagTips) {
    this.rootView = rootView;
    this.llBottomContainer = llBottomContainer;
    this.rcTagToneList = rcTagToneList;
    this.tvBack = tvBack;
    this.tvGenerate = tvGenerate;
    this.tvSave = tvSave;
    this.tvTagTips = tvTagTips;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTagTonePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to build LayoutParams from.
    // Use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTagTonePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent, which is what bind expects. The parent is used only to build LayoutParams, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.chat_tag_tone_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTagTonePopupBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.rc_tag_tone_list;
      RecyclerView rcTagToneList = ViewBindings.findChildViewById(rootView, id);
      if (rcTagToneList == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      RTextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_save;
      RTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_tag_tips;
      TextView tvTagTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTips == null) {
        break missingId;
      }

      return new ChatTagTonePopupBinding((RConstraintLayout) rootView, llBottomContainer,
          rcTagToneList, tvBack, tvGenerate, tvSave, tvTagTips);
    }
    // Reached only through a break, so id still holds the lookup that failed. If rc_tag_tone_list
    // is absent, for example, the later four ids are never checked and the message names
    // rc_tag_tone_list by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
