/*
 * Gives typed access to the views of the activity_main layout. inflate builds the view tree and
 * passes its root to bind, which finds the pager and the bottom navigation view under that root
 * and hands them to the private constructor, so every instance comes from bind. The root itself
 * must be a ConstraintLayout and also serves as the container field.
 */
package com.valrorel.mxy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrorel.mxy.R;
import com.valrorel.mxy.view.MxyMainBottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root by cast instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager2 mainViewPager2;

  @NonNull
  public final MxyMainBottomNavigationView mxyNavView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewPager2 mainViewPager2,
      @NonNull MxyMainBottomNavigationView mxyNavView) {
    this.rootView = rootView;
    this.container = container;
    this.mainViewPager2 = mainViewPager2;
    this.mxyNavView = mxyNavView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only supplies layout params; addView below does the
    // attaching and throws NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with ClassCastException before any lookup
      // runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.main_view_pager_2;
      ViewPager2 mainViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager2 == null) {
        break missingId;
      }

      id = R.id.mxy_nav_view;
      MxyMainBottomNavigationView mxyNavView = ViewBindings.findChildViewById(rootView, id);
      if (mxyNavView == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, container, mainViewPager2,
          mxyNavView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
