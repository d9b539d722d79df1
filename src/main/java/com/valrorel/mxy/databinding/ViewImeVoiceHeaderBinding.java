/*
 * Ties the keyboard voice header layout to typed view fields: inflate adds the layout's views into
 * a caller-supplied parent, then bind looks up eleven child views by id under that parent and
 * hands them to the private constructor. Because the layout merges into the parent, the parent
 * itself is the binding's root and must be supplied. bind throws, naming the first missing id, if
 * any view is absent. The binding holds view references only and keeps no other state.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * Binding for view_ime_voice_header, the top of the keyboard voice page: the voice and
 * text tabs, the send delay, tutorial and close buttons, the chosen voice with its
 * change button, and the text input (text tab only) with its generate/send action.
 */
public final class ViewImeVoiceHeaderBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is the parent the caller passed to inflate
   * or bind, not a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout imeVoiceHeaderClInput;

  @NonNull
  public final EditText imeVoiceHeaderEtInput;

  @NonNull
  public final ImageView imeVoiceHeaderIvClose;

  @NonNull
  public final ImageView imeVoiceHeaderIvSavedVoiceAvatar;

  @NonNull
  public final ImageView imeVoiceHeaderIvTextTab;

  @NonNull
  public final ImageView imeVoiceHeaderIvVoiceTab;

  @NonNull
  public final TextView imeVoiceHeaderTvChangeVoice;

  @NonNull
  public final TextView imeVoiceHeaderTvDelay;

  @NonNull
  public final TextView imeVoiceHeaderTvSavedVoiceName;

  @NonNull
  public final TextView imeVoiceHeaderTvTextAction;

  @NonNull
  public final TextView imeVoiceHeaderTvTutorial;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ViewImeVoiceHeaderBinding(@NonNull View rootView,
      @NonNull ConstraintLayout imeVoiceHeaderClInput,
      @NonNull EditText imeVoiceHeaderEtInput,
      @NonNull ImageView imeVoiceHeaderIvClose,
      @NonNull ImageView imeVoiceHeaderIvSavedVoiceAvatar,
      @NonNull ImageView imeVoiceHeaderIvTextTab,
      @NonNull ImageView imeVoiceHeaderIvVoiceTab,
      @NonNull TextView imeVoiceHeaderTvChangeVoice,
      @NonNull TextView imeVoiceHeaderTvDelay,
      @NonNull TextView imeVoiceHeaderTvSavedVoiceName,
      @NonNull TextView imeVoiceHeaderTvTextAction,
      @NonNull TextView imeVoiceHeaderTvTutorial) {
    this.rootView = rootView;
    this.imeVoiceHeaderClInput = imeVoiceHeaderClInput;
    this.imeVoiceHeaderEtInput = imeVoiceHeaderEtInput;
    this.imeVoiceHeaderIvClose = imeVoiceHeaderIvClose;
    this.imeVoiceHeaderIvSavedVoiceAvatar = imeVoiceHeaderIvSavedVoiceAvatar;
    this.imeVoiceHeaderIvTextTab = imeVoiceHeaderIvTextTab;
    this.imeVoiceHeaderIvVoiceTab = imeVoiceHeaderIvVoiceTab;
    this.imeVoiceHeaderTvChangeVoice = imeVoiceHeaderTvChangeVoice;
    this.imeVoiceHeaderTvDelay = imeVoiceHeaderTvDelay;
    this.imeVoiceHeaderTvSavedVoiceName = imeVoiceHeaderTvSavedVoiceName;
    this.imeVoiceHeaderTvTextAction = imeVoiceHeaderTvTextAction;
    this.imeVoiceHeaderTvTutorial = imeVoiceHeaderTvTutorial;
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
  public static ViewImeVoiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at runtime, so this explicit check fails with the name
    // "parent" before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which a merge layout needs; it
    // returns parent, so the result is ignored and parent is bound instead.
    inflater.inflate(R.layout.view_ime_voice_header, parent);
    // bind searches all of parent's descendants, so views already in parent with the same ids
    // could be found instead of the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static ViewImeVoiceHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // Every failed lookup breaks out of this block to the throw below with id still set to that
    // lookup; for example, if only the tutorial text is absent, id is
    // R.id.ime_voice_header_tv_tutorial when the message is built.
    missingId: {
      id = R.id.ime_voice_header_cl_input;
      ConstraintLayout imeVoiceHeaderClInput = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderClInput == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_et_input;
      EditText imeVoiceHeaderEtInput = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderEtInput == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_iv_close;
      ImageView imeVoiceHeaderIvClose = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderIvClose == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_iv_saved_voice_avatar;
      ImageView imeVoiceHeaderIvSavedVoiceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderIvSavedVoiceAvatar == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_iv_text_tab;
      ImageView imeVoiceHeaderIvTextTab = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderIvTextTab == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_iv_voice_tab;
      ImageView imeVoiceHeaderIvVoiceTab = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderIvVoiceTab == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_tv_change_voice;
      TextView imeVoiceHeaderTvChangeVoice = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderTvChangeVoice == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_tv_delay;
      TextView imeVoiceHeaderTvDelay = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderTvDelay == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_tv_saved_voice_name;
      TextView imeVoiceHeaderTvSavedVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderTvSavedVoiceName == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_tv_text_action;
      TextView imeVoiceHeaderTvTextAction = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderTvTextAction == null) {
        break missingId;
      }

      id = R.id.ime_voice_header_tv_tutorial;
      TextView imeVoiceHeaderTvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceHeaderTvTutorial == null) {
        break missingId;
      }

      // No cast is made here, so rootView may be any View, unlike the bindings whose root is a
      // specific layout class.
      return new ViewImeVoiceHeaderBinding(rootView, imeVoiceHeaderClInput, imeVoiceHeaderEtInput,
          imeVoiceHeaderIvClose, imeVoiceHeaderIvSavedVoiceAvatar, imeVoiceHeaderIvTextTab,
          imeVoiceHeaderIvVoiceTab, imeVoiceHeaderTvChangeVoice, imeVoiceHeaderTvDelay,
          imeVoiceHeaderTvSavedVoiceName, imeVoiceHeaderTvTextAction, imeVoiceHeaderTvTutorial);
    }
    // getResourceName turns the numeric id into its package:id/name form so the message names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that removes or renames any of these ids therefore shows up as this exception
    // at inflate time, not as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
