/*
 * Binds the views of the ime_input_syllable_view layout to typed final fields, so callers can
 * reach each key, icon and container without repeated lookups. The two inflate methods inflate the
 * layout without letting the inflater attach it, add it to the parent only when asked, and then
 * pass the root to bind. bind looks up each required child by resource ID in a fixed order and
 * calls the private constructor only when every lookup succeeds. The first ID that is not found
 * ends the search and is reported in a NullPointerException. The root view is cast to
 * ConstraintLayout and stored twice, as rootView and as loveKbClTopContainer.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.ruffian.library.widget.RTextView;

/**
 * Holds one final reference per bound view, all set once in the constructor. Because the
 * constructor is private, the only way to get an instance is through bind, either directly or
 * through inflate.
 */
public final class ImeInputSyllableViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. It is returned by getRoot and is the same
   * object that bind also stores in loveKbClTopContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fl;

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

  @NonNull
  public final LinearLayout llKb;

  /**
   * Not found by an ID lookup: bind assigns the root view itself here, so this field and rootView
   * always refer to one object.
   */
  @NonNull
  public final ConstraintLayout loveKbClTopContainer;

  @NonNull
  public final RRelativeLayout reBack;

  @NonNull
  public final RRelativeLayout rlDel;

  @NonNull
  public final RecyclerView rvCandidate;

  /**
   * The numbered key fields are ordered by name as strings, so tv11 comes before tv2, and there is
   * no tv10. The constructor parameters, the lookups in bind and the constructor call all follow
   * this same order.
   */
  @NonNull
  public final RTextView tv0;

  @NonNull
  public final RTextView tv1;

  @NonNull
  public final RTextView tv11;

  @NonNull
  public final RTextView tv12;

  @NonNull
  public final RTextView tv13;

  @NonNull
  public final RTextView tv14;

  @NonNull
  public final RTextView tv15;

  @NonNull
  public final RTextView tv16;

  @NonNull
  public final RTextView tv17;

  @NonNull
  public final RTextView tv18;

  @NonNull
  public final RTextView tv19;

  @NonNull
  public final RTextView tv2;

  @NonNull
  public final RTextView tv20;

  @NonNull
  public final RTextView tv21;

  @NonNull
  public final RTextView tv22;

  @NonNull
  public final RTextView tv23;

  @NonNull
  public final RTextView tv24;

  @NonNull
  public final RTextView tv25;

  @NonNull
  public final RTextView tv26;

  @NonNull
  public final RTextView tv27;

  @NonNull
  public final RTextView tv3;

  @NonNull
  public final RTextView tv4;

  @NonNull
  public final RTextView tv5;

  @NonNull
  public final RTextView tv6;

  @NonNull
  public final RTextView tv7;

  @NonNull
  public final RTextView tv8;

  @NonNull
  public final RTextView tv9;

  @NonNull
  public final RTextView tvComma;

  @NonNull
  public final RTextView tvEnter;

  @NonNull
  public final RTextView tvMore;

  @NonNull
  public final RTextView tvNewline;

  @NonNull
  public final RTextView tvSpace;

  /**
   * The view-numbered fields cover 1 to 9, 11 to 18 and 21 to 27; bind looks up no view_10,
   * view_19 or view_20. A new key of this kind needs a field, a constructor parameter, a lookup
   * and a constructor argument, all added together.
   */
  @NonNull
  public final RTextView view1;

  @NonNull
  public final RTextView view11;

  @NonNull
  public final RTextView view12;

  @NonNull
  public final RTextView view13;

  @NonNull
  public final RTextView view14;

  @NonNull
  public final RTextView view15;

  @NonNull
  public final RTextView view16;

  @NonNull
  public final RTextView view17;

  @NonNull
  public final RTextView view18;

  @NonNull
  public final RTextView view2;

  @NonNull
  public final RTextView view21;

  @NonNull
  public final RTextView view22;

  @NonNull
  public final RTextView view23;

  @NonNull
  public final RTextView view24;

  @NonNull
  public final RTextView view25;

  @NonNull
  public final RTextView view26;

  @NonNull
  public final RTextView view27;

  @NonNull
  public final RTextView view3;

  @NonNull
  public final RTextView view4;

  @NonNull
  public final RTextView view5;

  @NonNull
  public final RTextView view6;

  @NonNull
  public final RTextView view7;

  @NonNull
  public final RTextView view8;

  @NonNull
  public final RTextView view9;

  /**
   * Arguments are positional, and most of them are RTextView. Swapping two of them in the call
   * from bind would still compile but would bind the wrong view to a field, so parameter order
   * must match the argument order used there.
   */
  private ImeInputSyllableViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView iconRight, @NonNull ImageView imageBack, @NonNull ImageView imageBackDark,
      @NonNull ImageView imageDel, @NonNull ImageView imageDelDark, @NonNull LinearLayout llExpand,
      @NonNull LinearLayout llKb, @NonNull ConstraintLayout loveKbClTopContainer,
      @NonNull RRelativeLayout reBack, @NonNull RRelativeLayout rlDel,
      @NonNull RecyclerView rvCandidate, @NonNull RTextView tv0, @NonNull RTextView tv1,
      @NonNull RTextView tv11, @NonNull RTextView tv12, @NonNull RTextView tv13,
      @NonNull RTextView tv14, @NonNull RTextView tv15, @NonNull RTextView tv16,
      @NonNull RTextView tv17, @NonNull RTextView tv18, @NonNull RTextView tv19,
      @NonNull RTextView tv2, @NonNull RTextView tv20, @NonNull RTextView tv21,
      @NonNull RTextView tv22, @NonNull RTextView tv23, @NonNull RTextView tv24,
      @NonNull RTextView tv25, @NonNull RTextView tv26, @NonNull RTextView tv27,
      @NonNull RTextView tv3, @NonNull RTextView tv4, @NonNull RTextView tv5, @NonNull RTextView tv6,
      @NonNull RTextView tv7, @NonNull RTextView tv8, @NonNull RTextView tv9,
      @NonNull RTextView tvComma, @NonNull RTextView tvEnter, @NonNull RTextView tvMore,
      @NonNull RTextView tvNewline, @NonNull RTextView tvSpace, @NonNull RTextView view1,
      @NonNull RTextView view11, @NonNull RTextView view12, @NonNull RTextView view13,
      @NonNull RTextView view14, @NonNull RTextView view15, @NonNull RTextView view16,
      @NonNull RTextView view17, @NonNull RTextView view18, @NonNull RTextView view2,
      @NonNull RTextView view21, @NonNull RTextView view22, @NonNull RTextView view23,
      @NonNull RTextView view24, @NonNull RTextView view25, @NonNull RTextView view26,
      @NonNull RTextView view27, @NonNull RTextView view3, @NonNull RTextView view4,
      @NonNull RTextView view5, @NonNull RTextView view6, @NonNull RTextView view7,
      @NonNull RTextView view8, @NonNull RTextView view9) {
    // Each argument is stored as given; no view is checked or changed here, because bind has
    // already rejected null results.
    this.rootView = rootView;
    this.fl = fl;
    this.iconRight = iconRight;
    this.imageBack = imageBack;
    this.imageBackDark = imageBackDark;
    this.imageDel = imageDel;
    this.imageDelDark = imageDelDark;
    this.llExpand = llExpand;
    this.llKb = llKb;
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.reBack = reBack;
    this.rlDel = rlDel;
    this.rvCandidate = rvCandidate;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv14 = tv14;
    this.tv15 = tv15;
    this.tv16 = tv16;
    this.tv17 = tv17;
    this.tv18 = tv18;
    this.tv19 = tv19;
    this.tv2 = tv2;
    this.tv20 = tv20;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv24 = tv24;
    this.tv25 = tv25;
    this.tv26 = tv26;
    this.tv27 = tv27;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvComma = tvComma;
    this.tvEnter = tvEnter;
    this.tvMore = tvMore;
    this.tvNewline = tvNewline;
    this.tvSpace = tvSpace;
    this.view1 = view1;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
    this.view17 = view17;
    this.view18 = view18;
    this.view2 = view2;
    this.view21 = view21;
    this.view22 = view22;
    this.view23 = view23;
    this.view24 = view24;
    this.view25 = view25;
    this.view26 = view26;
    this.view27 = view27;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  /**
   * Returns the root ConstraintLayout required by the ViewBinding interface; it is the view to add
   * to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false for attachment, so the returned root is detached. With no
   * parent, the inflater also has no parent type to build layout params from for the root.
   */
  @NonNull
  public static ImeInputSyllableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeInputSyllableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. The parent is given to
    // the inflater only so it can build matching layout params, and attaching is done separately
    // below. When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ime_input_syllable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment. If a required child is missing, bind throws even
    // though the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Any view whose subtree holds all the IDs below can be bound. rootView must be a
   * ConstraintLayout: the cast further down throws ClassCastException otherwise, but only once the
   * first eight lookups have succeeded.
   */
  @NonNull
  public static ImeInputSyllableViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found. The error message is built from that ID.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception at the end of the method.
    missingId: {
      id = R.id.fl;
      // A null result means no view with this ID lies within rootView, and it ends the search.
      // Because the lookups run in a fixed order, only the first missing ID is reported: if both
      // tv_5 and view_3 are absent, the message names tv_5.
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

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

      id = R.id.ll_kb;
      LinearLayout llKb = ViewBindings.findChildViewById(rootView, id);
      if (llKb == null) {
        break missingId;
      }

      // The root is taken as the top container instead of being looked up by ID. If rootView is
      // not a ConstraintLayout, this cast throws ClassCastException rather than the missing-ID
      // exception.
      ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

      id = R.id.re_back;
      RRelativeLayout reBack = ViewBindings.findChildViewById(rootView, id);
      if (reBack == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RRelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.rv_candidate;
      RecyclerView rvCandidate = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidate == null) {
        break missingId;
      }

      // Key lookups run in the same string order as the fields: tv_0, tv_1, tv_11 through tv_19,
      // tv_2, tv_20 through tv_27, then tv_3 to tv_9. Any of them missing stops the search at that
      // point.
      id = R.id.tv_0;
      RTextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      RTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_11;
      RTextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv_12;
      RTextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv_13;
      RTextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv_14;
      RTextView tv14 = ViewBindings.findChildViewById(rootView, id);
      if (tv14 == null) {
        break missingId;
      }

      id = R.id.tv_15;
      RTextView tv15 = ViewBindings.findChildViewById(rootView, id);
      if (tv15 == null) {
        break missingId;
      }

      id = R.id.tv_16;
      RTextView tv16 = ViewBindings.findChildViewById(rootView, id);
      if (tv16 == null) {
        break missingId;
      }

      id = R.id.tv_17;
      RTextView tv17 = ViewBindings.findChildViewById(rootView, id);
      if (tv17 == null) {
        break missingId;
      }

      id = R.id.tv_18;
      RTextView tv18 = ViewBindings.findChildViewById(rootView, id);
      if (tv18 == null) {
        break missingId;
      }

      id = R.id.tv_19;
      RTextView tv19 = ViewBindings.findChildViewById(rootView, id);
      if (tv19 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      RTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_20;
      RTextView tv20 = ViewBindings.findChildViewById(rootView, id);
      if (tv20 == null) {
        break missingId;
      }

      id = R.id.tv_21;
      RTextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv_22;
      RTextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv_23;
      RTextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv_24;
      RTextView tv24 = ViewBindings.findChildViewById(rootView, id);
      if (tv24 == null) {
        break missingId;
      }

      id = R.id.tv_25;
      RTextView tv25 = ViewBindings.findChildViewById(rootView, id);
      if (tv25 == null) {
        break missingId;
      }

      id = R.id.tv_26;
      RTextView tv26 = ViewBindings.findChildViewById(rootView, id);
      if (tv26 == null) {
        break missingId;
      }

      id = R.id.tv_27;
      RTextView tv27 = ViewBindings.findChildViewById(rootView, id);
      if (tv27 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      RTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      RTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      RTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      RTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      RTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      RTextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      RTextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      // The punctuation and action keys are checked after all the numbered tv keys, so a missing
      // numbered key is reported before any of these.
      id = R.id.tv_comma;
      RTextView tvComma = ViewBindings.findChildViewById(rootView, id);
      if (tvComma == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      RTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_more;
      RTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_newline;
      RTextView tvNewline = ViewBindings.findChildViewById(rootView, id);
      if (tvNewline == null) {
        break missingId;
      }

      id = R.id.tv_space;
      RTextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      // The view lookups follow the same string order as their fields. As with the tv keys, the
      // first ID that is missing ends the whole lookup.
      id = R.id.view_1;
      RTextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_11;
      RTextView view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view_12;
      RTextView view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view_13;
      RTextView view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view_14;
      RTextView view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.view_15;
      RTextView view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view_16;
      RTextView view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view_17;
      RTextView view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      id = R.id.view_18;
      RTextView view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
        break missingId;
      }

      id = R.id.view_2;
      RTextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_21;
      RTextView view21 = ViewBindings.findChildViewById(rootView, id);
      if (view21 == null) {
        break missingId;
      }

      id = R.id.view_22;
      RTextView view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view_23;
      RTextView view23 = ViewBindings.findChildViewById(rootView, id);
      if (view23 == null) {
        break missingId;
      }

      id = R.id.view_24;
      RTextView view24 = ViewBindings.findChildViewById(rootView, id);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view_25;
      RTextView view25 = ViewBindings.findChildViewById(rootView, id);
      if (view25 == null) {
        break missingId;
      }

      id = R.id.view_26;
      RTextView view26 = ViewBindings.findChildViewById(rootView, id);
      if (view26 == null) {
        break missingId;
      }

      id = R.id.view_27;
      RTextView view27 = ViewBindings.findChildViewById(rootView, id);
      if (view27 == null) {
        break missingId;
      }

      id = R.id.view_3;
      RTextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      RTextView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_5;
      RTextView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_6;
      RTextView view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view_7;
      RTextView view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view_8;
      RTextView view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view_9;
      RTextView view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so none of the arguments is null.
      // rootView is cast again for the first parameter, and the same root is passed as
      // loveKbClTopContainer.
      return new ImeInputSyllableViewBinding((ConstraintLayout) rootView, fl, iconRight, imageBack,
          imageBackDark, imageDel, imageDelDark, llExpand, llKb, loveKbClTopContainer, reBack,
          rlDel, rvCandidate, tv0, tv1, tv11, tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv2,
          tv20, tv21, tv22, tv23, tv24, tv25, tv26, tv27, tv3, tv4, tv5, tv6, tv7, tv8, tv9,
          tvComma, tvEnter, tvMore, tvNewline, tvSpace, view1, view11, view12, view13, view14,
          view15, view16, view17, view18, view2, view21, view22, view23, view24, view25, view26,
          view27, view3, view4, view5, view6, view7, view8, view9);
    }
    // Converts the numeric ID of the view that was not found into its full resource name in
    // package:type/entry form, which makes the message readable. An ID the resources do not know
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException and not as a null return. Callers
    // therefore get either a binding whose fields are all set or an exception that names the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
