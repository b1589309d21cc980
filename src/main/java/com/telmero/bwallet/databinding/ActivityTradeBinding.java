/*
 * Wraps the activity_trade layout, exposing its root LinearLayoutCompat and five required child
 * views as final fields. The inflate methods inflate the layout and hand the root to bind; bind
 * can also be called directly on an already inflated view. Bind finds every child by id before it
 * calls the constructor, so a binding it returns never holds a null view, and a layout missing any
 * of those ids ends in a NullPointerException that names the id.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;
import com.telmero.bwallet.ui.widget.ViewPagerFixed;

public final class ActivityTradeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbIncome;

  @NonNull
  public final RadioButton rbIncomeBonus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPagerFixed viewPagerFixed;

  public ActivityTradeBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbIncome, @NonNull RadioButton rbIncomeBonus,
      @NonNull TitleBar titleBar, @NonNull ViewPagerFixed viewPagerFixed) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.rbIncome = rbIncome;
    this.rbIncomeBonus = rbIncomeBonus;
    this.titleBar = titleBar;
    this.viewPagerFixed = viewPagerFixed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is false so the inflater can build layout params from the
    // parent and still return the layout's own root, which bind needs. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTradeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the id that failed.
    // A full match returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbIncome;
      RadioButton rbIncome = ViewBindings.findChildViewById(rootView, id);
      if (rbIncome == null) {
        break missingId;
      }

      id = R.id.rbIncomeBonus;
      RadioButton rbIncomeBonus = ViewBindings.findChildViewById(rootView, id);
      if (rbIncomeBonus == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPagerFixed;
      ViewPagerFixed viewPagerFixed = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFixed == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ActivityTradeBinding((LinearLayoutCompat) rootView, radioGroup, rbIncome,
          rbIncomeBonus, titleBar, viewPagerFixed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
