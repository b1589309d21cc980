/*
 * Exposes a RelativeLayout as the ViewBinding root; getRoot returns the public rootView field as
 * it currently stands.
 */
package com.telmero.bwallet.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AlbumListItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
