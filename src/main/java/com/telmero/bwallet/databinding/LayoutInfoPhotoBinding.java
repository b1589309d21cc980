/*
 * Holds a FrameLayout root in a public field and returns it from getRoot. Nothing in this class
 * sets that field.
 */
package com.telmero.bwallet.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutInfoPhotoBinding implements ViewBinding {
  @NonNull
  public FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
