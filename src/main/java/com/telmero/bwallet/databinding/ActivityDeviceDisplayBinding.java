/*
 * Binds the activity_device_display layout, a LinearLayoutCompat root with three child views.
 * inflate creates the tree and forwards it to bind. bind finds ivQrCode, titleBar and tvMerchantNo
 * in that order and throws a NullPointerException naming the first id it cannot find.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityDeviceDisplayBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMerchantNo;

  /**
   * Takes the views as given. Only bind checks them for null.
   */
  public ActivityDeviceDisplayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivQrCode, @NonNull TitleBar titleBar, @NonNull TextView tvMerchantNo) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.titleBar = titleBar;
    this.tvMerchantNo = tvMerchantNo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only shapes the root's layout params, and the branch
    // below adds the root when asked.
    View root = inflater.inflate(R.layout.activity_device_display, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDisplayBinding bind(@NonNull View rootView) {
    // Declared before the block so that its last value is still available to the throw once a
    // break skips the remaining lookups.
    int id;
    // If titleBar and tvMerchantNo are both absent, titleBar is named, because its lookup comes
    // second and tvMerchantNo's third.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMerchantNo;
      TextView tvMerchantNo = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantNo == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. A root of another type makes the cast throw
      // ClassCastException.
      return new ActivityDeviceDisplayBinding((LinearLayoutCompat) rootView, ivQrCode, titleBar,
          tvMerchantNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
