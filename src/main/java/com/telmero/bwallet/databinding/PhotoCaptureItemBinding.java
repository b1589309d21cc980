/*
 * Returns a SquareFrameLayout as the binding root; getRoot reads the public rootView field, which
 * only callers set.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.albumsel.internal.ui.widget.SquareFrameLayout;

public final class PhotoCaptureItemBinding implements ViewBinding {
  @NonNull
  public SquareFrameLayout rootView;

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }
}
