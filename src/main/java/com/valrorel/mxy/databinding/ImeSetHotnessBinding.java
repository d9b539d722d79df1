/*
 * Binds the views of the ime_set_hotness layout to typed fields, including a VerticalRuleView and
 * an MxyWaveView. The inflate overloads inflate the layout and hand the root to bind. bind looks
 * up eight child views by id one after another, and it reuses the root itself as
 * loveKbClTopContainer. The first missing id ends bind with a NullPointerException naming it. When
 * every view is found, the object is built with final fields tied to that one view tree.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;
import com.valrorel.mxy.view.rule.VerticalRuleView;
import com.valrorel.mxy.view.wave.MxyWaveView;

public final class ImeSetHotnessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFire;

  @NonNull
  public final ImageView ivBack;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child by
   * id.
   */
  @NonNull
  public final ConstraintLayout loveKbClTopContainer;

  @NonNull
  public final VerticalRuleView rulerView;

  @NonNull
  public final ShapeTextView save;

  @NonNull
  public final TextView tvChatPopularityPercent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MxyWaveView wvHomeWave;

  /**
   * Private and unchecked; it is reached only from bind after every lookup has passed.
   */
  private ImeSetHotnessBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flFire,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout loveKbClTopContainer,
      @NonNull VerticalRuleView rulerView, @NonNull ShapeTextView save,
      @NonNull TextView tvChatPopularityPercent, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull MxyWaveView wvHomeWave) {
    this.rootView = rootView;
    this.flFire = flFire;
    this.ivBack = ivBack;
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.rulerView = rulerView;
    this.save = save;
    this.tvChatPopularityPercent = tvChatPopularityPercent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.wvHomeWave = wvHomeWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSetHotnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the layout params fit it; attaching happens by hand
   * afterwards. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ImeSetHotnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ime_set_hotness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ImeSetHotnessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_fire;
      FrameLayout flFire = ViewBindings.findChildViewById(rootView, id);
      if (flFire == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // No lookup happens here: the root is the container. This cast throws ClassCastException for
      // a root that is not a ConstraintLayout, and it runs only after fl_fire and iv_back have
      // been found.
      ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

      id = R.id.rulerView;
      VerticalRuleView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.save;
      ShapeTextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_chat_popularity_percent;
      TextView tvChatPopularityPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPopularityPercent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_home_wave;
      MxyWaveView wvHomeWave = ViewBindings.findChildViewById(rootView, id);
      if (wvHomeWave == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the first two constructor arguments are the same
      // object.
      return new ImeSetHotnessBinding((ConstraintLayout) rootView, flFire, ivBack,
          loveKbClTopContainer, rulerView, save, tvChatPopularityPercent, tvTip, tvTitle, wvHomeWave);
    }
    // The root step above never assigns id, so the name reported here is always that of a
    // looked-up child, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
