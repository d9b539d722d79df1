/*
 * Connects the activity_guide_user_birth layout to typed fields, including a MineDateWheelLayout
 * from the app's own view package. inflate loads the layout and hands the root to bind. bind makes
 * fifteen id lookups and passes them, with the root, to the private constructor. The binding
 * stores only references and configures none of the views. Callers get either a fully populated
 * instance or an exception, and the root must be a ConstraintLayout because bind casts it.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.valrorel.mxy.view.MineDateWheelLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityGuideUserBirthBinding implements ViewBinding {
  /**
   * Private, reached through getRoot, and holding the same view as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View bgView;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final MaterialButton btNext2;

  @NonNull
  public final ConstraintLayout clProgress;

  /**
   * Bound by the declared type, so the view with id data_calendar must be a MineDateWheelLayout or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MineDateWheelLayout dataCalendar;

  @NonNull
  public final AppCompatTextView head;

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
  public final AppCompatTextView tvAge;

  @NonNull
  public final TextView tvStarSign;

  /**
   * Used only by bind after every lookup has passed its null check; it stores references without
   * copying or changing them.
   */
  private ActivityGuideUserBirthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull View bgView, @NonNull MaterialButton btNext,
      @NonNull MaterialButton btNext2, @NonNull ConstraintLayout clProgress,
      @NonNull MineDateWheelLayout dataCalendar, @NonNull AppCompatTextView head,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressbar,
      @NonNull AppCompatTextView tip, @NonNull TextView title, @NonNull View titleBg,
      @NonNull TextView toLogin, @NonNull TextView tv, @NonNull AppCompatTextView tvAge,
      @NonNull TextView tvStarSign) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgView = bgView;
    this.btNext = btNext;
    this.btNext2 = btNext2;
    this.clProgress = clProgress;
    this.dataCalendar = dataCalendar;
    this.head = head;
    this.main = main;
    this.progressbar = progressbar;
    this.tip = tip;
    this.title = title;
    this.titleBg = titleBg;
    this.toLogin = toLogin;
    this.tv = tv;
    this.tvAge = tvAge;
    this.tvStarSign = tvStarSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container layout params and is not attached.
   */
  @NonNull
  public static ActivityGuideUserBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideUserBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only shapes the root's layout params, and the
    // explicit addView below attaches it, so bind receives this root in both cases.
    View root = inflater.inflate(R.layout.activity_guide_user_birth, parent, false);
    if (attachToParent) {
      // Asking to attach with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null ends the block. Later ids are never checked, so
   * only one missing view is named per failure.
   */
  @NonNull
  public static ActivityGuideUserBirthBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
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

      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.data_calendar;
      // The lookup is generic and casts to the declared type, so a mismatched type surfaces here,
      // not in the null check that follows.
      MineDateWheelLayout dataCalendar = ViewBindings.findChildViewById(rootView, id);
      if (dataCalendar == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatTextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // main is the root itself, found without a lookup, and id keeps R.id.head, so only the cast
      // can fail on this line.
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

      id = R.id.tv_age;
      AppCompatTextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_star_sign;
      TextView tvStarSign = ViewBindings.findChildViewById(rootView, id);
      if (tvStarSign == null) {
        break missingId;
      }

      // Every argument is non-null by now, and rootView and main are the same object passed twice.
      return new ActivityGuideUserBirthBinding((ConstraintLayout) rootView, backIv, bgView, btNext,
          btNext2, clProgress, dataCalendar, head, main, progressbar, tip, title, titleBg, toLogin,
          tv, tvAge, tvStarSign);
    }
    // Example: with tv_age missing, the lookups through tv succeed, id is left at R.id.tv_age, and
    // getResourceName yields a package:id/tv_age style name that goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
