/*
 * Binds the activity_user_cancel layout to typed fields for backIv, the btCancel MaterialButton,
 * title and titleBg, with main set to the ConstraintLayout root itself. Either inflate overload
 * inflates the layout and passes the root to bind. bind looks up the four child ids in order and
 * throws a NullPointerException naming the first missing one; otherwise it returns an instance
 * built by the private constructor.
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

import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityUserCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  /**
   * Private so only bind creates instances, passing the root both as rootView and as main.
   */
  private ActivityUserCancelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull MaterialButton btCancel, @NonNull ConstraintLayout main, @NonNull TextView title,
      @NonNull View titleBg) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btCancel = btCancel;
    this.main = main;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching follows by hand so bind receives the
    // inflated root rather than the parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserCancelBinding bind(@NonNull View rootView) {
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

      // main is the cast root, not a lookup; a root that is not a ConstraintLayout fails here with
      // ClassCastException before title is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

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

      return new ActivityUserCancelBinding((ConstraintLayout) rootView, backIv, btCancel, main,
          title, titleBg);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
