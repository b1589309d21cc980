/*
 * Exposes a LinearLayout root through ViewBinding, but rootView is a mutable field, and getRoot
 * returns null until a caller assigns it.
 */
package com.telmero.bwallet.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityDeviceListBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
