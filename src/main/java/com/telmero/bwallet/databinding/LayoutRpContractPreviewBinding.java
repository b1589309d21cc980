/*
 * Binds the four text views of the contract preview layout under a LinearLayout root. It uses the
 * same find-or-throw lookup as the other bindings here. ViewRpContractPreviewBinding builds it by
 * calling bind on the view found under layoutPreview, and inflate builds it straight from the
 * layout.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telmero.bwallet.R;

/**
 * Binds R.layout.layout_rp_contract_preview, the red packet as the preview shows it.
 */
public final class LayoutRpContractPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvInitiator;

  @NonNull
  public final TextView tvUserRules;

  /**
   * Only stores the views. All four are TextViews, so their order must match bind's call, or
   * fields would point at the wrong views without any compile error.
   */
  private LayoutRpContractPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmount, @NonNull TextView tvExpirationDate, @NonNull TextView tvInitiator, @NonNull TextView tvUserRules) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvExpirationDate = tvExpirationDate;
    this.tvInitiator = tvInitiator;
    this.tvUserRules = tvUserRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRpContractPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRpContractPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it. The
    // inflater uses the parent only for LayoutParams.
    View root = inflater.inflate(R.layout.layout_rp_contract_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRpContractPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block falls through to the throw, so only a complete set of four lookups
    // reaches the return.
    missingId: {
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvExpirationDate;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tvInitiator;
      TextView tvInitiator = ViewBindings.findChildViewById(rootView, id);
      if (tvInitiator == null) {
        break missingId;
      }

      id = R.id.tvUserRules;
      TextView tvUserRules = ViewBindings.findChildViewById(rootView, id);
      if (tvUserRules == null) {
        break missingId;
      }

      return new LayoutRpContractPreviewBinding((LinearLayout) rootView, tvAmount, tvExpirationDate, tvInitiator, tvUserRules);
    }
    // id is the last id tried. Example: with tvInitiator absent, the third lookup breaks and the
    // message names id/tvInitiator, leaving tvUserRules unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
