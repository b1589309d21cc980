/*
 * Binds the fragment_trade_analysis layout to typed view references. inflate builds the tree from
 * that layout and passes its root to bind, which finds twenty child views by id and hands them,
 * with the root, to the constructor. The views include an MPAndroidChart bar chart and line chart,
 * an EmptyView, two image buttons and a set of text views. A lookup that returns null makes bind
 * throw a NullPointerException naming the first missing id, so bind yields either a binding with
 * all fields set or none. The class holds references only and keeps no other state.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.EmptyView;

public final class FragmentTradeAnalysisBinding implements ViewBinding {
  /**
   * Root of the layout. It is cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BarChart barChart;

  /**
   * divider1, divider2, viewMonthRefresh and viewTodayRefresh are typed as plain View, so their
   * lookups accept any view class declared under those ids.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageButton igbtnMonthRefresh;

  @NonNull
  public final ImageButton igbtnRefresh;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvIncomingMonthTitle;

  @NonNull
  public final TextView tvIncomingTodayTitle;

  @NonNull
  public final TextView tvMonthIncoming;

  @NonNull
  public final TextView tvMonthIncomingAmount;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvRefundCount;

  @NonNull
  public final TextView tvRefundTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayIncoming;

  @NonNull
  public final TextView tvTodayIncomingAmount;

  @NonNull
  public final View viewMonthRefresh;

  @NonNull
  public final View viewTodayRefresh;

  /**
   * Assigns each argument to its field without checks. Non-null values are guaranteed only when
   * the call comes from bind, after all twenty lookups have succeeded.
   */
  public FragmentTradeAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart barChart, @NonNull View divider1, @NonNull View divider2,
      @NonNull EmptyView emptyView, @NonNull ImageButton igbtnMonthRefresh,
      @NonNull ImageButton igbtnRefresh, @NonNull LineChart lineChart, @NonNull TextView tvDateMonth,
      @NonNull TextView tvIncomingMonthTitle, @NonNull TextView tvIncomingTodayTitle,
      @NonNull TextView tvMonthIncoming, @NonNull TextView tvMonthIncomingAmount,
      @NonNull TextView tvRefundAmount, @NonNull TextView tvRefundCount,
      @NonNull TextView tvRefundTitle, @NonNull TextView tvTitle, @NonNull TextView tvTodayIncoming,
      @NonNull TextView tvTodayIncomingAmount, @NonNull View viewMonthRefresh,
      @NonNull View viewTodayRefresh) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.emptyView = emptyView;
    this.igbtnMonthRefresh = igbtnMonthRefresh;
    this.igbtnRefresh = igbtnRefresh;
    this.lineChart = lineChart;
    this.tvDateMonth = tvDateMonth;
    this.tvIncomingMonthTitle = tvIncomingMonthTitle;
    this.tvIncomingTodayTitle = tvIncomingTodayTitle;
    this.tvMonthIncoming = tvMonthIncoming;
    this.tvMonthIncomingAmount = tvMonthIncomingAmount;
    this.tvRefundAmount = tvRefundAmount;
    this.tvRefundCount = tvRefundCount;
    this.tvRefundTitle = tvRefundTitle;
    this.tvTitle = tvTitle;
    this.tvTodayIncoming = tvTodayIncoming;
    this.tvTodayIncomingAmount = tvTodayIncomingAmount;
    this.viewMonthRefresh = viewMonthRefresh;
    this.viewTodayRefresh = viewTodayRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent, which may be null,
   * and the attach flag.
   */
  @NonNull
  public static FragmentTradeAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the layout root itself. A
    // non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_trade_analysis, parent, false);
    // Attaching needs a non-null parent. With attachToParent true and parent null, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. A missing id therefore surfaces at inflate
    // time, and the view may already sit in the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentTradeAnalysisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup that finds nothing breaks out of this block with id still set to the id it sought,
    // so the code after the block reports exactly that one. Lookups run in a fixed order: if both
    // barChart and tvTitle were absent, barChart is reported and tvTitle is never searched.
    missingId: {
      id = R.id.barChart;
      // The lookup's generic return is assigned to a typed local. A view of the wrong class under
      // a matching id fails here with a ClassCastException rather than being treated as missing.
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.igbtnMonthRefresh;
      ImageButton igbtnMonthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (igbtnMonthRefresh == null) {
        break missingId;
      }

      id = R.id.igbtnRefresh;
      ImageButton igbtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (igbtnRefresh == null) {
        break missingId;
      }

      id = R.id.lineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tvDateMonth;
      TextView tvDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMonth == null) {
        break missingId;
      }

      id = R.id.tvIncomingMonthTitle;
      TextView tvIncomingMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvIncomingTodayTitle;
      TextView tvIncomingTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingTodayTitle == null) {
        break missingId;
      }

      id = R.id.tvMonthIncoming;
      TextView tvMonthIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthIncoming == null) {
        break missingId;
      }

      id = R.id.tvMonthIncomingAmount;
      TextView tvMonthIncomingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthIncomingAmount == null) {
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

      id = R.id.tvRefundTitle;
      TextView tvRefundTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayIncoming;
      TextView tvTodayIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayIncoming == null) {
        break missingId;
      }

      id = R.id.tvTodayIncomingAmount;
      TextView tvTodayIncomingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayIncomingAmount == null) {
        break missingId;
      }

      id = R.id.viewMonthRefresh;
      View viewMonthRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthRefresh == null) {
        break missingId;
      }

      id = R.id.viewTodayRefresh;
      View viewTodayRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewTodayRefresh == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast requires the view given to bind to
      // be this layout's ConstraintLayout root, and any other type throws a ClassCastException.
      return new FragmentTradeAnalysisBinding((ConstraintLayout) rootView, barChart, divider1,
          divider2, emptyView, igbtnMonthRefresh, igbtnRefresh, lineChart, tvDateMonth,
          tvIncomingMonthTitle, tvIncomingTodayTitle, tvMonthIncoming, tvMonthIncomingAmount,
          tvRefundAmount, tvRefundCount, tvRefundTitle, tvTitle, tvTodayIncoming,
          tvTodayIncomingAmount, viewMonthRefresh, viewTodayRefresh);
    }
    // Converts the numeric id left by the failed lookup into its resource name, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
