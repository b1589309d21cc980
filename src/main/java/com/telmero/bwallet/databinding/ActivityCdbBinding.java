/*
 * Binds the activity_cdb layout, whose root is a CoordinatorLayout, to one final field per
 * required view. Those views are a button, a ConstraintLayout, a RecyclerView, a
 * CustomRefreshLayout, a title bar and six TextViews. The inflate overloads create the tree and
 * route its root through bind. bind looks up all eleven children by id in declaration order and
 * throws NullPointerException naming the first one missing, so only a fully resolved tree produces
 * an instance.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.CustomRefreshLayout;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityCdbBinding implements ViewBinding {
  /**
   * getRoot and bind both expect a CoordinatorLayout root; a layout with another root type fails
   * the cast in bind.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton moneyButton;

  @NonNull
  public final ConstraintLayout cdbParentLayout;

  /**
   * The RecyclerView and the refresh layout are bound as plain references. No adapter or listener
   * is set on them here, so the caller must attach those.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView cdbIncomeText;

  @NonNull
  public final TextView cdbTitleText;

  @NonNull
  public final TextView currentDateText;

  @NonNull
  public final TextView dayIncomeText;

  @NonNull
  public final TextView totalBonusText;

  /**
   * Bound from tvTotalBonus0, an id separate from tvTotalBonus; both views must exist.
   */
  @NonNull
  public final TextView totalBonus0Text;

  /**
   * Takes the root and eleven views in field order without validating them; bind supplies values
   * that are not null.
   */
  public ActivityCdbBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton moneyButton, @NonNull ConstraintLayout cdbParentLayout,
      @NonNull RecyclerView recyclerView, @NonNull CustomRefreshLayout swipeRefreshLayout,
      @NonNull TitleBar titleBar, @NonNull TextView cdbIncomeText, @NonNull TextView cdbTitleText,
      @NonNull TextView currentDateText, @NonNull TextView dayIncomeText,
      @NonNull TextView totalBonusText, @NonNull TextView totalBonus0Text) {
    this.rootView = rootView;
    this.moneyButton = moneyButton;
    this.cdbParentLayout = cdbParentLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.cdbIncomeText = cdbIncomeText;
    this.cdbTitleText = cdbTitleText;
    this.currentDateText = currentDateText;
    this.dayIncomeText = dayIncomeText;
    this.totalBonusText = totalBonusText;
    this.totalBonus0Text = totalBonus0Text;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCdbBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from XML are dropped and the caller
    // gets a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps root as the inflated CoordinatorLayout. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_cdb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is saved before its lookup so the error path can name it. The search covers only
      // the descendants of rootView.
      id = R.id.btnMoney;
      AppCompatButton moneyButton = ViewBindings.findChildViewById(rootView, id);
      if (moneyButton == null) {
        break missingId;
      }

      id = R.id.llCdbParent;
      ConstraintLayout cdbParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdbParentLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // A CustomRefreshLayout is required under this id; a different view class with the same id
      // fails the implicit cast in this assignment.
      CustomRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCdbIncome;
      TextView cdbIncomeText = ViewBindings.findChildViewById(rootView, id);
      if (cdbIncomeText == null) {
        break missingId;
      }

      id = R.id.tvCdbTitle;
      TextView cdbTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cdbTitleText == null) {
        break missingId;
      }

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

      id = R.id.tvTotalBonus;
      TextView totalBonusText = ViewBindings.findChildViewById(rootView, id);
      if (totalBonusText == null) {
        break missingId;
      }

      // This is the last lookup; if only this view is missing, the message names tvTotalBonus0
      // after ten successful finds.
      id = R.id.tvTotalBonus0;
      TextView totalBonus0Text = ViewBindings.findChildViewById(rootView, id);
      if (totalBonus0Text == null) {
        break missingId;
      }

      return new ActivityCdbBinding((CoordinatorLayout) rootView, moneyButton, cdbParentLayout,
          recyclerView, swipeRefreshLayout, titleBar, cdbIncomeText, cdbTitleText, currentDateText,
          dayIncomeText, totalBonusText, totalBonus0Text);
    }
    // For example, a layout without tvCurrentDate stops at that step, and the message ends with
    // package:id/tvCurrentDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
