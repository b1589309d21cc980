/*
 * Wraps a RecyclerView as a ViewBinding root; getRoot returns the current value of the public,
 * non-final rootView field.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutSearchPoiBinding implements ViewBinding {
  @NonNull
  public RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
