/*
 * Wraps an inflated ime_input_t9_view layout so callers get typed, non-null references to its
 * child views instead of repeated lookups by id. Either inflate method inflates the layout and
 * hands the root to bind. Bind looks up every required child in a fixed order, casts the root to
 * ConstraintLayout and passes the results to the private constructor. Each reference is stored
 * once in a final field, so an instance reflects the view tree as it was when bound. If a required
 * child is absent, bind throws a NullPointerException naming the first missing id, and no instance
 * is created.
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
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Holding an instance keeps every bound view reachable for as long as the instance is.
 */
public final class ImeInputT9ViewBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. It is the same object stored in
   * loveKbClTopContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fl;

  /**
   * Typed fields depend on the element class in the layout. findChildViewById returns its generic
   * type unchecked, so if the element for an id is not an ImageView or a subclass, the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView imageChangeLang;

  @NonNull
  public final ImageView imageDel;

  @NonNull
  public final ImageView imageDel2;

  @NonNull
  public final ImageView imageDelDark;

  @NonNull
  public final ImageView imageDelDark2;

  @NonNull
  public final ImageView imagePopDel;

  @NonNull
  public final LinearLayout llKb;

  /**
   * RRelativeLayout, RLinearLayout and RTextView come from an external widget library. The layout
   * must use these classes, or subclasses, for the matching ids, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final RRelativeLayout llLeft;

  @NonNull
  public final RRelativeLayout llLeftExpend;

  /**
   * Not looked up by id. Bind assigns the root view itself here, so this field and getRoot() refer
   * to one object, and changing one's properties changes the other's.
   */
  @NonNull
  public final ConstraintLayout loveKbClTopContainer;

  @NonNull
  public final RLinearLayout rePopDel;

  @NonNull
  public final RRelativeLayout rlChangeLang;

  @NonNull
  public final RRelativeLayout rlDel;

  @NonNull
  public final RRelativeLayout rlDel2;

  @NonNull
  public final RecyclerView rvCandidateExpend;

  @NonNull
  public final RecyclerView rvLeft;

  @NonNull
  public final RecyclerView rvLeftExpend;

  @NonNull
  public final RTextView tvAbc;

  @NonNull
  public final RTextView tvClear;

  @NonNull
  public final RTextView tvDef;

  @NonNull
  public final RTextView tvEnter;

  @NonNull
  public final RTextView tvFc;

  @NonNull
  public final RTextView tvGhi;

  @NonNull
  public final RTextView tvJkl;

  @NonNull
  public final RTextView tvMno;

  @NonNull
  public final RTextView tvNum;

  @NonNull
  public final RTextView tvPopDel;

  @NonNull
  public final RTextView tvPqrs;

  @NonNull
  public final RTextView tvSpace;

  @NonNull
  public final RTextView tvSymbol;

  @NonNull
  public final RTextView tvTuv;

  @NonNull
  public final RTextView tvWxyz;

  /**
   * Plain View fields accept any element class the layout uses for these ids, so they cannot fail
   * with a cast error; only absence makes bind throw for them.
   */
  @NonNull
  public final View vAbc;

  @NonNull
  public final View vAbc1;

  @NonNull
  public final View vDef;

  @NonNull
  public final View vFc;

  @NonNull
  public final View vFc1;

  @NonNull
  public final View vGhi;

  @NonNull
  public final View vGhi1;

  @NonNull
  public final View vJkl;

  @NonNull
  public final View vJkl1;

  @NonNull
  public final View vMno;

  @NonNull
  public final View vPqrs;

  @NonNull
  public final View vTuv;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null. It only stores the references and does no lookups of its own.
   */
  private ImeInputT9ViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView imageChangeLang, @NonNull ImageView imageDel, @NonNull ImageView imageDel2,
      @NonNull ImageView imageDelDark, @NonNull ImageView imageDelDark2,
      @NonNull ImageView imagePopDel, @NonNull LinearLayout llKb, @NonNull RRelativeLayout llLeft,
      @NonNull RRelativeLayout llLeftExpend, @NonNull ConstraintLayout loveKbClTopContainer,
      @NonNull RLinearLayout rePopDel, @NonNull RRelativeLayout rlChangeLang,
      @NonNull RRelativeLayout rlDel, @NonNull RRelativeLayout rlDel2,
      @NonNull RecyclerView rvCandidateExpend, @NonNull RecyclerView rvLeft,
      @NonNull RecyclerView rvLeftExpend, @NonNull RTextView tvAbc, @NonNull RTextView tvClear,
      @NonNull RTextView tvDef, @NonNull RTextView tvEnter, @NonNull RTextView tvFc,
      @NonNull RTextView tvGhi, @NonNull RTextView tvJkl, @NonNull RTextView tvMno,
      @NonNull RTextView tvNum, @NonNull RTextView tvPopDel, @NonNull RTextView tvPqrs,
      @NonNull RTextView tvSpace, @NonNull RTextView tvSymbol, @NonNull RTextView tvTuv,
      @NonNull RTextView tvWxyz, @NonNull View vAbc, @NonNull View vAbc1, @NonNull View vDef,
      @NonNull View vFc, @NonNull View vFc1, @NonNull View vGhi, @NonNull View vGhi1,
      @NonNull View vJkl, @NonNull View vJkl1, @NonNull View vMno, @NonNull View vPqrs,
      @NonNull View vTuv) {
    this.rootView = rootView;
    this.fl = fl;
    this.imageChangeLang = imageChangeLang;
    this.imageDel = imageDel;
    this.imageDel2 = imageDel2;
    this.imageDelDark = imageDelDark;
    this.imageDelDark2 = imageDelDark2;
    this.imagePopDel = imagePopDel;
    this.llKb = llKb;
    this.llLeft = llLeft;
    this.llLeftExpend = llLeftExpend;
    // Receives the same object as rootView, since bind passes the root for both parameters.
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.rePopDel = rePopDel;
    this.rlChangeLang = rlChangeLang;
    this.rlDel = rlDel;
    this.rlDel2 = rlDel2;
    this.rvCandidateExpend = rvCandidateExpend;
    this.rvLeft = rvLeft;
    this.rvLeftExpend = rvLeftExpend;
    this.tvAbc = tvAbc;
    this.tvClear = tvClear;
    this.tvDef = tvDef;
    this.tvEnter = tvEnter;
    this.tvFc = tvFc;
    this.tvGhi = tvGhi;
    this.tvJkl = tvJkl;
    this.tvMno = tvMno;
    this.tvNum = tvNum;
    this.tvPopDel = tvPopDel;
    this.tvPqrs = tvPqrs;
    this.tvSpace = tvSpace;
    this.tvSymbol = tvSymbol;
    this.tvTuv = tvTuv;
    this.tvWxyz = tvWxyz;
    this.vAbc = vAbc;
    this.vAbc1 = vAbc1;
    this.vDef = vDef;
    this.vFc = vFc;
    this.vFc1 = vFc1;
    this.vGhi = vGhi;
    this.vGhi1 = vGhi1;
    this.vJkl = vJkl;
    this.vJkl1 = vJkl1;
    this.vMno = vMno;
    this.vPqrs = vPqrs;
    this.vTuv = vTuv;
  }

  /**
   * Returns the layout's top ConstraintLayout. This is the view to show or add elsewhere, since
   * every child field lives inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML have no parent to
   * generate LayoutParams against. The caller must add the root wherever it goes.
   */
  @NonNull
  public static ImeInputT9ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to inflate only so the root's layout params are generated for it.
   * Attachment is always left to the explicit addView below, so the binding is built the same way
   * whether or not it was attached.
   */
  @NonNull
  public static ImeInputT9ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ime_input_t9_view, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child view is missing, the root is already added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, as long as its root is a ConstraintLayout and every
   * required id is present among its descendants.
   */
  @NonNull
  public static ImeInputT9ViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of the steps below decides which name is reported when several views are missing.
    // For example, if both image_del and tv_abc are absent, the break happens at image_del and the
    // error names that id.
    missingId: {
      id = R.id.fl;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // If rootView is not a ViewGroup, every lookup returns null, so bind fails here naming fl.
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.image_change_lang;
      ImageView imageChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (imageChangeLang == null) {
        break missingId;
      }

      id = R.id.image_del;
      ImageView imageDel = ViewBindings.findChildViewById(rootView, id);
      if (imageDel == null) {
        break missingId;
      }

      id = R.id.image_del_2;
      ImageView imageDel2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDel2 == null) {
        break missingId;
      }

      id = R.id.image_del_dark;
      ImageView imageDelDark = ViewBindings.findChildViewById(rootView, id);
      if (imageDelDark == null) {
        break missingId;
      }

      id = R.id.image_del_dark_2;
      ImageView imageDelDark2 = ViewBindings.findChildViewById(rootView, id);
      if (imageDelDark2 == null) {
        break missingId;
      }

      id = R.id.image_pop_del;
      ImageView imagePopDel = ViewBindings.findChildViewById(rootView, id);
      if (imagePopDel == null) {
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

      id = R.id.ll_left_expend;
      RRelativeLayout llLeftExpend = ViewBindings.findChildViewById(rootView, id);
      if (llLeftExpend == null) {
        break missingId;
      }

      // The root is taken directly rather than by id because the lookups only search below the
      // root. This cast throws ClassCastException if the root is not a ConstraintLayout. It is
      // reached only after the ten lookups above succeed; otherwise the missing-view error comes
      // first.
      ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

      id = R.id.re_pop_del;
      RLinearLayout rePopDel = ViewBindings.findChildViewById(rootView, id);
      if (rePopDel == null) {
        break missingId;
      }

      id = R.id.rl_change_lang;
      RRelativeLayout rlChangeLang = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeLang == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RRelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.rl_del_2;
      RRelativeLayout rlDel2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDel2 == null) {
        break missingId;
      }

      id = R.id.rv_candidate_expend;
      RecyclerView rvCandidateExpend = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidateExpend == null) {
        break missingId;
      }

      id = R.id.rv_left;
      RecyclerView rvLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_left_expend;
      RecyclerView rvLeftExpend = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftExpend == null) {
        break missingId;
      }

      id = R.id.tv_abc;
      RTextView tvAbc = ViewBindings.findChildViewById(rootView, id);
      if (tvAbc == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      RTextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_def;
      RTextView tvDef = ViewBindings.findChildViewById(rootView, id);
      if (tvDef == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      RTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_fc;
      RTextView tvFc = ViewBindings.findChildViewById(rootView, id);
      if (tvFc == null) {
        break missingId;
      }

      id = R.id.tv_ghi;
      RTextView tvGhi = ViewBindings.findChildViewById(rootView, id);
      if (tvGhi == null) {
        break missingId;
      }

      id = R.id.tv_jkl;
      RTextView tvJkl = ViewBindings.findChildViewById(rootView, id);
      if (tvJkl == null) {
        break missingId;
      }

      id = R.id.tv_mno;
      RTextView tvMno = ViewBindings.findChildViewById(rootView, id);
      if (tvMno == null) {
        break missingId;
      }

      id = R.id.tv_num;
      RTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pop_del;
      RTextView tvPopDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDel == null) {
        break missingId;
      }

      id = R.id.tv_pqrs;
      RTextView tvPqrs = ViewBindings.findChildViewById(rootView, id);
      if (tvPqrs == null) {
        break missingId;
      }

      id = R.id.tv_space;
      RTextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      RTextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tuv;
      RTextView tvTuv = ViewBindings.findChildViewById(rootView, id);
      if (tvTuv == null) {
        break missingId;
      }

      id = R.id.tv_wxyz;
      RTextView tvWxyz = ViewBindings.findChildViewById(rootView, id);
      if (tvWxyz == null) {
        break missingId;
      }

      id = R.id.v_abc;
      View vAbc = ViewBindings.findChildViewById(rootView, id);
      if (vAbc == null) {
        break missingId;
      }

      id = R.id.v_abc_1;
      View vAbc1 = ViewBindings.findChildViewById(rootView, id);
      if (vAbc1 == null) {
        break missingId;
      }

      id = R.id.v_def;
      View vDef = ViewBindings.findChildViewById(rootView, id);
      if (vDef == null) {
        break missingId;
      }

      id = R.id.v_fc;
      View vFc = ViewBindings.findChildViewById(rootView, id);
      if (vFc == null) {
        break missingId;
      }

      id = R.id.v_fc_1;
      View vFc1 = ViewBindings.findChildViewById(rootView, id);
      if (vFc1 == null) {
        break missingId;
      }

      id = R.id.v_ghi;
      View vGhi = ViewBindings.findChildViewById(rootView, id);
      if (vGhi == null) {
        break missingId;
      }

      id = R.id.v_ghi_1;
      View vGhi1 = ViewBindings.findChildViewById(rootView, id);
      if (vGhi1 == null) {
        break missingId;
      }

      id = R.id.v_jkl;
      View vJkl = ViewBindings.findChildViewById(rootView, id);
      if (vJkl == null) {
        break missingId;
      }

      id = R.id.v_jkl_1;
      View vJkl1 = ViewBindings.findChildViewById(rootView, id);
      if (vJkl1 == null) {
        break missingId;
      }

      id = R.id.v_mno;
      View vMno = ViewBindings.findChildViewById(rootView, id);
      if (vMno == null) {
        break missingId;
      }

      id = R.id.v_pqrs;
      View vPqrs = ViewBindings.findChildViewById(rootView, id);
      if (vPqrs == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return means all 44 views looked up by id were found.
      id = R.id.v_tuv;
      View vTuv = ViewBindings.findChildViewById(rootView, id);
      if (vTuv == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. This cannot fail here, because the same
      // cast already succeeded above.
      return new ImeInputT9ViewBinding((ConstraintLayout) rootView, fl, imageChangeLang, imageDel,
          imageDel2, imageDelDark, imageDelDark2, imagePopDel, llKb, llLeft, llLeftExpend,
          loveKbClTopContainer, rePopDel, rlChangeLang, rlDel, rlDel2, rvCandidateExpend, rvLeft,
          rvLeftExpend, tvAbc, tvClear, tvDef, tvEnter, tvFc, tvGhi, tvJkl, tvMno, tvNum, tvPopDel,
          tvPqrs, tvSpace, tvSymbol, tvTuv, tvWxyz, vAbc, vAbc1, vDef, vFc, vFc1, vGhi, vGhi1, vJkl,
          vJkl1, vMno, vPqrs, vTuv);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // in package:id/entry form, so the message identifies the view. For example, if tv_space is
    // the first one absent, the message ends in id/tv_space.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
