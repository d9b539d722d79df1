/*
 * Binds the account-cancellation popup to typed fields for its text views, three buttons and two
 * button rows. bind resolves all seven children before casting the root, and throws at the first
 * missing one, so code that switches rows or sets click listeners can rely on every reference
 * being present. Both rows are bound at once whichever one the popup ends up showing.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valrorel.mxy.R;

/**
 * Binding for popup_cancel_user, the account-cancellation confirm popup: title, message
 * and two button rows. ll_2 (cancel and confirm) shows by default; the type "1" popup
 * swaps in ll_1 with the single "try again" button.
 */
public final class PopupCancelUserBinding implements ViewBinding {
  /**
   * Declared as LinearLayout to match the cast in bind; a different root class in the layout
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btAgain;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final MaterialButton shapeButton;

  @NonNull
  public final TextView splashTipsTv;

  @NonNull
  public final TextView textView4;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private PopupCancelUserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btAgain,
      @NonNull MaterialButton cancelButton,
      @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2,
      @NonNull MaterialButton shapeButton,
      @NonNull TextView splashTipsTv,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btAgain = btAgain;
    this.cancelButton = cancelButton;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.shapeButton = shapeButton;
    this.splashTipsTv = splashTipsTv;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCancelUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCancelUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attaching is done separately by addView
    // when asked.
    View root = inflater.inflate(R.layout.popup_cancel_user, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCancelUserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // Trace: if bt_again, cancel_button and ll_1 are found but ll_2 is not, id is R.id.ll_2 at the
    // break, so shapeButton, splashTipsTv and textView4 are never looked up and the exception
    // names ll_2.
    missingId: {
      id = R.id.bt_again;
      // Because the lookup is generic, a view with id bt_again that is not a MaterialButton throws
      // ClassCastException at this assignment.
      MaterialButton btAgain = ViewBindings.findChildViewById(rootView, id);
      if (btAgain == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // ll_1 and ll_2 are both required; findViewById still finds a view set to GONE, so a row
      // that starts hidden binds normally, but removing it from the layout makes bind throw.
      id = R.id.ll_1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.shapeButton;
      MaterialButton shapeButton = ViewBindings.findChildViewById(rootView, id);
      if (shapeButton == null) {
        break missingId;
      }

      id = R.id.splashTipsTv;
      TextView splashTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (splashTipsTv == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException.
      return new PopupCancelUserBinding((LinearLayout) rootView, btAgain, cancelButton, ll1, ll2,
          shapeButton, splashTipsTv, textView4);
    }
    // getResourceName turns the id into package:type/entry form, giving a message that ends in
    // id/ll_2 in the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
