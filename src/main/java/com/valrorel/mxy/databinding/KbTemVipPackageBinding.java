/*
 * Binds the kb_tem_vip_package layout under a ConstraintLayout root. It covers an inner
 * LinearLayout, an RLinearLayout container, name and description texts, three month-description
 * texts and the ShapeTextView tvRecommendWord. inflate produces the tree and calls bind, which
 * resolves all eight children in the order of the fields. It either returns a holder with every
 * reference set or throws for the first absent one. Because each field is final and non-null,
 * callers can read them without null checks after construction.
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
import com.ruffian.library.widget.RLinearLayout;

public final class KbTemVipPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RLinearLayout llVipContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMonthDesc1;

  @NonNull
  public final TextView tvMonthDesc2;

  @NonNull
  public final TextView tvMonthDesc3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ShapeTextView tvRecommendWord;

  private KbTemVipPackageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout ll,
      @NonNull RLinearLayout llVipContainer, @NonNull TextView tvDesc,
      @NonNull TextView tvMonthDesc1, @NonNull TextView tvMonthDesc2,
      @NonNull TextView tvMonthDesc3, @NonNull TextView tvName,
      @NonNull ShapeTextView tvRecommendWord) {
    this.rootView = rootView;
    this.ll = ll;
    this.llVipContainer = llVipContainer;
    this.tvDesc = tvDesc;
    this.tvMonthDesc1 = tvMonthDesc1;
    this.tvMonthDesc2 = tvMonthDesc2;
    this.tvMonthDesc3 = tvMonthDesc3;
    this.tvName = tvName;
    this.tvRecommendWord = tvRecommendWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KbTemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KbTemVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kb_tem_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KbTemVipPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the root's children rather than the root, so an id that sits
      // only on the root element itself would not satisfy this lookup.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_vip_container;
      RLinearLayout llVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipContainer == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The three month-description texts are resolved as separate ids, in order 1, 2, 3. If, say,
      // tv_month_desc_2 is absent, tv_month_desc_1 has already been found, tv_month_desc_3 is
      // never checked, and the exception names tv_month_desc_2.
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

      id = R.id.tv_recommend_word;
      ShapeTextView tvRecommendWord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendWord == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. Argument order must match the constructor's
      // parameter order, since several parameters share the TextView type and a swap would still
      // compile.
      return new KbTemVipPackageBinding((ConstraintLayout) rootView, ll, llVipContainer, tvDesc,
          tvMonthDesc1, tvMonthDesc2, tvMonthDesc3, tvName, tvRecommendWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
