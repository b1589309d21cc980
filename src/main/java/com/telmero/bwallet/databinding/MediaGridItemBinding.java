/*
 * Returns a MediaGrid as the binding root; getRoot gives back whatever callers last stored in the
 * public rootView field.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.albumsel.internal.ui.widget.MediaGrid;

public final class MediaGridItemBinding implements ViewBinding {
  @NonNull
  public MediaGrid rootView;

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }
}
