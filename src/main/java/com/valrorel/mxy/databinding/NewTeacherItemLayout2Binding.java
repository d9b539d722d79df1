/*
 * Inflates an item layout with an RFrameLayout root and binds eight child views, plus the root
 * under a second field name. Both inflate overloads end in bind, which checks children in a fixed
 * order, reuses the root as llRootContainer and throws naming the first missing id.
 * NewTeacherItemLayoutBinding has the same fields and lookup order for a different layout, but the
 * two classes share no type beyond ViewBinding.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RFrameLayout;

public final class NewTeacherItemLayout2Binding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout ll;

  /**
   * Same object as rootView, so getRoot and this field can be used interchangeably.
   */
  @NonNull
  public final RFrameLayout llRootContainer;

  @NonNull
  public final RelativeLayout rePb;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final ImageView tvEmoji;

  @NonNull
  public final TextView tvKeyTitle;

  @NonNull
  public final ImageView tvSearchAi;

  @NonNull
  public final ImageView tvSearchPb;

  private NewTeacherItemLayout2Binding(@NonNull RFrameLayout rootView, @NonNull ImageView imgAdd,
      @NonNull LinearLayout ll, @NonNull RFrameLayout llRootContainer,
      @NonNull RelativeLayout rePb, @NonNull TextView tvAi, @NonNull ImageView tvEmoji,
      @NonNull TextView tvKeyTitle, @NonNull ImageView tvSearchAi,
      @NonNull ImageView tvSearchPb) {
    this.rootView = rootView;
    this.imgAdd = imgAdd;
    this.ll = ll;
    this.llRootContainer = llRootContainer;
    this.rePb = rePb;
    this.tvAi = tvAi;
    this.tvEmoji = tvEmoji;
    this.tvKeyTitle = tvKeyTitle;
    this.tvSearchAi = tvSearchAi;
    this.tvSearchPb = tvSearchPb;
  }

  @Override
  @NonNull
  public RFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTeacherItemLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps no container layout parameters and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTeacherItemLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves layout parameters against it without attaching; attaching
    // is done explicitly below.
    View root = inflater.inflate(R.layout.new_teacher_item_layout2, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTeacherItemLayout2Binding bind(@NonNull View rootView) {
    // After a break, id still holds its last value, so the error names the first child not found
    // in the order img_add, ll, re_pb, tv_ai, tv_emoji, tv_key_title, tv_search_ai, tv_search_pb.
    int id;
    missingId: {
      id = R.id.img_add;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Taken by cast instead of lookup, since findChildViewById searches only the root's
      // descendants; it cannot be missing, so id is not updated here.
      RFrameLayout llRootContainer = (RFrameLayout) rootView;

      id = R.id.re_pb;
      RelativeLayout rePb = ViewBindings.findChildViewById(rootView, id);
      if (rePb == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      ImageView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      id = R.id.tv_key_title;
      TextView tvKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_ai;
      ImageView tvSearchAi = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAi == null) {
        break missingId;
      }

      id = R.id.tv_search_pb;
      ImageView tvSearchPb = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPb == null) {
        break missingId;
      }

      // The root was already cast at llRootContainer, so a root of the wrong type throws
      // ClassCastException there, after img_add and ll were found and before re_pb is checked.
      return new NewTeacherItemLayout2Binding((RFrameLayout) rootView, imgAdd, ll, llRootContainer,
          rePb, tvAi, tvEmoji, tvKeyTitle, tvSearchAi, tvSearchPb);
    }
    // Produces a message such as "Missing required view with ID: com.valrorel.mxy:id/re_pb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
