/*
 * Binds a row layout whose RConstraintLayout root also serves as the tvLabel field, alongside an
 * icon, a tone container LinearLayout and an RTextView. bind finds three children by ID and reuses
 * the root for the fourth field, throwing on the first missing child.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ExclusiveLabelRelationshipAdapter2Binding implements ViewBinding {
  private final RConstraintLayout rootView;

  public final ImageView ivIcon;

  public final LinearLayout llToneContainer;

  public final RConstraintLayout tvLabel;

  public final RTextView tvTone;

  private ExclusiveLabelRelationshipAdapter2Binding(RConstraintLayout rootView, ImageView ivIcon,
      LinearLayout llToneContainer, RConstraintLayout tvLabel, RTextView tvTone) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llToneContainer = llToneContainer;
    this.tvLabel = tvLabel;
    this.tvTone = tvTone;
  }

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }

  public static ExclusiveLabelRelationshipAdapter2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExclusiveLabelRelationshipAdapter2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only; attaching waits for the flag check,
    // which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.exclusive_label_relationship_adapter_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveLabelRelationshipAdapter2Binding bind(View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_tone_container;
      LinearLayout llToneContainer = ViewBindings.findChildViewById(rootView, id);
      if (llToneContainer == null) {
        break missingId;
      }

      // No lookup happens here: tvLabel is the root itself, so getRoot() and tvLabel return the
      // same object and id is left unchanged. A root of another type throws ClassCastException
      // here, before tv_tone is ever searched.
      RConstraintLayout tvLabel = (RConstraintLayout) rootView;

      // If tv_tone alone is missing, id now names it, so the error reports tv_tone even though
      // ll_tone_container was the last ID set before the cast.
      id = R.id.tv_tone;
      RTextView tvTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTone == null) {
        break missingId;
      }

      return new ExclusiveLabelRelationshipAdapter2Binding((RConstraintLayout) rootView, ivIcon,
          llToneContainer, tvLabel, tvTone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
