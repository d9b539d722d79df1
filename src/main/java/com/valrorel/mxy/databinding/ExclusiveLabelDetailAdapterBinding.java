/*
 * Binds a layout made of a single RTextView: there are no children to find, so bind only casts the
 * root and stores it twice, once as the root and once as tvLabel.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class ExclusiveLabelDetailAdapterBinding implements ViewBinding {
  private final RTextView rootView;

  public final RTextView tvLabel;

  private ExclusiveLabelDetailAdapterBinding(RTextView rootView, RTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  public RTextView getRoot() {
    return rootView;
  }

  public static ExclusiveLabelDetailAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExclusiveLabelDetailAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exclusive_label_detail_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveLabelDetailAdapterBinding bind(View rootView) {
    // The root is the only view used, so null is rejected up front with a NullPointerException
    // whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel and rootView are the same object; any other root type fails here with
    // ClassCastException.
    RTextView tvLabel = (RTextView) rootView;

    return new ExclusiveLabelDetailAdapterBinding((RTextView) rootView, tvLabel);
  }
}
