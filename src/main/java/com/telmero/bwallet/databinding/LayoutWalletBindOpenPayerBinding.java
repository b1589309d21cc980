/*
 * Returns a LinearLayoutCompat root through getRoot; nothing here sets the public rootView field,
 * so callers assign it first.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LayoutWalletBindOpenPayerBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
