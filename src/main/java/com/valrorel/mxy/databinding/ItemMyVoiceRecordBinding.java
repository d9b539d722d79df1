/*
 * Wraps the views of the item_my_voice_record layout in one object so callers can reach each child
 * view through a typed final field instead of repeated lookups. Both inflate overloads create the
 * layout and then hand the root to bind. bind finds every required child in a fixed order, fails
 * on the first one that is absent, and otherwise passes all the references to the private
 * constructor. The object holds no other state, and its fields never change after construction.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.radius.RadiusConstraintLayout;
import com.drasalio.android.common.widget.radius.RadiusFrameLayout;
import com.drasalio.android.common.widget.text.CckRTextView;
import com.valrorel.mxy.R;

public final class ItemMyVoiceRecordBinding implements ViewBinding {
  /**
   * This is the same object as myVoiceRecordRoot. getRoot returns it with the layout's root class
   * as its type.
   */
  @NonNull
  private final RadiusConstraintLayout rootView;

  @NonNull
  public final RadiusConstraintLayout myVoiceCoverContainer;

  @NonNull
  public final ImageView myVoiceCoverIv;

  @NonNull
  public final TextView myVoiceDurationTv;

  @NonNull
  public final ImageView myVoiceEditCheckIv;

  @NonNull
  public final FrameLayout myVoiceEndContainer;

  @NonNull
  public final TextView myVoiceNameTv;

  @NonNull
  public final ImageView myVoicePlayIv;

  @NonNull
  public final CckRTextView myVoicePlayTimeTv;

  /**
   * This view is not found by id: bind fills it by casting the root itself, so it and getRoot()
   * refer to one view.
   */
  @NonNull
  public final RadiusConstraintLayout myVoiceRecordRoot;

  @NonNull
  public final LinearLayout myVoiceSendAndDurationContainer;

  @NonNull
  public final CckRTextView myVoiceSendTv;

  @NonNull
  public final ImageView myVoiceTypeIv;

  @NonNull
  public final RadiusFrameLayout myVoiceWavePanel;

  /**
   * The lookup's generic return type is inferred from this field's class, so a view of another
   * class under this id throws ClassCastException in bind.
   */
  @NonNull
  public final LottieAnimationView myVoiceWaveViewLottie;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each reference is non-null.
   */
  private ItemMyVoiceRecordBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull RadiusConstraintLayout myVoiceCoverContainer, @NonNull ImageView myVoiceCoverIv,
      @NonNull TextView myVoiceDurationTv, @NonNull ImageView myVoiceEditCheckIv,
      @NonNull FrameLayout myVoiceEndContainer, @NonNull TextView myVoiceNameTv,
      @NonNull ImageView myVoicePlayIv, @NonNull CckRTextView myVoicePlayTimeTv,
      @NonNull RadiusConstraintLayout myVoiceRecordRoot,
      @NonNull LinearLayout myVoiceSendAndDurationContainer,
      @NonNull CckRTextView myVoiceSendTv, @NonNull ImageView myVoiceTypeIv,
      @NonNull RadiusFrameLayout myVoiceWavePanel,
      @NonNull LottieAnimationView myVoiceWaveViewLottie) {
    this.rootView = rootView;
    this.myVoiceCoverContainer = myVoiceCoverContainer;
    this.myVoiceCoverIv = myVoiceCoverIv;
    this.myVoiceDurationTv = myVoiceDurationTv;
    this.myVoiceEditCheckIv = myVoiceEditCheckIv;
    this.myVoiceEndContainer = myVoiceEndContainer;
    this.myVoiceNameTv = myVoiceNameTv;
    this.myVoicePlayIv = myVoicePlayIv;
    this.myVoicePlayTimeTv = myVoicePlayTimeTv;
    this.myVoiceRecordRoot = myVoiceRecordRoot;
    this.myVoiceSendAndDurationContainer = myVoiceSendAndDurationContainer;
    this.myVoiceSendTv = myVoiceSendTv;
    this.myVoiceTypeIv = myVoiceTypeIv;
    this.myVoiceWavePanel = myVoiceWavePanel;
    this.myVoiceWaveViewLottie = myVoiceWaveViewLottie;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Attaching is done separately by addView, so bind always receives
    // the inflated root rather than the parent that a true flag would return.
    View root = inflater.inflate(R.layout.item_my_voice_record, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVoiceRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block and skips the return. id still holds the id of
    // that lookup, so if myVoiceNameTv is absent the exception names myVoiceNameTv, and the ids
    // after it are never searched.
    missingId: {
      id = R.id.myVoiceCoverContainer;
      RadiusConstraintLayout myVoiceCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceCoverContainer == null) {
        break missingId;
      }

      id = R.id.myVoiceCoverIv;
      ImageView myVoiceCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceCoverIv == null) {
        break missingId;
      }

      id = R.id.myVoiceDurationTv;
      TextView myVoiceDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceDurationTv == null) {
        break missingId;
      }

      id = R.id.myVoiceEditCheckIv;
      ImageView myVoiceEditCheckIv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceEditCheckIv == null) {
        break missingId;
      }

      id = R.id.myVoiceEndContainer;
      FrameLayout myVoiceEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceEndContainer == null) {
        break missingId;
      }

      id = R.id.myVoiceNameTv;
      TextView myVoiceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceNameTv == null) {
        break missingId;
      }

      id = R.id.myVoicePlayIv;
      ImageView myVoicePlayIv = ViewBindings.findChildViewById(rootView, id);
      if (myVoicePlayIv == null) {
        break missingId;
      }

      id = R.id.myVoicePlayTimeTv;
      CckRTextView myVoicePlayTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (myVoicePlayTimeTv == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root is taken by casting
      // instead. A root of another class throws ClassCastException here rather than the
      // missing-view exception.
      RadiusConstraintLayout myVoiceRecordRoot = (RadiusConstraintLayout) rootView;

      id = R.id.myVoiceSendAndDurationContainer;
      LinearLayout myVoiceSendAndDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceSendAndDurationContainer == null) {
        break missingId;
      }

      id = R.id.myVoiceSendTv;
      CckRTextView myVoiceSendTv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceSendTv == null) {
        break missingId;
      }

      id = R.id.myVoiceTypeIv;
      ImageView myVoiceTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceTypeIv == null) {
        break missingId;
      }

      id = R.id.myVoiceWavePanel;
      RadiusFrameLayout myVoiceWavePanel = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceWavePanel == null) {
        break missingId;
      }

      id = R.id.myVoiceWaveViewLottie;
      LottieAnimationView myVoiceWaveViewLottie = ViewBindings.findChildViewById(rootView, id);
      if (myVoiceWaveViewLottie == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups returned a view. The root is passed
      // twice, once as the private root and once as myVoiceRecordRoot.
      return new ItemMyVoiceRecordBinding((RadiusConstraintLayout) rootView, myVoiceCoverContainer,
          myVoiceCoverIv, myVoiceDurationTv, myVoiceEditCheckIv, myVoiceEndContainer,
          myVoiceNameTv, myVoicePlayIv, myVoicePlayTimeTv, myVoiceRecordRoot,
          myVoiceSendAndDurationContainer, myVoiceSendTv, myVoiceTypeIv, myVoiceWavePanel,
          myVoiceWaveViewLottie);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
