/*
 * Wraps the activity_device_detail layout, whose root is a ConstraintLayout, exposing eight child
 * views as non-null final fields. The inflate overloads create the tree and hand it to bind. bind
 * resolves btnUnbind, ivQrCode, titleBar, tvDeviceIds, tvDeviceName, tvDeviceTitle, tvGuild1 and
 * tvGuild2 one after another. The first lookup that returns null ends the search, and its resource
 * name is reported in a NullPointerException.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUnbind;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceIds;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvGuild1;

  @NonNull
  public final TextView tvGuild2;

  /**
   * Copies references only. A caller that bypasses bind is responsible for supplying real views.
   */
  public ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUnbind, @NonNull ImageView ivQrCode,
      @NonNull TitleBar titleBar, @NonNull TextView tvDeviceIds, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceTitle, @NonNull TextView tvGuild1, @NonNull TextView tvGuild2) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.ivQrCode = ivQrCode;
    this.titleBar = titleBar;
    this.tvDeviceIds = tvDeviceIds;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvGuild1 = tvGuild1;
    this.tvGuild2 = tvGuild2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no layout params are generated for the root from its XML attributes.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false. When requested, attaching is done afterwards by addView, and
    // parent is only used here to build fitting layout params.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // Requires a non-null parent whenever this branch is taken.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Outlives the labeled block, so after a break it identifies the lookup that failed.
    int id;
    // The checks run in declaration order. For example, when ivQrCode and tvGuild2 are both
    // absent, the message names ivQrCode, because it is the second lookup and tvGuild2 the eighth.
    missingId: {
      id = R.id.btnUnbind;
      // Lookups cover the descendants of rootView and skip rootView itself.
      AppCompatButton btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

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

      id = R.id.tvDeviceIds;
      TextView tvDeviceIds = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIds == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvDeviceTitle;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvGuild1;
      TextView tvGuild1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuild1 == null) {
        break missingId;
      }

      id = R.id.tvGuild2;
      TextView tvGuild2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuild2 == null) {
        break missingId;
      }

      // Runs only once every lookup succeeded. The cast requires the root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, btnUnbind, ivQrCode,
          titleBar, tvDeviceIds, tvDeviceName, tvDeviceTitle, tvGuild1, tvGuild2);
    }
    // Converts the numeric id into its package:type/entry name so that the error message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
