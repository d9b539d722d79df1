/*
 * Wraps an inflated ime_keyboard_candidate_adapter layout, whose ConstraintLayout root holds one
 * required TextView. The inflate methods inflate the layout and pass the root to bind. Bind looks
 * up that TextView among the root's descendants and either builds the binding or throws a
 * NullPointerException naming the missing id.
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

public final class ImeKeyboardCandidateAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView keyboardTvCandidateContent;

  private ImeKeyboardCandidateAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView keyboardTvCandidateContent) {
    this.rootView = rootView;
    this.keyboardTvCandidateContent = keyboardTvCandidateContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeKeyboardCandidateAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeKeyboardCandidateAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root's layout params are generated for it. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ime_keyboard_candidate_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeKeyboardCandidateAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view that is not found.
    int id;
    missingId: {
      id = R.id.keyboard_tv_candidate_content;
      TextView keyboardTvCandidateContent = ViewBindings.findChildViewById(rootView, id);
      if (keyboardTvCandidateContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. It runs only after the TextView was found.
      return new ImeKeyboardCandidateAdapterBinding((ConstraintLayout) rootView,
          keyboardTvCandidateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
