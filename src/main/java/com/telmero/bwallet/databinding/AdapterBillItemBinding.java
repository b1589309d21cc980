/*
 * Exposes a ConstraintLayout as the binding's root through a public, writable field, which getRoot
 * returns as it stands.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AdapterBillItemBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout root;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
