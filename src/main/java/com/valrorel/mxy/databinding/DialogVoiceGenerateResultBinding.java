/*
 * Binds the dialog_voice_generate_result layout, whose LinearLayout root holds a result card with
 * cover art, an audio container with a Lottie animation, a play icon and a time label, plus close,
 * retry and send controls. inflate builds the tree and hands its root to bind. bind checks eleven
 * ids in a fixed order and constructs the binding only when all are present.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.radius.RadiusFrameLayout;
import com.drasalio.android.common.widget.radius.RadiusLinearLayout;
import com.drasalio.android.common.widget.text.CckRTextView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

/**
 * Instances exist only through bind, because the constructor is private. Every public field
 * therefore refers to a live view inside getRoot's tree.
 */
public final class DialogVoiceGenerateResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusFrameLayout voiceGenerateAudioContainer;

  @NonNull
  public final RadiusFrameLayout voiceGenerateCoverContainer;

  @NonNull
  public final ImageView voiceGenerateCoverIv;

  @NonNull
  public final LottieAnimationView voiceGenerateMusicLottie;

  @NonNull
  public final RTextView voiceGenerateNameTv;

  @NonNull
  public final ImageView voiceGeneratePlayIv;

  @NonNull
  public final CckRTextView voiceGeneratePlayTime;

  @NonNull
  public final RadiusLinearLayout voiceGenerateResultCard;

  /**
   * Typed as an ImageView, so text setters are not available on it whatever its name suggests.
   */
  @NonNull
  public final ImageView voiceGenerateResultCloseTv;

  @NonNull
  public final RTextView voiceGenerateRetryTv;

  @NonNull
  public final RTextView voiceGenerateSendTv;

  private DialogVoiceGenerateResultBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusFrameLayout voiceGenerateAudioContainer,
      @NonNull RadiusFrameLayout voiceGenerateCoverContainer,
      @NonNull ImageView voiceGenerateCoverIv,
      @NonNull LottieAnimationView voiceGenerateMusicLottie,
      @NonNull RTextView voiceGenerateNameTv, @NonNull ImageView voiceGeneratePlayIv,
      @NonNull CckRTextView voiceGeneratePlayTime,
      @NonNull RadiusLinearLayout voiceGenerateResultCard,
      @NonNull ImageView voiceGenerateResultCloseTv, @NonNull RTextView voiceGenerateRetryTv,
      @NonNull RTextView voiceGenerateSendTv) {
    this.rootView = rootView;
    this.voiceGenerateAudioContainer = voiceGenerateAudioContainer;
    this.voiceGenerateCoverContainer = voiceGenerateCoverContainer;
    this.voiceGenerateCoverIv = voiceGenerateCoverIv;
    this.voiceGenerateMusicLottie = voiceGenerateMusicLottie;
    this.voiceGenerateNameTv = voiceGenerateNameTv;
    this.voiceGeneratePlayIv = voiceGeneratePlayIv;
    this.voiceGeneratePlayTime = voiceGeneratePlayTime;
    this.voiceGenerateResultCard = voiceGenerateResultCard;
    this.voiceGenerateResultCloseTv = voiceGenerateResultCloseTv;
    this.voiceGenerateRetryTv = voiceGenerateRetryTv;
    this.voiceGenerateSendTv = voiceGenerateSendTv;
  }

  /**
   * Returns the LinearLayout root, narrowing ViewBinding's View return type. This is the view to
   * add to a dialog or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceGenerateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attachment. The root's layout_ attributes then
    // get no LayoutParams until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceGenerateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root rather than the parent, so
    // bind and the cast below see the LinearLayout. Manual addView follows only when requested,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_generate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceGenerateResultBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // findChildViewById searches beneath rootView and returns null when rootView is not a
      // ViewGroup. In that case this first lookup already fails and the error names
      // voiceGenerateAudioContainer.
      id = R.id.voiceGenerateAudioContainer;
      RadiusFrameLayout voiceGenerateAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateAudioContainer == null) {
        break missingId;
      }

      id = R.id.voiceGenerateCoverContainer;
      RadiusFrameLayout voiceGenerateCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateCoverContainer == null) {
        break missingId;
      }

      id = R.id.voiceGenerateCoverIv;
      ImageView voiceGenerateCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateCoverIv == null) {
        break missingId;
      }

      id = R.id.voiceGenerateMusicLottie;
      LottieAnimationView voiceGenerateMusicLottie = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateMusicLottie == null) {
        break missingId;
      }

      id = R.id.voiceGenerateNameTv;
      RTextView voiceGenerateNameTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateNameTv == null) {
        break missingId;
      }

      id = R.id.voiceGeneratePlayIv;
      ImageView voiceGeneratePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGeneratePlayIv == null) {
        break missingId;
      }

      id = R.id.voiceGeneratePlayTime;
      CckRTextView voiceGeneratePlayTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceGeneratePlayTime == null) {
        break missingId;
      }

      id = R.id.voiceGenerateResultCard;
      RadiusLinearLayout voiceGenerateResultCard = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateResultCard == null) {
        break missingId;
      }

      id = R.id.voiceGenerateResultCloseTv;
      ImageView voiceGenerateResultCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateResultCloseTv == null) {
        break missingId;
      }

      id = R.id.voiceGenerateRetryTv;
      RTextView voiceGenerateRetryTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateRetryTv == null) {
        break missingId;
      }

      id = R.id.voiceGenerateSendTv;
      RTextView voiceGenerateSendTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceGenerateSendTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout. A root of another class throws
      // ClassCastException here, after all eleven children were found.
      return new DialogVoiceGenerateResultBinding((LinearLayout) rootView,
          voiceGenerateAudioContainer, voiceGenerateCoverContainer, voiceGenerateCoverIv,
          voiceGenerateMusicLottie, voiceGenerateNameTv, voiceGeneratePlayIv, voiceGeneratePlayTime,
          voiceGenerateResultCard, voiceGenerateResultCloseTv, voiceGenerateRetryTv,
          voiceGenerateSendTv);
    }
    // id still holds the failed lookup. If voiceGenerateRetryTv and voiceGenerateSendTv are both
    // missing, only the retry view is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view makes bind fail at once. Callers never receive a binding with null fields to
    // fail on later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
