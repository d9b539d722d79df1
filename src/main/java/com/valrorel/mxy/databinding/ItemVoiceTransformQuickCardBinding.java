/*
 * Binds the item_voice_transform_quick_card layout, a compact card whose RadiusFrameLayout root
 * holds a cover image, a badge image, a mask view, a name text and a Lottie animation view.
 * inflate builds the tree and calls bind, which resolves those five children by id. bind stops at
 * the first child that is missing and otherwise returns a holder that keeps all of them in final
 * fields for the card's callers.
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

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.radius.RadiusFrameLayout;
import com.valrorel.mxy.R;

public final class ItemVoiceTransformQuickCardBinding implements ViewBinding {
  @NonNull
  private final RadiusFrameLayout rootView;

  @NonNull
  public final ImageView voiceQuickCardBadgeIv;

  @NonNull
  public final ImageView voiceQuickCardCoverIv;

  @NonNull
  public final View voiceQuickCardMaskV;

  @NonNull
  public final TextView voiceQuickCardNameTv;

  @NonNull
  public final LottieAnimationView voiceQuickCardPlayingLottie;

  private ItemVoiceTransformQuickCardBinding(@NonNull RadiusFrameLayout rootView,
      @NonNull ImageView voiceQuickCardBadgeIv, @NonNull ImageView voiceQuickCardCoverIv,
      @NonNull View voiceQuickCardMaskV, @NonNull TextView voiceQuickCardNameTv,
      @NonNull LottieAnimationView voiceQuickCardPlayingLottie) {
    this.rootView = rootView;
    this.voiceQuickCardBadgeIv = voiceQuickCardBadgeIv;
    this.voiceQuickCardCoverIv = voiceQuickCardCoverIv;
    this.voiceQuickCardMaskV = voiceQuickCardMaskV;
    this.voiceQuickCardNameTv = voiceQuickCardNameTv;
    this.voiceQuickCardPlayingLottie = voiceQuickCardPlayingLottie;
  }

  @Override
  @NonNull
  public RadiusFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceTransformQuickCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceTransformQuickCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params computed by that
    // parent. Attachment happens only through the addView call that follows.
    View root = inflater.inflate(R.layout.item_voice_transform_quick_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceTransformQuickCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.voiceQuickCardBadgeIv;
      ImageView voiceQuickCardBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceQuickCardBadgeIv == null) {
        break missingId;
      }

      id = R.id.voiceQuickCardCoverIv;
      ImageView voiceQuickCardCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceQuickCardCoverIv == null) {
        break missingId;
      }

      // Declared as plain View, so any view type with this id satisfies the lookup; only its
      // absence fails binding.
      id = R.id.voiceQuickCardMaskV;
      View voiceQuickCardMaskV = ViewBindings.findChildViewById(rootView, id);
      if (voiceQuickCardMaskV == null) {
        break missingId;
      }

      id = R.id.voiceQuickCardNameTv;
      TextView voiceQuickCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceQuickCardNameTv == null) {
        break missingId;
      }

      id = R.id.voiceQuickCardPlayingLottie;
      // Typed as LottieAnimationView, so the view found under this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      LottieAnimationView voiceQuickCardPlayingLottie = ViewBindings.findChildViewById(rootView, id);
      if (voiceQuickCardPlayingLottie == null) {
        break missingId;
      }

      return new ItemVoiceTransformQuickCardBinding((RadiusFrameLayout) rootView,
          voiceQuickCardBadgeIv, voiceQuickCardCoverIv, voiceQuickCardMaskV, voiceQuickCardNameTv,
          voiceQuickCardPlayingLottie);
    }
    // Only reached by a break from the block above, when id still holds the id of the lookup that
    // returned null. The resource name replaces the bare integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
