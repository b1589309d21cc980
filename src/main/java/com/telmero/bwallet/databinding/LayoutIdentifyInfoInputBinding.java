/*
 * Holds a ConstraintLayout root in a public mutable field and returns it from getRoot. No code in
 * this class assigns it.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutIdentifyInfoInputBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
