/*
 * Maps the item_vip_init_package layout onto ten typed child fields plus a ConstraintLayout root.
 * Inflation and binding form one path: inflate creates the view tree, then hands its root to bind.
 * bind either fills every field or aborts with a NullPointerException that names the first id it
 * could not find. Because the constructor is private and only bind calls it, a live instance
 * always has all ten views present.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ItemVipInitPackageBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clVipContainer;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RTextView tvDesc;

  @NonNull
  public final TextView tvMonthDesc1;

  @NonNull
  public final TextView tvMonthDesc2;

  @NonNull
  public final TextView tvMonthDesc3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final RTextView tvPrice;

  @NonNull
  public final ShapeTextView tvRecommendWord;

  /**
   * Only bind calls this, after each lookup has succeeded, so no argument arriving here is null.
   */
  private ItemVipInitPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout clVipContainer, @NonNull LinearLayout ll,
      @NonNull RTextView tvDesc, @NonNull TextView tvMonthDesc1, @NonNull TextView tvMonthDesc2,
      @NonNull TextView tvMonthDesc3, @NonNull TextView tvName, @NonNull TextView tvOriginalPrice,
      @NonNull RTextView tvPrice, @NonNull ShapeTextView tvRecommendWord) {
    this.rootView = rootView;
    this.clVipContainer = clVipContainer;
    this.ll = ll;
    this.tvDesc = tvDesc;
    this.tvMonthDesc1 = tvMonthDesc1;
    this.tvMonthDesc2 = tvMonthDesc2;
    this.tvMonthDesc3 = tvMonthDesc3;
    this.tvName = tvName;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvRecommendWord = tvRecommendWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with a null parent and no attaching. The root's layout params are then left
   * for whoever adds it to a container.
   */
  @NonNull
  public static ItemVipInitPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipInitPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; passing false keeps attaching
    // under this method's own control.
    View root = inflater.inflate(R.layout.item_vip_init_package, parent, false);
    // Attaching here with a null parent throws, so a caller asking for true must also pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipInitPackageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // The shared id variable records which lookup is in progress, so the error path after the
    // block knows what was missing.
    missingId: {
      id = R.id.cl_vip_container;
      RConstraintLayout clVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVipContainer == null) {
        break missingId;
      }

      // The bare id ll is bound here as a LinearLayout, so a child with that id of an unrelated
      // type fails the cast on assignment.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // tvDesc must be an RTextView or a subclass; a plain TextView with id tv_desc throws
      // ClassCastException at this assignment.
      id = R.id.tv_desc;
      RTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_month_desc_1;
      TextView tvMonthDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_month_desc_2;
      TextView tvMonthDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_month_desc_3;
      TextView tvMonthDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthDesc3 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      RTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_recommend_word;
      ShapeTextView tvRecommendWord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendWord == null) {
        break missingId;
      }

      // All ten children exist at this point. The only remaining failure is a root that is not a
      // ConstraintLayout, which makes this cast throw.
      return new ItemVipInitPackageBinding((ConstraintLayout) rootView, clVipContainer, ll, tvDesc,
          tvMonthDesc1, tvMonthDesc2, tvMonthDesc3, tvName, tvOriginalPrice, tvPrice,
          tvRecommendWord);
    }
    // id still holds the failed lookup. For a missing tv_recommend_word, the message ends with
    // id/tv_recommend_word in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
