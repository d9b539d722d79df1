/*
 * Gives typed access to the views of the fragment_chat_tag layout, whose descendants include an
 * app bar with a collapsing toolbar, expanded and collapsed containers, paired full-size and small
 * menu icons, a ViewPager2 and several text views. Inflate creates the tree and hands its root to
 * bind. Bind looks up all nineteen required children in a fixed order and either builds the
 * binding through the private constructor or throws, naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrorel.mxy.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Only bind creates instances, so each public field is non-null for the life of the object; the
 * fields are final, so binding another view tree means creating a new object.
 */
public final class FragmentChatTagBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout chatTagAppbarLayout;

  @NonNull
  public final ConstraintLayout chatTagClExpandedContainer;

  @NonNull
  public final LinearLayout chatTagCollapsedContainer;

  @NonNull
  public final CollapsingToolbarLayout chatTagCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout chatTagCoordinatorLayout;

  /**
   * Only the reference is stored; this class sets no adapter or callback on the pager.
   */
  @NonNull
  public final ViewPager2 chatTagViewPager2;

  @NonNull
  public final ImageView ivChatTagSecondLayerBg;

  @NonNull
  public final ImageView ivMenuAiVoice;

  @NonNull
  public final ImageView ivMenuAiVoiceSmall;

  @NonNull
  public final ImageView ivMenuExclusiveLabel;

  @NonNull
  public final ImageView ivMenuExclusiveLabelSmall;

  @NonNull
  public final ImageView ivMenuRanking;

  @NonNull
  public final ImageView ivMenuRankingSmall;

  @NonNull
  public final ImageView ivSwitchTypeBtn;

  /**
   * An RLinearLayout from the ruffian widget library, not the platform LinearLayout, so the layout
   * must declare that class under this id for the lookup's cast to succeed.
   */
  @NonNull
  public final RLinearLayout llSwitchTypeContainer;

  @NonNull
  public final TextView shopTag;

  @NonNull
  public final TextView tvSwitchType;

  @NonNull
  public final TextView tvTagCollecte;

  /**
   * Typed as plain View, so any view class under this id passes the lookup, and only View methods
   * are reachable through this field.
   */
  @NonNull
  public final View viewTopFirstLayerBg;

  /**
   * Bind is the only caller, passing the root and nineteen looked-up views in parameter order.
   * Neighbouring ImageView parameters such as ivMenuAiVoice and ivMenuAiVoiceSmall could be
   * swapped without a compile error, so any edit must keep both lists aligned.
   */
  private FragmentChatTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout chatTagAppbarLayout,
      @NonNull ConstraintLayout chatTagClExpandedContainer,
      @NonNull LinearLayout chatTagCollapsedContainer,
      @NonNull CollapsingToolbarLayout chatTagCollapsingToolbar,
      @NonNull CoordinatorLayout chatTagCoordinatorLayout, @NonNull ViewPager2 chatTagViewPager2,
      @NonNull ImageView ivChatTagSecondLayerBg, @NonNull ImageView ivMenuAiVoice,
      @NonNull ImageView ivMenuAiVoiceSmall, @NonNull ImageView ivMenuExclusiveLabel,
      @NonNull ImageView ivMenuExclusiveLabelSmall, @NonNull ImageView ivMenuRanking,
      @NonNull ImageView ivMenuRankingSmall, @NonNull ImageView ivSwitchTypeBtn,
      @NonNull RLinearLayout llSwitchTypeContainer, @NonNull TextView shopTag,
      @NonNull TextView tvSwitchType, @NonNull TextView tvTagCollecte,
      @NonNull View viewTopFirstLayerBg) {
    this.rootView = rootView;
    this.chatTagAppbarLayout = chatTagAppbarLayout;
    this.chatTagClExpandedContainer = chatTagClExpandedContainer;
    this.chatTagCollapsedContainer = chatTagCollapsedContainer;
    this.chatTagCollapsingToolbar = chatTagCollapsingToolbar;
    this.chatTagCoordinatorLayout = chatTagCoordinatorLayout;
    this.chatTagViewPager2 = chatTagViewPager2;
    this.ivChatTagSecondLayerBg = ivChatTagSecondLayerBg;
    this.ivMenuAiVoice = ivMenuAiVoice;
    this.ivMenuAiVoiceSmall = ivMenuAiVoiceSmall;
    this.ivMenuExclusiveLabel = ivMenuExclusiveLabel;
    this.ivMenuExclusiveLabelSmall = ivMenuExclusiveLabelSmall;
    this.ivMenuRanking = ivMenuRanking;
    this.ivMenuRankingSmall = ivMenuRankingSmall;
    this.ivSwitchTypeBtn = ivSwitchTypeBtn;
    this.llSwitchTypeContainer = llSwitchTypeContainer;
    this.shopTag = shopTag;
    this.tvSwitchType = tvSwitchType;
    this.tvTagCollecte = tvTagCollecte;
    this.viewTopFirstLayerBg = viewTopFirstLayerBg;
  }

  /**
   * Narrows the View type declared by ViewBinding to the ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout_ attributes on the root are not turned
   * into layout params.
   */
  @NonNull
  public static FragmentChatTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params during inflation and attaches afterwards with addView,
   * keeping the inflated root, not the parent, as what bind receives. A true attachToParent with a
   * null parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentChatTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout whose descendants carry all nineteen ids with
   * compatible view types. Lookups run from chat_tag_appbar_layout to view_top_first_layer_bg, and
   * the first miss ends the search.
   */
  @NonNull
  public static FragmentChatTagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.chat_tag_appbar_layout;
      AppBarLayout chatTagAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatTagAppbarLayout == null) {
        break missingId;
      }

      id = R.id.chat_tag_cl_expanded_container;
      ConstraintLayout chatTagClExpandedContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatTagClExpandedContainer == null) {
        break missingId;
      }

      id = R.id.chat_tag_collapsed_container;
      LinearLayout chatTagCollapsedContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatTagCollapsedContainer == null) {
        break missingId;
      }

      id = R.id.chat_tag_collapsing_toolbar;
      CollapsingToolbarLayout chatTagCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (chatTagCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.chat_tag_coordinator_layout;
      CoordinatorLayout chatTagCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatTagCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.chat_tag_viewPager2;
      ViewPager2 chatTagViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (chatTagViewPager2 == null) {
        break missingId;
      }

      id = R.id.iv_chat_tag_second_layer_bg;
      ImageView ivChatTagSecondLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTagSecondLayerBg == null) {
        break missingId;
      }

      id = R.id.iv_menu_ai_voice;
      ImageView ivMenuAiVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuAiVoice == null) {
        break missingId;
      }

      id = R.id.iv_menu_ai_voice_small;
      ImageView ivMenuAiVoiceSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuAiVoiceSmall == null) {
        break missingId;
      }

      id = R.id.iv_menu_exclusive_label;
      ImageView ivMenuExclusiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuExclusiveLabel == null) {
        break missingId;
      }

      id = R.id.iv_menu_exclusive_label_small;
      ImageView ivMenuExclusiveLabelSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuExclusiveLabelSmall == null) {
        break missingId;
      }

      id = R.id.iv_menu_ranking;
      ImageView ivMenuRanking = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuRanking == null) {
        break missingId;
      }

      id = R.id.iv_menu_ranking_small;
      ImageView ivMenuRankingSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuRankingSmall == null) {
        break missingId;
      }

      id = R.id.iv_switch_type_btn;
      ImageView ivSwitchTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchTypeBtn == null) {
        break missingId;
      }

      id = R.id.ll_switch_type_container;
      RLinearLayout llSwitchTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchTypeContainer == null) {
        break missingId;
      }

      id = R.id.shop_tag;
      TextView shopTag = ViewBindings.findChildViewById(rootView, id);
      if (shopTag == null) {
        break missingId;
      }

      id = R.id.tv_switch_type;
      TextView tvSwitchType = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchType == null) {
        break missingId;
      }

      id = R.id.tv_tag_collecte;
      TextView tvTagCollecte = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCollecte == null) {
        break missingId;
      }

      id = R.id.view_top_first_layer_bg;
      View viewTopFirstLayerBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopFirstLayerBg == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups found a view; the cast here still throws
      // ClassCastException if rootView is not a ConstraintLayout, even when every child was found.
      return new FragmentChatTagBinding((ConstraintLayout) rootView, chatTagAppbarLayout,
          chatTagClExpandedContainer, chatTagCollapsedContainer, chatTagCollapsingToolbar,
          chatTagCoordinatorLayout, chatTagViewPager2, ivChatTagSecondLayerBg, ivMenuAiVoice,
          ivMenuAiVoiceSmall, ivMenuExclusiveLabel, ivMenuExclusiveLabelSmall, ivMenuRanking,
          ivMenuRankingSmall, ivSwitchTypeBtn, llSwitchTypeContainer, shopTag, tvSwitchType,
          tvTagCollecte, viewTopFirstLayerBg);
    }
    // The id left by the break becomes its full resource name; a missing shop_tag, for example,
    // yields a message ending in id/shop_tag.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of bind or inflate need no try block, and a broken layout fails at
    // binding time rather than at the first use of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
