/*
 * Binds the activity_guide_select_tag layout to typed fields, one of them a RecyclerView. inflate
 * loads the layout and hands its root to bind. bind makes eleven id lookups and passes them, with
 * the root, to the private constructor. The binding keeps only these references and does not set
 * up any view, such as the list's adapter. It fails with an exception instead of returning a
 * partly filled instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityGuideSelectTagBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final AppCompatTextView head;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Stored as found; nothing in this class gives it an adapter or a layout manager.
   */
  @NonNull
  public final RecyclerView rv;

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
  public final View view;

  /**
   * Private so that bind, which null-checks each view first, is the only way to build an instance.
   */
  private ActivityGuideSelectTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull MaterialButton btNext, @NonNull AppCompatTextView head,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressbar, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView tip, @NonNull TextView title, @NonNull View titleBg,
      @NonNull TextView toLogin, @NonNull TextView tv, @NonNull View view) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btNext = btNext;
    this.head = head;
    this.main = main;
    this.progressbar = progressbar;
    this.rv = rv;
    this.tip = tip;
    this.title = title;
    this.titleBg = titleBg;
    this.toLogin = toLogin;
    this.tv = tv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is used, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityGuideSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false.
    // Attaching happens through addView below, so a null parent with true fails there.
    View root = inflater.inflate(R.layout.activity_guide_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree whose root is a ConstraintLayout and which has the eleven
   * ids below. Lookups run in field order and stop at the first one missing.
   */
  @NonNull
  public static ActivityGuideSelectTagBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bt_next;
      MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatTextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      // The root itself becomes main without a lookup, so id still holds R.id.head; this line can
      // only fail through the cast.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // At this point no local is null, and rootView is cast a second time for the private root
      // field.
      return new ActivityGuideSelectTagBinding((ConstraintLayout) rootView, backIv, btNext, head,
          main, progressbar, rv, tip, title, titleBg, toLogin, tv, view);
    }
    // Example: if rv is absent, the lookups for back_iv, bt_next, head and progressbar succeed, id
    // is left at R.id.rv, and this name lookup gives a package:id/rv style string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
