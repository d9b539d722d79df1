/*
 * Inflates the new_teacher_item_layout resource, whose root is an RFrameLayout, and binds eight
 * children plus the root under the name llRootContainer. Both inflate overloads funnel into bind,
 * which looks the children up in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming it. Fields and lookup order match NewTeacherItemLayout2Binding,
 * which binds a different layout resource.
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

public final class NewTeacherItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RFrameLayout rootView;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final LinearLayout ll;

  /**
   * Holds the root view again under another name; it always equals what getRoot returns.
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

  private NewTeacherItemLayoutBinding(@NonNull RFrameLayout rootView, @NonNull ImageView imgAdd,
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
  public static NewTeacherItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTeacherItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the false argument keeps the inflater from
    // attaching.
    View root = inflater.inflate(R.layout.new_teacher_item_layout, parent, false);
    // When true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTeacherItemLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the value left after a break identifies the view
    // that failed; for example, if tv_emoji is absent, the checks for img_add through tv_ai pass
    // and the error names tv_emoji.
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

      // The root is cast rather than searched for, because the child lookup does not match the
      // root itself; no id change is needed since this step cannot fail by absence.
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

      // A root that is not an RFrameLayout never gets here: the earlier cast for llRootContainer
      // throws ClassCastException first.
      return new NewTeacherItemLayoutBinding((RFrameLayout) rootView, imgAdd, ll, llRootContainer,
          rePb, tvAi, tvEmoji, tvKeyTitle, tvSearchAi, tvSearchPb);
    }
    // The message names the resource, for example "com.valrorel.mxy:id/tv_ai".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
