/*
 * Binds the keyboard_comma_pop layout: an RLinearLayout root containing six RTextView children,
 * tv1 through tv6. inflate builds the tree and passes it to bind, which checks the six ids in
 * numeric order. bind returns a holder with each text view in its own final field, or throws
 * naming the first id that is absent.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class KeyboardCommaPopBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RTextView tv1;

  @NonNull
  public final RTextView tv2;

  @NonNull
  public final RTextView tv3;

  @NonNull
  public final RTextView tv4;

  @NonNull
  public final RTextView tv5;

  @NonNull
  public final RTextView tv6;

  private KeyboardCommaPopBinding(@NonNull RLinearLayout rootView, @NonNull RTextView tv1,
      @NonNull RTextView tv2, @NonNull RTextView tv3, @NonNull RTextView tv4,
      @NonNull RTextView tv5, @NonNull RTextView tv6) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardCommaPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardCommaPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Whether the root is added to it depends on
    // attachToParent, and a true value with a null parent throws from addView.
    View root = inflater.inflate(R.layout.keyboard_comma_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardCommaPopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before it runs, so when a break leaves this block, id identifies
    // exactly the missing view. For example, with tv_1 to tv_4 present and tv_5 missing, the
    // checks stop at tv_5 and tv_6 is never looked up.
    missingId: {
      id = R.id.tv_1;
      RTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      RTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      RTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      RTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      RTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      RTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be an RLinearLayout; any other root type
      // throws ClassCastException here.
      return new KeyboardCommaPopBinding((RLinearLayout) rootView, tv1, tv2, tv3, tv4, tv5, tv6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
