/*
 * Binds the keyboard_experience_guide_1 layout, whose RelativeLayout root holds a text view
 * btnSkip and an image ivArrow. inflate builds the tree, and bind resolves both children by id in
 * that order. bind returns a holder whose root field and getRoot give the same RelativeLayout, or
 * throws with the name of the first missing id.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class KeyboardExperienceGuide1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout root;

  private KeyboardExperienceGuide1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSkip, @NonNull ImageView ivArrow, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.ivArrow = ivArrow;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardExperienceGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardExperienceGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.keyboard_experience_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardExperienceGuide1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root field is the cast root view rather than a child lookup, so unlike btnSkip and
      // ivArrow it cannot be missing. Only a root of another type fails, with ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      return new KeyboardExperienceGuide1Binding((RelativeLayout) rootView, btnSkip, ivArrow, root);
    }
    // At this point id is R.id.btn_skip or R.id.iv_arrow, whichever lookup returned null first, so
    // the message points to one concrete view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
