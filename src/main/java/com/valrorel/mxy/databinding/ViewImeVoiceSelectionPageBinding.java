/*
 * Binds the voice-picker layout, which is merged straight into a caller-supplied ViewGroup that
 * then serves as the binding's root. bind looks up five ids in order and hands them to the private
 * constructor, throwing on the first one that is missing, so every field of a built binding is
 * non-null. This class only finds the two RecyclerViews and sets nothing on them.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * Binding for view_ime_voice_selection_page, the voice picker of the keyboard: close,
 * state text and save, the category tabs and the grid of voice cards.
 */
public final class ViewImeVoiceSelectionPageBinding implements ViewBinding {
  /**
   * Whatever container was passed to inflate or bind; it is never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imeVoiceSelectionPageIvClose;

  @NonNull
  public final RecyclerView imeVoiceSelectionPageRvCards;

  @NonNull
  public final RecyclerView imeVoiceSelectionPageRvCategories;

  @NonNull
  public final TextView imeVoiceSelectionPageTvSave;

  @NonNull
  public final TextView imeVoiceSelectionPageTvState;

  /**
   * Parameter order must match the call in bind. Both RecyclerViews and both TextViews share a
   * type, so swapping either pair compiles and binds the wrong view.
   */
  private ViewImeVoiceSelectionPageBinding(@NonNull View rootView,
      @NonNull ImageView imeVoiceSelectionPageIvClose,
      @NonNull RecyclerView imeVoiceSelectionPageRvCards,
      @NonNull RecyclerView imeVoiceSelectionPageRvCategories,
      @NonNull TextView imeVoiceSelectionPageTvSave,
      @NonNull TextView imeVoiceSelectionPageTvState) {
    this.rootView = rootView;
    this.imeVoiceSelectionPageIvClose = imeVoiceSelectionPageIvClose;
    this.imeVoiceSelectionPageRvCards = imeVoiceSelectionPageRvCards;
    this.imeVoiceSelectionPageRvCategories = imeVoiceSelectionPageRvCategories;
    this.imeVoiceSelectionPageTvSave = imeVoiceSelectionPageTvSave;
    this.imeVoiceSelectionPageTvState = imeVoiceSelectionPageTvState;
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
  public static ViewImeVoiceSelectionPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime guard despite the annotation: a null parent fails here with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this two-argument inflate attach the merged views to it.
    inflater.inflate(R.layout.view_ime_voice_selection_page, parent);
    // Looks up ids among all of parent's children, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewImeVoiceSelectionPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // A null lookup breaks out of this block to the throw, with id naming the missing view.
    missingId: {
      id = R.id.ime_voice_selection_page_iv_close;
      ImageView imeVoiceSelectionPageIvClose = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionPageIvClose == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_page_rv_cards;
      RecyclerView imeVoiceSelectionPageRvCards = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionPageRvCards == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_page_rv_categories;
      RecyclerView imeVoiceSelectionPageRvCategories = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionPageRvCategories == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_page_tv_save;
      TextView imeVoiceSelectionPageTvSave = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionPageTvSave == null) {
        break missingId;
      }

      id = R.id.ime_voice_selection_page_tv_state;
      TextView imeVoiceSelectionPageTvState = ViewBindings.findChildViewById(rootView, id);
      if (imeVoiceSelectionPageTvState == null) {
        break missingId;
      }

      // rootView passes through uncast, so getRoot() returns the same view bind received.
      return new ViewImeVoiceSelectionPageBinding(rootView, imeVoiceSelectionPageIvClose,
          imeVoiceSelectionPageRvCards, imeVoiceSelectionPageRvCategories,
          imeVoiceSelectionPageTvSave, imeVoiceSelectionPageTvState);
    }
    // A missing save text, for example, gives a message ending in
    // :id/ime_voice_selection_page_tv_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
