/*
 * Exposes a ToastUtils.UtilsMaxWidthRelativeLayout as the ViewBinding root; getRoot returns the
 * public, non-final rootView field exactly as it currently stands.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.utils.ToastUtils;

public final class CustomToastViewBinding implements ViewBinding {
  @NonNull
  public ToastUtils.UtilsMaxWidthRelativeLayout rootView;

  @Override
  @NonNull
  public ToastUtils.UtilsMaxWidthRelativeLayout getRoot() {
    return rootView;
  }
}
