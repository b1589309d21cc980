/*
 * Binds the activity_red_packet layout, whose ConstraintLayout root holds a container, a
 * RecyclerView, a SwipeRefreshLayout, a TitleBar and a text view. inflate builds the tree and
 * passes its root to bind. bind exposes the root twice, as rootView and as root, then resolves the
 * five children by ID before calling the constructor. The first child that is missing aborts
 * binding with an exception that names it.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityRedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills both from the one argument.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvContractPreview;

  public ActivityRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull FrameLayout container,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvContractPreview) {
    this.rootView = rootView;
    this.root = root;
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.tvContractPreview = tvContractPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment follows below when attachToParent is
    // true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedPacketBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the failure path can report it.
    int id;
    missingId: {
      // The root is taken by casting and not by an ID search, so it can never trigger the
      // missing-view path; a non-ConstraintLayout root throws ClassCastException here, before any
      // child is searched for.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Children are checked in order from container to tvContractPreview, and the first null
      // leaves the block; a layout without recyclerView and titleBar, for example, reports
      // recyclerView.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvContractPreview;
      TextView tvContractPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvContractPreview == null) {
        break missingId;
      }

      // rootView and root receive the same ConstraintLayout instance.
      return new ActivityRedPacketBinding((ConstraintLayout) rootView, root, container, recyclerView,
          swipeRefreshLayout, titleBar, tvContractPreview);
    }
    // Turns the saved ID into its package:type/entry name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
