/*
 * Binds the activity_refund_record layout, whose LinearLayoutCompat root holds a list, a
 * SwipeRefreshLayout, a TitleBar and three text views. inflate builds the tree from the layout
 * resource and passes its root to bind. bind resolves each of the six children by ID in a fixed
 * order, then calls the constructor. If any child cannot be found, it throws an exception naming
 * the first such child.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityRefundRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundCount;

  public ActivityRefundRecordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvList, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView tvDateMonth,
      @NonNull TextView tvRefundAmount, @NonNull TextView tvRefundCount) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.tvDateMonth = tvDateMonth;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundCount = tvRefundCount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root; the parent only
    // shapes its layout params, and attaching it is handled by the addView call below.
    View root = inflater.inflate(R.layout.activity_refund_record, parent, false);
    if (attachToParent) {
      // Runs only on request, and it dereferences parent, so a parent must be supplied whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundRecordBinding bind(@NonNull View rootView) {
    // id is set before each search so it names the first view that is not found when the block
    // exits early.
    int id;
    missingId: {
      // Searches run rvList, swipeRefreshLayout, titleBar, tvDateMonth, tvRefundAmount,
      // tvRefundCount; if only tvRefundAmount is missing, the first four resolve, tvRefundCount is
      // skipped, and the error names tvRefundAmount.
      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      id = R.id.tvDateMonth;
      TextView tvDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMonth == null) {
        break missingId;
      }

      id = R.id.tvRefundAmount;
      TextView tvRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundAmount == null) {
        break missingId;
      }

      id = R.id.tvRefundCount;
      TextView tvRefundCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundCount == null) {
        break missingId;
      }

      // All six children were found; the root must be a LinearLayoutCompat or the cast throws
      // ClassCastException.
      return new ActivityRefundRecordBinding((LinearLayoutCompat) rootView, rvList,
          swipeRefreshLayout, titleBar, tvDateMonth, tvRefundAmount, tvRefundCount);
    }
    // getResourceName supplies a readable package:type/entry name for the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
