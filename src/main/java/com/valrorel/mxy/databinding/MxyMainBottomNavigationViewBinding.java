/*
 * Binds a bottom navigation bar whose views are inflated straight into a container supplied by the
 * caller, not under a root of their own. inflate adds the layout's content to parent and then
 * binds against parent, so getRoot returns that container and all six lookups search inside it.
 * Callers reach the Lottie animation, three LinearLayout containers and two AppCompatTextViews
 * through the public fields.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrorel.mxy.R;

public final class MxyMainBottomNavigationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lavHomeKeyboard;

  @NonNull
  public final LinearLayout llContainerChatTag;

  @NonNull
  public final LinearLayout llContainerHomeKeyboard;

  @NonNull
  public final LinearLayout llContainerMine;

  @NonNull
  public final AppCompatTextView tvChatTag;

  @NonNull
  public final AppCompatTextView tvMine;

  private MxyMainBottomNavigationViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lavHomeKeyboard, @NonNull LinearLayout llContainerChatTag,
      @NonNull LinearLayout llContainerHomeKeyboard, @NonNull LinearLayout llContainerMine,
      @NonNull AppCompatTextView tvChatTag, @NonNull AppCompatTextView tvMine) {
    this.rootView = rootView;
    this.lavHomeKeyboard = lavHomeKeyboard;
    this.llContainerChatTag = llContainerChatTag;
    this.llContainerHomeKeyboard = llContainerHomeKeyboard;
    this.llContainerMine = llContainerMine;
    this.tvChatTag = tvChatTag;
    this.tvMine = tvMine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MxyMainBottomNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime; this check fails with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to parent, so
    // there is no detached mode here.
    inflater.inflate(R.layout.mxy_main_bottom_navigation_view, parent);
    // Binding against parent works because the new views now sit beneath it; the lookups cover
    // everything under parent.
    return bind(parent);
  }

  @NonNull
  public static MxyMainBottomNavigationViewBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked as lav_home_keyboard, ll_container_chat_tag, ll_container_home_keyboard,
    // ll_container_mine, tv_chat_tag, tv_mine; the first one missing stops the checks.
    missingId: {
      id = R.id.lav_home_keyboard;
      LottieAnimationView lavHomeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (lavHomeKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_container_chat_tag;
      LinearLayout llContainerChatTag = ViewBindings.findChildViewById(rootView, id);
      if (llContainerChatTag == null) {
        break missingId;
      }

      id = R.id.ll_container_home_keyboard;
      LinearLayout llContainerHomeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (llContainerHomeKeyboard == null) {
        break missingId;
      }

      id = R.id.ll_container_mine;
      LinearLayout llContainerMine = ViewBindings.findChildViewById(rootView, id);
      if (llContainerMine == null) {
        break missingId;
      }

      id = R.id.tv_chat_tag;
      AppCompatTextView tvChatTag = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTag == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      AppCompatTextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      // No cast is needed since the root is stored as a plain View, so any view type can be bound.
      return new MxyMainBottomNavigationViewBinding(rootView, lavHomeKeyboard, llContainerChatTag,
          llContainerHomeKeyboard, llContainerMine, tvChatTag, tvMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
