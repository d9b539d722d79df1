/*
 * Connects the activity_guide_keyboard_type layout to typed fields. inflate loads the layout and
 * passes its root to bind. bind looks up seventeen children by id and hands them, with the root,
 * to the private constructor. The result only holds view references and keeps no other state, so
 * callers just read the public final fields or getRoot. bind either returns an instance with every
 * field set or throws, and the root must be a ConstraintLayout because bind casts it.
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
import com.google.android.material.button.MaterialButton;

public final class ActivityGuideKeyboardTypeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which ViewBinding requires; it is the same
   * object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final View bgKbJob;

  @NonNull
  public final View bgKbLove;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final MaterialButton btNext2;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final AppCompatTextView head;

  @NonNull
  public final ImageView imgKbJob;

  @NonNull
  public final ImageView imgKbLove;

  /**
   * Not found by id: bind assigns the root view itself here, so main and getRoot() give the same
   * ConstraintLayout.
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
  public final TextView tvJob;

  @NonNull
  public final TextView tvLove;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; it stores references and does not change any view.
   */
  private ActivityGuideKeyboardTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull View bgKbJob, @NonNull View bgKbLove,
      @NonNull MaterialButton btNext, @NonNull MaterialButton btNext2,
      @NonNull ConstraintLayout clProgress, @NonNull AppCompatTextView head,
      @NonNull ImageView imgKbJob, @NonNull ImageView imgKbLove,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressbar,
      @NonNull AppCompatTextView tip, @NonNull TextView title, @NonNull View titleBg,
      @NonNull TextView toLogin, @NonNull TextView tv, @NonNull TextView tvJob,
      @NonNull TextView tvLove) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgKbJob = bgKbJob;
    this.bgKbLove = bgKbLove;
    this.btNext = btNext;
    this.btNext2 = btNext2;
    this.clProgress = clProgress;
    this.head = head;
    this.imgKbJob = imgKbJob;
    this.imgKbLove = imgKbLove;
    this.main = main;
    this.progressbar = progressbar;
    this.tip = tip;
    this.title = title;
    this.titleBg = titleBg;
    this.toLogin = toLogin;
    this.tv = tv;
    this.tvJob = tvJob;
    this.tvLove = tvLove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityGuideKeyboardTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideKeyboardTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A non-null parent is used only to build suitable
    // layout params for the root, and addView below does any attaching, so bind gets the same root
    // either way.
    View root = inflater.inflate(R.layout.activity_guide_keyboard_type, parent, false);
    // Passing true with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideKeyboardTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.back_iv;
      // findChildViewById returns null instead of throwing when no view under rootView has this
      // id, and every check below depends on that.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_kb_job;
      View bgKbJob = ViewBindings.findChildViewById(rootView, id);
      if (bgKbJob == null) {
        break missingId;
      }

      id = R.id.bg_kb_love;
      View bgKbLove = ViewBindings.findChildViewById(rootView, id);
      if (bgKbLove == null) {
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

      id = R.id.head;
      AppCompatTextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img_kb_job;
      ImageView imgKbJob = ViewBindings.findChildViewById(rootView, id);
      if (imgKbJob == null) {
        break missingId;
      }

      id = R.id.img_kb_love;
      ImageView imgKbLove = ViewBindings.findChildViewById(rootView, id);
      if (imgKbLove == null) {
        break missingId;
      }

      // This step makes no lookup and does not change id, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view error.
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

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_love;
      TextView tvLove = ViewBindings.findChildViewById(rootView, id);
      if (tvLove == null) {
        break missingId;
      }

      return new ActivityGuideKeyboardTypeBinding((ConstraintLayout) rootView, backIv, bgKbJob,
          bgKbLove, btNext, btNext2, clProgress, head, imgKbJob, imgKbLove, main, progressbar, tip,
          title, titleBg, toLogin, tv, tvJob, tvLove);
    }
    // Example: if the layout lacks bt_next_2, the lookups through bt_next succeed, id becomes
    // R.id.bt_next_2, that lookup returns null, and this line turns the id into a name of the form
    // package:id/bt_next_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so inflate passes it on to its caller unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
