/*
 * Holds typed references to the views of one inflated layout. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each required child view by id in a fixed order. If
 * every child is found, it passes them with the root to the constructor, which stores them in
 * final fields. The first child that is not found stops the lookups and raises a
 * NullPointerException naming that id, so a binding never exists with any field left null.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ClearEditText;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityMerchantBpTaxPayBinding implements ViewBinding {
  /**
   * The same object that was given to bind, returned unchanged by getRoot; its declared type holds
   * only because bind casts the root to LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ClearEditText edtMchtCode;

  @NonNull
  public final ClearEditText edtPriKey;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayoutCompat llBindContent;

  @NonNull
  public final LinearLayoutCompat llProtocol;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBankNameTitle;

  @NonNull
  public final TextView tvCardNoTitle;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvTipsPayProtocol;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider0;

  /**
   * Stores each argument as given, with no lookups and no null checks. Four parameters are
   * TextViews and two each are Views, ClearEditTexts and LinearLayoutCompats. Two arguments of the
   * same type swapped in a call still compile, so the argument order in bind must match this
   * parameter order.
   */
  public ActivityMerchantBpTaxPayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnBind, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clInput, @NonNull ClearEditText edtMchtCode,
      @NonNull ClearEditText edtPriKey, @NonNull ImageView ivState,
      @NonNull LinearLayoutCompat llBindContent, @NonNull LinearLayoutCompat llProtocol,
      @NonNull TitleBar titleBar, @NonNull TextView tvBankNameTitle, @NonNull TextView tvCardNoTitle,
      @NonNull TextView tvStateTitle, @NonNull TextView tvTipsPayProtocol, @NonNull View viewDivider,
      @NonNull View viewDivider0) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.cbProtocol = cbProtocol;
    this.clInput = clInput;
    this.edtMchtCode = edtMchtCode;
    this.edtPriKey = edtPriKey;
    this.ivState = ivState;
    this.llBindContent = llBindContent;
    this.llProtocol = llProtocol;
    this.titleBar = titleBar;
    this.tvBankNameTitle = tvBankNameTitle;
    this.tvCardNoTitle = tvCardNoTitle;
    this.tvStateTitle = tvStateTitle;
    this.tvTipsPayProtocol = tvTipsPayProtocol;
    this.viewDivider = viewDivider;
    this.viewDivider0 = viewDivider0;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantBpTaxPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and is not
    // attached to anything, so the caller has to place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantBpTaxPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the returned view is the layout's own root.
    // With true, LayoutInflater would return the parent instead. A non-null parent here only
    // supplies layout params. Attaching is done by the addView below, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_merchant_bp_tax_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a child is missing, the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantBpTaxPayBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this block, skips the return, and falls through to the
    // throw, with id still holding the failed id. Lookups run in field order, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.btnBind;
      // findChildViewById searches the children of rootView and returns null when none has this
      // id. The result is cast to the local variable's type, so a view of another class with this
      // id raises ClassCastException instead of the missing-view error.
      AppCompatButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.edtMchtCode;
      ClearEditText edtMchtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtMchtCode == null) {
        break missingId;
      }

      id = R.id.edtPriKey;
      ClearEditText edtPriKey = ViewBindings.findChildViewById(rootView, id);
      if (edtPriKey == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llBindContent;
      LinearLayoutCompat llBindContent = ViewBindings.findChildViewById(rootView, id);
      if (llBindContent == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayoutCompat llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBankNameTitle;
      TextView tvBankNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNameTitle == null) {
        break missingId;
      }

      id = R.id.tvCardNoTitle;
      TextView tvCardNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNoTitle == null) {
        break missingId;
      }

      id = R.id.tvStateTitle;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tvTipsPayProtocol;
      TextView tvTipsPayProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsPayProtocol == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewDivider0;
      View viewDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider0 == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found. The cast throws ClassCastException if
      // the root of the view given to bind is not a LinearLayoutCompat.
      return new ActivityMerchantBpTaxPayBinding((LinearLayoutCompat) rootView, btnBind, cbProtocol,
          clInput, edtMchtCode, edtPriKey, ivState, llBindContent, llProtocol, titleBar,
          tvBankNameTitle, tvCardNoTitle, tvStateTitle, tvTipsPayProtocol, viewDivider,
          viewDivider0);
    }
    // getResourceName gives a name of the form package:id/entry. For example, if the first six
    // lookups succeed and ivState is missing, id is R.id.ivState and the message ends in
    // id/ivState.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
