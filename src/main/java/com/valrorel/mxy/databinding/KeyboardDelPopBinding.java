/*
 * Binds the keyboard_del_pop layout, holding an image and an RTextView inside an RLinearLayout
 * root that is also exposed as the rePopDel field. inflate creates the tree, and bind resolves the
 * two children by id, throwing with the resource name of the first one that is absent.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class KeyboardDelPopBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final ImageView imagePopDel;

  @NonNull
  public final RLinearLayout rePopDel;

  @NonNull
  public final RTextView tvPopDel;

  private KeyboardDelPopBinding(@NonNull RLinearLayout rootView, @NonNull ImageView imagePopDel,
      @NonNull RLinearLayout rePopDel, @NonNull RTextView tvPopDel) {
    this.rootView = rootView;
    this.imagePopDel = imagePopDel;
    this.rePopDel = rePopDel;
    this.tvPopDel = tvPopDel;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardDelPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardDelPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided by attachToParent alone; the parent argument otherwise only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.keyboard_del_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardDelPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_pop_del;
      ImageView imagePopDel = ViewBindings.findChildViewById(rootView, id);
      if (imagePopDel == null) {
        break missingId;
      }

      // rePopDel is the root itself, not a looked-up child, so rePopDel and getRoot refer to the
      // same view and changes through either affect the whole layout.
      RLinearLayout rePopDel = (RLinearLayout) rootView;

      id = R.id.tv_pop_del;
      RTextView tvPopDel = ViewBindings.findChildViewById(rootView, id);
      if (tvPopDel == null) {
        break missingId;
      }

      return new KeyboardDelPopBinding((RLinearLayout) rootView, imagePopDel, rePopDel, tvPopDel);
    }
    // Reached only through a break, with id set to image_pop_del or tv_pop_del depending on which
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
