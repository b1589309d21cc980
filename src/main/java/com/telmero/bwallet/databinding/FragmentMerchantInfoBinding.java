/*
 * Holds typed references to the views of R.layout.fragment_merchant_info. The inflate methods
 * inflate the layout and pass its root to bind. bind looks up each field's view by id in a fixed
 * order and hands them all to the constructor, and the first id not found ends the lookup with a
 * NullPointerException naming it. The constructor and getRoot only store and return, so a binding
 * exists only when every view was found.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

/**
 * Binds fragment_merchant_info (MerchantInfoFragment).
 */
public final class FragmentMerchantInfoBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to this type.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CardView cardImage;

  /**
   * Typed as plain View, so whatever kind of view carries this id is accepted.
   */
  @NonNull
  public final View divider5;

  @NonNull
  public final ImageButton igbtnEditAddress;

  @NonNull
  public final ImageButton igbtnEditName;

  @NonNull
  public final ImageButton igbtnEditOpenIds;

  @NonNull
  public final ImageButton igbtnEditPhone;

  @NonNull
  public final ImageButton igbtnEditRawman;

  @NonNull
  public final LinearLayout itemWalletIds;

  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final ImageView ivIdCardBack;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvLicenseTitle;

  @NonNull
  public final TextView tvMerchantType;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpenIds;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRawman;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWalletIds;

  /**
   * Stores the views as given, without checks; bind is the path that ensures none is null.
   */
  public FragmentMerchantInfoBinding(@NonNull LinearLayoutCompat rootView, @NonNull TitleBar titleBar, @NonNull CardView cardImage, @NonNull View divider5, @NonNull ImageButton igbtnEditAddress, @NonNull ImageButton igbtnEditName, @NonNull ImageButton igbtnEditOpenIds, @NonNull ImageButton igbtnEditPhone, @NonNull ImageButton igbtnEditRawman, @NonNull LinearLayout itemWalletIds, @NonNull ImageView ivExtra, @NonNull ImageView ivIdCardBack, @NonNull ImageView ivIdCardFront, @NonNull ImageView ivLicense, @NonNull TextView tv3, @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvLicense, @NonNull TextView tvLicenseTitle, @NonNull TextView tvMerchantType, @NonNull TextView tvName, @NonNull TextView tvOpenIds, @NonNull TextView tvPhone, @NonNull TextView tvRawman, @NonNull TextView tvStatus, @NonNull TextView tvWalletIds) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.cardImage = cardImage;
    this.divider5 = divider5;
    this.igbtnEditAddress = igbtnEditAddress;
    this.igbtnEditName = igbtnEditName;
    this.igbtnEditOpenIds = igbtnEditOpenIds;
    this.igbtnEditPhone = igbtnEditPhone;
    this.igbtnEditRawman = igbtnEditRawman;
    this.itemWalletIds = itemWalletIds;
    this.ivExtra = ivExtra;
    this.ivIdCardBack = ivIdCardBack;
    this.ivIdCardFront = ivIdCardFront;
    this.ivLicense = ivLicense;
    this.tv3 = tv3;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvLicense = tvLicense;
    this.tvLicenseTitle = tvLicenseTitle;
    this.tvMerchantType = tvMerchantType;
    this.tvName = tvName;
    this.tvOpenIds = tvOpenIds;
    this.tvPhone = tvPhone;
    this.tvRawman = tvRawman;
    this.tvStatus = tvStatus;
    this.tvWalletIds = tvWalletIds;
  }

  /**
   * Returns the root typed as LinearLayoutCompat, narrower than the View that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_merchant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so whichever break leaves the block, id names the
    // missing view for the statements after the block.
    missingId: {
      id = R.id.titleBar;
      // findViewById searches the root itself and all its descendants and returns the first match,
      // so a duplicate id yields the first one found. The assignment casts the result, so a view
      // of another type under this id throws ClassCastException rather than being reported as
      // missing.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Views are checked in the same order as the fields, so with both cardImage and divider5
      // absent the error names cardImage.
      id = R.id.cardImage;
      CardView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = rootView.findViewById(id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.igbtnEditAddress;
      ImageButton igbtnEditAddress = rootView.findViewById(id);
      if (igbtnEditAddress == null) {
        break missingId;
      }

      id = R.id.igbtnEditName;
      ImageButton igbtnEditName = rootView.findViewById(id);
      if (igbtnEditName == null) {
        break missingId;
      }

      id = R.id.igbtnEditOpenIds;
      ImageButton igbtnEditOpenIds = rootView.findViewById(id);
      if (igbtnEditOpenIds == null) {
        break missingId;
      }

      id = R.id.igbtnEditPhone;
      ImageButton igbtnEditPhone = rootView.findViewById(id);
      if (igbtnEditPhone == null) {
        break missingId;
      }

      id = R.id.igbtnEditRawman;
      ImageButton igbtnEditRawman = rootView.findViewById(id);
      if (igbtnEditRawman == null) {
        break missingId;
      }

      id = R.id.itemWalletIds;
      LinearLayout itemWalletIds = rootView.findViewById(id);
      if (itemWalletIds == null) {
        break missingId;
      }

      id = R.id.ivExtra;
      ImageView ivExtra = rootView.findViewById(id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.ivIdCardBack;
      ImageView ivIdCardBack = rootView.findViewById(id);
      if (ivIdCardBack == null) {
        break missingId;
      }

      id = R.id.ivIdCardFront;
      ImageView ivIdCardFront = rootView.findViewById(id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      ImageView ivLicense = rootView.findViewById(id);
      if (ivLicense == null) {
        break missingId;
      }

      // tv3 is required like every other view here, so removing any of these ids from the layout
      // makes bind throw.
      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = rootView.findViewById(id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvLicenseTitle;
      TextView tvLicenseTitle = rootView.findViewById(id);
      if (tvLicenseTitle == null) {
        break missingId;
      }

      id = R.id.tvMerchantType;
      TextView tvMerchantType = rootView.findViewById(id);
      if (tvMerchantType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOpenIds;
      TextView tvOpenIds = rootView.findViewById(id);
      if (tvOpenIds == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRawman;
      TextView tvRawman = rootView.findViewById(id);
      if (tvRawman == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means every local above is non-null.
      id = R.id.tvWalletIds;
      TextView tvWalletIds = rootView.findViewById(id);
      if (tvWalletIds == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so binding a view with another root type throws
      // ClassCastException.
      return new FragmentMerchantInfoBinding((LinearLayoutCompat) rootView, titleBar, cardImage, divider5, igbtnEditAddress, igbtnEditName, igbtnEditOpenIds, igbtnEditPhone, igbtnEditRawman, itemWalletIds, ivExtra, ivIdCardBack, ivIdCardFront, ivLicense, tv3, tvAddress, tvDate, tvLicense, tvLicenseTitle, tvMerchantType, tvName, tvOpenIds, tvPhone, tvRawman, tvStatus, tvWalletIds);
    }
    // getResourceName gives the full name, for example "<package>:id/tvAddress" when tvAddress is
    // absent, so the message shows the resource entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
