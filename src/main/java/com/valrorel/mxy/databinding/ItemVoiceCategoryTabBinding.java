/*
 * Holds the LinearLayout root of item_voice_category_tab together with its text and icon children.
 * inflate passes the new tree to bind, which finds the text view first and then the icon. bind
 * returns an instance only when both are found; otherwise it throws, naming the missing id.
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

public final class ItemVoiceCategoryTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView voiceCategoryContentTv;

  @NonNull
  public final ImageView voiceCategoryIconIv;

  private ItemVoiceCategoryTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView voiceCategoryContentTv, @NonNull ImageView voiceCategoryIconIv) {
    this.rootView = rootView;
    this.voiceCategoryContentTv = voiceCategoryContentTv;
    this.voiceCategoryIconIv = voiceCategoryIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done below, and only on
    // request.
    View root = inflater.inflate(R.layout.item_voice_category_tab, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceCategoryTabBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // voiceCategoryContentTv is checked before voiceCategoryIconIv, so if both are absent only the
    // text view's id is reported.
    missingId: {
      id = R.id.voiceCategoryContentTv;
      TextView voiceCategoryContentTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCategoryContentTv == null) {
        break missingId;
      }

      id = R.id.voiceCategoryIconIv;
      ImageView voiceCategoryIconIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceCategoryIconIv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; another root type throws ClassCastException here
      // after both children were found.
      return new ItemVoiceCategoryTabBinding((LinearLayout) rootView, voiceCategoryContentTv,
          voiceCategoryIconIv);
    }
    // id holds whichever of the two lookups failed, shown in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
