/*
 * Binds a layout whose root is a LinearLayoutCompat to two required children, going from inflate
 * to bind to the constructor. bind throws a NullPointerException naming the first child it cannot
 * find.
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
import com.telmero.bwallet.ui.pay.MerchantRegisterStep2;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityMerchantIdsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final MerchantRegisterStep2 merchantRegisterStep2;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views unchecked. bind only calls it after both lookups return non-null.
   */
  public ActivityMerchantIdsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MerchantRegisterStep2 merchantRegisterStep2, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.merchantRegisterStep2 = merchantRegisterStep2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantIdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantIdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false so the inflated root itself comes back. A non-null parent only
    // supplies layout params, and attaching happens in the addView below, which needs parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_merchant_ids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantIdsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups stop at the first failure. For example, if merchantRegisterStep2 is missing,
    // titleBar is never searched for, and the error names merchantRegisterStep2.
    missingId: {
      id = R.id.merchantRegisterStep2;
      MerchantRegisterStep2 merchantRegisterStep2 = ViewBindings.findChildViewById(rootView, id);
      if (merchantRegisterStep2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayoutCompat, even though both
      // children were found.
      return new ActivityMerchantIdsBinding((LinearLayoutCompat) rootView, merchantRegisterStep2,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
