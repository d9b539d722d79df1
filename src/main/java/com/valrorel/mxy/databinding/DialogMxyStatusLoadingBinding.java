/*
 * Binds the dialog_mxy_status_loading layout: a Lottie animation view plus title and subtitle
 * texts under an RLinearLayout root. inflate creates the tree and calls bind. bind looks up the
 * three children in a fixed order and either builds the binding or throws for the first view it
 * cannot find.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RLinearLayout;

public final class DialogMxyStatusLoadingBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  private DialogMxyStatusLoadingBinding(@NonNull RLinearLayout rootView,
      @NonNull LottieAnimationView loadingLottie, @NonNull TextView subtitleTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.loadingLottie = loadingLottie;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMxyStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMxyStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mxy_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMxyStatusLoadingBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookups run in this order, and that order decides which id is reported when more than
      // one view is missing. With loadingLottie and titleTv both absent, only loadingLottie is
      // named.
      id = R.id.loadingLottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      // R.id.titleTv is one app-wide id, but the search stays beneath rootView, so a titleTv view
      // in another inflated layout cannot be picked up here.
      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogMxyStatusLoadingBinding((RLinearLayout) rootView, loadingLottie, subtitleTv,
          titleTv);
    }
    // getResourceName returns the full package:type/entry form, so a missing subtitle gives a
    // message ending in id/subtitleTv rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
