/*
 * Holds typed references to the views of the activity_cdb_withdraw layout, so callers avoid
 * repeated id lookups. Both inflate methods inflate the layout and pass the root to bind, and bind
 * can also be called directly on a root that is already inflated. bind looks up fourteen child
 * views in a fixed order and builds the binding only when every one is found. Otherwise it throws,
 * naming the first absent id. The root must be a LinearLayoutCompat, because bind casts it to that
 * type.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.CustomInputKeyboard;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityCdbWithdrawBinding implements ViewBinding {
  /**
   * The inflated layout root that getRoot returns; it is the same object that was handed to bind.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CustomInputKeyboard customInputKeyboard;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final ImageButton igbtnClear;

  @NonNull
  public final View line;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAmountHint;

  @NonNull
  public final TextView tvErrorTips;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTipsCashAll;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWalletIds;

  @NonNull
  public final TextView tvWalletIdsTitle;

  /**
   * Stores the given views without checking them. Only bind guarantees that each argument was
   * actually found, so a direct caller must supply non-null views itself.
   */
  public ActivityCdbWithdrawBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CustomInputKeyboard customInputKeyboard, @NonNull EditText edtAmount,
      @NonNull ImageButton igbtnClear, @NonNull View line, @NonNull TitleBar titleBar,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvAmountHint,
      @NonNull TextView tvErrorTips, @NonNull TextView tvTips, @NonNull TextView tvTipsCashAll,
      @NonNull TextView tvUnit, @NonNull TextView tvWalletIds, @NonNull TextView tvWalletIdsTitle) {
    this.rootView = rootView;
    this.customInputKeyboard = customInputKeyboard;
    this.edtAmount = edtAmount;
    this.igbtnClear = igbtnClear;
    this.line = line;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAmountHint = tvAmountHint;
    this.tvErrorTips = tvErrorTips;
    this.tvTips = tvTips;
    this.tvTipsCashAll = tvTipsCashAll;
    this.tvUnit = tvUnit;
    this.tvWalletIds = tvWalletIds;
    this.tvWalletIdsTitle = tvWalletIdsTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes on the XML root are not
   * turned into layout params until the view is added somewhere.
   */
  @NonNull
  public static ActivityCdbWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCdbWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so that the root receives
    // layout params that suit that parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_cdb_withdraw, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCdbWithdrawBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed.
    int id;
    // Each lookup exits this block on its first null result and skips the rest, so the order
    // decides which id is reported when several views are absent. For example, if both edtAmount
    // and tvUnit are absent, the error names edtAmount, because its lookup runs earlier.
    missingId: {
      id = R.id.customInputKeyboard;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself.
      CustomInputKeyboard customInputKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (customInputKeyboard == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      EditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.igbtnClear;
      ImageButton igbtnClear = ViewBindings.findChildViewById(rootView, id);
      if (igbtnClear == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAmountHint;
      TextView tvAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountHint == null) {
        break missingId;
      }

      id = R.id.tvErrorTips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTipsCashAll;
      TextView tvTipsCashAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsCashAll == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvWalletIds;
      TextView tvWalletIds = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletIds == null) {
        break missingId;
      }

      id = R.id.tvWalletIdsTitle;
      TextView tvWalletIdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletIdsTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is some other type.
      return new ActivityCdbWithdrawBinding((LinearLayoutCompat) rootView, customInputKeyboard,
          edtAmount, igbtnClear, line, titleBar, tv1, tv2, tvAmountHint, tvErrorTips, tvTips,
          tvTipsCashAll, tvUnit, tvWalletIds, tvWalletIdsTitle);
    }
    // Turns the failing id into its resource name, in package:type/entry form, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
