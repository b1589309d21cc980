/*
 * Holds typed references to a LinearLayoutCompat root and five of its descendants: a date
 * container, a list, a refresh layout and two text views. inflate builds the tree without
 * attaching it, adds it to the parent on request, and passes it to bind. bind looks up each view
 * in a fixed order and fails on the first one that is absent. Only the three-argument inflate
 * exists, so callers must always pass a parent, which may be null, and the attach flag.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.CustomRefreshLayout;

public final class FragmentBonusTradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout dateParentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView currentDateText;

  @NonNull
  public final TextView dayIncomeText;

  @NonNull
  public final CustomRefreshLayout swipeRefreshLayout;

  /**
   * The parameters put swipeRefreshLayout before the two text views, unlike the field order; bind
   * passes the views in this parameter order.
   */
  public FragmentBonusTradeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout dateParentLayout, @NonNull RecyclerView recyclerView,
      @NonNull CustomRefreshLayout swipeRefreshLayout, @NonNull TextView currentDateText,
      @NonNull TextView dayIncomeText) {
    this.rootView = rootView;
    this.dateParentLayout = dateParentLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.currentDateText = currentDateText;
    this.dayIncomeText = dayIncomeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the layout root, not the parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.fragment_bonus_trade, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusTradeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.llDateParent;
      // findChildViewById searches only beneath rootView, so the root itself can never match the
      // id.
      LinearLayout dateParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateParentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      CustomRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so after a break it holds the id that failed. If
      // tvCurrentDate is absent, the message names that id even though the three earlier views
      // were found.
      id = R.id.tvCurrentDate;
      TextView currentDateText = ViewBindings.findChildViewById(rootView, id);
      if (currentDateText == null) {
        break missingId;
      }

      id = R.id.tvDayIncome;
      TextView dayIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (dayIncomeText == null) {
        break missingId;
      }

      return new FragmentBonusTradeBinding((LinearLayoutCompat) rootView, dateParentLayout,
          recyclerView, swipeRefreshLayout, currentDateText, dayIncomeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
