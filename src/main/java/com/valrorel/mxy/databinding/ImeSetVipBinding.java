/*
 * Binds the views of the ime_set_vip layout to typed fields: text, image and row views for several
 * tag, keyboard and vip entries. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up thirty child views by id in a fixed order and takes the root itself as
 * loveKbClTopContainer. The first view not found stops bind with a NullPointerException that names
 * its id. Only when every lookup passes does the private constructor copy all views into final
 * fields.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Implementing ViewBinding lets code that holds only the interface reach the layout root through
 * getRoot.
 */
public final class ImeSetVipBinding implements ViewBinding {
  /**
   * The root passed to bind. It is the same object stored in loveKbClTopContainer, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from id date. Like every public field here, it is non-null after construction, because
   * bind rejects the layout otherwise.
   */
  @NonNull
  public final TextView date;

  /**
   * The seven image fields from imageChatTag to imageVip are plain ImageViews. bind checks them in
   * this order, so when several are absent only the earliest missing one is named.
   */
  @NonNull
  public final ImageView imageChatTag;

  @NonNull
  public final ImageView imageDiyTag;

  @NonNull
  public final ImageView imageKbChangeIme;

  @NonNull
  public final ImageView imageKbChangeType;

  @NonNull
  public final ImageView imageKbSkin;

  @NonNull
  public final ImageView imageMyTag;

  @NonNull
  public final ImageView imageVip;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as a plain LinearLayout, while the ll_* rows after it are RLinearLayout. If a view's
   * class in the layout changes, its type here must change too, or assigning the lookup result
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RLinearLayout llDiyTag;

  @NonNull
  public final RLinearLayout llKbChangeIme;

  @NonNull
  public final RLinearLayout llKbChangeType;

  @NonNull
  public final RLinearLayout llKbSkin;

  @NonNull
  public final RLinearLayout llMyTag;

  /**
   * The only LinearLayoutCompat field, bound from id ll_tag_1.
   */
  @NonNull
  public final LinearLayoutCompat llTag1;

  /**
   * Holds the root itself, not a child: bind assigns the cast rootView here, so this field and
   * getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout loveKbClTopContainer;

  /**
   * reChatTag and reVip are RLinearLayout, while reDiyTag and reMyTag are ConstraintLayout. Code
   * that handles the re* views alike can rely only on a common type such as View.
   */
  @NonNull
  public final RLinearLayout reChatTag;

  @NonNull
  public final ConstraintLayout reDiyTag;

  @NonNull
  public final ConstraintLayout reMyTag;

  @NonNull
  public final RLinearLayout reVip;

  @NonNull
  public final TextView tvChatTag;

  /**
   * The count views have their own ids, tv_count_diy_tag and tv_count_my_tag, separate from
   * tv_diy_tag and tv_my_tag. bind needs all four to be present in the layout.
   */
  @NonNull
  public final TextView tvCountDiyTag;

  @NonNull
  public final TextView tvCountMyTag;

  @NonNull
  public final TextView tvDiyTag;

  @NonNull
  public final TextView tvKbChangeIme;

  @NonNull
  public final TextView tvKbChangeType;

  @NonNull
  public final TextView tvKbSkin;

