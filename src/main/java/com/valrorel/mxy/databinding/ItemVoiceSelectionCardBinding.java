/*
 * Wraps the item_voice_selection_card layout: a RadiusConstraintLayout root holding a badge, a
 * cover image, a Lottie animation view, a name label and a mask view. inflate creates the tree and
 * calls bind. bind resolves the five ids in declaration order and builds the instance only if all
 * are present; otherwise it throws with the first missing id's resource name. The fields are
 * final, so each instance keeps the views it was bound with for its whole life.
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
import com.drasalio.android.common.widget.radius.RadiusConstraintLayout;
import com.valrorel.mxy.R;

public final class ItemVoiceSelectionCardBinding implements ViewBinding {
  /**
   * Typed as RadiusConstraintLayout, so getRoot returns that type rather than a plain View.
   */
  @NonNull
  private final RadiusConstraintLayout rootView;

  @NonNull
  public final ImageView imeVoiceSelectionCardIvBadge;

  @NonNull
  public final ImageView imeVoiceSelectionCardIvCover;

  /**
   * A LottieAnimationView, so callers can drive its animation through that class's API.
   */
  @NonNull
  public final LottieAnimationView imeVoiceSelectionCardLottiePlaying;

  @NonNull
  public final TextView imeVoiceSelectionCardTvName;

  /**
   * Typed as plain View, so any view class with this id is accepted without a type check.
   */
  @NonNull
  public final View imeVoiceSelectionCardViewSelectedMask;

  /**
   * Private, and called only by bind after all five lookups succeed, so every field is non-null.
   */
  private ItemVoiceSelectionCardBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ImageView imeVoiceSelectionCardIvBadge,
      @NonNull ImageView imeVoiceSelectionCardIvCover,
      @NonNull LottieAnimationView imeVoiceSelectionCardLottiePlaying,
      @NonNull TextView imeVoiceSelectionCardTvName,
      @NonNull View imeVoiceSelectionCardViewSelectedMask) {
    this.rootView = rootView;
    this.imeVoiceSelectionCardIvBadge = imeVoiceSelectionCardIvBadge;
    this.imeVoiceSelectionCardIvCover = imeVoiceSelectionCardIvCover;
    this.imeVoiceSelectionCardLottiePlaying = imeVoiceSelectionCardLottiePlaying;
    this.imeVoiceSelectionCardTvName = imeVoiceSelectionCardTvName;
    this.imeVoiceSelectionCardViewSelectedMask = imeVoiceSelectionCardViewSelectedMask;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must attach the root and supply its layout params.
   */
  @NonNull
  public static ItemVoiceSelectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceSelectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive the root's layout params without
    // attaching it.
    View root = inflater.inflate(R.layout.item_voice_selection_card, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceSelectionCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookup order is badge, cover, Lottie, name, mask; the first absent id ends the block, and
    // the ids after it are not checked.
    missingId: {
      id = R.id.ime_voice_selection_card_iv_badge;
      ImageView imeVoiceSelectionCardIvBadge = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionCardIvBadge == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_card_iv_cover;
      ImageView imeVoiceSelectionCardIvCover = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionCardIvCover == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_card_lottie_playing;
      // The result of findChildViewById is cast to LottieAnimationView on assignment, so a view of
      // another class with this id throws ClassCastException instead of breaking.
      LottieAnimationView imeVoiceSelectionCardLottiePlaying = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionCardLottiePlaying == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_card_tv_name;
      TextView imeVoiceSelectionCardTvName = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionCardTvName == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_card_view_selected_mask;
      // Declared as View, so any child with this id satisfies the lookup; only absence can fail
      // it.
      View imeVoiceSelectionCardViewSelectedMask = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionCardViewSelectedMask == null) {
        break missingId;
      }

      // Requires the inflated root to be a RadiusConstraintLayout; any other root type fails this
      // cast.
      return new ItemVoiceSelectionCardBinding((RadiusConstraintLayout) rootView,
          imeVoiceSelectionCardIvBadge, imeVoiceSelectionCardIvCover,
          imeVoiceSelectionCardLottiePlaying, imeVoiceSelectionCardTvName,
          imeVoiceSelectionCardViewSelectedMask);
    }
    // id still holds the failed lookup. If the mask is absent, the message ends with
    // id/ime_voice_selection_card_view_selected_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
