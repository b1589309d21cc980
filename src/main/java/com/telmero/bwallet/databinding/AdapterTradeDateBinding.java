/*
 * Exposes a ConstraintLayout as the ViewBinding root; getRoot returns the public, non-final
 * rootView field as it currently stands.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AdapterTradeDateBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
