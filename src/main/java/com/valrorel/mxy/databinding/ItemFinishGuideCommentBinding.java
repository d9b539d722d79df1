/*
 * Wraps an inflated review row so callers reach its five child views through typed fields instead
 * of repeated lookups. Both inflate overloads end in bind, which resolves every child once and
 * either returns a complete binding or throws, so no field is ever left null.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * Binding for item_finish_guide_comment, one user review: avatar, name, star rating, the
 * optional source logo and the review text.
 */
public final class ItemFinishGuideCommentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class; getRoot hands it back with
   * that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ItemFinishGuideCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLogo,
      @NonNull ImageView img,
      @NonNull RatingBar ratingBar,
      @NonNull TextView tvContent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.img = img;
    this.ratingBar = ratingBar;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishGuideCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishGuideCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent's type,
    // while false keeps the root detached until the optional addView below.
    View root = inflater.inflate(R.layout.item_finish_guide_comment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishGuideCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // Trace: if image_logo and img are found but rating_bar is not, id still holds R.id.rating_bar
    // when the break runs, so tv_content and tv_name are never looked up and the message names
    // rating_bar.
    missingId: {
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // findChildViewById is generic, so the cast to RatingBar happens at this assignment; a view
      // with this id but another class throws ClassCastException here instead of yielding null.
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException.
      return new ItemFinishGuideCommentBinding((LinearLayout) rootView, imageLogo, img, ratingBar,
          tvContent, tvName);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, so the message
    // ends in id/rating_bar in the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
