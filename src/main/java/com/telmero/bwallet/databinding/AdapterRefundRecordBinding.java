/*
 * Exposes a CardView as the ViewBinding root; getRoot returns the public rootView field as it
 * currently stands.
 */
package com.telmero.bwallet.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class AdapterRefundRecordBinding implements ViewBinding {
  @NonNull
  public CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
