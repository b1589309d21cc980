/*
 * Binds the views of the layout_wallet_bind_cny layout to typed public fields, so callers reach
 * the bank, phone, code and wallet-ID inputs without their own findViewById calls. inflate builds
 * the layout from the resource and hands its root to bind. bind looks up each required child by
 * ID, checks that it is present, and passes all of them in one fixed order to the constructor.
 * Once built, the fields never change, and getRoot returns the top ConstraintLayout to show or
 * attach. If any required child is missing, binding stops with an exception that names that ID.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.telmero.bwallet.ui.widget.ContentWithSpaceEditText;

/**
 * Holds references only: every field is final and set once in the constructor, so a binding stays
 * tied to the one view tree it was built from, and another tree needs its own call to bind or
 * inflate.
 */
public final class LayoutWalletBindCnyBinding implements ViewBinding {
  /**
   * Top of the layout; bind passes the same ConstraintLayout object for this field and for clRoot,
   * so both references reach one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final ConstraintLayout clBank;

  /**
   * Not found by an ID lookup: bind takes it straight from the root view, so it is rootView itself
   * rather than a child of it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View dividerId;

  @NonNull
  public final View dividerName;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final ClearEditText edtPhone;

  @NonNull
  public final ClearEditText edtSoftWalletIds;

  @NonNull
  public final ContentWithSpaceEditText edtWalletBankAccount;

  @NonNull
  public final ClearEditText edtWalletBankAccountName;

  @NonNull
  public final ClearEditText edtWalletBankName;

  @NonNull
  public final ClearEditText edtWalletBankNo;

  @NonNull
  public final ClearEditText edtWalletName;

  @NonNull
  public final ImageButton igbtnTakePhoto;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TextView tvBankAccountNameTitle;

  @NonNull
  public final TextView tvBankTitle;

  @NonNull
  public final TextView tvCodeTitle;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvWalletBankAccountTitle;

  @NonNull
  public final TextView tvWalletBankNameTitle;

  @NonNull
  public final TextView tvWalletBankNoTitle;

  @NonNull
  public final TextView tvWalletNameTitle;

  @NonNull
  public final TextView tvWalletIdsTitle;

  @NonNull
  public final TextView tvWalletTitle;

  @NonNull
  public final View viewPhoneDivider;

  /**
   * Parameters are positional and many share a type, such as the TextView ones. bind must pass
   * them in exactly this order, because swapping two of the same type still compiles but wires
   * each field to the wrong view.
   */
  public LayoutWalletBindCnyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBind, @NonNull TextView btnSendCode,
      @NonNull ConstraintLayout clBank, @NonNull ConstraintLayout clRoot, @NonNull View dividerId,
      @NonNull View dividerName, @NonNull EditText edtCode, @NonNull ClearEditText edtPhone,
      @NonNull ClearEditText edtSoftWalletIds, @NonNull ContentWithSpaceEditText edtWalletBankAccount,
      @NonNull ClearEditText edtWalletBankAccountName, @NonNull ClearEditText edtWalletBankName,
      @NonNull ClearEditText edtWalletBankNo, @NonNull ClearEditText edtWalletName,
      @NonNull ImageButton igbtnTakePhoto, @NonNull ImageView ivWarn,
      @NonNull TextView tvBankAccountNameTitle, @NonNull TextView tvBankTitle,
      @NonNull TextView tvCodeTitle, @NonNull TextView tvPhoneTitle, @NonNull TextView tvTips,
      @NonNull TextView tvWalletBankAccountTitle, @NonNull TextView tvWalletBankNameTitle,
      @NonNull TextView tvWalletBankNoTitle, @NonNull TextView tvWalletIdsTitle, @NonNull TextView tvWalletNameTitle,
      @NonNull TextView tvWalletTitle, @NonNull View viewPhoneDivider) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.btnSendCode = btnSendCode;
    this.clBank = clBank;
    this.clRoot = clRoot;
    this.dividerId = dividerId;
    this.dividerName = dividerName;
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
    this.edtSoftWalletIds = edtSoftWalletIds;
    this.edtWalletBankAccount = edtWalletBankAccount;
    this.edtWalletBankAccountName = edtWalletBankAccountName;
    this.edtWalletBankName = edtWalletBankName;
    this.edtWalletBankNo = edtWalletBankNo;
    this.edtWalletName = edtWalletName;
    this.igbtnTakePhoto = igbtnTakePhoto;
    this.ivWarn = ivWarn;
    this.tvBankAccountNameTitle = tvBankAccountNameTitle;
    this.tvBankTitle = tvBankTitle;
    this.tvCodeTitle = tvCodeTitle;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvTips = tvTips;
    this.tvWalletBankAccountTitle = tvWalletBankAccountTitle;
    this.tvWalletBankNameTitle = tvWalletBankNameTitle;
    this.tvWalletBankNoTitle = tvWalletBankNoTitle;
    this.tvWalletNameTitle = tvWalletNameTitle;
    this.tvWalletIdsTitle = tvWalletIdsTitle;
    this.tvWalletTitle = tvWalletTitle;
    this.viewPhoneDivider = viewPhoneDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object as clRoot.
    return rootView;
  }

  /**
   * Builds a fresh view tree from the layout resource on each call and returns a binding over it,
   * optionally adding the tree to parent first.
   */
  @NonNull
  public static LayoutWalletBindCnyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater create layout params for the root that
    // suit parent's type. The attach is done separately below, so bind always receives the
    // layout's own root and not parent, which inflating with attach enabled would return instead.
    View root = inflater.inflate(R.layout.layout_wallet_bind_cny, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view tree that is already inflated. The tree may come from inflate or from a layout
   * that includes this one, but its root must be a ConstraintLayout.
   */
  @NonNull
  public static LayoutWalletBindCnyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, which the error path below reports.
    int id;
    // Each break skips the return and goes to the error path. The lookups run in this order, so
    // only the first missing view is reported. For example, if btnBind is present but btnSendCode
    // is absent, the message names btnSendCode and the later IDs are never checked.
    missingId: {
      id = R.id.btnBind;
      // Each found view is cast to its field's type. A view that has this ID but a different class
      // throws ClassCastException here instead of the missing-view error.
      AppCompatButton btnBind = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      TextView btnSendCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clBank;
      ConstraintLayout clBank = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBank == null) {
        break missingId;
      }

      // The root is cast without a lookup or null check; a root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Views kept as plain View need no cast, so any view class with this ID is accepted; only a
      // missing view fails.
      id = R.id.dividerId;
      View dividerId = ViewBindings.findChildViewById(rootView, id);
      if (dividerId == null) {
        break missingId;
      }

      id = R.id.dividerName;
      View dividerName = ViewBindings.findChildViewById(rootView, id);
      if (dividerName == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      ClearEditText edtPhone = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.edtSoftWalletIds;
      ClearEditText edtSoftWalletIds = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSoftWalletIds == null) {
        break missingId;
      }

      id = R.id.edtWalletBankAccount;
      ContentWithSpaceEditText edtWalletBankAccount = (ContentWithSpaceEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtWalletBankAccount == null) {
        break missingId;
      }

      id = R.id.edtWalletBankAccountName;
      ClearEditText edtWalletBankAccountName = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtWalletBankAccountName == null) {
        break missingId;
      }

      id = R.id.edtWalletBankName;
      ClearEditText edtWalletBankName = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtWalletBankName == null) {
        break missingId;
      }

      id = R.id.edtWalletBankNo;
      ClearEditText edtWalletBankNo = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtWalletBankNo == null) {
        break missingId;
      }

      id = R.id.edtWalletName;
      ClearEditText edtWalletName = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (edtWalletName == null) {
        break missingId;
      }

      id = R.id.igbtnTakePhoto;
      ImageButton igbtnTakePhoto = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (igbtnTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      ImageView ivWarn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tvBankAccountNameTitle;
      TextView tvBankAccountNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccountNameTitle == null) {
        break missingId;
      }

      id = R.id.tvBankTitle;
      TextView tvBankTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitle == null) {
        break missingId;
      }

      id = R.id.tvCodeTitle;
      TextView tvCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvWalletBankAccountTitle;
      TextView tvWalletBankAccountTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBankAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletBankNameTitle;
      TextView tvWalletBankNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBankNameTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletBankNoTitle;
      TextView tvWalletBankNoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBankNoTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletIdsTitle;
      TextView tvWalletIdsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletIdsTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletNameTitle;
      TextView tvWalletNameTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletNameTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletTitle;
      TextView tvWalletTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      id = R.id.viewPhoneDivider;
      View viewPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneDivider == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. rootView is cast again and passed both as
      // the root and as clRoot.
      return new LayoutWalletBindCnyBinding((ConstraintLayout) rootView, btnBind, btnSendCode,
          clBank, clRoot, dividerId, dividerName, edtCode, edtPhone, edtSoftWalletIds,
          edtWalletBankAccount, edtWalletBankAccountName, edtWalletBankName, edtWalletBankNo,
          edtWalletName, igbtnTakePhoto, ivWarn, tvBankAccountNameTitle, tvBankTitle, tvCodeTitle,
          tvPhoneTitle, tvTips, tvWalletBankAccountTitle, tvWalletBankNameTitle, tvWalletBankNoTitle, tvWalletIdsTitle,
                tvWalletNameTitle,tvWalletTitle, viewPhoneDivider);
    }
    // Turns the numeric ID into its resource name, such as "com.telmero.bwallet:id/btnBind", so
    // the error names the view. getResourceName throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding is all or nothing: no partial binding is returned, and the caller gets this
    // exception with the resource name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
