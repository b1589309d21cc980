/*
 * Holds typed references to the ten views of R.layout.layout_merchant_register_step2. bind finds
 * them from a fixed id array, and the private constructor stores them from the matching positions
 * of that array. A missing id ends bind with a NullPointerException naming its resource, and a
 * view of the wrong class ends it with a ClassCastException in the constructor.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telmero.bwallet.R;

/** Binding for R.layout.layout_merchant_register_step2: the legal person's ID card step. */
public final class LayoutMerchantRegisterStep2Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final EditText edtIds;

  @NonNull
  public final EditText edtRawman;

  @NonNull
  public final ImageView ivIdBackFlag;

  @NonNull
  public final ImageView ivIdFlag;

  @NonNull
  public final ImageView ivIds;

  @NonNull
  public final ImageView ivIdsBack;

  @NonNull
  public final TextView tvCareer;

  @NonNull
  public final TextView tvIdsDateContent;

  @NonNull
  public final TextView tvLegalTypeContent;

  /**
   * Positions follow bind's id array: views[3] comes from R.id.ivIdBackFlag and views[4] from
   * R.id.ivIdFlag. Both lists must keep the same order for each field to get its own view.
   */
  private LayoutMerchantRegisterStep2Binding(@NonNull LinearLayoutCompat rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.btnCommit = (AppCompatButton) views[0];
    this.edtIds = (EditText) views[1];
    this.edtRawman = (EditText) views[2];
    this.ivIdBackFlag = (ImageView) views[3];
    this.ivIdFlag = (ImageView) views[4];
    this.ivIds = (ImageView) views[5];
    this.ivIdsBack = (ImageView) views[6];
    this.tvCareer = (TextView) views[7];
    this.tvIdsDateContent = (TextView) views[8];
    this.tvLegalTypeContent = (TextView) views[9];
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added to it after inflating.
    View root = inflater.inflate(R.layout.layout_merchant_register_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in the order of the fields; the first one missing is named in the error. */
  @NonNull
  public static LayoutMerchantRegisterStep2Binding bind(@NonNull View rootView) {
    // The array order decides which absent view is reported: with ivIds and tvCareer both gone,
    // the error names ivIds.
    int[] ids = {R.id.btnCommit, R.id.edtIds, R.id.edtRawman, R.id.ivIdBackFlag, R.id.ivIdFlag, R.id.ivIds, R.id.ivIdsBack, R.id.tvCareer, R.id.tvIdsDateContent, R.id.tvLegalTypeContent};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Reached only when all ten views were found.
    return new LayoutMerchantRegisterStep2Binding((LinearLayoutCompat) rootView, views);
  }
}
