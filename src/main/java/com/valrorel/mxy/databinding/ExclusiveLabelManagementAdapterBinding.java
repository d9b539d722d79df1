/*
 * Binds a list row layout under an RConstraintLayout root to six typed children: an avatar, a tag
 * icon, an RTextView and three TextViews. The inflate overloads create the tree and hand it to
 * bind, which fetches the children in declared order and stops at the first missing one, so a
 * built instance always has every field set.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class ExclusiveLabelManagementAdapterBinding implements ViewBinding {
  private final RConstraintLayout rootView;

  public final RImageView ivAvatar;

  public final ImageView ivTagIcon;

  public final RTextView tvAdd;

  public final TextView tvDescription;

  public final TextView tvKbType;

  public final TextView tvName;

  /**
   * Argument order matches the lookup order in bind; swapping two TextView parameters would
   * compile but wire the wrong views.
   */
  private ExclusiveLabelManagementAdapterBinding(RConstraintLayout rootView, RImageView ivAvatar,
      ImageView ivTagIcon, RTextView tvAdd, TextView tvDescription, TextView tvKbType,
      TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivTagIcon = ivTagIcon;
    this.tvAdd = tvAdd;
    this.tvDescription = tvDescription;
    this.tvKbType = tvKbType;
    this.tvName = tvName;
  }

  @Override
  public RConstraintLayout getRoot() {
    return rootView;
  }

  public static ExclusiveLabelManagementAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ExclusiveLabelManagementAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional addView below does the attaching, so passing
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.exclusive_label_management_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExclusiveLabelManagementAdapterBinding bind(View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    // Each step sets id before searching, so the break leaves id on the view just missed; with
    // iv_avatar and iv_tag_icon present but tv_add absent, id is R.id.tv_add and the last three
    // lookups are skipped.
    missingId: {
      id = R.id.iv_avatar;
      RImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      id = R.id.tv_add;
      RTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_kb_type;
      TextView tvKbType = ViewBindings.findChildViewById(rootView, id);
      if (tvKbType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the root cast throws ClassCastException for a
      // root that is not an RConstraintLayout.
      return new ExclusiveLabelManagementAdapterBinding((RConstraintLayout) rootView, ivAvatar,
          ivTagIcon, tvAdd, tvDescription, tvKbType, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
