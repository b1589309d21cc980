/*
 * Binds the layout_wallet_bind_page1 tree, whose root is a FrameLayout, to typed references for
 * nine children: two card views, two image views, the MultiRadioGroup, two radio buttons and two
 * text views. inflate builds the tree and may add it to a parent. bind then finds each child by id
 * in field order and either returns the binding or throws, naming the first id it missed.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.MultiRadioGroup;

public final class LayoutWalletBindPage1Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvBcm;

  @NonNull
  public final CardView cvCcb;

  @NonNull
  public final ImageView ivBankBcm;

  @NonNull
  public final ImageView ivBankCcb;

  /**
   * Typed as MultiRadioGroup, so a plain RadioGroup under this id fails the lookup's cast instead
   * of being accepted.
   */
  @NonNull
  public final MultiRadioGroup radioGroup;

  @NonNull
  public final RadioButton rbBankBcm;

  @NonNull
  public final RadioButton rbBankCcb;

  @NonNull
  public final TextView tvBankBcm;

  @NonNull
  public final TextView tvBankCcb;

  /**
   * Stores the views as given, with no lookups. Each pair, such as rbBankBcm and rbBankCcb, shares
   * a type, so swapped arguments compile without error.
   */
  public LayoutWalletBindPage1Binding(@NonNull FrameLayout rootView, @NonNull CardView cvBcm,
      @NonNull CardView cvCcb, @NonNull ImageView ivBankBcm, @NonNull ImageView ivBankCcb,
      @NonNull MultiRadioGroup radioGroup, @NonNull RadioButton rbBankBcm,
      @NonNull RadioButton rbBankCcb, @NonNull TextView tvBankBcm, @NonNull TextView tvBankCcb) {
    this.rootView = rootView;
    this.cvBcm = cvBcm;
    this.cvCcb = cvCcb;
    this.ivBankBcm = ivBankBcm;
    this.ivBankCcb = ivBankCcb;
    this.radioGroup = radioGroup;
    this.rbBankBcm = rbBankBcm;
    this.rbBankCcb = rbBankCcb;
    this.tvBankBcm = tvBankBcm;
    this.tvBankCcb = tvBankCcb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWalletBindPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the root's layout params. Adding happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wallet_bind_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWalletBindPage1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break here lands at the throw with id set to the lookup that failed. cvBcm is checked
    // first, so a tree that lacks every id reports cvBcm.
    missingId: {
      id = R.id.cvBcm;
      CardView cvBcm = ViewBindings.findChildViewById(rootView, id);
      if (cvBcm == null) {
        break missingId;
      }

      id = R.id.cvCcb;
      CardView cvCcb = ViewBindings.findChildViewById(rootView, id);
      if (cvCcb == null) {
        break missingId;
      }

      id = R.id.ivBankBcm;
      ImageView ivBankBcm = ViewBindings.findChildViewById(rootView, id);
      if (ivBankBcm == null) {
        break missingId;
      }

      id = R.id.ivBankCcb;
      ImageView ivBankCcb = ViewBindings.findChildViewById(rootView, id);
      if (ivBankCcb == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      MultiRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbBankBcm;
      RadioButton rbBankBcm = ViewBindings.findChildViewById(rootView, id);
      if (rbBankBcm == null) {
        break missingId;
      }

      id = R.id.rbBankCcb;
      RadioButton rbBankCcb = ViewBindings.findChildViewById(rootView, id);
      if (rbBankCcb == null) {
        break missingId;
      }

      id = R.id.tvBankBcm;
      TextView tvBankBcm = ViewBindings.findChildViewById(rootView, id);
      if (tvBankBcm == null) {
        break missingId;
      }

      id = R.id.tvBankCcb;
      TextView tvBankCcb = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCcb == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even after all nine children
      // were found.
      return new LayoutWalletBindPage1Binding((FrameLayout) rootView, cvBcm, cvCcb, ivBankBcm,
          ivBankCcb, radioGroup, rbBankBcm, rbBankCcb, tvBankBcm, tvBankCcb);
    }
    // Names the missing view by its full resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
