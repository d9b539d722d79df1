/*
 * Binds one message bubble of the keyboard try-out chat to eleven typed references: the root plus
 * ten children covering AI and user heads and names, a title, the answer area and three reply
 * texts. inflate creates the tree, then bind resolves the ten children in field order and casts
 * the root last. A failure anywhere throws, so a returned binding always has every field set and
 * callers can style the bubble and fill its texts without null checks.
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

import com.allen.library.shape.ShapeLinearLayout;
import com.valrorel.mxy.R;

/**
 * Binding for item_keyboard_experience, one message of the keyboard try-out chat. The
 * root is the message bubble, reshaped in code for AI and user messages; ll holds the
 * three suggested replies (tv_1..tv_3).
 */
public final class ItemKeyboardExperienceBinding implements ViewBinding {
  /**
   * Typed as the library's ShapeLinearLayout, so getRoot exposes that class's own API directly; a
   * layout whose root is another class fails the cast at the end of bind.
   */
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView aiHead;

  @NonNull
  public final TextView aiName;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llAiAnswer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  private ItemKeyboardExperienceBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ImageView aiHead,
      @NonNull TextView aiName,
      @NonNull LinearLayout ll,
      @NonNull LinearLayout llAiAnswer,
      @NonNull TextView title,
      @NonNull TextView tv1,
      @NonNull TextView tv2,
      @NonNull TextView tv3,
      @NonNull ImageView userHead,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.aiHead = aiHead;
    this.aiName = aiName;
    this.ll = ll;
    this.llAiAnswer = llAiAnswer;
    this.title = title;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKeyboardExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKeyboardExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; the root stays unattached
    // unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.item_keyboard_experience, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKeyboardExperienceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // Ten lookups share one id variable; for example, if every view up to tv_2 is found and tv_3
    // is not, id is R.id.tv_3 at the break and user_head and user_name are skipped.
    missingId: {
      id = R.id.ai_head;
      ImageView aiHead = ViewBindings.findChildViewById(rootView, id);
      if (aiHead == null) {
        break missingId;
      }

      id = R.id.ai_name;
      TextView aiName = ViewBindings.findChildViewById(rootView, id);
      if (aiName == null) {
        break missingId;
      }

      id = R.id.ll;
      // The generic lookup casts at this assignment, so a view carrying id ll that is not a
      // LinearLayout throws ClassCastException, not the missing-view error.
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_ai_answer;
      LinearLayout llAiAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAiAnswer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // tv_1, tv_2 and tv_3 share one class, so swapping their ids in the layout binds them to
      // different fields without any error; the field a text lands in follows the id alone.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException.
      return new ItemKeyboardExperienceBinding((ShapeLinearLayout) rootView, aiHead, aiName, ll,
          llAiAnswer, title, tv1, tv2, tv3, userHead, userName);
    }
    // The name comes from the int id that broke out, so it matches the first view absent in the
    // order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
