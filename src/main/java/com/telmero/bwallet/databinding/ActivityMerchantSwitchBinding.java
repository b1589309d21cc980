/*
 * Exposes a FrameLayout root through the ViewBinding interface; getRoot returns whatever was last
 * assigned to the public rootView field, which stays null until a caller sets it.
 */
package com.telmero.bwallet.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMerchantSwitchBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
