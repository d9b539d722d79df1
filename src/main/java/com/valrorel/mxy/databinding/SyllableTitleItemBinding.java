/*
 * Binds the syllable_title_item layout to its ConstraintLayout root, one plain View and one
 * RTextView. Both inflate overloads hand the inflated root to bind. bind checks line_3 and then
 * tv_txt, and throws NullPointerException naming the first one absent.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class SyllableTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RTextView tvTxt;

  private SyllableTitleItemBinding(@NonNull ConstraintLayout rootView, @NonNull View line3,
      @NonNull ConstraintLayout root, @NonNull RTextView tvTxt) {
    this.rootView = rootView;
    this.line3 = line3;
    this.root = root;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyllableTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SyllableTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.syllable_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SyllableTitleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checked first, so if line_3 and tv_txt are both missing the message names line_3.
      id = R.id.line_3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The root entry is the root view itself, cast rather than searched. A root of another type
      // throws ClassCastException here, before tv_txt is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_txt;
      RTextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // rootView fills both the rootView and root parameters, so getRoot() and the root field
      // share one object.
      return new SyllableTitleItemBinding((ConstraintLayout) rootView, line3, root, tvTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
