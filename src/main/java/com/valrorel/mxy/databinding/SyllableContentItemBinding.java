/*
 * Binds the syllable_content_item layout, whose root is an RConstraintLayout, to typed references
 * for two plain views, a TextView and an RTextView. Both inflate overloads hand the inflated root
 * to bind. bind looks up each child by ID in turn and throws a NullPointerException naming the
 * first one that is absent.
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

public final class SyllableContentItemBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final RTextView tvTxt;

  private SyllableContentItemBinding(@NonNull RConstraintLayout rootView, @NonNull View line2,
      @NonNull View line3, @NonNull TextView tvEn, @NonNull RTextView tvTxt) {
    this.rootView = rootView;
    this.line2 = line2;
    this.line3 = line3;
    this.tvEn = tvEn;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyllableContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyllableContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syllable_content_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyllableContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // If line_2 exists but line_3 does not, id holds R.id.line_3 at the break, and tv_en and
      // tv_txt are never searched.
      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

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

      // The cast requires the root to be an RConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new SyllableContentItemBinding((RConstraintLayout) rootView, line2, line3, tvEn,
          tvTxt);
    }
    // Converts the int ID held at the break into its package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
