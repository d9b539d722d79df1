/*
 * Gives typed access to the views of the activity_edit_user_name layout, including an EditText, a
 * clear ImageView and a MaterialButton. The inflate overloads build the tree and pass its root to
 * bind. bind looks up seven child IDs in order and reuses the root as main. It throws a
 * NullPointerException carrying the resource name of the first ID it cannot find.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeRelativeLayout;
import com.valrorel.mxy.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityEditUserNameBinding implements ViewBinding {
  /**
   * Same object as main, because bind passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ShapeRelativeLayout llPhone;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  /**
   * Private, so every instance comes from bind with all nine references already resolved.
   */
  private ActivityEditUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView clear, @NonNull EditText etName,
      @NonNull ShapeRelativeLayout llPhone, @NonNull ConstraintLayout main,
      @NonNull MaterialButton save, @NonNull TextView title, @NonNull View titleBg) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.clear = clear;
    this.etName = etName;
    this.llPhone = llPhone;
    this.main = main;
    this.save = save;
    this.title = title;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented, unattached inflate; the caller adds getRoot() to a window or
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. Attaching is done separately below, so
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_user_name, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserNameBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any missing view breaks out to the throw below, and id keeps the value set
    // just before the failed lookup.
    missingId: {
      // If et_name were missing, back_iv and clear would already be found, and the exception would
      // name et_name while ll_phone onward stayed unchecked.
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      ShapeRelativeLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // Cast rather than looked up; a root of any other type throws ClassCastException before save
      // is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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

      return new ActivityEditUserNameBinding((ConstraintLayout) rootView, backIv, clear, etName,
          llPhone, main, save, title, titleBg);
    }
    // getResourceName yields a name such as package:id/save for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
