/*
 * Binds the item_voice_send_target layout. inflate builds the view tree from that resource, and
 * bind walks it once, looking up each required child by id and stopping at the first one that is
 * absent. The resulting object holds direct references to an icon image, a title text and the root
 * RLinearLayout. The root is reachable through both getRoot and the voiceSendTargetRoot field, so
 * callers can use these views without repeated findViewById calls.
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
import com.ruffian.library.widget.RLinearLayout;

public final class ItemVoiceSendTargetBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView voiceSendTargetIconIv;

  @NonNull
  public final RLinearLayout voiceSendTargetRoot;

  @NonNull
  public final TextView voiceSendTargetTitleTv;

  private ItemVoiceSendTargetBinding(@NonNull RLinearLayout rootView,
      @NonNull ImageView voiceSendTargetIconIv, @NonNull RLinearLayout voiceSendTargetRoot,
      @NonNull TextView voiceSendTargetTitleTv) {
    this.rootView = rootView;
    this.voiceSendTargetIconIv = voiceSendTargetIconIv;
    this.voiceSendTargetRoot = voiceSendTargetRoot;
    this.voiceSendTargetTitleTv = voiceSendTargetTitleTv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceSendTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceSendTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attachment is left to the addView call below. When attachToParent is true, the parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_voice_send_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceSendTargetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.voiceSendTargetIconIv;
      ImageView voiceSendTargetIconIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendTargetIconIv == null) {
        break missingId;
      }

      // This field is filled with the root view itself rather than a child lookup, so it and
      // getRoot return the same object. The cast throws ClassCastException if the layout root is
      // not an RLinearLayout.
      RLinearLayout voiceSendTargetRoot = (RLinearLayout) rootView;

      id = R.id.voiceSendTargetTitleTv;
      TextView voiceSendTargetTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendTargetTitleTv == null) {
        break missingId;
      }

      return new ItemVoiceSendTargetBinding((RLinearLayout) rootView, voiceSendTargetIconIv,
          voiceSendTargetRoot, voiceSendTargetTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
