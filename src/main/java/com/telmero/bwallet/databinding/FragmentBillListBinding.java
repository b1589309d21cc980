/*
 * Binds the fragment_bill_list layout: a LinearLayoutCompat root holding a query button, a
 * RecyclerView, a SwipeRefreshLayout, a TitleBar, and start and end date text views. Only the
 * three-argument inflate is offered, so callers always state the parent and whether to attach.
 * inflate hands the root to bind, which resolves all six children by id or throws, naming the
 * first one missing.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class FragmentBillListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton queryButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView dateEndText;

  @NonNull
  public final TextView dateStartText;

  public FragmentBillListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton queryButton, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TitleBar titleBar,
      @NonNull TextView dateEndText, @NonNull TextView dateStartText) {
    this.rootView = rootView;
    this.queryButton = queryButton;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.dateEndText = dateEndText;
    this.dateStartText = dateStartText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; parent only supplies
    // layout params, and the root is added to it only through the addView below.
    View root = inflater.inflate(R.layout.fragment_bill_list, parent, false);
    if (attachToParent) {
      // Passing true when the view will later be added somewhere else makes that second add throw,
      // since a view can have only one parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters only for the message: with btnQuery and recyclerView found but
    // swipeRefreshLayout absent, id is left at R.id.swipeRefreshLayout and the exception names it.
    missingId: {
      id = R.id.btnQuery;
      AppCompatButton queryButton = rootView.findViewById(id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDateEnd;
      TextView dateEndText = rootView.findViewById(id);
      if (dateEndText == null) {
        break missingId;
      }

      id = R.id.tvDateStart;
      TextView dateStartText = rootView.findViewById(id);
      if (dateStartText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat.
      return new FragmentBillListBinding((LinearLayoutCompat) rootView, queryButton, recyclerView,
          swipeRefreshLayout, titleBar, dateEndText, dateStartText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
