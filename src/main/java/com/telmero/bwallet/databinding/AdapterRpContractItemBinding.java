/*
 * Exposes a FrameLayout as the ViewBinding root; getRoot returns the public rootView field as it
 * currently stands.
 */
package com.telmero.bwallet.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AdapterRpContractItemBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