  @NonNull
  public final TextView tvMyTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  /**
   * Private and performs no checks. bind supplies every argument only after confirming it is
   * non-null, and it passes the root twice, as rootView and as loveKbClTopContainer.
   */
  private ImeSetVipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull ImageView imageChatTag, @NonNull ImageView imageDiyTag,
      @NonNull ImageView imageKbChangeIme, @NonNull ImageView imageKbChangeType,
      @NonNull ImageView imageKbSkin, @NonNull ImageView imageMyTag, @NonNull ImageView imageVip,
      @NonNull ImageView ivBack, @NonNull LinearLayout ll, @NonNull RLinearLayout llDiyTag,
      @NonNull RLinearLayout llKbChangeIme, @NonNull RLinearLayout llKbChangeType,
      @NonNull RLinearLayout llKbSkin, @NonNull RLinearLayout llMyTag,
      @NonNull LinearLayoutCompat llTag1, @NonNull ConstraintLayout loveKbClTopContainer,
      @NonNull RLinearLayout reChatTag, @NonNull ConstraintLayout reDiyTag,
      @NonNull ConstraintLayout reMyTag, @NonNull RLinearLayout reVip, @NonNull TextView tvChatTag,
      @NonNull TextView tvCountDiyTag, @NonNull TextView tvCountMyTag, @NonNull TextView tvDiyTag,
      @NonNull TextView tvKbChangeIme, @NonNull TextView tvKbChangeType, @NonNull TextView tvKbSkin,
      @NonNull TextView tvMyTag, @NonNull TextView tvTitle, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.date = date;
    this.imageChatTag = imageChatTag;
    this.imageDiyTag = imageDiyTag;
    this.imageKbChangeIme = imageKbChangeIme;
    this.imageKbChangeType = imageKbChangeType;
    this.imageKbSkin = imageKbSkin;
    this.imageMyTag = imageMyTag;
    this.imageVip = imageVip;
    this.ivBack = ivBack;
    this.ll = ll;
    this.llDiyTag = llDiyTag;
    this.llKbChangeIme = llKbChangeIme;
    this.llKbChangeType = llKbChangeType;
    this.llKbSkin = llKbSkin;
    this.llMyTag = llMyTag;
    this.llTag1 = llTag1;
    this.loveKbClTopContainer = loveKbClTopContainer;
    this.reChatTag = reChatTag;
    this.reDiyTag = reDiyTag;
    this.reMyTag = reMyTag;
    this.reVip = reVip;
    this.tvChatTag = tvChatTag;
    this.tvCountDiyTag = tvCountDiyTag;
    this.tvCountMyTag = tvCountMyTag;
    this.tvDiyTag = tvDiyTag;
    this.tvKbChangeIme = tvKbChangeIme;
    this.tvKbChangeType = tvKbChangeType;
    this.tvKbSkin = tvKbSkin;
    this.tvMyTag = tvMyTag;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSetVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach but still receives parent, so the layout params fit it.
   * When attachToParent is true, the view is added afterwards, which requires a non-null parent.
   */
  @NonNull
  public static ImeSetVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ime_set_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws while the root is already in parent.
    return bind(root);
  }

  /**
   * Takes any view whose descendants carry the thirty ids. The root must be a ConstraintLayout, or
   * the cast partway through throws ClassCastException.
   */
  @NonNull
  public static ImeSetVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow this order, and id is reassigned before each one. At a break, id therefore
      // names the lookup that failed. For example, with date present and image_chat_tag missing,
      // id ends as R.id.image_chat_tag.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image_chat_tag;
      ImageView imageChatTag = ViewBindings.findChildViewById(rootView, id);
      if (imageChatTag == null) {
        break missingId;
      }

      id = R.id.image_diy_tag;
      ImageView imageDiyTag = ViewBindings.findChildViewById(rootView, id);
      if (imageDiyTag == null) {
        break missingId;
      }

      id = R.id.image_kb_change_ime;
      ImageView imageKbChangeIme = ViewBindings.findChildViewById(rootView, id);
      if (imageKbChangeIme == null) {
        break missingId;
      }

      id = R.id.image_kb_change_type;
      ImageView imageKbChangeType = ViewBindings.findChildViewById(rootView, id);
      if (imageKbChangeType == null) {
        break missingId;
      }

      id = R.id.image_kb_skin;
      ImageView imageKbSkin = ViewBindings.findChildViewById(rootView, id);
      if (imageKbSkin == null) {
        break missingId;
      }

      id = R.id.image_my_tag;
      ImageView imageMyTag = ViewBindings.findChildViewById(rootView, id);
      if (imageMyTag == null) {
        break missingId;
      }

      id = R.id.image_vip;
      ImageView imageVip = ViewBindings.findChildViewById(rootView, id);
      if (imageVip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_diy_tag;
      RLinearLayout llDiyTag = ViewBindings.findChildViewById(rootView, id);
      if (llDiyTag == null) {
        break missingId;
      }

      id = R.id.ll_kb_change_ime;
      RLinearLayout llKbChangeIme = ViewBindings.findChildViewById(rootView, id);
      if (llKbChangeIme == null) {
        break missingId;
      }

      id = R.id.ll_kb_change_type;
      RLinearLayout llKbChangeType = ViewBindings.findChildViewById(rootView, id);
      if (llKbChangeType == null) {
        break missingId;
      }

      id = R.id.ll_kb_skin;
      RLinearLayout llKbSkin = ViewBindings.findChildViewById(rootView, id);
      if (llKbSkin == null) {
        break missingId;
      }

      id = R.id.ll_my_tag;
      RLinearLayout llMyTag = ViewBindings.findChildViewById(rootView, id);
      if (llMyTag == null) {
        break missingId;
      }

      id = R.id.ll_tag_1;
      LinearLayoutCompat llTag1 = ViewBindings.findChildViewById(rootView, id);
      if (llTag1 == null) {
        break missingId;
      }

      // The root takes this slot with no lookup and without changing id. The cast runs only after
      // the sixteen views before it are found, so a missing one of those is reported ahead of a
      // wrong root type.
      ConstraintLayout loveKbClTopContainer = (ConstraintLayout) rootView;

      id = R.id.re_chat_tag;
      RLinearLayout reChatTag = ViewBindings.findChildViewById(rootView, id);
      if (reChatTag == null) {
        break missingId;
      }

      id = R.id.re_diy_tag;
      ConstraintLayout reDiyTag = ViewBindings.findChildViewById(rootView, id);
      if (reDiyTag == null) {
        break missingId;
      }

      id = R.id.re_my_tag;
      ConstraintLayout reMyTag = ViewBindings.findChildViewById(rootView, id);
      if (reMyTag == null) {
        break missingId;
      }

      id = R.id.re_vip;
      RLinearLayout reVip = ViewBindings.findChildViewById(rootView, id);
      if (reVip == null) {
        break missingId;
      }

      id = R.id.tv_chat_tag;
      TextView tvChatTag = ViewBindings.findChildViewById(rootView, id);
      if (tvChatTag == null) {
        break missingId;
      }

      id = R.id.tv_count_diy_tag;
      TextView tvCountDiyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDiyTag == null) {
        break missingId;
      }

      id = R.id.tv_count_my_tag;
      TextView tvCountMyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCountMyTag == null) {
        break missingId;
      }

      id = R.id.tv_diy_tag;
      TextView tvDiyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiyTag == null) {
        break missingId;
      }

      id = R.id.tv_kb_change_ime;
      TextView tvKbChangeIme = ViewBindings.findChildViewById(rootView, id);
      if (tvKbChangeIme == null) {
        break missingId;
      }

      id = R.id.tv_kb_change_type;
      TextView tvKbChangeType = ViewBindings.findChildViewById(rootView, id);
      if (tvKbChangeType == null) {
        break missingId;
      }

      id = R.id.tv_kb_skin;
      TextView tvKbSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvKbSkin == null) {
        break missingId;
      }

      id = R.id.tv_my_tag;
      TextView tvMyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // A second cast of the same root. It cannot fail at this point, since the cast above has
      // already passed.
      return new ImeSetVipBinding((ConstraintLayout) rootView, date, imageChatTag, imageDiyTag,
          imageKbChangeIme, imageKbChangeType, imageKbSkin, imageMyTag, imageVip, ivBack, ll,
          llDiyTag, llKbChangeIme, llKbChangeType, llKbSkin, llMyTag, llTag1, loveKbClTopContainer,
          reChatTag, reDiyTag, reMyTag, reVip, tvChatTag, tvCountDiyTag, tvCountMyTag, tvDiyTag,
          tvKbChangeIme, tvKbChangeType, tvKbSkin, tvMyTag, tvTitle, tvVip);
    }
    // Only the first missing view is named. After that view is restored, a rebind may stop at the
    // next missing id further down the list.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind and both inflate overloads from ever returning null, as their @NonNull
    // promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
