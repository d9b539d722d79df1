/*
 * Binds the syllable_head_item layout, an RConstraintLayout root holding a TextView and an
 * RTextView, to two typed fields. Both inflate overloads hand the inflated root to bind, which
 * returns a complete binding or throws NullPointerException for the first missing ID.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class SyllableHeadItemBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final RTextView tvTxt;

  private SyllableHeadItemBinding(@NonNull RConstraintLayout rootView, @NonNull TextView tvEn,
      @NonNull RTextView tvTxt) {
    this.rootView = rootView;
    this.tvEn = tvEn;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyllableHeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyllableHeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syllable_head_item, parent, false);
    // attachToParent set to true with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyllableHeadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // tv_en is checked before tv_txt, so if both are absent the exception names tv_en.
      id = R.id.tv_en;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      RTextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not an RConstraintLayout throws
      // ClassCastException here.
      return new SyllableHeadItemBinding((RConstraintLayout) rootView, tvEn, tvTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
