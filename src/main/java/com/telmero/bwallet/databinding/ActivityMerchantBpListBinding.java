/*
 * Binds the activity_merchant_bp_list layout, whose LinearLayoutCompat root holds two ListItem
 * rows and a TitleBar. inflate creates the tree and passes it to bind. bind looks up the three
 * children by ID, then either returns a binding holding them or throws naming the first ID not
 * found.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ListItem;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityMerchantBpListBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ListItem listItemPay;

  @NonNull
  public final ListItem listItemTax;

  @NonNull
  public final TitleBar titleBar;

  public ActivityMerchantBpListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListItem listItemPay, @NonNull ListItem listItemTax, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.listItemPay = listItemPay;
    this.listItemTax = listItemTax;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantBpListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout_ attributes get no layout params until
    // the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantBpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; attaching, when asked, happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_merchant_bp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantBpListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // Example: with listItemPay present and listItemTax missing, the block exits after the
      // second lookup, id still equals R.id.listItemTax, and the exception names that ID; titleBar
      // is never searched.
      id = R.id.listItemPay;
      ListItem listItemPay = ViewBindings.findChildViewById(rootView, id);
      if (listItemPay == null) {
        break missingId;
      }

      id = R.id.listItemTax;
      ListItem listItemTax = ViewBindings.findChildViewById(rootView, id);
      if (listItemTax == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters. Both ListItem arguments share a
      // type, so swapping them would compile and bind pay to tax.
      return new ActivityMerchantBpListBinding((LinearLayoutCompat) rootView, listItemPay,
          listItemTax, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
