package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrorel.mxy.R;

/**
 * Binding for item_delay_option, one send-delay choice; the root is the label itself and
 * its selected state marks the current delay.
 */
public final class ItemDelayOptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvDelayOption;

  private ItemDelayOptionBinding(@NonNull TextView rootView,
      @NonNull TextView tvDelayOption) {
    this.rootView = rootView;
    this.tvDelayOption = tvDelayOption;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDelayOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDelayOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_delay_option, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDelayOptionBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a binding with a null root, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView tvDelayOption = (TextView) rootView;
    return new ItemDelayOptionBinding((TextView) rootView, tvDelayOption);
  }
}
