/*
 * Gives typed access to the views of the layout_merchant_register_step_bl layout, whose
 * ConstraintLayout root holds a button, edit fields, images, dividers and text views. inflate
 * builds that layout without attaching it, adds it to the parent only when asked, and passes the
 * new root to bind. bind looks up all twenty-three required children by id in a fixed order and
 * constructs the binding only when every one is present; otherwise it throws, naming the first id
 * that was missing. The constructor only stores references, so the non-null promise on each field
 * comes from bind, not from the constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ClearEditText;

/**
 * Instances keep the same view objects for their whole life: every field is final and is assigned
 * once in the constructor.
 */
public final class LayoutMerchantRegisterStepBlBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind gets it by casting the view it
   * was given, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLicenceNext;

  @NonNull
  public final View divider0;

  @NonNull
  public final View dividerJob;

  @NonNull
  public final EditText edtLicenseRegAddrContent;

  @NonNull
  public final ClearEditText edtLicenseRegName;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivLicenseFlag;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvBusiLicenceTips;

  @NonNull
  public final TextView tvLegalJobContent;

  @NonNull
  public final TextView tvLegalJobTitle;

  @NonNull
  public final TextView tvLicenseDate;

  @NonNull
  public final TextView tvLicenseDateContent;

  /**
   * Typed as ClearEditText rather than TextView, like tvLicenseRegCapital, so the layout must use
   * that class for this id or bind fails with a ClassCastException.
   */
  @NonNull
  public final ClearEditText tvLicenseIds;

  @NonNull
  public final TextView tvLicenseRegAddr;

  @NonNull
  public final ClearEditText tvLicenseRegCapital;

  @NonNull
  public final TextView tvLicenseRegCapitalTitle;

  @NonNull
  public final TextView tvLicenseRegDateContent;

  @NonNull
  public final TextView tvLicenseRegName;

  @NonNull
  public final TextView tvLicenseRegPcd;

  @NonNull
  public final TextView tvLicenseTaxRegDate;

  @NonNull
  public final TextView tvStateTips;

  @NonNull
  public final TextView tvTitle0;

  /**
   * Stores each reference as given without checking it; code that builds a binding directly takes
   * on the non-null contract that bind otherwise enforces.
   */
  public LayoutMerchantRegisterStepBlBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnLicenceNext, @NonNull View divider0, @NonNull View dividerJob,
      @NonNull EditText edtLicenseRegAddrContent, @NonNull ClearEditText edtLicenseRegName,
      @NonNull ImageView ivLicense, @NonNull ImageView ivLicenseFlag, @NonNull TextView tv0,
      @NonNull TextView tvBusiLicenceTips, @NonNull TextView tvLegalJobContent,
      @NonNull TextView tvLegalJobTitle, @NonNull TextView tvLicenseDate,
      @NonNull TextView tvLicenseDateContent, @NonNull ClearEditText tvLicenseIds,
      @NonNull TextView tvLicenseRegAddr, @NonNull ClearEditText tvLicenseRegCapital,
      @NonNull TextView tvLicenseRegCapitalTitle, @NonNull TextView tvLicenseRegDateContent,
      @NonNull TextView tvLicenseRegName, @NonNull TextView tvLicenseRegPcd,
      @NonNull TextView tvLicenseTaxRegDate, @NonNull TextView tvStateTips,
      @NonNull TextView tvTitle0) {
    this.rootView = rootView;
    this.btnLicenceNext = btnLicenceNext;
    this.divider0 = divider0;
    this.dividerJob = dividerJob;
    this.edtLicenseRegAddrContent = edtLicenseRegAddrContent;
    this.edtLicenseRegName = edtLicenseRegName;
    this.ivLicense = ivLicense;
    this.ivLicenseFlag = ivLicenseFlag;
    this.tv0 = tv0;
    this.tvBusiLicenceTips = tvBusiLicenceTips;
    this.tvLegalJobContent = tvLegalJobContent;
    this.tvLegalJobTitle = tvLegalJobTitle;
    this.tvLicenseDate = tvLicenseDate;
    this.tvLicenseDateContent = tvLicenseDateContent;
    this.tvLicenseIds = tvLicenseIds;
    this.tvLicenseRegAddr = tvLicenseRegAddr;
    this.tvLicenseRegCapital = tvLicenseRegCapital;
    this.tvLicenseRegCapitalTitle = tvLicenseRegCapitalTitle;
    this.tvLicenseRegDateContent = tvLicenseRegDateContent;
    this.tvLicenseRegName = tvLicenseRegName;
    this.tvLicenseRegPcd = tvLicenseRegPcd;
    this.tvLicenseTaxRegDate = tvLicenseTaxRegDate;
    this.tvStateTips = tvStateTips;
    this.tvTitle0 = tvTitle0;
  }

  /**
   * Returns the root with its ConstraintLayout type, so callers need no cast to use it as a
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, because
   * LayoutInflater.inflate would otherwise return parent instead of the layout's own root, and
   * bind must receive that root; passing parent still lets the inflater build layout params from
   * it.
   */
  @NonNull
  public static LayoutMerchantRegisterStepBlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_merchant_register_step_bl, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, so the view is added once and bind still receives
      // the layout root rather than the parent.
      parent.addView(root);
    }
    // A missing child makes bind throw, so inflate either returns a complete binding or lets that
    // exception propagate.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be this layout's root: every child has to be found beneath
   * rootView, and rootView itself has to be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static LayoutMerchantRegisterStepBlBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    // Lookups run in declaration order and stop at the first null, so if divider0 and tvTitle0
    // were both missing, the message would name only divider0.
    missingId: {
      id = R.id.btnLicenceNext;
      // findChildViewById is generic, so its result is cast to AppCompatButton on assignment; a
      // view with this id but of another class throws ClassCastException here instead of reaching
      // the break.
      AppCompatButton btnLicenceNext = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenceNext == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.dividerJob;
      View dividerJob = ViewBindings.findChildViewById(rootView, id);
      if (dividerJob == null) {
        break missingId;
      }

      id = R.id.edtLicenseRegAddrContent;
      EditText edtLicenseRegAddrContent = ViewBindings.findChildViewById(rootView, id);
      if (edtLicenseRegAddrContent == null) {
        break missingId;
      }

      id = R.id.edtLicenseRegName;
      // The same typed lookup applies here: the view must be a ClearEditText, not just any
      // EditText.
      ClearEditText edtLicenseRegName = ViewBindings.findChildViewById(rootView, id);
      if (edtLicenseRegName == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.ivLicenseFlag;
      ImageView ivLicenseFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseFlag == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvBusiLicenceTips;
      TextView tvBusiLicenceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiLicenceTips == null) {
        break missingId;
      }

      id = R.id.tvLegalJobContent;
      TextView tvLegalJobContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalJobContent == null) {
        break missingId;
      }

      id = R.id.tvLegalJobTitle;
      TextView tvLegalJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalJobTitle == null) {
        break missingId;
      }

      id = R.id.tvLicenseDate;
      TextView tvLicenseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseDate == null) {
        break missingId;
      }

      id = R.id.tvLicenseDateContent;
      TextView tvLicenseDateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseDateContent == null) {
        break missingId;
      }

      id = R.id.tvLicenseIds;
      ClearEditText tvLicenseIds = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseIds == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegAddr;
      TextView tvLicenseRegAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegAddr == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegCapital;
      ClearEditText tvLicenseRegCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegCapital == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegCapitalTitle;
      TextView tvLicenseRegCapitalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegCapitalTitle == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegDateContent;
      TextView tvLicenseRegDateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegDateContent == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegName;
      TextView tvLicenseRegName = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegName == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegPcd;
      TextView tvLicenseRegPcd = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegPcd == null) {
        break missingId;
      }

      id = R.id.tvLicenseTaxRegDate;
      TextView tvLicenseTaxRegDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseTaxRegDate == null) {
        break missingId;
      }

      id = R.id.tvStateTips;
      TextView tvStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTips == null) {
        break missingId;
      }

      id = R.id.tvTitle0;
      TextView tvTitle0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle0 == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout, so a wrong root type is reported only after its
      // children were all found.
      return new LayoutMerchantRegisterStepBlBinding((ConstraintLayout) rootView, btnLicenceNext,
          divider0, dividerJob, edtLicenseRegAddrContent, edtLicenseRegName, ivLicense,
          ivLicenseFlag, tv0, tvBusiLicenceTips, tvLegalJobContent, tvLegalJobTitle, tvLicenseDate,
          tvLicenseDateContent, tvLicenseIds, tvLicenseRegAddr, tvLicenseRegCapital,
          tvLicenseRegCapitalTitle, tvLicenseRegDateContent, tvLicenseRegName, tvLicenseRegPcd,
          tvLicenseTaxRegDate, tvStateTips, tvTitle0);
    }
    // Turns the failing id into its resource name, such as "com.telmero.bwallet:id/tv0", so the
    // message is readable. getResourceName throws Resources.NotFoundException if the id is unknown
    // to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since the block's success path returns; id still holds the
    // lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
