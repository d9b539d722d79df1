/*
 * Binds the seven child views of the title bar layout to final fields: two side images, a center
 * image, left, right and title texts, and a divider line. inflate adds the layout into a required
 * parent, and bind then looks the views up under that parent, so the binding's root is the parent
 * itself. bind fails with a NullPointerException that names the first absent view, so a returned
 * binding always has every field set.
 */
package com.drasalio.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasalio.android.common.R;

/**
 * description：封装的标题栏
 */
public final class CommonLayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTitleBarLeftImg;

  @NonNull
  public final ImageView ivTitleBarRightImg;

  @NonNull
  public final ImageView tvTitleBarCenterImg;

  @NonNull
  public final TextView tvTitleBarLeftText;

  @NonNull
  public final TextView tvTitleBarRightText;

  @NonNull
  public final TextView tvTitleBarTitle;

  @NonNull
  public final View viewTitleBarLine;

  private CommonLayoutTitleBarBinding(@NonNull View rootView,
      @NonNull ImageView ivTitleBarLeftImg, @NonNull ImageView ivTitleBarRightImg,
      @NonNull ImageView tvTitleBarCenterImg, @NonNull TextView tvTitleBarLeftText,
      @NonNull TextView tvTitleBarRightText, @NonNull TextView tvTitleBarTitle,
      @NonNull View viewTitleBarLine) {
    this.rootView = rootView;
    this.ivTitleBarLeftImg = ivTitleBarLeftImg;
    this.ivTitleBarRightImg = ivTitleBarRightImg;
    this.tvTitleBarCenterImg = tvTitleBarCenterImg;
    this.tvTitleBarLeftText = tvTitleBarLeftText;
    this.tvTitleBarRightText = tvTitleBarRightText;
    this.tvTitleBarTitle = tvTitleBarTitle;
    this.viewTitleBarLine = viewTitleBarLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite @NonNull because the layout must be attached to a real parent; a null
    // parent fails here with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent and its result is ignored, so bind searches the
    // parent's subtree rather than a separate root.
    inflater.inflate(R.layout.common_layout_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonLayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one failure path: a missing view breaks out, and
    // id still holds the ID that failed because it is assigned before each lookup.
    missingId:
    {
      id = R.id.iv_titleBar_left_img;
      ImageView ivTitleBarLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarLeftImg == null) {
        break missingId;
      }

      id = R.id.iv_titleBar_right_img;
      ImageView ivTitleBarRightImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarRightImg == null) {
        break missingId;
      }

      id = R.id.tv_titleBar_center_img;
      ImageView tvTitleBarCenterImg = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarCenterImg == null) {
        break missingId;
      }

      id = R.id.tv_titleBar_left_text;
      TextView tvTitleBarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarLeftText == null) {
        break missingId;
      }

      id = R.id.tv_titleBar_right_text;
      TextView tvTitleBarRightText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarRightText == null) {
        break missingId;
      }

      id = R.id.tv_titleBar_title;
      TextView tvTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBarTitle == null) {
        break missingId;
      }

      id = R.id.view_titleBar_line;
      View viewTitleBarLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBarLine == null) {
        break missingId;
      }

      // Reached only when all seven lookups found their views, in the order checked above.
      return new CommonLayoutTitleBarBinding(rootView, ivTitleBarLeftImg, ivTitleBarRightImg,
          tvTitleBarCenterImg, tvTitleBarLeftText, tvTitleBarRightText, tvTitleBarTitle,
          viewTitleBarLine);
    }
    // getResourceName gives the package:type/entry form, so a missing title view yields a message
    // ending in id/tv_titleBar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
