/*
 * Binds the activity_guide_last layout to typed fields. inflate loads the layout, then bind makes
 * fourteen id lookups under the root and passes the results and the root to the private
 * constructor. The object only stores these references, and callers read the public final fields
 * or getRoot. If any lookup returns null, bind throws and builds nothing, so a returned instance
 * never has an unset field.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityGuideLastBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the same object as the public main field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btNext;

  @NonNull
  public final ShapeConstraintLayout cl;

  @NonNull
  public final AppCompatTextView head;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RecyclerView rv;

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
   * Reached only from bind, after every lookup has passed its null check; it just stores the
   * references.
   */
  private ActivityGuideLastBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull MaterialButton btCancel, @NonNull MaterialButton btNext,
      @NonNull ShapeConstraintLayout cl, @NonNull AppCompatTextView head,
      @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2,
      @NonNull ConstraintLayout main, @NonNull ProgressBar progressbar, @NonNull RecyclerView rv,
      @NonNull TextView title, @NonNull View titleBg, @NonNull TextView toLogin, @NonNull TextView tv,
      @NonNull View view) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btCancel = btCancel;
    this.btNext = btNext;
    this.cl = cl;
    this.head = head;
    this.img1 = img1;
    this.img2 = img2;
    this.main = main;
    this.progressbar = progressbar;
    this.rv = rv;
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
   * Inflates with no parent, so the root has no container layout params and stays detached.
   */
  @NonNull
  public static ActivityGuideLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only shapes the root's layout params, and
    // the addView call below attaches it when requested, so bind always receives this root.
    View root = inflater.inflate(R.layout.activity_guide_last, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here, so attaching requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in field order and stops at the first missing id, so only one missing view is
   * reported even when several are absent.
   */
  @NonNull
  public static ActivityGuideLastBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      MaterialButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_next;
      MaterialButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cl;
      // The lookup is generic and casts to the declared type, so a view with id cl that is not a
      // ShapeConstraintLayout fails here with ClassCastException, not through the null check.
      ShapeConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.head;
      AppCompatTextView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img_1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // The root is taken as main without a lookup and without changing id, so the cast is the
      // only check on its type.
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

      // Every local is non-null here, and rootView is cast again for the root field, so rootView
      // and main point to one view.
      return new ActivityGuideLastBinding((ConstraintLayout) rootView, backIv, btCancel, btNext,
          cl, head, img1, img2, main, progressbar, rv, title, titleBg, toLogin, tv, view);
    }
    // For example, a layout without img_2 stops with id equal to R.id.img_2, and getResourceName
    // turns it into a name of the form package:id/img_2 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
