/*
 * Exposes a LinearLayoutCompat as the ViewBinding root; getRoot returns the public, non-final
 * rootView field as it currently stands.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class CustomMarkerViewBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
