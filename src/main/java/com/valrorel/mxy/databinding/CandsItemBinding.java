/*
 * Holds the views of the cands_item layout. inflate builds the tree and passes the root to bind.
 * bind looks up iv_polish_icon, tpp_view and tv_txt in that order and stops at the first one that
 * is absent. All three are required, so a binding that bind returns never holds a null child.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class CandsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPolishIcon;

  /**
   * This field is typed as a plain View, so a view of any class carrying tpp_view passes the
   * lookup.
   */
  @NonNull
  public final View tppView;

  @NonNull
  public final RTextView tvTxt;

  private CandsItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPolishIcon,
      @NonNull View tppView, @NonNull RTextView tvTxt) {
    this.rootView = rootView;
    this.ivPolishIcon = ivPolishIcon;
    this.tppView = tppView;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CandsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CandsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false on purpose, because the parent only lends its layout
    // params. The addView below attaches the view, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cands_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CandsItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_polish_icon;
      ImageView ivPolishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPolishIcon == null) {
        break missingId;
      }

      id = R.id.tpp_view;
      View tppView = ViewBindings.findChildViewById(rootView, id);
      if (tppView == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      // The lookup result is cast to RTextView at this assignment. A tv_txt of another view class
      // therefore fails with ClassCastException rather than with the missing-ID exception.
      RTextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      return new CandsItemBinding((LinearLayout) rootView, ivPolishIcon, tppView, tvTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
