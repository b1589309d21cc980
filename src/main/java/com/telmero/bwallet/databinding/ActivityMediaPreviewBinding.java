/*
 * Holds a RelativeLayout in a public, assignable field and returns that same object from getRoot
 * as the binding root.
 */
package com.telmero.bwallet.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMediaPreviewBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
