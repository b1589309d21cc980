/*
 * Binds the fragment_trade layout to typed view references. inflate builds the tree and passes its
 * root to bind, which finds fifteen child views by id and gives them, with the root, to the
 * constructor. Among them are a RecyclerView, a CustomRefreshLayout and a group of text views. Any
 * lookup that returns null ends bind with a NullPointerException naming the first missing id, so a
 * binding from bind never has an unfilled field. The root is a CoordinatorLayout, and nothing
 * beyond the view references is stored.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.CustomRefreshLayout;

public final class FragmentTradeBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind obtains it by casting the view it receives.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * clTopParent and llCdbParent are containers looked up like any other view. bind only checks
   * that they exist, and the views inside them are found by their own ids.
   */
  @NonNull
  public final ConstraintLayout clTopParent;

  @NonNull
  public final ImageButton igbtnEyeOpen;

  @NonNull
  public final LinearLayoutCompat llCdbParent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCdbIncome;

  @NonNull
  public final TextView tvCdbTitle;

  @NonNull
  public final TextView tvCurrentDate;

  @NonNull
  public final TextView tvDayTotalIncome;

  @NonNull
  public final TextView tvDayTotalIncome0;

  @NonNull
  public final TextView tvQrCode;

  @NonNull
  public final TextView tvScanCode;

  @NonNull
  public final TextView tvStoreIds;

  @NonNull
  public final TextView tvStoreName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Copies the arguments into fields without checking them. Only the path through bind ensures
   * that all sixteen are non-null.
   */
  public FragmentTradeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clTopParent, @NonNull ImageButton igbtnEyeOpen,
      @NonNull LinearLayoutCompat llCdbParent, @NonNull RecyclerView recyclerView,
      @NonNull CustomRefreshLayout swipeRefreshLayout, @NonNull TextView tvCdbIncome,
      @NonNull TextView tvCdbTitle, @NonNull TextView tvCurrentDate,
      @NonNull TextView tvDayTotalIncome, @NonNull TextView tvDayTotalIncome0,
      @NonNull TextView tvQrCode, @NonNull TextView tvScanCode, @NonNull TextView tvStoreIds,
      @NonNull TextView tvStoreName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTopParent = clTopParent;
    this.igbtnEyeOpen = igbtnEyeOpen;
    this.llCdbParent = llCdbParent;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCdbIncome = tvCdbIncome;
    this.tvCdbTitle = tvCdbTitle;
    this.tvCurrentDate = tvCurrentDate;
    this.tvDayTotalIncome = tvDayTotalIncome;
    this.tvDayTotalIncome0 = tvDayTotalIncome0;
    this.tvQrCode = tvQrCode;
    this.tvScanCode = tvScanCode;
    this.tvStoreIds = tvStoreIds;
    this.tvStoreName = tvStoreName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Callers supply a parent, which may be null, and the attach flag. There is no shorter overload
   * in this class.
   */
  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent, while a non-null parent
    // still provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_trade, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root in every case, so a layout lacking any required id fails during
    // inflate.
    return bind(root);
  }

  @NonNull
  public static FragmentTradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup leaves id at the id it sought and breaks out, skipping the return. Order
    // decides the report: with both recyclerView and tvTitle absent, recyclerView is named and
    // tvTitle is never looked up.
    missingId: {
      id = R.id.clTopParent;
      ConstraintLayout clTopParent = ViewBindings.findChildViewById(rootView, id);
      if (clTopParent == null) {
        break missingId;
      }

      id = R.id.igbtnEyeOpen;
      ImageButton igbtnEyeOpen = ViewBindings.findChildViewById(rootView, id);
      if (igbtnEyeOpen == null) {
        break missingId;
      }

      id = R.id.llCdbParent;
      LinearLayoutCompat llCdbParent = ViewBindings.findChildViewById(rootView, id);
      if (llCdbParent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The layout must declare this id with a class assignable to CustomRefreshLayout. Any other
      // view class under the same id fails with a ClassCastException at this assignment.
      CustomRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCdbIncome;
      TextView tvCdbIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvCdbIncome == null) {
        break missingId;
      }

      id = R.id.tvCdbTitle;
      TextView tvCdbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCdbTitle == null) {
        break missingId;
      }

      id = R.id.tvCurrentDate;
      TextView tvCurrentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDate == null) {
        break missingId;
      }

      id = R.id.tvDayTotalIncome;
      TextView tvDayTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvDayTotalIncome0;
      TextView tvDayTotalIncome0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTotalIncome0 == null) {
        break missingId;
      }

      id = R.id.tvQrCode;
      TextView tvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCode == null) {
        break missingId;
      }

      id = R.id.tvScanCode;
      TextView tvScanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCode == null) {
        break missingId;
      }

      id = R.id.tvStoreIds;
      TextView tvStoreIds = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreIds == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires bind to be given this layout's CoordinatorLayout root. A view of another
      // type throws a ClassCastException here.
      return new FragmentTradeBinding((CoordinatorLayout) rootView, clTopParent, igbtnEyeOpen,
          llCdbParent, recyclerView, swipeRefreshLayout, tvCdbIncome, tvCdbTitle, tvCurrentDate,
          tvDayTotalIncome, tvDayTotalIncome0, tvQrCode, tvScanCode, tvStoreIds, tvStoreName,
          tvTitle);
    }
    // Resolves the id left by the failed lookup to its resource name, so the error message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
