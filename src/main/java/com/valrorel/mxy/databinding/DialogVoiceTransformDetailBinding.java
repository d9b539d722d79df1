/*
 * Binds the dialog_voice_transform_detail layout: a LinearLayout root holding a card with a cover,
 * name, description, badge and image views, and two action areas, thirteen views in all. inflate
 * builds the tree and hands it to bind. bind finds each view by ID in a fixed order and either
 * builds the binding or throws, naming the first view it could not find. The private constructor
 * only stores what bind found, so every public field is non-null once an instance exists.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.radius.RadiusFrameLayout;
import com.drasalio.android.common.widget.text.CckRTextView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;

public final class DialogVoiceTransformDetailBinding implements ViewBinding {
  /**
   * Root returned by getRoot. Its LinearLayout type is assumed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout voiceTransformDetailActionContainer;

  @NonNull
  public final ImageView voiceTransformDetailBadgeIv;

  /**
   * The card is an RConstraintLayout, although the root is a LinearLayout. Each field's type must
   * match the element in the layout for the lookup in bind to succeed.
   */
  @NonNull
  public final RConstraintLayout voiceTransformDetailCard;

  @NonNull
  public final ImageView voiceTransformDetailCloseIv;

  @NonNull
  public final RadiusFrameLayout voiceTransformDetailCoverContainer;

  @NonNull
  public final ImageView voiceTransformDetailCoverIv;

  @NonNull
  public final TextView voiceTransformDetailDescriptionTv;

  @NonNull
  public final CckRTextView voiceTransformDetailNameTv;

  @NonNull
  public final ImageView voiceTransformDetailPreviewIv;

  /**
   * Typed as RFrameLayout. If the layout's element type changes, this field, the constructor
   * parameter and the local in bind must change together. Otherwise the typed assignment from
   * findChildViewById throws ClassCastException when bind runs.
   */
  @NonNull
  public final RFrameLayout voiceTransformDetailRecordAction;

  @NonNull
  public final ImageView voiceTransformDetailRecordHintIv;

  /**
   * Same typing rule as the record action: the layout element must be an RFrameLayout, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RFrameLayout voiceTransformDetailTextAction;

  @NonNull
  public final ImageView voiceTransformDetailWaveIv;

  private DialogVoiceTransformDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout voiceTransformDetailActionContainer,
      @NonNull ImageView voiceTransformDetailBadgeIv,
      @NonNull RConstraintLayout voiceTransformDetailCard,
      @NonNull ImageView voiceTransformDetailCloseIv,
      @NonNull RadiusFrameLayout voiceTransformDetailCoverContainer,
      @NonNull ImageView voiceTransformDetailCoverIv,
      @NonNull TextView voiceTransformDetailDescriptionTv,
      @NonNull CckRTextView voiceTransformDetailNameTv,
      @NonNull ImageView voiceTransformDetailPreviewIv,
      @NonNull RFrameLayout voiceTransformDetailRecordAction,
      @NonNull ImageView voiceTransformDetailRecordHintIv,
      @NonNull RFrameLayout voiceTransformDetailTextAction,
      @NonNull ImageView voiceTransformDetailWaveIv) {
    this.rootView = rootView;
    this.voiceTransformDetailActionContainer = voiceTransformDetailActionContainer;
    this.voiceTransformDetailBadgeIv = voiceTransformDetailBadgeIv;
    this.voiceTransformDetailCard = voiceTransformDetailCard;
    this.voiceTransformDetailCloseIv = voiceTransformDetailCloseIv;
    this.voiceTransformDetailCoverContainer = voiceTransformDetailCoverContainer;
    this.voiceTransformDetailCoverIv = voiceTransformDetailCoverIv;
    this.voiceTransformDetailDescriptionTv = voiceTransformDetailDescriptionTv;
    this.voiceTransformDetailNameTv = voiceTransformDetailNameTv;
    this.voiceTransformDetailPreviewIv = voiceTransformDetailPreviewIv;
    this.voiceTransformDetailRecordAction = voiceTransformDetailRecordAction;
    this.voiceTransformDetailRecordHintIv = voiceTransformDetailRecordHintIv;
    this.voiceTransformDetailTextAction = voiceTransformDetailTextAction;
    this.voiceTransformDetailWaveIv = voiceTransformDetailWaveIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceTransformDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the returned root has no parent until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceTransformDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent. The
    // parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_voice_transform_detail, parent, false);
    // Attaching needs a non-null parent. Passing true with null makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before every lookup. A failed lookup breaks out with id naming the view that was not
   * found. Views are checked in field order, and the search stops at the first one missing.
   */
  @NonNull
  public static DialogVoiceTransformDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips construction and goes straight to building the error message.
    // Completing the block always returns.
    missingId: {
      id = R.id.voiceTransformDetailActionContainer;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // ID is absent.
      LinearLayout voiceTransformDetailActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailActionContainer == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailBadgeIv;
      ImageView voiceTransformDetailBadgeIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailBadgeIv == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailCard;
      RConstraintLayout voiceTransformDetailCard = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailCard == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailCloseIv;
      ImageView voiceTransformDetailCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailCloseIv == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailCoverContainer;
      RadiusFrameLayout voiceTransformDetailCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailCoverContainer == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailCoverIv;
      ImageView voiceTransformDetailCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailCoverIv == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailDescriptionTv;
      TextView voiceTransformDetailDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailDescriptionTv == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailNameTv;
      CckRTextView voiceTransformDetailNameTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailNameTv == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailPreviewIv;
      ImageView voiceTransformDetailPreviewIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailPreviewIv == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailRecordAction;
      RFrameLayout voiceTransformDetailRecordAction = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailRecordAction == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailRecordHintIv;
      ImageView voiceTransformDetailRecordHintIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailRecordHintIv == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailTextAction;
      RFrameLayout voiceTransformDetailTextAction = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailTextAction == null) {
        break missingId;
      }

      id = R.id.voiceTransformDetailWaveIv;
      ImageView voiceTransformDetailWaveIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceTransformDetailWaveIv == null) {
        break missingId;
      }

      // All thirteen views were found by this point. The cast to LinearLayout throws
      // ClassCastException if the root element of the layout is of another type.
      return new DialogVoiceTransformDetailBinding((LinearLayout) rootView,
          voiceTransformDetailActionContainer, voiceTransformDetailBadgeIv, voiceTransformDetailCard,
          voiceTransformDetailCloseIv, voiceTransformDetailCoverContainer, voiceTransformDetailCoverIv,
          voiceTransformDetailDescriptionTv, voiceTransformDetailNameTv, voiceTransformDetailPreviewIv,
          voiceTransformDetailRecordAction, voiceTransformDetailRecordHintIv,
          voiceTransformDetailTextAction, voiceTransformDetailWaveIv);
    }
    // Example: if every view up to voiceTransformDetailPreviewIv is found but
    // voiceTransformDetailRecordAction is not, id holds R.id.voiceTransformDetailRecordAction. The
    // message then names that view as package:id/voiceTransformDetailRecordAction, and the last
    // three views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it passes through inflate to the caller without any
    // declaration.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
