/*
 * Binds the item_select_love_type_child layout: a constraint layout root holding one required
 * title text view. bind casts the root, finds tv_title among its descendants, and builds the
 * object. If tv_title is absent, it throws an exception naming that id. The root is kept in two
 * fields that both point to the same view.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class ItemSelectLoveTypeChildBinding implements ViewBinding {
  /**
   * This field holds the view that getRoot returns. It is the same object as the public rootView
   * field.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * This public field is filled by casting the root inside bind, not by an id lookup, so it is
   * identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ItemSelectLoveTypeChildBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
    this.root = root;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectLoveTypeChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectLoveTypeChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_select_love_type_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectLoveTypeChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another class throws ClassCastException
      // even if tv_title is present.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      // The lookup searches the parameter rather than the cast copy. Both refer to the same view.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so both constructor arguments are
      // one object.
      return new ItemSelectLoveTypeChildBinding((ConstraintLayout) rootView, rootView_, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
