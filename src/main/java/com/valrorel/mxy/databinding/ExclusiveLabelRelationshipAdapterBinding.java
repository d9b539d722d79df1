/*
 * Binds a layout consisting only of an RTextView, exposing that same view as both the root and
 * tvLabel.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class ExclusiveLabelRelationshipAdapterBinding implements ViewBinding {
  private final RTextView rootView;

  public final RTextView tvLabel;

  private ExclusiveLabelRelationshipAdapterBinding(RTextView rootView, RTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  public RTextView getRoot() {
    return rootView;
  }

  public static ExclusiveLabelRelationshipAdapterBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ExclusiveLabelRelationshipAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exclusive_label_relationship_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveLabelRelationshipAdapterBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a binding with null fields could be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RTextView tvLabel = (RTextView) rootView;

    return new ExclusiveLabelRelationshipAdapterBinding((RTextView) rootView, tvLabel);
  }
}
