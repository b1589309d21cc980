/*
 * Holds typed references to the views of the fragment_setting layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up each required child by id, then either constructs the binding or throws naming the
 * first missing id. The fields are final and assigned once in the constructor, so a binding stays
 * tied to one inflated tree.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Top-level view of the layout and the value getRoot returns; bind fills it by casting the view
   * it was given.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccountBind;

  @NonNull
  public final TextView tvAccountOperator;

  @NonNull
  public final TextView tvMerchantInfo;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWalletIds;

  /**
   * Only stores the arguments and checks nothing; bind calls it only after confirming that every
   * view was found.
   */
  public FragmentSettingBinding(@NonNull LinearLayoutCompat root,
      @NonNull AppCompatButton btnLogout, @NonNull TitleBar titleBar,
      @NonNull TextView tvAccountBind, @NonNull TextView tvAccountOperator,
      @NonNull TextView tvMerchantInfo, @NonNull TextView tvPrivate, @NonNull TextView tvReset,
      @NonNull TextView tvVersion, @NonNull TextView tvWalletIds) {
    this.root = root;
    this.btnLogout = btnLogout;
    this.titleBar = titleBar;
    this.tvAccountBind = tvAccountBind;
    this.tvAccountOperator = tvAccountOperator;
    this.tvMerchantInfo = tvMerchantInfo;
    this.tvPrivate = tvPrivate;
    this.tvReset = tvReset;
    this.tvVersion = tvVersion;
    this.tvWalletIds = tvWalletIds;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller adds getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater would return
    // the parent instead of the layout root, and bind would then search and cast the wrong view;
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The first view that is not found ends the lookup; its id is reported below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the view that was
    // missing and skips the return inside the block.
    missingId: {
      id = R.id.btnLogout;
      // findViewById searches rootView and all its descendants; null means no view in that tree
      // carries this id.
      AppCompatButton btnLogout = rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAccountBind;
      TextView tvAccountBind = rootView.findViewById(id);
      if (tvAccountBind == null) {
        break missingId;
      }

      id = R.id.tvAccountOperator;
      TextView tvAccountOperator = rootView.findViewById(id);
      if (tvAccountOperator == null) {
        break missingId;
      }

      id = R.id.tvMerchantInfo;
      TextView tvMerchantInfo = rootView.findViewById(id);
      if (tvMerchantInfo == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView tvPrivate = rootView.findViewById(id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvWalletIds;
      TextView tvWalletIds = rootView.findViewById(id);
      if (tvWalletIds == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the cast requires the view passed to bind
      // to be a LinearLayoutCompat itself.
      return new FragmentSettingBinding((LinearLayoutCompat) rootView, btnLogout, titleBar,
          tvAccountBind, tvAccountOperator, tvMerchantInfo, tvPrivate, tvReset, tvVersion,
          tvWalletIds);
    }
    // getResourceName gives the id's full package:type/entry name, such as one ending in
    // id/tvReset, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
