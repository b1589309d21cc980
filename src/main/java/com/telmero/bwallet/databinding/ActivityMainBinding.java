/*
 * Binds the activity_main layout, a LinearLayoutCompat root holding a BottomNavigationView and a
 * ViewPagerFixed. inflate creates the tree and delegates to bind. bind finds bottomNavigation and
 * then viewPager, and throws a NullPointerException naming whichever one it cannot find first.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ViewPagerFixed;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPagerFixed viewPager;

  /**
   * Stores the references as passed. Only bind guarantees that they are present.
   */
  public ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only provides layout params, and addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stays in scope after the labeled block, so the throw reports the id whose lookup failed.
    int id;
    // If both views are absent, bottomNavigation is reported, because its lookup runs before
    // viewPager's.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after both lookups succeed. The root must be a LinearLayoutCompat, or the cast
      // throws ClassCastException.
      return new ActivityMainBinding((LinearLayoutCompat) rootView, bottomNavigation, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
