/*
 * Binds the contract preview layout: two buttons plus an included preview whose views are bound
 * through LayoutRpContractPreviewBinding. bind finds btnCancel, btnConfirm and layoutPreview in
 * that order. It then binds layoutPreview's own four text views before building this object, so an
 * error can come from either level.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telmero.bwallet.R;

/**
 * Binds R.layout.view_rp_contract_preview: the preview card with its cancel and submit buttons.
 */
public final class ViewRpContractPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LayoutRpContractPreviewBinding layoutPreview;

  /**
   * btnCancel and btnConfirm are both Buttons, so swapping them here or in bind's call would
   * compile and wire each field to the other button.
   */
  private ViewRpContractPreviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull LayoutRpContractPreviewBinding layoutPreview) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutPreview = layoutPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRpContractPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRpContractPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_rp_contract_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRpContractPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      View layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }
      // A text view absent inside the included preview throws from this nested bind, naming that
      // inner id, not layoutPreview.
      LayoutRpContractPreviewBinding binding_layoutPreview = LayoutRpContractPreviewBinding.bind(layoutPreview);

      return new ViewRpContractPreviewBinding((LinearLayout) rootView, btnCancel, btnConfirm, binding_layoutPreview);
    }
    // Names only one of the three ids looked up in this method, whichever broke out of the block
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
