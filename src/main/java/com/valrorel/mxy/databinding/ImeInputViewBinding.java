/*
 * Gives typed access to the views of the ime_input_view layout, so callers need not look each view
 * up by id themselves. A caller either inflates the layout through one of the inflate methods,
 * which pass the new root on to bind, or calls bind on a root it already has. bind looks up every
 * required child id in a fixed order and, only when all are found, passes them to the private
 * constructor, which stores them in final public fields. The first id that is not found ends the
 * lookups with an exception naming that id. The resulting object never changes after construction
 * and exposes the root through getRoot.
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
import com.valrorel.mxy.view.CommaBubbleView;
import com.valrorel.mxy.view.KeyBubbleView;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds one final reference per required view of the layout. Instances come only from bind, so
 * every field is non-null once an object exists, and the object keeps no other state.
 */
public final class ImeInputViewBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is private, so callers reach it only through
   * the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Read from R.id.comma_bubble_view. The generic findChildViewById result is cast on assignment,
   * so a layout element of another class under this id fails with a ClassCastException rather than
   * the missing-view error; the same holds for every typed field here.
   */
  @NonNull
  public final CommaBubbleView commaBubbleView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final ImageView imageChangeLang;

  /**
   * imageDel, imageDel2 and the two Dark variants are four separate required lookups, so the
   * layout must hold all four at once, even if only some are visible at a time.
   */
  @NonNull
  public final ImageView imageDel;

  @NonNull
  public final ImageView imageDel2;

  @NonNull
  public final ImageView imageDelDark;

  @NonNull
  public final ImageView imageDelDark2;

  @NonNull
  public final ImageView imageShift;

  @NonNull
  public final ImageView ivCloseNumber;

  @NonNull
  public final KeyBubbleView keyBubbleView;

  @NonNull
  public final LinearLayout llKb;

  /**
   * Not a separate child: bind fills this with the same root object as rootView, so both fields
   * point to one ConstraintLayout, and anything set through either shows on the other.
   */
  @NonNull
  public final ConstraintLayout loveKbClTopContainer;

  @NonNull
  public final RRelativeLayout rlChangeLang;

  @NonNull
  public final RRelativeLayout rlDel;

  @NonNull
  public final RRelativeLayout rlDel2;

  @NonNull
  public final RRelativeLayout rlLetter;

  @NonNull
  public final RRelativeLayout rlNumber;

  @NonNull
  public final RRelativeLayout rlShift;

  @NonNull
  public final RRelativeLayout rlSymbol1;

  @NonNull
  public final RRelativeLayout rlSymbol2;

  /**
   * Read from R.id.rv_candidate_expend. The binding only finds this view and sets no adapter or
   * layout manager, so whatever code uses the binding must attach those before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView rvCandidateExpend;

  /**
   * The tv fields come from the tv_ ids: one per letter a to z, plus the comma, enter, space and
   * symbol ids. They are declared in alphabetical order of field name, which is why tvComma and
   * tvEnter sit among the letters.
   */
  @NonNull
  public final RTextView tvA;

  @NonNull
  public final RTextView tvB;

  @NonNull
  public final RTextView tvC;

  @NonNull
  public final RTextView tvComma;

  @NonNull
  public final RTextView tvD;

  @NonNull
  public final RTextView tvE;

  @NonNull
  public final RTextView tvEnter;

  @NonNull
  public final RTextView tvF;

  @NonNull
  public final RTextView tvG;

  @NonNull
  public final RTextView tvH;

  @NonNull
  public final RTextView tvI;

  @NonNull
  public final RTextView tvJ;

  @NonNull
  public final RTextView tvK;

  @NonNull
  public final RTextView tvL;

  @NonNull
  public final RTextView tvM;

  @NonNull
  public final RTextView tvN;

  @NonNull
  public final RTextView tvO;

  @NonNull
  public final RTextView tvP;

  @NonNull
  public final RTextView tvQ;

  @NonNull
  public final RTextView tvR;

  @NonNull
  public final RTextView tvS;

  @NonNull
  public final RTextView tvSpace;

  @NonNull
  public final RTextView tvSymbol;

  @NonNull
  public final RTextView tvT;

  @NonNull
  public final RTextView tvU;

  @NonNull
  public final RTextView tvV;

  @NonNull
  public final RTextView tvW;

  @NonNull
  public final RTextView tvX;

  @NonNull
  public final RTextView tvY;

  @NonNull
  public final RTextView tvZ;

  /**
   * The view fields come from the view_ ids, and the letters do not all have the same set. A, P, Q
   * and Z have only the plain id, and L has only the _1 id, so code that walks the letters must
   * not assume both forms exist.
   */
  @NonNull
  public final RTextView viewA;

  @NonNull
  public final RTextView viewB;

  @NonNull
  public final RTextView viewB1;

  @NonNull
  public final RTextView viewC;

  @NonNull
  public final RTextView viewC1;

  @NonNull
  public final RTextView viewD;

  @NonNull
  public final RTextView viewD1;

  @NonNull
  public final RTextView viewE;

  @NonNull
  public final RTextView viewE1;

  @NonNull
  public final RTextView viewF;

  @NonNull
  public final RTextView viewF1;

  @NonNull
  public final RTextView viewG;

  @NonNull
  public final RTextView viewG1;

  @NonNull
  public final RTextView viewH;

  @NonNull
  public final RTextView viewH1;

  @NonNull
  public final RTextView viewI;

  @NonNull
  public final RTextView viewI1;

  @NonNull
  public final RTextView viewJ;

  @NonNull
  public final RTextView viewJ1;

  @NonNull
  public final RTextView viewK;

  @NonNull
  public final RTextView viewK1;

  @NonNull
  public final RTextView viewL1;

  @NonNull
  public final RTextView viewM;

  @NonNull
  public final RTextView viewM1;

  @NonNull
  public final RTextView viewN;

  @NonNull
  public final RTextView viewN1;

  @NonNull
  public final RTextView viewO;

  @NonNull
  public final RTextView viewO1;

  @NonNull
  public final RTextView viewP;

  @NonNull
  public final RTextView viewQ;

  @NonNull
  public final RTextView viewR;

  @NonNull
  public final RTextView viewR1;

  @NonNull
  public final RTextView viewS;

  @NonNull
  public final RTextView viewS1;

  @NonNull
  public final RTextView viewT;

  @NonNull
  public final RTextView viewT1;

  @NonNull
  public final RTextView viewU;

  @NonNull
  public final RTextView viewU1;

  @NonNull
  public final RTextView viewV;

  @NonNull
  public final RTextView viewV1;

  @NonNull
  public final RTextView viewW;

  @NonNull
  public final RTextView viewW1;

  @NonNull
  public final RTextView viewX;

  @NonNull
  public final RTextView viewX1;

  @NonNull
  public final RTextView viewY;

  @NonNull
  public final RTextView viewY1;

  @NonNull
  public final RTextView viewZ;

  /**
   * Reachable only through bind, which supplies every argument after checking that it is non-null.
   * The parameter order must stay in step with the argument list of the single call in bind: many
   * parameters share a type, so a swapped pair would still compile and silently bind the wrong
   * views.
   */
  private ImeInputViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommaBubbleView commaBubbleView, @NonNull FrameLayout fl,
      @NonNull ImageView imageChangeLang, @NonNull ImageView imageDel, @NonNull ImageView imageDel2,
      @NonNull ImageView imageDelDark, @NonNull ImageView imageDelDark2,
      @NonNull ImageView imageShift, @NonNull ImageView ivCloseNumber,
      @NonNull KeyBubbleView keyBubbleView,
      @NonNull LinearLayout llKb, @NonNull ConstraintLayout loveKbClTopContainer,
      @NonNull RRelativeLayout rlChangeLang, @NonNull RRelativeLayout rlDel,
      @NonNull RRelativeLayout rlDel2, @NonNull RRelativeLayout rlLetter,
      @NonNull RRelativeLayout rlNumber, @NonNull RRelativeLayout rlShift,
      @NonNull RRelativeLayout rlSymbol1, @NonNull RRelativeLayout rlSymbol2,
      @NonNull RecyclerView rvCandidateExpend, @NonNull RTextView tvA, @NonNull RTextView tvB,
      @NonNull RTextView tvC, @NonNull RTextView tvComma, @NonNull RTextView tvD,
      @NonNull RTextView tvE, @NonNull RTextView tvEnter, @NonNull RTextView tvF,
      @NonNull RTextView tvG, @NonNull RTextView tvH, @NonNull RTextView tvI,
      @NonNull RTextView tvJ, @NonNull RTextView tvK, @NonNull RTextView tvL,
      @NonNull RTextView tvM, @NonNull RTextView tvN, @NonNull RTextView tvO,
      @NonNull RTextView tvP, @NonNull RTextView tvQ, @NonNull RTextView tvR,
      @NonNull RTextView tvS, @NonNull RTextView tvSpace, @NonNull RTextView tvSymbol,
      @NonNull RTextView tvT, @NonNull RTextView tvU, @NonNull RTextView tvV,
      @NonNull RTextView tvW, @NonNull RTextView tvX, @NonNull RTextView tvY,
      @NonNull RTextView tvZ, @NonNull RTextView viewA, @NonNull RTextView viewB,
      @NonNull RTextView viewB1, @NonNull RTextView viewC, @NonNull RTextView viewC1,
      @NonNull RTextView viewD, @NonNull RTextView viewD1, @NonNull RTextView viewE,
      @NonNull RTextView viewE1, @NonNull RTextView viewF, @NonNull RTextView viewF1,
      @NonNull RTextView viewG, @NonNull RTextView viewG1, @NonNull RTextView viewH,
      @NonNull RTextView viewH1, @NonNull RTextView viewI, @NonNull RTextView viewI1,
      @NonNull RTextView viewJ, @NonNull RTextView viewJ1, @NonNull RTextView viewK,
      @NonNull RTextView viewK1, @NonNull RTextView viewL1, @NonNull RTextView viewM,
      @NonNull RTextView viewM1, @NonNull RTextView viewN, @NonNull RTextView viewN1,
      @NonNull RTextView viewO, @NonNull RTextView viewO1, @NonNull RTextView viewP,
      @NonNull RTextView viewQ, @NonNull RTextView viewR, @NonNull RTextView viewR1,
      @NonNull RTextView viewS, @NonNull RTextView viewS1, @NonNull RTextView viewT,
      @NonNull RTextView viewT1, @NonNull RTextView viewU, @NonNull RTextView viewU1,
      @NonNull RTextView viewV, @NonNull RTextView viewV1, @NonNull RTextView viewW,
      @NonNull RTextView viewW1, @NonNull RTextView viewX, @NonNull RTextView viewX1,
      @NonNull RTextView viewY, @NonNull RTextView viewY1, @NonNull RTextView viewZ) {
    // Plain field assignment with no copying or validation; the non-null rule is enforced earlier
    // by bind, not here.
    this.rootView = rootView;
    this.commaBubbleView = commaBubbleView;
    this.fl = fl;
    this.imageChangeLang = imageChangeLang;
    this.imageDel = imageDel;
    this.imageDel2 = imageDel2;
    this.imageDelDark = imageDelDark;
    this.imageDelDark2 = imageDelDark2;
    this.imageShift = imageShift;
    this.ivCloseNumber = ivCloseNumber;
    this.keyBubbleView = keyBubbleView;
    this.llKb = llKb;
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.rlChangeLang = rlChangeLang;
    this.rlDel = rlDel;
    this.rlDel2 = rlDel2;
    this.rlLetter = rlLetter;
    this.rlNumber = rlNumber;
    this.rlShift = rlShift;
    this.rlSymbol1 = rlSymbol1;
    this.rlSymbol2 = rlSymbol2;
    this.rvCandidateExpend = rvCandidateExpend;
    this.tvA = tvA;
    this.tvB = tvB;
    this.tvC = tvC;
    this.tvComma = tvComma;
    this.tvD = tvD;
    this.tvE = tvE;
    this.tvEnter = tvEnter;
    this.tvF = tvF;
    this.tvG = tvG;
    this.tvH = tvH;
    this.tvI = tvI;
    this.tvJ = tvJ;
    this.tvK = tvK;
    this.tvL = tvL;
    this.tvM = tvM;
    this.tvN = tvN;
    this.tvO = tvO;
    this.tvP = tvP;
    this.tvQ = tvQ;
    this.tvR = tvR;
    this.tvS = tvS;
    this.tvSpace = tvSpace;
    this.tvSymbol = tvSymbol;
    this.tvT = tvT;
    this.tvU = tvU;
    this.tvV = tvV;
    this.tvW = tvW;
    this.tvX = tvX;
    this.tvY = tvY;
    this.tvZ = tvZ;
    this.viewA = viewA;
    this.viewB = viewB;
    this.viewB1 = viewB1;
    this.viewC = viewC;
    this.viewC1 = viewC1;
    this.viewD = viewD;
    this.viewD1 = viewD1;
    this.viewE = viewE;
    this.viewE1 = viewE1;
    this.viewF = viewF;
    this.viewF1 = viewF1;
    this.viewG = viewG;
    this.viewG1 = viewG1;
    this.viewH = viewH;
    this.viewH1 = viewH1;
    this.viewI = viewI;
    this.viewI1 = viewI1;
    this.viewJ = viewJ;
    this.viewJ1 = viewJ1;
    this.viewK = viewK;
    this.viewK1 = viewK1;
    this.viewL1 = viewL1;
    this.viewM = viewM;
    this.viewM1 = viewM1;
    this.viewN = viewN;
    this.viewN1 = viewN1;
    this.viewO = viewO;
    this.viewO1 = viewO1;
    this.viewP = viewP;
    this.viewQ = viewQ;
    this.viewR = viewR;
    this.viewR1 = viewR1;
    this.viewS = viewS;
    this.viewS1 = viewS1;
    this.viewT = viewT;
    this.viewT1 = viewT1;
    this.viewU = viewU;
    this.viewU1 = viewU1;
    this.viewV = viewV;
    this.viewV1 = viewV1;
    this.viewW = viewW;
    this.viewW1 = viewW1;
    this.viewX = viewX;
    this.viewX1 = viewX1;
    this.viewY = viewY;
    this.viewY1 = viewY1;
    this.viewZ = viewZ;
  }

  /**
   * Required by ViewBinding. It narrows the return type to ConstraintLayout, which holds because
   * bind casts the root to that type before building the object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a root with no parent. It passes a null parent and false, so the returned
   * root is detached, and no layout params are built for it from any parent.
   */
  @NonNull
  public static ImeInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.ime_input_view and binds it. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly. When it is false, parent may be null and
   * serves only to build layout params for the new root.
   */
  @NonNull
  public static ImeInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater on purpose. With true, LayoutInflater.inflate would return the
    // parent rather than the new layout root, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.ime_input_view, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root as the last child of parent, keeping the layout
      // params the inflater built from parent.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated root. The root must be a ConstraintLayout, since it
   * is cast to that type, and must contain every required id. Otherwise a ClassCastException, or a
   * NullPointerException naming the first missing id, is thrown. Nothing is cached, so each call
   * repeats all lookups and returns a new object over the same views.
   */
  @NonNull
  public static ImeInputViewBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // A labeled block instead of a loop or try: each null result breaks out to the shared error
    // code after the block, and only full success reaches the return inside it.
    missingId: {
      // Each id is assigned before its lookup, not after, so the error path reports the right id.
      // Keep this order when adding or reordering views.
      id = R.id.comma_bubble_view;
      // findChildViewById searches the root's children and their descendants and returns null when
      // no view has the id. It does not match the root itself, which is why the top container is
      // taken directly further down.
      CommaBubbleView commaBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (commaBubbleView == null) {
        break missingId;
      }

      id = R.id.fl;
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

      id = R.id.image_shift;
      ImageView imageShift = ViewBindings.findChildViewById(rootView, id);
      if (imageShift == null) {
        break missingId;
      }

      id = R.id.iv_close_number;
      ImageView ivCloseNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNumber == null) {
        break missingId;
      }

      id = R.id.key_bubble_view;
      KeyBubbleView keyBubbleView = ViewBindings.findChildViewById(rootView, id);
      if (keyBubbleView == null) {
        break missingId;
      }

      id = R.id.ll_kb;
      LinearLayout llKb = ViewBindings.findChildViewById(rootView, id);
      if (llKb == null) {
        break missingId;
      }

      // No lookup and no null check here. The top container is the root view cast to
      // ConstraintLayout, so this line throws a ClassCastException, not the missing-view error,
      // when the root has another type. The lookups before it have already run by then.
      ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

      // The lookups continue in alphabetical order of field name. Since the first failure ends the
      // block, a layout missing several ids reports only the earliest one in this order. For
      // example, if both rl_del and tv_a are absent, the message names rl_del.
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

      id = R.id.rl_letter;
      RRelativeLayout rlLetter = ViewBindings.findChildViewById(rootView, id);
      if (rlLetter == null) {
        break missingId;
      }

      id = R.id.rl_number;
      RRelativeLayout rlNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlNumber == null) {
        break missingId;
      }

      id = R.id.rl_shift;
      RRelativeLayout rlShift = ViewBindings.findChildViewById(rootView, id);
      if (rlShift == null) {
        break missingId;
      }

      id = R.id.rl_symbol_1;
      RRelativeLayout rlSymbol1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSymbol1 == null) {
        break missingId;
      }

      id = R.id.rl_symbol_2;
      RRelativeLayout rlSymbol2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSymbol2 == null) {
        break missingId;
      }

      id = R.id.rv_candidate_expend;
      RecyclerView rvCandidateExpend = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidateExpend == null) {
        break missingId;
      }

      // The key lookups follow the tv field order, so tv_comma is checked between tv_c and tv_d,
      // and tv_enter between tv_e and tv_f.
      id = R.id.tv_a;
      RTextView tvA = ViewBindings.findChildViewById(rootView, id);
      if (tvA == null) {
        break missingId;
      }

      id = R.id.tv_b;
      RTextView tvB = ViewBindings.findChildViewById(rootView, id);
      if (tvB == null) {
        break missingId;
      }

      id = R.id.tv_c;
      RTextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_comma;
      RTextView tvComma = ViewBindings.findChildViewById(rootView, id);
      if (tvComma == null) {
        break missingId;
      }

      id = R.id.tv_d;
      RTextView tvD = ViewBindings.findChildViewById(rootView, id);
      if (tvD == null) {
        break missingId;
      }

      id = R.id.tv_e;
      RTextView tvE = ViewBindings.findChildViewById(rootView, id);
      if (tvE == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      RTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_f;
      RTextView tvF = ViewBindings.findChildViewById(rootView, id);
      if (tvF == null) {
        break missingId;
      }

      id = R.id.tv_g;
      RTextView tvG = ViewBindings.findChildViewById(rootView, id);
      if (tvG == null) {
        break missingId;
      }

      id = R.id.tv_h;
      RTextView tvH = ViewBindings.findChildViewById(rootView, id);
      if (tvH == null) {
        break missingId;
      }

      id = R.id.tv_i;
      RTextView tvI = ViewBindings.findChildViewById(rootView, id);
      if (tvI == null) {
        break missingId;
      }

      id = R.id.tv_j;
      RTextView tvJ = ViewBindings.findChildViewById(rootView, id);
      if (tvJ == null) {
        break missingId;
      }

      id = R.id.tv_k;
      RTextView tvK = ViewBindings.findChildViewById(rootView, id);
      if (tvK == null) {
        break missingId;
      }

      id = R.id.tv_l;
      RTextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.tv_m;
      RTextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tv_n;
      RTextView tvN = ViewBindings.findChildViewById(rootView, id);
      if (tvN == null) {
        break missingId;
      }

      id = R.id.tv_o;
      RTextView tvO = ViewBindings.findChildViewById(rootView, id);
      if (tvO == null) {
        break missingId;
      }

      id = R.id.tv_p;
      RTextView tvP = ViewBindings.findChildViewById(rootView, id);
      if (tvP == null) {
        break missingId;
      }

      id = R.id.tv_q;
      RTextView tvQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQ == null) {
        break missingId;
      }

      id = R.id.tv_r;
      RTextView tvR = ViewBindings.findChildViewById(rootView, id);
      if (tvR == null) {
        break missingId;
      }

      id = R.id.tv_s;
      RTextView tvS = ViewBindings.findChildViewById(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      // tv_space and tv_symbol are checked after tv_s and before tv_t. If tv_space and tv_t are
      // both absent, the error names tv_space.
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

      id = R.id.tv_t;
      RTextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.tv_u;
      RTextView tvU = ViewBindings.findChildViewById(rootView, id);
      if (tvU == null) {
        break missingId;
      }

      id = R.id.tv_v;
      RTextView tvV = ViewBindings.findChildViewById(rootView, id);
      if (tvV == null) {
        break missingId;
      }

      id = R.id.tv_w;
      RTextView tvW = ViewBindings.findChildViewById(rootView, id);
      if (tvW == null) {
        break missingId;
      }

      id = R.id.tv_x;
      RTextView tvX = ViewBindings.findChildViewById(rootView, id);
      if (tvX == null) {
        break missingId;
      }

      id = R.id.tv_y;
      RTextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      id = R.id.tv_z;
      RTextView tvZ = ViewBindings.findChildViewById(rootView, id);
      if (tvZ == null) {
        break missingId;
      }

      // Where a letter has both forms, the view_ lookups check its plain id before its _1 id. For
      // example, with view_b and view_b_1 both absent, the error names view_b.
      id = R.id.view_a;
      RTextView viewA = ViewBindings.findChildViewById(rootView, id);
      if (viewA == null) {
        break missingId;
      }

      id = R.id.view_b;
      RTextView viewB = ViewBindings.findChildViewById(rootView, id);
      if (viewB == null) {
        break missingId;
      }

      id = R.id.view_b_1;
      RTextView viewB1 = ViewBindings.findChildViewById(rootView, id);
      if (viewB1 == null) {
        break missingId;
      }

      id = R.id.view_c;
      RTextView viewC = ViewBindings.findChildViewById(rootView, id);
      if (viewC == null) {
        break missingId;
      }

      id = R.id.view_c_1;
      RTextView viewC1 = ViewBindings.findChildViewById(rootView, id);
      if (viewC1 == null) {
        break missingId;
      }

      id = R.id.view_d;
      RTextView viewD = ViewBindings.findChildViewById(rootView, id);
      if (viewD == null) {
        break missingId;
      }

      id = R.id.view_d_1;
      RTextView viewD1 = ViewBindings.findChildViewById(rootView, id);
      if (viewD1 == null) {
        break missingId;
      }

      id = R.id.view_e;
      RTextView viewE = ViewBindings.findChildViewById(rootView, id);
      if (viewE == null) {
        break missingId;
      }

      id = R.id.view_e_1;
      RTextView viewE1 = ViewBindings.findChildViewById(rootView, id);
      if (viewE1 == null) {
        break missingId;
      }

      id = R.id.view_f;
      RTextView viewF = ViewBindings.findChildViewById(rootView, id);
      if (viewF == null) {
        break missingId;
      }

      id = R.id.view_f_1;
      RTextView viewF1 = ViewBindings.findChildViewById(rootView, id);
      if (viewF1 == null) {
        break missingId;
      }

      id = R.id.view_g;
      RTextView viewG = ViewBindings.findChildViewById(rootView, id);
      if (viewG == null) {
        break missingId;
      }

      id = R.id.view_g_1;
      RTextView viewG1 = ViewBindings.findChildViewById(rootView, id);
      if (viewG1 == null) {
        break missingId;
      }

      id = R.id.view_h;
      RTextView viewH = ViewBindings.findChildViewById(rootView, id);
      if (viewH == null) {
        break missingId;
      }

      id = R.id.view_h_1;
      RTextView viewH1 = ViewBindings.findChildViewById(rootView, id);
      if (viewH1 == null) {
        break missingId;
      }

      id = R.id.view_i;
      RTextView viewI = ViewBindings.findChildViewById(rootView, id);
      if (viewI == null) {
        break missingId;
      }

      id = R.id.view_i_1;
      RTextView viewI1 = ViewBindings.findChildViewById(rootView, id);
      if (viewI1 == null) {
        break missingId;
      }

      id = R.id.view_j;
      RTextView viewJ = ViewBindings.findChildViewById(rootView, id);
      if (viewJ == null) {
        break missingId;
      }

      id = R.id.view_j_1;
      RTextView viewJ1 = ViewBindings.findChildViewById(rootView, id);
      if (viewJ1 == null) {
        break missingId;
      }

      id = R.id.view_k;
      RTextView viewK = ViewBindings.findChildViewById(rootView, id);
      if (viewK == null) {
        break missingId;
      }

      id = R.id.view_k_1;
      RTextView viewK1 = ViewBindings.findChildViewById(rootView, id);
      if (viewK1 == null) {
        break missingId;
      }

      // Only the _1 form is required for L. A layout that held view_l but not view_l_1 would fail
      // here with view_l_1 as the missing id.
      id = R.id.view_l_1;
      RTextView viewL1 = ViewBindings.findChildViewById(rootView, id);
      if (viewL1 == null) {
        break missingId;
      }

      id = R.id.view_m;
      RTextView viewM = ViewBindings.findChildViewById(rootView, id);
      if (viewM == null) {
        break missingId;
      }

      id = R.id.view_m_1;
      RTextView viewM1 = ViewBindings.findChildViewById(rootView, id);
      if (viewM1 == null) {
        break missingId;
      }

      id = R.id.view_n;
      RTextView viewN = ViewBindings.findChildViewById(rootView, id);
      if (viewN == null) {
        break missingId;
      }

      id = R.id.view_n_1;
      RTextView viewN1 = ViewBindings.findChildViewById(rootView, id);
      if (viewN1 == null) {
        break missingId;
      }

      id = R.id.view_o;
      RTextView viewO = ViewBindings.findChildViewById(rootView, id);
      if (viewO == null) {
        break missingId;
      }

      id = R.id.view_o_1;
      RTextView viewO1 = ViewBindings.findChildViewById(rootView, id);
      if (viewO1 == null) {
        break missingId;
      }

      // P and Q have only the plain id required, so no _1 lookup follows either of them.
      id = R.id.view_p;
      RTextView viewP = ViewBindings.findChildViewById(rootView, id);
      if (viewP == null) {
        break missingId;
      }

      id = R.id.view_q;
      RTextView viewQ = ViewBindings.findChildViewById(rootView, id);
      if (viewQ == null) {
        break missingId;
      }

      id = R.id.view_r;
      RTextView viewR = ViewBindings.findChildViewById(rootView, id);
      if (viewR == null) {
        break missingId;
      }

      id = R.id.view_r_1;
      RTextView viewR1 = ViewBindings.findChildViewById(rootView, id);
      if (viewR1 == null) {
        break missingId;
      }

      id = R.id.view_s;
      RTextView viewS = ViewBindings.findChildViewById(rootView, id);
      if (viewS == null) {
        break missingId;
      }

      id = R.id.view_s_1;
      RTextView viewS1 = ViewBindings.findChildViewById(rootView, id);
      if (viewS1 == null) {
        break missingId;
      }

      id = R.id.view_t;
      RTextView viewT = ViewBindings.findChildViewById(rootView, id);
      if (viewT == null) {
        break missingId;
      }

      id = R.id.view_t_1;
      RTextView viewT1 = ViewBindings.findChildViewById(rootView, id);
      if (viewT1 == null) {
        break missingId;
      }

      id = R.id.view_u;
      RTextView viewU = ViewBindings.findChildViewById(rootView, id);
      if (viewU == null) {
        break missingId;
      }

      id = R.id.view_u_1;
      RTextView viewU1 = ViewBindings.findChildViewById(rootView, id);
      if (viewU1 == null) {
        break missingId;
      }

      id = R.id.view_v;
      RTextView viewV = ViewBindings.findChildViewById(rootView, id);
      if (viewV == null) {
        break missingId;
      }

      id = R.id.view_v_1;
      RTextView viewV1 = ViewBindings.findChildViewById(rootView, id);
      if (viewV1 == null) {
        break missingId;
      }

      id = R.id.view_w;
      RTextView viewW = ViewBindings.findChildViewById(rootView, id);
      if (viewW == null) {
        break missingId;
      }

      id = R.id.view_w_1;
      RTextView viewW1 = ViewBindings.findChildViewById(rootView, id);
      if (viewW1 == null) {
        break missingId;
      }

      id = R.id.view_x;
      RTextView viewX = ViewBindings.findChildViewById(rootView, id);
      if (viewX == null) {
        break missingId;
      }

      id = R.id.view_x_1;
      RTextView viewX1 = ViewBindings.findChildViewById(rootView, id);
      if (viewX1 == null) {
        break missingId;
      }

      id = R.id.view_y;
      RTextView viewY = ViewBindings.findChildViewById(rootView, id);
      if (viewY == null) {
        break missingId;
      }

      id = R.id.view_y_1;
      RTextView viewY1 = ViewBindings.findChildViewById(rootView, id);
      if (viewY1 == null) {
        break missingId;
      }

      // The last required lookup; passing this check means every local above is non-null.
      id = R.id.view_z;
      RTextView viewZ = ViewBindings.findChildViewById(rootView, id);
      if (viewZ == null) {
        break missingId;
      }

      // The root is cast again for the constructor. This cast cannot fail, because the same object
      // was already cast when the top container was set. The arguments must follow the
      // constructor's parameter order exactly.
      return new ImeInputViewBinding((ConstraintLayout) rootView, commaBubbleView, fl,
          imageChangeLang, imageDel, imageDel2, imageDelDark, imageDelDark2, imageShift,
          ivCloseNumber, keyBubbleView, llKb, loveKbClTopContainer, rlChangeLang, rlDel, rlDel2,
          rlLetter, rlNumber, rlShift, rlSymbol1, rlSymbol2, rvCandidateExpend, tvA, tvB, tvC, tvComma, tvD, tvE, tvEnter, tvF, tvG, tvH, tvI, tvJ,
          tvK, tvL, tvM, tvN, tvO, tvP, tvQ, tvR, tvS, tvSpace, tvSymbol, tvT, tvU, tvV, tvW, tvX,
          tvY, tvZ, viewA, viewB, viewB1, viewC, viewC1, viewD, viewD1, viewE, viewE1, viewF, viewF1,
          viewG, viewG1, viewH, viewH1, viewI, viewI1, viewJ, viewJ1, viewK, viewK1, viewL1, viewM,
          viewM1, viewN, viewN1, viewO, viewO1, viewP, viewQ, viewR, viewR1, viewS, viewS1, viewT,
          viewT1, viewU, viewU1, viewV, viewV1, viewW, viewW1, viewX, viewX1, viewY, viewY1, viewZ);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its full
    // resource name (package, type and entry), so the message shows which layout entry is missing.
    // It throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here signals a missing required view. Callers that want to recover
    // from a mismatched layout must catch this type. No binding object is created on this path, so
    // nothing half-built escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
