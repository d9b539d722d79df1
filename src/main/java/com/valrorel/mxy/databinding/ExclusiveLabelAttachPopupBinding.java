/*
 * Binds the exclusive_label_attach_popup layout, a LinearLayout root with two RTextView children.
 * inflate creates the tree and passes it to bind. bind finds both views by ID and either returns a
 * binding or throws, naming the one that is missing.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class ExclusiveLabelAttachPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView tvModeLove;

  @NonNull
  public final RTextView tvModeWorkplace;

  private ExclusiveLabelAttachPopupBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView tvModeLove, @NonNull RTextView tvModeWorkplace) {
    this.rootView = rootView;
    this.tvModeLove = tvModeLove;
    this.tvModeWorkplace = tvModeWorkplace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExclusiveLabelAttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExclusiveLabelAttachPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.exclusive_label_attach_popup, parent, false);
    // With attachToParent true, parent must be non-null. Inflation itself passes false so that the
    // returned view is the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExclusiveLabelAttachPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. tv_mode_love is
    // checked first; if it is absent, tv_mode_workplace is never looked up.
    missingId: {
      id = R.id.tv_mode_love;
      RTextView tvModeLove = ViewBindings.findChildViewById(rootView, id);
      if (tvModeLove == null) {
        break missingId;
      }

      id = R.id.tv_mode_workplace;
      RTextView tvModeWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (tvModeWorkplace == null) {
        break missingId;
      }

      // The fields use camelCase names while the layout IDs are snake_case. The cast requires the
      // layout root to be a LinearLayout.
      return new ExclusiveLabelAttachPopupBinding((LinearLayout) rootView, tvModeLove,
          tvModeWorkplace);
    }
    // The resource name takes the snake_case ID, for example package:id/tv_mode_workplace when
    // only the second view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
