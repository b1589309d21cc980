/*
 * Wraps the views of the activity_merchant_register layout in typed final fields, so callers avoid
 * repeated findViewById calls. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each required child by ID, in a fixed order,
 * and then calls the constructor. bind can also wrap a tree that was inflated elsewhere. A binding
 * only holds references, so it reflects the one tree it was built from and no other.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.CodeStateView;
import com.telmero.bwallet.ui.widget.TitleBar;
import com.telmero.bwallet.ui.widget.ViewPagerFixed;

public final class ActivityMerchantRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CodeStateView csvStatus;

  @NonNull
  public final LinearLayoutCompat llTopTips;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ViewPagerFixed viewPager;

  public ActivityMerchantRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull FrameLayout container, @NonNull CodeStateView csvStatus,
      @NonNull LinearLayoutCompat llTopTips, @NonNull TitleBar titleBar, @NonNull TextView tvTips,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.container = container;
    this.csvStatus = csvStatus;
    this.llTopTips = llTopTips;
    this.titleBar = titleBar;
    this.tvTips = tvTips;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attachment is left to the step below; the inflated root is therefore
    // returned in both cases.
    View root = inflater.inflate(R.layout.activity_merchant_register, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantRegisterBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after any break, it still holds the ID of the
    // first view that was not found.
    int id;
    // Lookups run in the order below, and the first null leaves this labeled block without
    // reaching the constructor; if both btnRetry and tvTips are absent, for example, only btnRetry
    // is reported.
    missingId: {
      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.csvStatus;
      CodeStateView csvStatus = ViewBindings.findChildViewById(rootView, id);
      if (csvStatus == null) {
        break missingId;
      }

      id = R.id.llTopTips;
      LinearLayoutCompat llTopTips = ViewBindings.findChildViewById(rootView, id);
      if (llTopTips == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityMerchantRegisterBinding((ConstraintLayout) rootView, btnRetry, container,
          csvStatus, llTopTips, titleBar, tvTips, viewPager);
    }
    // Converts the numeric ID into its resource name, in package:type/entry form, so the message
    // names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
