/*
 * Binds the ime_float_letter_view layout: a RelativeLayout root holding one AppCompatTextView.
 * inflate creates the view tree and passes its root to bind, which requires the text view to be
 * present before it builds the binding.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class ImeFloatLetterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvFloatText;

  private ImeFloatLetterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvFloatText) {
    this.rootView = rootView;
    this.tvFloatText = tvFloatText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeFloatLetterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeFloatLetterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by addView below, so a parent passed with attachToParent false merely
    // provides layout params.
    View root = inflater.inflate(R.layout.ime_float_letter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeFloatLetterViewBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, jumps to the error below.
    int id;
    // With only one lookup, the missing-view branch can only ever report tv_float_text.
    missingId: {
      id = R.id.tv_float_text;
      AppCompatTextView tvFloatText = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ImeFloatLetterViewBinding((RelativeLayout) rootView, tvFloatText);
    }
    // Converts the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
