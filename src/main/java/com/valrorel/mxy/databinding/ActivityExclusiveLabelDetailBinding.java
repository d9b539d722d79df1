/*
 * Binds the activity_exclusive_label_detail layout's views to typed fields, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind finds ten child views by id and passes them, with the
 * root, to the private constructor. If any child is absent, bind throws instead of returning a
 * partial object, so every public field of a returned instance is set. The instance holds only
 * these views and keeps no other state.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityExclusiveLabelDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTagIcon;

  @NonNull
  public final RecyclerView rcChatKeywords;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RTextView tvAddKeyboard;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChatScene;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTagTone;

  @NonNull
  public final RTextView tvType;

  /**
   * Private so that instances come only from bind, and only after all ten children have been
   * found.
   */
  private ActivityExclusiveLabelDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTagIcon, @NonNull RecyclerView rcChatKeywords,
      @NonNull CommonTitleBar titleBar, @NonNull RTextView tvAddKeyboard,
      @NonNull TextView tvAge, @NonNull TextView tvChatScene, @NonNull TextView tvRelation,
      @NonNull TextView tvSex, @NonNull TextView tvTagTone, @NonNull RTextView tvType) {
    this.rootView = rootView;
    this.ivTagIcon = ivTagIcon;
    this.rcChatKeywords = rcChatKeywords;
    this.titleBar = titleBar;
    this.tvAddKeyboard = tvAddKeyboard;
    this.tvAge = tvAge;
    this.tvChatScene = tvChatScene;
    this.tvRelation = tvRelation;
    this.tvSex = tvSex;
    this.tvTagTone = tvTagTone;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExclusiveLabelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExclusiveLabelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself; parent only supplies layout
    // params here, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_exclusive_label_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExclusiveLabelDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below; only a run in which all ten lookups succeed reaches the constructor.
    missingId: {
      id = R.id.iv_tag_icon;
      // Searches rootView's descendants for the id and yields null when none matches; the found
      // view must be an ImageView or this assignment's cast fails.
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.rc_chat_keywords;
      RecyclerView rcChatKeywords = ViewBindings.findChildViewById(rootView, id);
      if (rcChatKeywords == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_add_keyboard;
      RTextView tvAddKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (tvAddKeyboard == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_chat_scene;
      TextView tvChatScene = ViewBindings.findChildViewById(rootView, id);
      if (tvChatScene == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tv_tag_tone;
      TextView tvTagTone = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTone == null) {
        break missingId;
      }

      id = R.id.tv_type;
      RTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, and it is checked only after
      // every child has been found.
      return new ActivityExclusiveLabelDetailBinding((ConstraintLayout) rootView, ivTagIcon,
          rcChatKeywords, titleBar, tvAddKeyboard, tvAge, tvChatScene, tvRelation, tvSex, tvTagTone,
          tvType);
    }
    // Gives a readable name such as "com.valrorel.mxy:id/tv_age" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the first six lookups succeed and tv_relation is absent, id still equals
    // R.id.tv_relation, so the message names that view and tv_sex, tv_tag_tone and tv_type are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
