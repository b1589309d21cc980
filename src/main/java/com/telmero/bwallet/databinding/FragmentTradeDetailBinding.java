/*
 * Holds typed references to the seventeen child views of the fragment_trade_detail layout under
 * its ConstraintLayout root. inflate builds the layout and hands its root to bind. bind resolves
 * each required view by id in a fixed order, then either returns a binding holding all of them or
 * throws naming the first id it could not find. The fields are final, so a binding stays tied to
 * the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class FragmentTradeDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind obtains it by casting the view it receives, so
   * that view must itself be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnRefund;

  /**
   * Declared as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopValue;

  @NonNull
  public final TextView tvTradeAccount;

  @NonNull
  public final TextView tvTradeAccountTitle;

  @NonNull
  public final TextView tvTradeDate;

  @NonNull
  public final TextView tvTradeDateTitle;

  @NonNull
  public final TextView tvTradeId;

  @NonNull
  public final TextView tvTradeIdTitle;

  @NonNull
  public final TextView tvTradeStatus;

  @NonNull
  public final TextView tvTradeStatusTitle;

  /**
   * Assigns the eighteen references as given without checking them; bind calls it only after every
   * lookup has succeeded.
   */
  public FragmentTradeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnRefund, @NonNull View divider1, @NonNull TitleBar titleBar,
      @NonNull TextView tvAmount, @NonNull TextView tvAmountTitle, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkTitle, @NonNull TextView tvTitle, @NonNull TextView tvTopValue,
      @NonNull TextView tvTradeAccount, @NonNull TextView tvTradeAccountTitle,
      @NonNull TextView tvTradeDate, @NonNull TextView tvTradeDateTitle,
      @NonNull TextView tvTradeId, @NonNull TextView tvTradeIdTitle,
      @NonNull TextView tvTradeStatus, @NonNull TextView tvTradeStatusTitle) {
    this.rootView = rootView;
    this.btnRefund = btnRefund;
    this.divider1 = divider1;
    this.titleBar = titleBar;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvTitle = tvTitle;
    this.tvTopValue = tvTopValue;
    this.tvTradeAccount = tvTradeAccount;
    this.tvTradeAccountTitle = tvTradeAccountTitle;
    this.tvTradeDate = tvTradeDate;
    this.tvTradeDateTitle = tvTradeDateTitle;
    this.tvTradeId = tvTradeId;
    this.tvTradeIdTitle = tvTradeIdTitle;
    this.tvTradeStatus = tvTradeStatus;
    this.tvTradeStatusTitle = tvTradeStatusTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout root's layout parameters can be generated from it;
    // attachToRoot is false so the call returns the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_trade_detail, parent, false);
    // Attaching is done here with addView instead; parent has to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTradeDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its id is reported below.
    int id;
    // Assigning id before each findViewById is what lets the code after the block know which
    // lookup failed; the return at the end of the block is reached only if none did.
    missingId: {
      id = R.id.btnRefund;
      AppCompatButton btnRefund = rootView.findViewById(id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.divider1;
      // findViewById searches rootView and all its descendants; null means no view in that tree
      // carries the id.
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // findViewById is generic and casts to the variable's type, so a view with this id that is
      // not a TitleBar fails with ClassCastException rather than returning null.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = rootView.findViewById(id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = rootView.findViewById(id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopValue;
      TextView tvTopValue = rootView.findViewById(id);
      if (tvTopValue == null) {
        break missingId;
      }

      id = R.id.tvTradeAccount;
      TextView tvTradeAccount = rootView.findViewById(id);
      if (tvTradeAccount == null) {
        break missingId;
      }

      id = R.id.tvTradeAccountTitle;
      TextView tvTradeAccountTitle = rootView.findViewById(id);
      if (tvTradeAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeDate;
      TextView tvTradeDate = rootView.findViewById(id);
      if (tvTradeDate == null) {
        break missingId;
      }

      id = R.id.tvTradeDateTitle;
      TextView tvTradeDateTitle = rootView.findViewById(id);
      if (tvTradeDateTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeId;
      TextView tvTradeId = rootView.findViewById(id);
      if (tvTradeId == null) {
        break missingId;
      }

      id = R.id.tvTradeIdTitle;
      TextView tvTradeIdTitle = rootView.findViewById(id);
      if (tvTradeIdTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeStatus;
      TextView tvTradeStatus = rootView.findViewById(id);
      if (tvTradeStatus == null) {
        break missingId;
      }

      id = R.id.tvTradeStatusTitle;
      TextView tvTradeStatusTitle = rootView.findViewById(id);
      if (tvTradeStatusTitle == null) {
        break missingId;
      }

      // For example, if tvRemark were absent, the lookups would stop at the sixth step and this
      // constructor would not run. The exception would name tvRemark's id even if later views were
      // also missing.
      return new FragmentTradeDetailBinding((ConstraintLayout) rootView, btnRefund, divider1,
          titleBar, tvAmount, tvAmountTitle, tvRemark, tvRemarkTitle, tvTitle, tvTopValue,
          tvTradeAccount, tvTradeAccountTitle, tvTradeDate, tvTradeDateTitle, tvTradeId,
          tvTradeIdTitle, tvTradeStatus, tvTradeStatusTitle);
    }
    // The failure surfaces as a NullPointerException carrying the resource's full name, so only
    // the first missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
