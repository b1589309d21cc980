/*
 * Holds direct references to the child views of the merchant registration layout, so callers can
 * skip their own findViewById calls. inflate builds the view tree and hands its root to bind. bind
 * gathers six child views into an array by id, and the private constructor unpacks that array by
 * position into the public fields. The id array in bind and the indices in the constructor must
 * stay in the same order.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telmero.bwallet.R;

/** Binding for R.layout.layout_merchant_register_step3: the signboard or permit photo and the extra photos. */
public final class LayoutMerchantRegisterStep3Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final GridLayout glExtraPhotos;

  @NonNull
  public final ImageView ivAddExtra;

  @NonNull
  public final ImageView ivPermit;

  @NonNull
  public final TextView tvExtraTitle;

  @NonNull
  public final TextView tvPermitTitle;

  /**
   * Index i of views must hold the view for the i-th id in bind's array. A view whose class
   * differs from its field's type fails at its cast with ClassCastException.
   */
  private LayoutMerchantRegisterStep3Binding(@NonNull LinearLayoutCompat rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.btnCommit = (AppCompatButton) views[0];
    this.glExtraPhotos = (GridLayout) views[1];
    this.ivAddExtra = (ImageView) views[2];
    this.ivPermit = (ImageView) views[3];
    this.tvExtraTitle = (TextView) views[4];
    this.tvPermitTitle = (TextView) views[5];
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantRegisterStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams for the root, and
    // attachment is left to the next step. With attachToParent true the parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_merchant_register_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in the order of the fields; the first one missing is named in the error. */
  @NonNull
  public static LayoutMerchantRegisterStep3Binding bind(@NonNull View rootView) {
    // Reordering these ids without also reordering the constructor's indices would cast views into
    // the wrong fields.
    int[] ids = {R.id.btnCommit, R.id.glExtraPhotos, R.id.ivAddExtra, R.id.ivPermit, R.id.tvExtraTitle, R.id.tvPermitTitle};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Example: if ivPermit is absent, the loop stops at i = 3 and the message ends with the
        // full resource name, in package:id/ivPermit form.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Only the root's class is checked here. A root that is not a LinearLayoutCompat throws
    // ClassCastException even when all six children were found.
    return new LayoutMerchantRegisterStep3Binding((LinearLayoutCompat) rootView, views);
  }
}
