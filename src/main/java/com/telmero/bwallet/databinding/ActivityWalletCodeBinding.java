/*
 * Wraps the activity_wallet_code layout, exposing its root FrameLayout and twelve required child
 * views as final fields, one of them a ViewStub. Inflate inflates the layout and passes the root
 * to bind. Bind checks twelve ids in order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;
import com.telmero.bwallet.ui.widget.ViewPagerFixed;

public final class ActivityWalletCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clBank;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as plain View, so any kind of view under this id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvPayTips;

  @NonNull
  public final TextView tvSavePic;

  @NonNull
  public final TextView tvWalletName;

  @NonNull
  public final ViewPagerFixed viewPagerFixed;

  /**
   * ViewStub.inflate replaces the stub in its parent, so after that call this field still refers
   * to the stub, not to the view that took its place.
   */
  @NonNull
  public final ViewStub vsPayerCode;

  public ActivityWalletCodeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clBank, @NonNull ConstraintLayout clContent, @NonNull View divider,
      @NonNull ImageView ivArrow, @NonNull ImageView ivBank, @NonNull TitleBar titleBar,
      @NonNull TextView tvPayName, @NonNull TextView tvPayTips, @NonNull TextView tvSavePic,
      @NonNull TextView tvWalletName, @NonNull ViewPagerFixed viewPagerFixed,
      @NonNull ViewStub vsPayerCode) {
    this.rootView = rootView;
    this.clBank = clBank;
    this.clContent = clContent;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivBank = ivBank;
    this.titleBar = titleBar;
    this.tvPayName = tvPayName;
    this.tvPayTips = tvPayTips;
    this.tvSavePic = tvSavePic;
    this.tvWalletName = tvWalletName;
    this.viewPagerFixed = viewPagerFixed;
    this.vsPayerCode = vsPayerCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root rather than the parent; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletCodeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // The labeled block gives all twelve lookups one shared failure path, with id left at the
    // first id that came back null.
    missingId: {
      id = R.id.clBank;
      ConstraintLayout clBank = ViewBindings.findChildViewById(rootView, id);
      if (clBank == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivBank;
      ImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvPayName;
      TextView tvPayName = ViewBindings.findChildViewById(rootView, id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.tvPayTips;
      TextView tvPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tvSavePic;
      TextView tvSavePic = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePic == null) {
        break missingId;
      }

      id = R.id.tvWalletName;
      TextView tvWalletName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletName == null) {
        break missingId;
      }

      id = R.id.viewPagerFixed;
      ViewPagerFixed viewPagerFixed = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFixed == null) {
        break missingId;
      }

      // Bind has to run while the stub is still in the hierarchy; once the stub has been inflated,
      // this lookup no longer finds a ViewStub under this id.
      id = R.id.vsPayerCode;
      ViewStub vsPayerCode = ViewBindings.findChildViewById(rootView, id);
      if (vsPayerCode == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException.
      return new ActivityWalletCodeBinding((FrameLayout) rootView, clBank, clContent, divider,
          ivArrow, ivBank, titleBar, tvPayName, tvPayTips, tvSavePic, tvWalletName, viewPagerFixed,
          vsPayerCode);
    }
    // The resource name in package:type/entry form makes the message point at the layout id; for
    // example, a missing stub yields a name ending in id/vsPayerCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
