/*
 * Wraps the activity_trade_detail layout, exposing its root ConstraintLayout and twenty-one
 * required child views as final fields. Inflate builds the view tree and passes its root to bind.
 * Bind looks up the children in a fixed order, stops at the first one missing, and turns that id
 * into the message of a NullPointerException. Only when every lookup succeeds does bind call the
 * constructor, so each field of a binding it returns points to a live view in that tree.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityTradeDetailBinding implements ViewBinding {
  /**
   * Holds the same instance that bind received, cast to ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivPayResult;

  @NonNull
  public final LinearLayoutCompat llValue;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvAmountTitle;

  @NonNull
  public final TextView tvPayFeedback;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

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

  @NonNull
  public final TextView tvTradeType;

  @NonNull
  public final TextView tvTradeTypeTitle;

  @NonNull
  public final View viewDividerBottom;

  /**
   * Only assigns references and makes no lookup or null check, so a caller who uses it directly
   * must supply every view itself. Bind supplies only views it has already found non-null.
   */
  public ActivityTradeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContent, @NonNull ImageView ivPayResult,
      @NonNull LinearLayoutCompat llValue, @NonNull TitleBar titleBar, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountTitle, @NonNull TextView tvPayFeedback, @NonNull TextView tvRemark,
      @NonNull TextView tvRemarkTitle, @NonNull TextView tvTopValue,
      @NonNull TextView tvTradeAccount, @NonNull TextView tvTradeAccountTitle,
      @NonNull TextView tvTradeDate, @NonNull TextView tvTradeDateTitle, @NonNull TextView tvTradeId,
      @NonNull TextView tvTradeIdTitle, @NonNull TextView tvTradeStatus,
      @NonNull TextView tvTradeStatusTitle, @NonNull TextView tvTradeType,
      @NonNull TextView tvTradeTypeTitle, @NonNull View viewDividerBottom) {
    this.rootView = rootView;
    this.cvContent = cvContent;
    this.ivPayResult = ivPayResult;
    this.llValue = llValue;
    this.titleBar = titleBar;
    this.tvAmount = tvAmount;
    this.tvAmountTitle = tvAmountTitle;
    this.tvPayFeedback = tvPayFeedback;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvTopValue = tvTopValue;
    this.tvTradeAccount = tvTradeAccount;
    this.tvTradeAccountTitle = tvTradeAccountTitle;
    this.tvTradeDate = tvTradeDate;
    this.tvTradeDateTitle = tvTradeDateTitle;
    this.tvTradeId = tvTradeId;
    this.tvTradeIdTitle = tvTradeIdTitle;
    this.tvTradeStatus = tvTradeStatus;
    this.tvTradeStatusTitle = tvTradeStatusTitle;
    this.tvTradeType = tvTradeType;
    this.tvTradeTypeTitle = tvTradeTypeTitle;
    this.viewDividerBottom = viewDividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the
    // returned root carries none until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout's root rather than the parent.
    // Attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_trade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Twenty-one lookups run in the order written. The first null stops the rest, so when several
    // views are absent only the earliest one in this order is reported.
    missingId: {
      id = R.id.cvContent;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.ivPayResult;
      ImageView ivPayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPayResult == null) {
        break missingId;
      }

      id = R.id.llValue;
      LinearLayoutCompat llValue = ViewBindings.findChildViewById(rootView, id);
      if (llValue == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // For example, if tvAmountTitle is the only view missing, the lookups through tvAmount
      // succeed, the next check breaks, and id still holds R.id.tvAmountTitle when control reaches
      // the error path.
      id = R.id.tvAmount;
      // The generic return type is cast on assignment, so a view under this id that is not a
      // TextView throws ClassCastException here rather than returning null.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountTitle;
      TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvPayFeedback;
      TextView tvPayFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvPayFeedback == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRemarkTitle;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tvTopValue;
      TextView tvTopValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      id = R.id.tvTradeAccount;
      TextView tvTradeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeAccount == null) {
        break missingId;
      }

      id = R.id.tvTradeAccountTitle;
      TextView tvTradeAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeDate;
      TextView tvTradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDate == null) {
        break missingId;
      }

      id = R.id.tvTradeDateTitle;
      TextView tvTradeDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeDateTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeId;
      TextView tvTradeId = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeId == null) {
        break missingId;
      }

      id = R.id.tvTradeIdTitle;
      TextView tvTradeIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeIdTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeStatus;
      TextView tvTradeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeStatus == null) {
        break missingId;
      }

      id = R.id.tvTradeStatusTitle;
      TextView tvTradeStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvTradeType;
      TextView tvTradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeType == null) {
        break missingId;
      }

      id = R.id.tvTradeTypeTitle;
      TextView tvTradeTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeTypeTitle == null) {
        break missingId;
      }

      id = R.id.viewDividerBottom;
      // Declared as plain View, so a view of any type under this id passes the lookup without a
      // cast failing.
      View viewDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDividerBottom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityTradeDetailBinding((ConstraintLayout) rootView, cvContent, ivPayResult,
          llValue, titleBar, tvAmount, tvAmountTitle, tvPayFeedback, tvRemark, tvRemarkTitle,
          tvTopValue, tvTradeAccount, tvTradeAccountTitle, tvTradeDate, tvTradeDateTitle, tvTradeId,
          tvTradeIdTitle, tvTradeStatus, tvTradeStatusTitle, tvTradeType, tvTradeTypeTitle,
          viewDividerBottom);
    }
    // getResourceName gives the full name in package:type/entry form, so the message names the
    // layout id, such as one ending in id/tvAmountTitle, rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the NonNull promise on bind, since the method has no path that returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
