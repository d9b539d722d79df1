/*
 * Ties the item_voice_send_delay layout's RadiusFrameLayout root to its border view and its text
 * view. inflate builds the tree and passes the root to bind. bind looks up the border view, then
 * the text view, and returns an instance only when both exist. Otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.radius.RadiusFrameLayout;
import com.drasalio.android.common.widget.text.CckRTextView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RView;

public final class ItemVoiceSendDelayBinding implements ViewBinding {
  @NonNull
  private final RadiusFrameLayout rootView;

  @NonNull
  public final RView voiceSendDelayBorderView;

  @NonNull
  public final CckRTextView voiceSendDelayItemTv;

  private ItemVoiceSendDelayBinding(@NonNull RadiusFrameLayout rootView,
      @NonNull RView voiceSendDelayBorderView, @NonNull CckRTextView voiceSendDelayItemTv) {
    this.rootView = rootView;
    this.voiceSendDelayBorderView = voiceSendDelayBorderView;
    this.voiceSendDelayItemTv = voiceSendDelayItemTv;
  }

  @Override
  @NonNull
  public RadiusFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoiceSendDelayBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent, leaving it detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoiceSendDelayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled just below.
    View root = inflater.inflate(R.layout.item_voice_send_delay, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoiceSendDelayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The border view is resolved first, so when both ids are missing the error reports
    // voiceSendDelayBorderView.
    missingId: {
      id = R.id.voiceSendDelayBorderView;
      RView voiceSendDelayBorderView = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendDelayBorderView == null) {
        break missingId;
      }

      id = R.id.voiceSendDelayItemTv;
      // A view with this id that is not a CckRTextView fails the cast on assignment rather than
      // breaking out.
      CckRTextView voiceSendDelayItemTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSendDelayItemTv == null) {
        break missingId;
      }

      // The root must be a RadiusFrameLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new ItemVoiceSendDelayBinding((RadiusFrameLayout) rootView, voiceSendDelayBorderView,
          voiceSendDelayItemTv);
    }
    // Reached only by a break; id names the lookup that returned null, rendered as
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
