/*
 * Binds the views of the item_vip_finish_guide_package layout to typed public fields, so callers
 * can use them without looking up ids themselves. Both inflate overloads end in bind. bind looks
 * up ten child ids in a fixed order. It either returns an instance holding all of them or throws,
 * naming the first id it could not find. Every field is final and set once, and getRoot returns
 * the same view that bind was given.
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

public final class ItemVipFinishGuidePackageBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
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
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null before it calls this.
   */
  private ItemVipFinishGuidePackageBinding(@NonNull ConstraintLayout rootView,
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
   * Passes no parent, so the inflated root gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemVipFinishGuidePackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipFinishGuidePackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params for the root.
    // When attaching is asked for, addView below does it as a separate step.
    View root = inflater.inflate(R.layout.item_vip_finish_guide_package, parent, false);
    // If attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipFinishGuidePackageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. If both tv_name and tv_price are
    // absent, only tv_name appears in the exception.
    missingId: {
      id = R.id.cl_vip_container;
      // findChildViewById searches inside rootView's children, not rootView itself. Its result is
      // cast to the field type on assignment, so a view with this id but a different class throws
      // ClassCastException instead of reaching the null check.
      RConstraintLayout clVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVipContainer == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a ConstraintLayout. A different root type fails
      // here with ClassCastException even though every child was found.
      return new ItemVipFinishGuidePackageBinding((ConstraintLayout) rootView, clVipContainer, ll,
          tvDesc, tvMonthDesc1, tvMonthDesc2, tvMonthDesc3, tvName, tvOriginalPrice, tvPrice,
          tvRecommendWord);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // renders it in package:id/entry form, for example ending in id/tv_desc when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
