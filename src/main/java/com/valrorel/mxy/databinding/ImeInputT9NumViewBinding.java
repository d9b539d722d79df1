/*
 * Builds a typed holder for the views of the ime_input_t9_num_view layout, so callers reach each
 * key, icon, container and list through a field instead of repeated id lookups. The inflate
 * overloads create the view tree from the layout resource and hand it to bind. bind resolves every
 * required child by id in a fixed order and stops at the first one that is absent. bind can also
 * be used on its own, on a view tree that was inflated elsewhere. Once built, the holder never
 * changes: all references are final and are set only by the private constructor.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot without knowing the
 * concrete layout.
 */
public final class ImeInputT9NumViewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView imageDel;

  @NonNull
  public final ImageView imageDelDark;

  @NonNull
  public final ImageView imagePopDel;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout llKb;

  @NonNull
  public final RRelativeLayout llLeft;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout loveKbClTopContainer;

  @NonNull
  public final RTextView reBack;

  @NonNull
  public final RLinearLayout rePopDel;

  @NonNull
  public final RRelativeLayout rlDel;

  @NonNull
  public final RTextView rlSpace;

  @NonNull
  public final RecyclerView rvCandidate;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RTextView tvEight;

  @NonNull
  public final RTextView tvEnter;

  @NonNull
  public final RTextView tvFive;

  @NonNull
  public final RTextView tvFour;

  @NonNull
  public final RTextView tvNine;

  @NonNull
  public final RTextView tvOne;

  @NonNull
  public final RTextView tvPoint;

  @NonNull
  public final RTextView tvPopDel;

  @NonNull
  public final RTextView tvSeven;

  @NonNull
  public final RTextView tvSix;

  @NonNull
  public final RTextView tvSymbol;

  @NonNull
  public final RTextView tvThree;

  @NonNull
  public final RTextView tvTwo;

  @NonNull
  public final RTextView tvZero;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found before it gets here.
   */
  private ImeInputT9NumViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconRight,
      @NonNull ImageView imageDel, @NonNull ImageView imageDelDark, @NonNull ImageView imagePopDel,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout llKb,
      @NonNull RRelativeLayout llLeft, @NonNull ConstraintLayout loveKbClTopContainer,
      @NonNull RTextView reBack, @NonNull RLinearLayout rePopDel, @NonNull RRelativeLayout rlDel,
      @NonNull RTextView rlSpace, @NonNull RecyclerView rvCandidate,
      @NonNull RecyclerView rvLeft, @NonNull RTextView tvEight, @NonNull RTextView tvEnter,
      @NonNull RTextView tvFive, @NonNull RTextView tvFour, @NonNull RTextView tvNine,
      @NonNull RTextView tvOne, @NonNull RTextView tvPoint, @NonNull RTextView tvPopDel,
      @NonNull RTextView tvSeven, @NonNull RTextView tvSix, @NonNull RTextView tvSymbol,
      @NonNull RTextView tvThree, @NonNull RTextView tvTwo, @NonNull RTextView tvZero) {
    this.rootView = rootView;
    this.iconRight = iconRight;
    this.imageDel = imageDel;
    this.imageDelDark = imageDelDark;
    this.imagePopDel = imagePopDel;
    this.llExpand = llExpand;
    this.llKb = llKb;
    this.llLeft = llLeft;
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.reBack = reBack;
    this.rePopDel = rePopDel;
    this.rlDel = rlDel;
    this.rlSpace = rlSpace;
    this.rvCandidate = rvCandidate;
    this.rvLeft = rvLeft;
    this.tvEight = tvEight;
    this.tvEnter = tvEnter;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvNine = tvNine;
    this.tvOne = tvOne;
    this.tvPoint = tvPoint;
    this.tvPopDel = tvPopDel;
    this.tvSeven = tvSeven;
    this.tvSix = tvSix;
    this.tvSymbol = tvSymbol;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast; when inflate was called without attaching, the caller must
    // add this view to a container itself.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and is not placed anywhere.
   */
  @NonNull
  public static ImeInputT9NumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException after the inflation work has already been done.
   */
  @NonNull
  public static ImeInputT9NumViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false here and done by hand below, so that inflate returns the
    // layout's own root rather than the parent. bind needs that root to find the children and to
    // cast it. A given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.ime_input_t9_num_view, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child, after the whole tree has been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids. The root must be a ConstraintLayout,
   * since it is cast twice, or a ClassCastException follows.
   */
  @NonNull
  public static ImeInputT9NumViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the missing view
    // when the message is built below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the throw; only a run in which every lookup succeeds reaches the return.
    missingId: {
      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.image_del;
      // Example: if the layout lacks image_del, the icon_right check passes, id becomes
      // R.id.image_del, this lookup returns null, and the exception below reports image_del.
      ImageView imageDel = ViewBindings.findChildViewById(rootView, id);
      if (imageDel == null) {
        break missingId;
      }

      id = R.id.image_del_dark;
      ImageView imageDelDark = ViewBindings.findChildViewById(rootView, id);
      if (imageDelDark == null) {
        break missingId;
      }

      id = R.id.image_pop_del;
      ImageView imagePopDel = ViewBindings.findChildViewById(rootView, id);
      if (imagePopDel == null) {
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

      id = R.id.ll_left;
      RRelativeLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      // The root itself is this container, so no lookup or null check is needed; the cast fails
      // with ClassCastException if the layout's root is another type.
      ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

      id = R.id.re_back;
      RTextView reBack = ViewBindings.findChildViewById(rootView, id);
      if (reBack == null) {
        break missingId;
      }

      id = R.id.re_pop_del;
      RLinearLayout rePopDel = ViewBindings.findChildViewById(rootView, id);
      if (rePopDel == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RRelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.rl_space;
      RTextView rlSpace = ViewBindings.findChildViewById(rootView, id);
      if (rlSpace == null) {
        break missingId;
      }

      id = R.id.rv_candidate;
      RecyclerView rvCandidate = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidate == null) {
        break missingId;
      }

      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.tv_eight;
      RTextView tvEight = ViewBindings.findChildViewById(rootView, id);
      if (tvEight == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      RTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_five;
      RTextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      RTextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_nine;
      RTextView tvNine = ViewBindings.findChildViewById(rootView, id);
      if (tvNine == null) {
        break missingId;
      }

      id = R.id.tv_one;
      RTextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_point;
      RTextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_pop_del;
      RTextView tvPopDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDel == null) {
        break missingId;
      }

      id = R.id.tv_seven;
      RTextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tv_six;
      RTextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      RTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_three;
      RTextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_two;
      RTextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      RTextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as loveKbClTopContainer, so both
      // fields point at the same view.
      return new ImeInputT9NumViewBinding((ConstraintLayout) rootView, iconRight, imageDel,
          imageDelDark, imagePopDel, llExpand, llKb, llLeft, loveKbClTopContainer, reBack,
          rePopDel, rlDel, rlSpace, rvCandidate, rvLeft, tvEight, tvEnter, tvFive, tvFour, tvNine,
          tvOne, tvPoint, tvPopDel, tvSeven, tvSix, tvSymbol, tvThree, tvTwo, tvZero);
    }
    // This gives the full resource name, for example "com.valrorel.mxy:id/tv_zero", so the message
    // names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so bind either returns a holder with every view present or
    // throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
