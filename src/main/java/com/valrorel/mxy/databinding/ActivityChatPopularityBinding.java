/*
 * Holds typed references to the nine views of the activity_chat_popularity layout, including the
 * ruler, wave and percentage text views. inflate always creates the layout detached, optionally
 * attaches it to the given parent, then passes the layout root to bind. bind resolves every field
 * by id in a fixed order. It either builds a binding with no null fields or throws a
 * NullPointerException naming the first id it could not find. There is no main field here; the
 * root is reachable only through getRoot.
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

import com.allen.library.SuperTextView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.valrorel.mxy.view.rule.RuleView;
import com.valrorel.mxy.view.wave.MxyWaveView;

public final class ActivityChatPopularityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flChatPopularityContainer;

  @NonNull
  public final ImageView ivRulerViewArrow;

  @NonNull
  public final RuleView rulerView;

  @NonNull
  public final SuperTextView stvHomeExperienceMxyKeyboard;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView tvChatPopularityPercent;

  @NonNull
  public final TextView tvChatPopularityTips;

  @NonNull
  public final TextView tvChatPopularityTitle;

  @NonNull
  public final MxyWaveView waveView;

  private ActivityChatPopularityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flChatPopularityContainer, @NonNull ImageView ivRulerViewArrow,
      @NonNull RuleView rulerView, @NonNull SuperTextView stvHomeExperienceMxyKeyboard,
      @NonNull CommonTitleBar titleBar, @NonNull TextView tvChatPopularityPercent,
      @NonNull TextView tvChatPopularityTips, @NonNull TextView tvChatPopularityTitle,
      @NonNull MxyWaveView waveView) {
    this.rootView = rootView;
    this.flChatPopularityContainer = flChatPopularityContainer;
    this.ivRulerViewArrow = ivRulerViewArrow;
    this.rulerView = rulerView;
    this.stvHomeExperienceMxyKeyboard = stvHomeExperienceMxyKeyboard;
    this.titleBar = titleBar;
    this.tvChatPopularityPercent = tvChatPopularityPercent;
    this.tvChatPopularityTips = tvChatPopularityTips;
    this.tvChatPopularityTitle = tvChatPopularityTitle;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root passed to bind, the same view that inflate may have added to a
    // parent.
    return rootView;
  }

  @NonNull
  public static ActivityChatPopularityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_chat_popularity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatPopularityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order, and the first miss stops the search, so later views are never
      // checked.
      id = R.id.fl_chat_popularity_container;
      FrameLayout flChatPopularityContainer = ViewBindings.findChildViewById(rootView, id);
      if (flChatPopularityContainer == null) {
        break missingId;
      }

      id = R.id.iv_rulerView_arrow;
      ImageView ivRulerViewArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRulerViewArrow == null) {
        break missingId;
      }

      id = R.id.rulerView;
      // findChildViewById searches the children of rootView and returns null when no child subtree
      // holds the id.
      RuleView rulerView = ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      id = R.id.stv_home_experience_mxy_keyboard;
      SuperTextView stvHomeExperienceMxyKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (stvHomeExperienceMxyKeyboard == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_chat_popularity_percent;
      TextView tvChatPopularityPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPopularityPercent == null) {
        break missingId;
      }

      id = R.id.tv_chat_popularity_tips;
      TextView tvChatPopularityTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPopularityTips == null) {
        break missingId;
      }

      id = R.id.tv_chat_popularity_title;
      TextView tvChatPopularityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPopularityTitle == null) {
        break missingId;
      }

      id = R.id.waveView;
      MxyWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root is cast here, so a root that is
      // not a ConstraintLayout fails with ClassCastException.
      return new ActivityChatPopularityBinding((ConstraintLayout) rootView,
          flChatPopularityContainer, ivRulerViewArrow, rulerView, stvHomeExperienceMxyKeyboard,
          titleBar, tvChatPopularityPercent, tvChatPopularityTips, tvChatPopularityTitle, waveView);
    }
    // id holds the failing lookup's id; for example, if titleBar is absent after the first four
    // lookups succeed, the message carries the full resource name of R.id.titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
