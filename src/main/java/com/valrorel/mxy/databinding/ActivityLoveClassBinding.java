/*
 * Binds R.layout.activity_love_class and exposes six of its children, plus the root as main, as
 * typed fields. The inflate overloads build the tree and pass it to bind. bind finds each required
 * id in order and constructs the object only when none is missing; otherwise it throws with that
 * id's resource name. The binding keeps only these final references.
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

import com.allen.library.shape.ShapeTextView;
import com.valrorel.mxy.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLoveClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Filled with the root itself rather than a looked-up child, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  @NonNull
  public final ShapeTextView tvMore;

  private ActivityLoveClassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView title,
      @NonNull View titleBg, @NonNull ShapeTextView tvMore) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.main = main;
    this.rv = rv;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
    this.titleBg = titleBg;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoveClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives the parent only to build layout params. Attaching is a separate addView,
   * which throws NullPointerException if attachToParent is true and parent is null, and which
   * happens before bind can fail.
   */
  @NonNull
  public static ActivityLoveClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_love_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoveClassBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id still set, for the error message.
    int id;
    // For example, if back_iv and rv are present but smart_refresh_layout is missing, the block
    // exits with id set to that view's id. title and the later ids are never searched, and the
    // message names smart_refresh_layout's resource.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // The cast comes right after the first lookup, so a root that is not a ConstraintLayout
      // fails here once back_iv is found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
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

      id = R.id.tv_more;
      ShapeTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // All six lookups found a view, so every field passed here is non-null.
      return new ActivityLoveClassBinding((ConstraintLayout) rootView, backIv, main, rv,
          smartRefreshLayout, title, titleBg, tvMore);
    }
    // The id is turned back into its resource name so the NullPointerException names the missing
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
