/*
 * Binds the guide_step_4 layout, exposing its ConstraintLayout root and its single ImageView with
 * id hand. bind looks up that one id and either constructs the binding or throws a
 * NullPointerException carrying the resource name of hand.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class GuideStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hand;

  private GuideStep4Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView hand) {
    this.rootView = rootView;
    this.hand = hand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params and attached by hand when
    // asked, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.guide_step_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideStep4Binding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The lookup covers only views below this rootView, so a hand view in another tree does not
      // satisfy it.
      id = R.id.hand;
      ImageView hand = ViewBindings.findChildViewById(rootView, id);
      if (hand == null) {
        break missingId;
      }

      return new GuideStep4Binding((ConstraintLayout) rootView, hand);
    }
    // Only reached when hand is missing, so the message always names hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
