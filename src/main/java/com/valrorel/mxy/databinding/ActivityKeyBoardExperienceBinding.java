/*
 * Holds typed references to the children of R.layout.activity_key_board_experience, including a
 * nested binding built from the keyboard_view subtree. The inflate overloads build the tree and
 * pass it to bind. bind looks up each required id in order, binds keyboard_view through
 * StaticKeyboardLayoutBinding.bind, and only then calls the private constructor. If any lookup
 * returns null, it throws instead of returning a partial object. The binding stores only final
 * references, and getRoot returns the root they were found under.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

public final class ActivityKeyBoardExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bgTime;

  @NonNull
  public final LinearLayout clInputContainer;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final EditText etInput;

  /**
   * Typed as StaticKeyboardLayoutBinding rather than View; it holds whatever that class's bind
   * produced from the view found under keyboard_view.
   */
  @NonNull
  public final StaticKeyboardLayoutBinding keyboardView;

  /**
   * Filled with the root itself in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final View managerTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final View view;

  private ActivityKeyBoardExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView bgTime,
      @NonNull LinearLayout clInputContainer, @NonNull ConstraintLayout clTime,
      @NonNull EditText etInput, @NonNull StaticKeyboardLayoutBinding keyboardView,
      @NonNull ConstraintLayout main, @NonNull View managerTitle, @NonNull RecyclerView rv,
      @NonNull TextView textView10, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull TextView tvAi, @NonNull TextView tvBack, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvRight, @NonNull TextView tvSecond,
      @NonNull View view) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgTime = bgTime;
    this.clInputContainer = clInputContainer;
    this.clTime = clTime;
    this.etInput = etInput;
    this.keyboardView = keyboardView;
    this.main = main;
    this.managerTitle = managerTitle;
    this.rv = rv;
    this.textView10 = textView10;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvAi = tvAi;
    this.tvBack = tvBack;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvRight = tvRight;
    this.tvSecond = tvSecond;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyBoardExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never handed to the inflater. The root is inflated detached, with the parent
   * used only for layout params, and then added by addView, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityKeyBoardExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_key_board_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and the first null breaks out with id still naming that view. For
   * example, if back_iv and bg_time are found but cl_input_container is not, the message names
   * cl_input_container's resource and no later id is searched.
   */
  @NonNull
  public static ActivityKeyBoardExperienceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_time;
      ImageView bgTime = ViewBindings.findChildViewById(rootView, id);
      if (bgTime == null) {
        break missingId;
      }

      id = R.id.cl_input_container;
      LinearLayout clInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (clInputContainer == null) {
        break missingId;
      }

      id = R.id.cl_time;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.keyboard_view;
      // Found as a plain View, since only the nested binding below needs its concrete content; the
      // null check comes first so the nested bind never receives null.
      View keyboardView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }
      // The nested binding is created partway through the sequence, so any failure it raises
      // happens before the views after it, such as manager_title, are looked up.
      StaticKeyboardLayoutBinding binding_keyboardView = StaticKeyboardLayoutBinding.bind(keyboardView);

      // main is the root itself, so this cast is where a root that is not a ConstraintLayout
      // fails, and it is reached only after the first six lookups succeed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.manager_title;
      View managerTitle = ViewBindings.findChildViewById(rootView, id);
      if (managerTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the nested binding, not the raw keyboard
      // View, is what goes into the constructor.
      return new ActivityKeyBoardExperienceBinding((ConstraintLayout) rootView, backIv, bgTime,
          clInputContainer, clTime, etInput, binding_keyboardView, main, managerTitle, rv,
          textView10, tv, tv1, tvAi, tvBack, tvHour, tvMinute, tvRight, tvSecond, view);
    }
    // Converts the id to its resource name so the message says which layout id is missing; a
    // NullPointerException follows rather than a partially filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
