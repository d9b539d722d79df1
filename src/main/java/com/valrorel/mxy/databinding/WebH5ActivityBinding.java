/*
 * Gives typed, final references to the views of the web page screen: the title bar, the web view
 * container, the back and close icons and the customer-service containers. inflate builds the tree
 * from the layout resource and calls bind. bind looks up nine ids in a fixed order and passes
 * them, with the root, to the private constructor, throwing on the first id not found. The root is
 * a ConstraintLayout, returned both by getRoot() and as webH5LlRootContainer.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrorel.mxy.R;

/**
 * Binding for web_h5_activity: a title bar over the web container, a floating back
 * button for pages without the bar, and the two customer-service entries (a bottom bar
 * and a floating button). ll_center_container is re-anchored in code to sit above the
 * bottom bar when it shows.
 */
public final class WebH5ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCenterContainer;

  @NonNull
  public final LinearLayout llCustomServiceContainer;

  @NonNull
  public final LinearLayout llCustomServiceContainer2;

  @NonNull
  public final LinearLayout llWebViewContainer;

  @NonNull
  public final ImageView webH5IvBack;

  @NonNull
  public final ImageView webH5IvBack2;

  @NonNull
  public final ImageView webH5IvClose;

  /**
   * Filled by casting the root, not by a lookup, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout webH5LlRootContainer;

  @NonNull
  public final RelativeLayout webH5RlTitleContainer;

  @NonNull
  public final TextView webH5TvTitle;

  /**
   * Argument order has to follow bind. Four LinearLayouts and three ImageViews share types, so a
   * swap compiles and binds the wrong view.
   */
  private WebH5ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llCenterContainer,
      @NonNull LinearLayout llCustomServiceContainer,
      @NonNull LinearLayout llCustomServiceContainer2,
      @NonNull LinearLayout llWebViewContainer,
      @NonNull ImageView webH5IvBack,
      @NonNull ImageView webH5IvBack2,
      @NonNull ImageView webH5IvClose,
      @NonNull ConstraintLayout webH5LlRootContainer,
      @NonNull RelativeLayout webH5RlTitleContainer,
      @NonNull TextView webH5TvTitle) {
    this.rootView = rootView;
    this.llCenterContainer = llCenterContainer;
    this.llCustomServiceContainer = llCustomServiceContainer;
    this.llCustomServiceContainer2 = llCustomServiceContainer2;
    this.llWebViewContainer = llWebViewContainer;
    this.webH5IvBack = webH5IvBack;
    this.webH5IvBack2 = webH5IvBack2;
    this.webH5IvClose = webH5IvClose;
    this.webH5LlRootContainer = webH5LlRootContainer;
    this.webH5RlTitleContainer = webH5RlTitleContainer;
    this.webH5TvTitle = webH5TvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebH5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams, and the root stays
    // detached until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebH5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's LayoutParams; the attach, if any, happens in the next step.
    View root = inflater.inflate(R.layout.web_h5_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException.
      parent.addView(root);
    }
    // bind only needs the root's own subtree, attached or not.
    return bind(root);
  }

  @NonNull
  public static WebH5ActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception; the first
    // one missing, in field order, is reported.
    int id;
    // Each null lookup breaks out of this block to the throw, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      id = R.id.ll_custom_service_container;
      LinearLayout llCustomServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCustomServiceContainer == null) {
        break missingId;
      }

      id = R.id.ll_custom_service_container2;
      LinearLayout llCustomServiceContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (llCustomServiceContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_web_view_container;
      LinearLayout llWebViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWebViewContainer == null) {
        break missingId;
      }

      id = R.id.web_h5_iv_back;
      ImageView webH5IvBack = ViewBindings.findChildViewById(rootView, id);
      if (webH5IvBack == null) {
        break missingId;
      }

      id = R.id.web_h5_iv_back2;
      ImageView webH5IvBack2 = ViewBindings.findChildViewById(rootView, id);
      if (webH5IvBack2 == null) {
        break missingId;
      }

      id = R.id.web_h5_iv_close;
      ImageView webH5IvClose = ViewBindings.findChildViewById(rootView, id);
      if (webH5IvClose == null) {
        break missingId;
      }

      // The cast comes after seven lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here only once those ids were all found.
      ConstraintLayout webH5LlRootContainer = (ConstraintLayout) rootView;

      id = R.id.web_h5_rl_title_container;
      RelativeLayout webH5RlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (webH5RlTitleContainer == null) {
        break missingId;
      }

      // Last lookup; after it, every field holds a view.
      id = R.id.web_h5_tv_title;
      TextView webH5TvTitle = ViewBindings.findChildViewById(rootView, id);
      if (webH5TvTitle == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException.
      return new WebH5ActivityBinding((ConstraintLayout) rootView, llCenterContainer,
          llCustomServiceContainer, llCustomServiceContainer2, llWebViewContainer, webH5IvBack,
          webH5IvBack2, webH5IvClose, webH5LlRootContainer, webH5RlTitleContainer, webH5TvTitle);
    }
    // A layout without the title text, for example, yields a message ending in
    // :id/web_h5_tv_title. An unknown id throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before the constructor runs, so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
