/*
 * Binds the activity_tag_ranking_list layout to typed view fields. An inflate overload inflates
 * the layout and passes its root to bind, which looks up 27 required children by id and builds the
 * instance through the private constructor. Most views come in three parallel sets suffixed 1 to
 * 3, each holding a cl, imgBg, imgTagVip, tagHead, tagIsAdd, tvTagHot and tvTagName, alongside
 * backIv, bgTop, llTop, rv, title and titleBg. main is the root ConstraintLayout itself rather
 * than a looked-up child, so it and getRoot return the same object. The first missing id ends bind
 * with a NullPointerException.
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

import com.valrorel.mxy.R;
import com.valrorel.mxy.view.CircleImageView;

public final class ActivityTagRankingListBinding implements ViewBinding {
  /**
   * The same object as main, since bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View bgTop;

  /**
   * Views suffixed 1, 2 and 3 are bound from ids ending _1, _2 and _3; nothing in this class
   * groups them, so code that picks a set by position must choose the matching field names itself.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ImageView imgBg1;

  @NonNull
  public final ImageView imgBg2;

  @NonNull
  public final ImageView imgBg3;

  @NonNull
  public final ImageView imgTagVip1;

  @NonNull
  public final ImageView imgTagVip2;

  @NonNull
  public final ImageView imgTagVip3;

  /**
   * Bound as a ConstraintLayout, so a layout that gives this id another view class breaks the cast
   * in bind.
   */
  @NonNull
  public final ConstraintLayout llTop;

  /**
   * Not found by id: bind assigns the root itself here, so main and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CircleImageView tagHead1;

  @NonNull
  public final CircleImageView tagHead2;

  @NonNull
  public final CircleImageView tagHead3;

  @NonNull
  public final ImageView tagIsAdd1;

  @NonNull
  public final ImageView tagIsAdd2;

  @NonNull
  public final ImageView tagIsAdd3;

  @NonNull
  public final TextView title;

  /**
   * Like bgTop, typed as plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View titleBg;

  @NonNull
  public final TextView tvTagHot1;

  @NonNull
  public final TextView tvTagHot2;

  @NonNull
  public final TextView tvTagHot3;

  @NonNull
  public final TextView tvTagName1;

  @NonNull
  public final TextView tvTagName2;

  @NonNull
  public final TextView tvTagName3;

  /**
   * Private so that only bind, after all 27 lookups succeed, creates instances; it stores its 29
   * arguments as given.
   */
  private ActivityTagRankingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull View bgTop, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3, @NonNull ImageView imgBg1,
      @NonNull ImageView imgBg2, @NonNull ImageView imgBg3, @NonNull ImageView imgTagVip1,
      @NonNull ImageView imgTagVip2, @NonNull ImageView imgTagVip3,
      @NonNull ConstraintLayout llTop, @NonNull ConstraintLayout main, @NonNull RecyclerView rv,
      @NonNull CircleImageView tagHead1, @NonNull CircleImageView tagHead2,
      @NonNull CircleImageView tagHead3, @NonNull ImageView tagIsAdd1,
      @NonNull ImageView tagIsAdd2, @NonNull ImageView tagIsAdd3, @NonNull TextView title,
      @NonNull View titleBg, @NonNull TextView tvTagHot1, @NonNull TextView tvTagHot2,
      @NonNull TextView tvTagHot3, @NonNull TextView tvTagName1, @NonNull TextView tvTagName2,
      @NonNull TextView tvTagName3) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgTop = bgTop;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.imgBg1 = imgBg1;
    this.imgBg2 = imgBg2;
    this.imgBg3 = imgBg3;
    this.imgTagVip1 = imgTagVip1;
    this.imgTagVip2 = imgTagVip2;
    this.imgTagVip3 = imgTagVip3;
    this.llTop = llTop;
    this.main = main;
    this.rv = rv;
    this.tagHead1 = tagHead1;
    this.tagHead2 = tagHead2;
    this.tagHead3 = tagHead3;
    this.tagIsAdd1 = tagIsAdd1;
    this.tagIsAdd2 = tagIsAdd2;
    this.tagIsAdd3 = tagIsAdd3;
    this.title = title;
    this.titleBg = titleBg;
    this.tvTagHot1 = tvTagHot1;
    this.tvTagHot2 = tvTagHot2;
    this.tvTagHot3 = tvTagHot3;
    this.tvTagName1 = tvTagName1;
    this.tvTagName2 = tvTagName2;
    this.tvTagName3 = tvTagName3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied and nothing is attached; the
    // caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than the parent; passing the
    // parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.activity_tag_ranking_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagRankingListBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that, after a break, it still holds the id of the failed
    // lookup for the message below.
    int id;
    missingId: {
      // The lookups run in this fixed order, so if both back_iv and rv are missing the exception
      // names back_iv, the first one tried.
      id = R.id.back_iv;
      // The found view is cast to the declared type, so a view with the right id but another class
      // fails with ClassCastException instead of breaking out.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.cl_1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.cl_2;
      ConstraintLayout cl2 = ViewBindings.findChildViewById(rootView, id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.cl_3;
      ConstraintLayout cl3 = ViewBindings.findChildViewById(rootView, id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.img_bg_1;
      ImageView imgBg1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBg1 == null) {
        break missingId;
      }

      id = R.id.img_bg_2;
      ImageView imgBg2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBg2 == null) {
        break missingId;
      }

      id = R.id.img_bg_3;
      ImageView imgBg3 = ViewBindings.findChildViewById(rootView, id);
      if (imgBg3 == null) {
        break missingId;
      }

      id = R.id.img_tag_vip_1;
      ImageView imgTagVip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgTagVip1 == null) {
        break missingId;
      }

      id = R.id.img_tag_vip_2;
      ImageView imgTagVip2 = ViewBindings.findChildViewById(rootView, id);
      if (imgTagVip2 == null) {
        break missingId;
      }

      id = R.id.img_tag_vip_3;
      ImageView imgTagVip3 = ViewBindings.findChildViewById(rootView, id);
      if (imgTagVip3 == null) {
        break missingId;
      }

      id = R.id.ll_top;
      ConstraintLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, since the lookup covers only
      // descendants; the cast here throws ClassCastException when the root is not a
      // ConstraintLayout, before rv is looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tag_head_1;
      CircleImageView tagHead1 = ViewBindings.findChildViewById(rootView, id);
      if (tagHead1 == null) {
        break missingId;
      }

      id = R.id.tag_head_2;
      CircleImageView tagHead2 = ViewBindings.findChildViewById(rootView, id);
      if (tagHead2 == null) {
        break missingId;
      }

      id = R.id.tag_head_3;
      CircleImageView tagHead3 = ViewBindings.findChildViewById(rootView, id);
      if (tagHead3 == null) {
        break missingId;
      }

      id = R.id.tag_is_add_1;
      ImageView tagIsAdd1 = ViewBindings.findChildViewById(rootView, id);
      if (tagIsAdd1 == null) {
        break missingId;
      }

      id = R.id.tag_is_add_2;
      ImageView tagIsAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (tagIsAdd2 == null) {
        break missingId;
      }

      id = R.id.tag_is_add_3;
      ImageView tagIsAdd3 = ViewBindings.findChildViewById(rootView, id);
      if (tagIsAdd3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_tag_hot_1;
      TextView tvTagHot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagHot1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_hot_2;
      TextView tvTagHot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagHot2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_hot_3;
      TextView tvTagHot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagHot3 == null) {
        break missingId;
      }

      id = R.id.tv_tag_name_1;
      TextView tvTagName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName1 == null) {
        break missingId;
      }

      id = R.id.tv_tag_name_2;
      TextView tvTagName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName2 == null) {
        break missingId;
      }

      id = R.id.tv_tag_name_3;
      TextView tvTagName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName3 == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view; rootView is passed twice, once as the
      // private root and once as main.
      return new ActivityTagRankingListBinding((ConstraintLayout) rootView, backIv, bgTop, cl1, cl2,
          cl3, imgBg1, imgBg2, imgBg3, imgTagVip1, imgTagVip2, imgTagVip3, llTop, main, rv,
          tagHead1, tagHead2, tagHead3, tagIsAdd1, tagIsAdd2, tagIsAdd3, title, titleBg, tvTagHot1,
          tvTagHot2, tvTagHot3, tvTagName1, tvTagName2, tvTagName3);
    }
    // A missing view ends binding with a NullPointerException naming it, such as
    // "com.valrorel.mxy:id/tv_tag_name_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
