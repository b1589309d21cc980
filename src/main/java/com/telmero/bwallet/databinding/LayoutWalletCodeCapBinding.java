/*
 * Returns a LinearLayoutCompat root through getRoot; the public rootView field is set only by
 * callers, never by this class.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LayoutWalletCodeCapBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
