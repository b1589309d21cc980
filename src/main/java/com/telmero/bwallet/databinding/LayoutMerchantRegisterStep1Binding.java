/*
 * Holds typed references to the twelve views of R.layout.layout_merchant_register_step1. bind
 * looks each id up among the root's children with ViewBindings.findChildViewById and stops at the
 * first missing one with a NullPointerException naming it. The private constructor then reads the
 * found views back by index.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telmero.bwallet.R;

/** Binding for R.layout.layout_merchant_register_step1: the merchant basics of registration step 1. */
public final class LayoutMerchantRegisterStep1Binding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final EditText edtBusiScope;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtLocationDetail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final EditText edtReferrer;

  @NonNull
  public final EditText edtServiceTel;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelTips;

  @NonNull
  public final TextView tvLocation;

  /**
   * Each index must match the position of the same id in bind's array. views[8] is the view for
   * R.id.tvIndustry and is cast to TextView, so reordering one list without the other swaps or
   * miscasts fields.
   */
  private LayoutMerchantRegisterStep1Binding(@NonNull LinearLayoutCompat rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.btnNext = (AppCompatButton) views[0];
    this.edtBusiScope = (EditText) views[1];
    this.edtEmail = (EditText) views[2];
    this.edtLocationDetail = (EditText) views[3];
    this.edtName = (EditText) views[4];
    this.edtPhone = (EditText) views[5];
    this.edtReferrer = (EditText) views[6];
    this.edtServiceTel = (EditText) views[7];
    this.tvIndustry = (TextView) views[8];
    this.tvLevel = (TextView) views[9];
    this.tvLevelTips = (TextView) views[10];
    this.tvLocation = (TextView) views[11];
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantRegisterStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a standalone view, pass a null parent with attachToParent false; true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_merchant_register_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in the order of the fields; the first one missing is named in the error. */
  @NonNull
  public static LayoutMerchantRegisterStep1Binding bind(@NonNull View rootView) {
    int[] ids = {R.id.btnNext, R.id.edtBusiScope, R.id.edtEmail, R.id.edtLocationDetail, R.id.edtName, R.id.edtPhone, R.id.edtReferrer, R.id.edtServiceTel, R.id.tvIndustry, R.id.tvLevel, R.id.tvLevelTips, R.id.tvLocation};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches only the root's descendants, not the root itself, and finds
      // nothing when the root is not a ViewGroup.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Only reached when all twelve lookups succeeded. The root is cast to LinearLayoutCompat, and
    // a root of another type throws ClassCastException.
    return new LayoutMerchantRegisterStep1Binding((LinearLayoutCompat) rootView, views);
  }
}
