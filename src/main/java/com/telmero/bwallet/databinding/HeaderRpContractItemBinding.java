/*
 * Holds a LinearLayoutCompat root in a public field and returns it from getRoot. Nothing in this
 * class assigns that field.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class HeaderRpContractItemBinding implements ViewBinding {
  @NonNull
  public LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

}
