/*
 * Gives typed access to the views of the activity_my_voice layout, including a title bar, a
 * refresh layout, a RecyclerView and edit action views. inflate builds the tree and passes its
 * root to bind. bind resolves nine children by ID in a fixed order, takes the tenth view from the
 * root itself, and constructs the binding only when all nine are found. The binding holds only
 * final references, so a new tree needs a new bind call.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.text.CckRTextView;
import com.valrorel.mxy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout myVoiceBottomContainer;

  @NonNull
  public final ConstraintLayout myVoiceEditActionContainer;

  @NonNull
  public final CckRTextView myVoiceEditCancelTv;

  @NonNull
  public final CckRTextView myVoiceEditDeleteTv;

  @NonNull
  public final RecyclerView myVoiceRecordRv;

  @NonNull
  public final SmartRefreshLayout myVoiceRefreshLayout;

  /**
   * Same object as rootView; bind casts the root rather than looking it up, so this view can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout myVoiceRoot;

  @NonNull
  public final TextView myVoiceSaveTipTv;

  @NonNull
  public final CommonTitleBar myVoiceTitleBar;

  @NonNull
  public final ImageView myVoiceTopBg;

  private ActivityMyVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout myVoiceBottomContainer,
      @NonNull ConstraintLayout myVoiceEditActionContainer,
      @NonNull CckRTextView myVoiceEditCancelTv, @NonNull CckRTextView myVoiceEditDeleteTv,
      @NonNull RecyclerView myVoiceRecordRv, @NonNull SmartRefreshLayout myVoiceRefreshLayout,
      @NonNull ConstraintLayout myVoiceRoot, @NonNull TextView myVoiceSaveTipTv,
      @NonNull CommonTitleBar myVoiceTitleBar, @NonNull ImageView myVoiceTopBg) {
    this.rootView = rootView;
    this.myVoiceBottomContainer = myVoiceBottomContainer;
    this.myVoiceEditActionContainer = myVoiceEditActionContainer;
    this.myVoiceEditCancelTv = myVoiceEditCancelTv;
    this.myVoiceEditDeleteTv = myVoiceEditDeleteTv;
    this.myVoiceRecordRv = myVoiceRecordRv;
    this.myVoiceRefreshLayout = myVoiceRefreshLayout;
    this.myVoiceRoot = myVoiceRoot;
    this.myVoiceSaveTipTv = myVoiceSaveTipTv;
    this.myVoiceTitleBar = myVoiceTitleBar;
    this.myVoiceTopBg = myVoiceTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes layout params;
    // addView attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVoiceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null, so when several IDs are absent only
    // the earliest in this order is reported.
    missingId: {
      id = R.id.myVoiceBottomContainer;
      // findChildViewById searches all descendants of rootView and returns null when no view
      // carries the ID; a view found under the ID but of another class fails with
      // ClassCastException on this assignment instead of reaching the missing-ID message.
      ConstraintLayout myVoiceBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceBottomContainer == null) {
        break missingId;
      }

      id = R.id.myVoiceEditActionContainer;
      ConstraintLayout myVoiceEditActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceEditActionContainer == null) {
        break missingId;
      }

      id = R.id.myVoiceEditCancelTv;
      CckRTextView myVoiceEditCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceEditCancelTv == null) {
        break missingId;
      }

      id = R.id.myVoiceEditDeleteTv;
      CckRTextView myVoiceEditDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceEditDeleteTv == null) {
        break missingId;
      }

      id = R.id.myVoiceRecordRv;
      RecyclerView myVoiceRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceRecordRv == null) {
        break missingId;
      }

      id = R.id.myVoiceRefreshLayout;
      SmartRefreshLayout myVoiceRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceRefreshLayout == null) {
        break missingId;
      }

      // The root doubles as myVoiceRoot; if it is not a ConstraintLayout, this cast throws
      // ClassCastException after the six lookups above have passed.
      ConstraintLayout myVoiceRoot = (ConstraintLayout) rootView;

      id = R.id.myVoiceSaveTipTv;
      TextView myVoiceSaveTipTv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceSaveTipTv == null) {
        break missingId;
      }

      id = R.id.myVoiceTitleBar;
      CommonTitleBar myVoiceTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceTitleBar == null) {
        break missingId;
      }

      id = R.id.myVoiceTopBg;
      ImageView myVoiceTopBg = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceTopBg == null) {
        break missingId;
      }

      // rootView and myVoiceRoot are passed as the same object, so getRoot() and myVoiceRoot
      // return one view.
      return new ActivityMyVoiceBinding((ConstraintLayout) rootView, myVoiceBottomContainer,
          myVoiceEditActionContainer, myVoiceEditCancelTv, myVoiceEditDeleteTv, myVoiceRecordRv,
          myVoiceRefreshLayout, myVoiceRoot, myVoiceSaveTipTv, myVoiceTitleBar, myVoiceTopBg);
    }
    // getResourceName turns the saved ID into a package:type/entry name; if myVoiceTopBg alone
    // were absent, the message would end in id/myVoiceTopBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
