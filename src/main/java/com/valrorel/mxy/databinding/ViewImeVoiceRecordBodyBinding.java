/*
 * Binds the recording-area layout, which has no root element of its own. inflate merges its views
 * into a caller-supplied ViewGroup, and that ViewGroup becomes the binding's root. bind then looks
 * up eleven ids in a fixed order and passes them to the private constructor, throwing on the first
 * one that is absent. No cast is applied to the root, so bind accepts any View, and getRoot()
 * returns exactly the view bind received. Inflating twice into the same parent adds a second copy
 * of the views, and the lookups then bind the copy that was added first.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;

/**
 * Binding for view_ime_voice_record_body, the recording area of the keyboard voice
 * page: the record entry (idle), the recording card (state, wave, time, play, the
 * finish/retry action and send), and the low-volume hint or AI notice under them.
 */
public final class ViewImeVoiceRecordBodyBinding implements ViewBinding {
  /**
   * Typed as View because, with a merged layout, the root is whatever container the caller
   * supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout imeVoiceRecordBodyClCard;

  @NonNull
  public final ImageView imeVoiceRecordBodyIvPlay;

  @NonNull
  public final ImageView imeVoiceRecordBodyIvRecord;

  @NonNull
  public final LottieAnimationView imeVoiceRecordBodyLottieWave;

  @NonNull
  public final RelativeLayout imeVoiceRecordBodyRlEntry;

  @NonNull
  public final TextView imeVoiceRecordBodyTvAction;

  @NonNull
  public final TextView imeVoiceRecordBodyTvAiNotice;

  @NonNull
  public final TextView imeVoiceRecordBodyTvLowVolumeHint;

  @NonNull
  public final TextView imeVoiceRecordBodyTvSend;

  @NonNull
  public final TextView imeVoiceRecordBodyTvState;

  @NonNull
  public final TextView imeVoiceRecordBodyTvTime;

  /**
   * Parameter order must match the call in bind. Six TextViews and two ImageViews share types, so
   * a swap compiles and binds the wrong view.
   */
  private ViewImeVoiceRecordBodyBinding(@NonNull View rootView,
      @NonNull ConstraintLayout imeVoiceRecordBodyClCard,
      @NonNull ImageView imeVoiceRecordBodyIvPlay,
      @NonNull ImageView imeVoiceRecordBodyIvRecord,
      @NonNull LottieAnimationView imeVoiceRecordBodyLottieWave,
      @NonNull RelativeLayout imeVoiceRecordBodyRlEntry,
      @NonNull TextView imeVoiceRecordBodyTvAction,
      @NonNull TextView imeVoiceRecordBodyTvAiNotice,
      @NonNull TextView imeVoiceRecordBodyTvLowVolumeHint,
      @NonNull TextView imeVoiceRecordBodyTvSend,
      @NonNull TextView imeVoiceRecordBodyTvState,
      @NonNull TextView imeVoiceRecordBodyTvTime) {
    this.rootView = rootView;
    this.imeVoiceRecordBodyClCard = imeVoiceRecordBodyClCard;
    this.imeVoiceRecordBodyIvPlay = imeVoiceRecordBodyIvPlay;
    this.imeVoiceRecordBodyIvRecord = imeVoiceRecordBodyIvRecord;
    this.imeVoiceRecordBodyLottieWave = imeVoiceRecordBodyLottieWave;
    this.imeVoiceRecordBodyRlEntry = imeVoiceRecordBodyRlEntry;
    this.imeVoiceRecordBodyTvAction = imeVoiceRecordBodyTvAction;
    this.imeVoiceRecordBodyTvAiNotice = imeVoiceRecordBodyTvAiNotice;
    this.imeVoiceRecordBodyTvLowVolumeHint = imeVoiceRecordBodyTvLowVolumeHint;
    this.imeVoiceRecordBodyTvSend = imeVoiceRecordBodyTvSend;
    this.imeVoiceRecordBodyTvState = imeVoiceRecordBodyTvState;
    this.imeVoiceRecordBodyTvTime = imeVoiceRecordBodyTvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout is a <merge>, so its views are added straight into parent, which becomes the
   * root; parent is therefore required.
   */
  @NonNull
  public static ViewImeVoiceRecordBodyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime. This check throws with the message "parent"
    // before the inflater is touched, rather than failing inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, which a merged
    // layout requires; its return value is parent and is not needed.
    inflater.inflate(R.layout.view_ime_voice_record_body, parent);
    // The lookups cover all of parent's children, not only the ones just added, so an id already
    // present in parent can be bound instead.
    return bind(parent);
  }

  /**
   * Needs no inflation: it can run on any view that already contains these ids, and that view
   * becomes the root.
   */
  @NonNull
  public static ViewImeVoiceRecordBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // Labeled block: any null lookup breaks to the throw below, with id holding the id that
    // failed.
    missingId: {
      id = R.id.ime_voice_record_body_cl_card;
      ConstraintLayout imeVoiceRecordBodyClCard = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyClCard == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_iv_play;
      ImageView imeVoiceRecordBodyIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyIvPlay == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_iv_record;
      ImageView imeVoiceRecordBodyIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyIvRecord == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_lottie_wave;
      LottieAnimationView imeVoiceRecordBodyLottieWave = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyLottieWave == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_rl_entry;
      RelativeLayout imeVoiceRecordBodyRlEntry = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyRlEntry == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_tv_action;
      TextView imeVoiceRecordBodyTvAction = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyTvAction == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_tv_ai_notice;
      TextView imeVoiceRecordBodyTvAiNotice = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyTvAiNotice == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_tv_low_volume_hint;
      TextView imeVoiceRecordBodyTvLowVolumeHint = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyTvLowVolumeHint == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_tv_send;
      TextView imeVoiceRecordBodyTvSend = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyTvSend == null) {
        break missingId;
      }

      id = R.id.ime_voice_record_body_tv_state;
      TextView imeVoiceRecordBodyTvState = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyTvState == null) {
        break missingId;
      }

      // Last of the eleven lookups.
      id = R.id.ime_voice_record_body_tv_time;
      TextView imeVoiceRecordBodyTvTime = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceRecordBodyTvTime == null) {
        break missingId;
      }

      // rootView goes in uncast, so getRoot() hands back exactly the view given to bind.
      return new ViewImeVoiceRecordBodyBinding(rootView, imeVoiceRecordBodyClCard,
          imeVoiceRecordBodyIvPlay, imeVoiceRecordBodyIvRecord, imeVoiceRecordBodyLottieWave,
          imeVoiceRecordBodyRlEntry, imeVoiceRecordBodyTvAction, imeVoiceRecordBodyTvAiNotice,
          imeVoiceRecordBodyTvLowVolumeHint, imeVoiceRecordBodyTvSend, imeVoiceRecordBodyTvState,
          imeVoiceRecordBodyTvTime);
    }
    // A missing send text, for instance, gives a message ending in
    // :id/ime_voice_record_body_tv_send. An id the resources do not know throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
