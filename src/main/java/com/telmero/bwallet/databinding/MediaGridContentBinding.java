/*
 * Hands out a plain View root through getRoot; callers must assign the public rootView field
 * first.
 */
package com.telmero.bwallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MediaGridContentBinding implements ViewBinding {
  @NonNull
  public View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
