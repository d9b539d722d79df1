/*
 * Binds a popup layout with a LinearLayout root and two RTextView children. Callers inflate
 * through either overload or bind an existing view; bind resolves both children by ID and reports
 * whichever is missing first.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class ExclusiveLabelManagementAttachPopupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RTextView tvModeLove;

  public final RTextView tvModeWorkplace;

  private ExclusiveLabelManagementAttachPopupBinding(LinearLayout rootView, RTextView tvModeLove,
      RTextView tvModeWorkplace) {
    this.rootView = rootView;
    this.tvModeLove = tvModeLove;
    this.tvModeWorkplace = tvModeWorkplace;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExclusiveLabelManagementAttachPopupBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ExclusiveLabelManagementAttachPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params while the inflater never attaches; attaching is left
    // to the flag below.
    View root = inflater.inflate(R.layout.exclusive_label_management_attach_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveLabelManagementAttachPopupBinding bind(View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      id = R.id.tv_mode_love;
      RTextView tvModeLove = ViewBindings.findChildViewById(rootView, id);
      if (tvModeLove == null) {
        break missingId;
      }

      // Reached only when tv_mode_love exists; if both are missing, the error names tv_mode_love.
      id = R.id.tv_mode_workplace;
      RTextView tvModeWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (tvModeWorkplace == null) {
        break missingId;
      }

      return new ExclusiveLabelManagementAttachPopupBinding((LinearLayout) rootView, tvModeLove,
          tvModeWorkplace);
    }
    // getResourceName turns the stored id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
