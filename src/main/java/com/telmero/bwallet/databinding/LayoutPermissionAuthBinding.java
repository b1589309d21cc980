/*
 * Wraps a LinearLayoutCompat as a ViewBinding; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LayoutPermissionAuthBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
