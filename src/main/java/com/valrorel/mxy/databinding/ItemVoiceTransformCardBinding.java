/*
 * Binds the item_voice_transform_card layout. inflate creates the view tree from that resource and
 * passes it to bind, which resolves seven required children by id in a fixed order and wraps them,
 * with the RadiusConstraintLayout root, in a holder whose fields are final. Callers then reach the
 * cover image and its RadiusFrameLayout container, the badge and hot images, and the name,
 * description and hotness texts directly, without further lookups. A missing child ends binding
 * with a NullPointerException that names the resource id.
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

import com.drasalio.android.common.widget.radius.RadiusConstraintLayout;
import com.drasalio.android.common.widget.radius.RadiusFrameLayout;
import com.drasalio.android.common.widget.text.CckRTextView;
import com.valrorel.mxy.R;

public final class ItemVoiceTransformCardBinding implements ViewBinding {
  @NonNull
  private final RadiusConstraintLayout rootView;

  @NonNull
  public final ImageView voiceCardBadgeIv;

  @NonNull
  public final RadiusFrameLayout voiceCardCoverContainer;

  @NonNull
  public final ImageView voiceCardCoverIv;

  @NonNull
  public final TextView voiceCardDescriptionTv;

  @NonNull
  public final ImageView voiceCardHotIv;

  @NonNull
  public final TextView voiceCardHotnessTv;

  @NonNull
  public final CckRTextView voiceCardNameTv;

  private ItemVoiceTransformCardBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull ImageView voiceCardBadgeIv, @NonNull RadiusFrameLayout voiceCardCoverContainer,
      @NonNull ImageView voiceCardCoverIv, @NonNull TextView voiceCardDescriptionTv,
      @NonNull ImageView voiceCardHotIv, @NonNull TextView voiceCardHotnessTv,
      @NonNull CckRTextView voiceCardNameTv) {
    this.rootView = rootView;
    this.voiceCardBadgeIv = voiceCardBadgeIv;
    this.voiceCardCoverContainer = voiceCardCoverContainer;
    this.voiceCardCoverIv = voiceCardCoverIv;
    this.voiceCardDescriptionTv = voiceCardDescriptionTv;
    this.voiceCardHotIv = voiceCardHotIv;
    this.voiceCardHotnessTv = voiceCardHotnessTv;
    this.voiceCardNameTv = voiceCardNameTv;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceTransformCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceTransformCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without the
    // inflater adding the view. The explicit addView below attaches it only on request, and needs
    // a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_voice_transform_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceTransformCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.voiceCardBadgeIv;
      ImageView voiceCardBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCardBadgeIv == null) {
        break missingId;
      }

      id = R.id.voiceCardCoverContainer;
      // findChildViewById is generic, so the declared local type drives an implicit cast. If the
      // view with this id is not a RadiusFrameLayout, the assignment throws ClassCastException
      // instead of yielding null.
      RadiusFrameLayout voiceCardCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceCardCoverContainer == null) {
        break missingId;
      }

      id = R.id.voiceCardCoverIv;
      ImageView voiceCardCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCardCoverIv == null) {
        break missingId;
      }

      id = R.id.voiceCardDescriptionTv;
      TextView voiceCardDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCardDescriptionTv == null) {
        break missingId;
      }

      id = R.id.voiceCardHotIv;
      ImageView voiceCardHotIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCardHotIv == null) {
        break missingId;
      }

      id = R.id.voiceCardHotnessTv;
      TextView voiceCardHotnessTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCardHotnessTv == null) {
        break missingId;
      }

      id = R.id.voiceCardNameTv;
      CckRTextView voiceCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCardNameTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast assumes the layout's
      // top element is a RadiusConstraintLayout and throws ClassCastException otherwise.
      return new ItemVoiceTransformCardBinding((RadiusConstraintLayout) rootView,
          voiceCardBadgeIv, voiceCardCoverContainer, voiceCardCoverIv, voiceCardDescriptionTv,
          voiceCardHotIv, voiceCardHotnessTv, voiceCardNameTv);
    }
    // Converts the failing numeric id back into its resource name, in the form package:type/entry,
    // so the error message identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
