package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;

/**
 * Binding for tag_manager_tone_add_adapter, the "add" cell after the tags. It binds no
 * views; the whole cell is the button.
 */
public final class TagManagerToneAddAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TagManagerToneAddAdapterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagManagerToneAddAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagManagerToneAddAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_manager_tone_add_adapter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagManagerToneAddAdapterBinding bind(@NonNull View rootView) {
    // A null root is rejected here, so getRoot never returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new TagManagerToneAddAdapterBinding((LinearLayout) rootView);
  }
}
