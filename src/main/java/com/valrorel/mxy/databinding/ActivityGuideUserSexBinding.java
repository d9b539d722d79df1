/*
 * Binds the views of the activity_guide_user_sex layout to typed final fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up every required child by id in a fixed order and builds the instance only when all of them are
 * found; otherwise it throws, naming the first missing id. The instance holds no state beyond
 * these view references, which are set once in the private constructor.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;
import com.ruffian.library.widget.RConstraintLayout;

public final class ActivityGuideUserSexBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the root to ConstraintLayout, so
   * a root of any other type fails at that cast with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final MaterialButton btNext2;

  @NonNull
  public final RConstraintLayout clBoy;

  @NonNull
  public final RConstraintLayout clGirl;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final AppCompatTextView head;

  @NonNull
  public final ImageView imageBoySelect;

  @NonNull
  public final ImageView imageGirlSelect;

  @NonNull
  public final ImageView imgBoy;

  @NonNull
  public final ImageView imgGirl;

  @NonNull
  public final LinearLayout ll;

  /**
   * Same object as rootView: bind fills it by casting the root instead of by an id lookup, so it
   * has no missing-view check of its own.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView tip;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView toLogin;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final TextView tvGirl;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * each field is final and assigned exactly once here.
   */
  private ActivityGuideUserSexBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull MaterialButton btNext, @NonNull MaterialButton btNext2,
      @NonNull RConstraintLayout clBoy, @NonNull RConstraintLayout clGirl,
      @NonNull ConstraintLayout clProgress, @NonNull AppCompatTextView head,
      @NonNull ImageView imageBoySelect, @NonNull ImageView imageGirlSelect,
      @NonNull ImageView imgBoy, @NonNull ImageView imgGirl, @NonNull LinearLayout ll,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressbar,
      @NonNull AppCompatTextView tip, @NonNull TextView title, @NonNull View titleBg,
      @NonNull TextView toLogin, @NonNull TextView tv, @NonNull TextView tvBoy,
      @NonNull TextView tvGirl) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btNext = btNext;
    this.btNext2 = btNext2;
    this.clBoy = clBoy;
    this.clGirl = clGirl;
    this.clProgress = clProgress;
    this.head = head;
    this.imageBoySelect = imageBoySelect;
    this.imageGirlSelect = imageGirlSelect;
    this.imgBoy = imgBoy;
    this.imgGirl = imgGirl;
    this.ll = ll;
    this.main = main;
    this.progressbar = progressbar;
    this.tip = tip;
    this.title = title;
    this.titleBg = titleBg;
    this.toLogin = toLogin;
    this.tv = tv;
    this.tvBoy = tvBoy;
    this.tvGirl = tvGirl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideUserSexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideUserSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants the view attached, because
    // inflate returns the parent instead of the layout root when it attaches; a non-null parent
    // still supplies the layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_guide_user_sex, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideUserSexBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.back_iv;
      // findChildViewById searches the views below the root for this id, so a match nested at any
      // depth counts; a null result means the layout has no view with that id.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bt_next;
      MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.bt_next_2;
      MaterialButton btNext2 = ViewBindings.findChildViewById(rootView, id);
      if (btNext2 == null) {
        break missingId;
      }

      id = R.id.cl_boy;
      RConstraintLayout clBoy = ViewBindings.findChildViewById(rootView, id);
      if (clBoy == null) {
        break missingId;
      }

      id = R.id.cl_girl;
      RConstraintLayout clGirl = ViewBindings.findChildViewById(rootView, id);
      if (clGirl == null) {
        break missingId;
      }

      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatTextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.image_boy_select;
      ImageView imageBoySelect = ViewBindings.findChildViewById(rootView, id);
      if (imageBoySelect == null) {
        break missingId;
      }

      id = R.id.image_girl_select;
      ImageView imageGirlSelect = ViewBindings.findChildViewById(rootView, id);
      if (imageGirlSelect == null) {
        break missingId;
      }

      id = R.id.img_boy;
      ImageView imgBoy = ViewBindings.findChildViewById(rootView, id);
      if (imgBoy == null) {
        break missingId;
      }

      id = R.id.img_girl;
      ImageView imgGirl = ViewBindings.findChildViewById(rootView, id);
      if (imgGirl == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The root doubles as the main view; this cast and the one passed to the constructor act on
      // the same object, so main and getRoot() refer to one view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tip;
      AppCompatTextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.to_login;
      TextView toLogin = ViewBindings.findChildViewById(rootView, id);
      if (toLogin == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so none of the constructor's
      // @NonNull arguments is null and no partly filled binding can escape.
      return new ActivityGuideUserSexBinding((ConstraintLayout) rootView, backIv, btNext, btNext2,
          clBoy, clGirl, clProgress, head, imageBoySelect, imageGirlSelect, imgBoy, imgGirl, ll,
          main, progressbar, tip, title, titleBg, toLogin, tv, tvBoy, tvGirl);
    }
    // Converts the numeric id of the first missing view into its full resource name, a string of
    // the form package:id/tv_girl; ids are checked in the order above, so if both cl_boy and
    // tv_girl were absent only cl_boy would be named.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, raised before any binding
    // object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
