/*
 * Binds the chat_tag_tone_detail_popup layout: a ConstraintLayout root with sixteen required
 * descendants. These are seven ImageViews, a CircleImageView, a ConstraintLayout, a LinearLayout,
 * a NestedScrollView and five text views. inflate builds the tree, and bind resolves every ID in a
 * fixed alphabetical order, aborting at the first absent one with a NullPointerException that
 * names it. A binding returned by bind therefore has no null field, and its fields never change
 * afterward.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.valrorel.mxy.view.CircleImageView;
import com.ruffian.library.widget.RTextView;

public final class ChatTagToneDetailPopupBinding implements ViewBinding {
  /**
   * This field is private; getRoot returns it typed as ConstraintLayout, the class bind casts the
   * inflated root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMsgLeftArrow;

  @NonNull
  public final ImageView ivMsgLeftIcon;

  @NonNull
  public final ImageView ivMsgRightArrow;

  @NonNull
  public final ImageView ivMsgRightIcon;

  @NonNull
  public final ImageView ivRightLine;

  @NonNull
  public final ImageView ivTopLogo;

  /**
   * This field is typed as the app's own CircleImageView, so iv_user_avatar must be that class or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivUserAvatar;

  /**
   * llContent, llTitleContainer and nsvContent are containers. bind still finds views nested
   * inside them, because each lookup searches the whole tree under rootView rather than only its
   * direct children.
   */
  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final RTextView tvMsgLeftContent;

  @NonNull
  public final RTextView tvMsgRightContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ChatTagToneDetailPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivMsgLeftArrow, @NonNull ImageView ivMsgLeftIcon,
      @NonNull ImageView ivMsgRightArrow, @NonNull ImageView ivMsgRightIcon,
      @NonNull ImageView ivRightLine, @NonNull ImageView ivTopLogo,
      @NonNull CircleImageView ivUserAvatar, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llTitleContainer, @NonNull NestedScrollView nsvContent,
      @NonNull RTextView tvConfirm, @NonNull TextView tvDescription,
      @NonNull RTextView tvMsgLeftContent, @NonNull RTextView tvMsgRightContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMsgLeftArrow = ivMsgLeftArrow;
    this.ivMsgLeftIcon = ivMsgLeftIcon;
    this.ivMsgRightArrow = ivMsgRightArrow;
    this.ivMsgRightIcon = ivMsgRightIcon;
    this.ivRightLine = ivRightLine;
    this.ivTopLogo = ivTopLogo;
    this.ivUserAvatar = ivUserAvatar;
    this.llContent = llContent;
    this.llTitleContainer = llTitleContainer;
    this.nsvContent = nsvContent;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvMsgLeftContent = tvMsgLeftContent;
    this.tvMsgRightContent = tvMsgRightContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTagToneDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and does not attach. The caller must place getRoot() itself,
    // and the root's layout_ attributes get no params until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTagToneDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. parent supplies layout
    // params and addView attaches afterward, so a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.chat_tag_tone_detail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTagToneDetailPopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out and is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before each check, so at any break it holds the ID that was absent.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_msg_left_arrow;
      ImageView ivMsgLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_msg_left_icon;
      ImageView ivMsgLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_msg_right_arrow;
      ImageView ivMsgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_msg_right_icon;
      ImageView ivMsgRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_line;
      ImageView ivRightLine = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.iv_top_logo;
      ImageView ivTopLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLogo == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      // The assignment casts the found view, so an iv_user_avatar of another class throws
      // ClassCastException, not the missing-ID exception.
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      // nsv_content is searched for under rootView like the other IDs. The lookup order, not the
      // nesting, decides which missing ID is reported.
      NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_msg_left_content;
      RTextView tvMsgLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLeftContent == null) {
        break missingId;
      }

      id = R.id.tv_msg_right_content;
      RTextView tvMsgRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRightContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // This is the last check. If only tv_title were absent, all fifteen earlier lookups would
      // run first and the message would name tv_title.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All sixteen children have been found at this point, but the root cast to ConstraintLayout
      // can still throw ClassCastException.
      return new ChatTagToneDetailPopupBinding((ConstraintLayout) rootView, ivClose, ivMsgLeftArrow,
          ivMsgLeftIcon, ivMsgRightArrow, ivMsgRightIcon, ivRightLine, ivTopLogo, ivUserAvatar,
          llContent, llTitleContainer, nsvContent, tvConfirm, tvDescription, tvMsgLeftContent,
          tvMsgRightContent, tvTitle);
    }
    // getResourceName converts the failed id into its package:type/entry name; for example, an
    // absent iv_close gives a name ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
