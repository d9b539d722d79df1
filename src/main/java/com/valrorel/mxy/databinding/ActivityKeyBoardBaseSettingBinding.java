/*
 * Holds typed references to the id'd children of R.layout.activity_key_board_base_setting, so
 * callers read fields instead of calling findViewById. Both inflate overloads build the view tree
 * and then hand it to bind, and bind can also be called on a tree built elsewhere. bind resolves
 * the required ids in a fixed order and calls the private constructor only once every view is
 * found; otherwise it throws. After construction the object holds only these final references, and
 * getRoot returns the same root the children were found under.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.valrorel.mxy.R;
import com.valrorel.mxy.view.CustomStyledSeekBar;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityKeyBoardBaseSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the root passed to bind, cast to ConstraintLayout, and the same
   * object stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ShapeConstraintLayout clAge;

  @NonNull
  public final ShapeConstraintLayout clDefaultSkin;

  @NonNull
  public final ShapeConstraintLayout clDefaultType;

  @NonNull
  public final ShapeConstraintLayout clSex;

  @NonNull
  public final ShapeLinearLayout clXf;

  @NonNull
  public final ImageView imgXf;

  /**
   * Not a child lookup: bind fills this with the root view itself, so main and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RRelativeLayout reProgress;

  @NonNull
  public final CustomStyledSeekBar seekbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvKbSkin;

  @NonNull
  public final TextView tvKbType;

  /**
   * The five level views come from five separate ids, tv_level_1 to tv_level_5, and bind checks
   * each one on its own.
   */
  @NonNull
  public final RTextView tvLevel1;

  @NonNull
  public final RTextView tvLevel2;

  @NonNull
  public final RTextView tvLevel3;

  @NonNull
  public final RTextView tvLevel4;

  @NonNull
  public final RTextView tvLevel5;

  @NonNull
  public final TextView tvSex;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private ActivityKeyBoardBaseSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ShapeConstraintLayout clAge,
      @NonNull ShapeConstraintLayout clDefaultSkin, @NonNull ShapeConstraintLayout clDefaultType,
      @NonNull ShapeConstraintLayout clSex, @NonNull ShapeLinearLayout clXf,
      @NonNull ImageView imgXf, @NonNull ConstraintLayout main,
      @NonNull RRelativeLayout reProgress, @NonNull CustomStyledSeekBar seekbar,
      @NonNull TextView title, @NonNull View titleBg, @NonNull TextView tvAge,
      @NonNull TextView tvKbSkin, @NonNull TextView tvKbType, @NonNull RTextView tvLevel1,
      @NonNull RTextView tvLevel2, @NonNull RTextView tvLevel3, @NonNull RTextView tvLevel4,
      @NonNull RTextView tvLevel5, @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clAge = clAge;
    this.clDefaultSkin = clDefaultSkin;
    this.clDefaultType = clDefaultType;
    this.clSex = clSex;
    this.clXf = clXf;
    this.imgXf = imgXf;
    this.main = main;
    this.reProgress = reProgress;
    this.seekbar = seekbar;
    this.title = title;
    this.titleBg = titleBg;
    this.tvAge = tvAge;
    this.tvKbSkin = tvKbSkin;
    this.tvKbType = tvKbType;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.tvLevel3 = tvLevel3;
    this.tvLevel4 = tvLevel4;
    this.tvLevel5 = tvLevel5;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyBoardBaseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params generated for that parent
   * type. Attaching is done afterwards by addView, so attachToParent set to true with a null
   * parent throws NullPointerException there.
   */
  @NonNull
  public static ActivityKeyBoardBaseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_key_board_base_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Each lookup below sets id first and breaks out on null, so the error reports the first missing
   * view in this order. For example, with back_iv present and cl_age absent, the message ends with
   * the full resource name of cl_age in the package:type/entry form that getResourceName gives.
   */
  @NonNull
  public static ActivityKeyBoardBaseSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.back_iv;
      // findChildViewById returns a generic type, so the result is cast to ImageView here. A view
      // with this id but of another class fails with ClassCastException instead of the
      // missing-view error.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.cl_age;
      ShapeConstraintLayout clAge = ViewBindings.findChildViewById(rootView, id);
      if (clAge == null) {
        break missingId;
      }

      id = R.id.cl_default_skin;
      ShapeConstraintLayout clDefaultSkin = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultSkin == null) {
        break missingId;
      }

      id = R.id.cl_default_type;
      ShapeConstraintLayout clDefaultType = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultType == null) {
        break missingId;
      }

      id = R.id.cl_sex;
      ShapeConstraintLayout clSex = ViewBindings.findChildViewById(rootView, id);
      if (clSex == null) {
        break missingId;
      }

      id = R.id.cl_xf;
      ShapeLinearLayout clXf = ViewBindings.findChildViewById(rootView, id);
      if (clXf == null) {
        break missingId;
      }

      id = R.id.img_xf;
      ImageView imgXf = ViewBindings.findChildViewById(rootView, id);
      if (imgXf == null) {
        break missingId;
      }

      // main needs no lookup because it is the root. This cast is where a root that is not a
      // ConstraintLayout fails, but only after the seven lookups above have all succeeded.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.re_progress;
      RRelativeLayout reProgress = ViewBindings.findChildViewById(rootView, id);
      if (reProgress == null) {
        break missingId;
      }

      id = R.id.seekbar;
      CustomStyledSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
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

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_kb_skin;
      TextView tvKbSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvKbSkin == null) {
        break missingId;
      }

      id = R.id.tv_kb_type;
      TextView tvKbType = ViewBindings.findChildViewById(rootView, id);
      if (tvKbType == null) {
        break missingId;
      }

      id = R.id.tv_level_1;
      RTextView tvLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel1 == null) {
        break missingId;
      }

      id = R.id.tv_level_2;
      RTextView tvLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel2 == null) {
        break missingId;
      }

      id = R.id.tv_level_3;
      RTextView tvLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel3 == null) {
        break missingId;
      }

      id = R.id.tv_level_4;
      RTextView tvLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel4 == null) {
        break missingId;
      }

      id = R.id.tv_level_5;
      RTextView tvLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel5 == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view, so every field of the result is
      // non-null; the root is cast again and passed both as rootView and as main.
      return new ActivityKeyBoardBaseSettingBinding((ConstraintLayout) rootView, backIv, clAge,
          clDefaultSkin, clDefaultType, clSex, clXf, imgXf, main, reProgress, seekbar, title,
          titleBg, tvAge, tvKbSkin, tvKbType, tvLevel1, tvLevel2, tvLevel3, tvLevel4, tvLevel5,
          tvSex);
    }
    // getResourceName maps the numeric id back to its name, so the message identifies which layout
    // id was missing rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
