/*
 * Binds a list item layout whose root is an RFrameLayout holding an RImageView and a TextView.
 * Inflation funnels into bind, which finds both children by ID and raises NullPointerException
 * naming the first missing one.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;

public final class ExclusiveLabelCreateAdapterBinding implements ViewBinding {
  private final RFrameLayout rootView;

  public final RImageView ivImage;

  public final TextView tvTitle;

  private ExclusiveLabelCreateAdapterBinding(RFrameLayout rootView, RImageView ivImage,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  public RFrameLayout getRoot() {
    return rootView;
  }

  public static ExclusiveLabelCreateAdapterBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root is inflated standalone, gets no layout params from
    // any parent, and is not attached.
    return inflate(inflater, null, false);
  }

  public static ExclusiveLabelCreateAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exclusive_label_create_adapter, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in inflate, so a true flag with a null parent fails at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveLabelCreateAdapterBinding bind(View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_image;
      RImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a layout whose root is not an RFrameLayout throws
      // ClassCastException here, after both children were found.
      return new ExclusiveLabelCreateAdapterBinding((RFrameLayout) rootView, ivImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
