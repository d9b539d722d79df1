/*
 * Holds typed references to the views of the ime_input_syllable_more_view layout, whose root is a
 * LinearLayout. Both inflate overloads build the tree and pass its root to bind. bind resolves
 * twelve child views by ID, reuses the root as loveKbClTopContainer, and passes all of them to the
 * private constructor. The views include three RecyclerViews, paired normal and dark back and
 * delete images, and two RRelativeLayout containers. If a looked-up child is missing, bind throws
 * and no binding is created.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ImeInputSyllableMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageBackDark;

  @NonNull
  public final ImageView imageDel;

  @NonNull
  public final ImageView imageDelDark;

  @NonNull
  public final LinearLayout llExpand;

  /**
   * Not found by ID: bind stores the root LinearLayout here, so this field and getRoot refer to
   * the same view.
   */
  @NonNull
  public final LinearLayout loveKbClTopContainer;

  @NonNull
  public final RRelativeLayout reBack;

  @NonNull
  public final RRelativeLayout reBottom;

  /**
   * Declared as a ConstraintLayout even though the root is a LinearLayout; bind's lookup result is
   * stored with that type.
   */
  @NonNull
  public final ConstraintLayout reTop;

  @NonNull
  public final RecyclerView rvCandidate;

  @NonNull
  public final RecyclerView rvSyllable;

  @NonNull
  public final RecyclerView rvTitle;

  /**
   * Private; only bind calls it, after each looked-up view has passed its null check.
   */
  private ImeInputSyllableMoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconRight, @NonNull ImageView imageBack,
      @NonNull ImageView imageBackDark, @NonNull ImageView imageDel,
      @NonNull ImageView imageDelDark, @NonNull LinearLayout llExpand,
      @NonNull LinearLayout loveKbClTopContainer, @NonNull RRelativeLayout reBack,
      @NonNull RRelativeLayout reBottom, @NonNull ConstraintLayout reTop,
      @NonNull RecyclerView rvCandidate, @NonNull RecyclerView rvSyllable,
      @NonNull RecyclerView rvTitle) {
    this.rootView = rootView;
    this.iconRight = iconRight;
    this.imageBack = imageBack;
    this.imageBackDark = imageBackDark;
    this.imageDel = imageDel;
    this.imageDelDark = imageDelDark;
    this.llExpand = llExpand;
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.reBack = reBack;
    this.reBottom = reBottom;
    this.reTop = reTop;
    this.rvCandidate = rvCandidate;
    this.rvSyllable = rvSyllable;
    this.rvTitle = rvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeInputSyllableMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeInputSyllableMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so an attach only happens through addView below, and only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ime_input_syllable_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeInputSyllableMoreViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one jumps to the error below.
    int id;
    // A break out of this block skips the constructor call and falls through to the throw, with id
    // naming the failed lookup; for example, a missing re_back leaves id equal to R.id.re_back.
    missingId: {
      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.image_back_dark;
      ImageView imageBackDark = ViewBindings.findChildViewById(rootView, id);
      if (imageBackDark == null) {
        break missingId;
      }

      id = R.id.image_del;
      ImageView imageDel = ViewBindings.findChildViewById(rootView, id);
      if (imageDel == null) {
        break missingId;
      }

      id = R.id.image_del_dark;
      ImageView imageDelDark = ViewBindings.findChildViewById(rootView, id);
      if (imageDelDark == null) {
        break missingId;
      }

      id = R.id.ll_expand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      // This step does no lookup and leaves id unchanged; a root that is not a LinearLayout fails
      // at this cast with a ClassCastException before any later lookup runs.
      LinearLayout loveKbClTopContainer = (LinearLayout) rootView;

      id = R.id.re_back;
      RRelativeLayout reBack = ViewBindings.findChildViewById(rootView, id);
      if (reBack == null) {
        break missingId;
      }

      id = R.id.re_bottom;
      RRelativeLayout reBottom = ViewBindings.findChildViewById(rootView, id);
      if (reBottom == null) {
        break missingId;
      }

      id = R.id.re_top;
      ConstraintLayout reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      id = R.id.rv_candidate;
      RecyclerView rvCandidate = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidate == null) {
        break missingId;
      }

      id = R.id.rv_syllable;
      RecyclerView rvSyllable = ViewBindings.findChildViewById(rootView, id);
      if (rvSyllable == null) {
        break missingId;
      }

      id = R.id.rv_title;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; the root is passed both as rootView and,
      // through loveKbClTopContainer, as a field.
      return new ImeInputSyllableMoreViewBinding((LinearLayout) rootView, iconRight, imageBack,
          imageBackDark, imageDel, imageDelDark, llExpand, loveKbClTopContainer, reBack, reBottom,
          reTop, rvCandidate, rvSyllable, rvTitle);
    }
    // The resource name makes the message readable; the exception propagates out of bind and,
    // through it, out of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
