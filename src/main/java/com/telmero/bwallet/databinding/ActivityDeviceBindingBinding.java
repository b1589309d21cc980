/*
 * Binds the activity_device_binding layout by collecting seven child views into final fields
 * behind a LinearLayoutCompat root. inflate builds the view tree and delegates to bind. bind
 * checks btnBind, edtDeviceId, edtDeviceName, igbtnScan, titleBar, tvDeviceType and tvTips in that
 * order, and throws a NullPointerException naming the first one it cannot find.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ClearEditText;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityDeviceBindingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final ClearEditText edtDeviceId;

  @NonNull
  public final ClearEditText edtDeviceName;

  @NonNull
  public final ImageButton igbtnScan;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDeviceType;

  @NonNull
  public final TextView tvTips;

  /**
   * Assigns fields as given. Non-null values are only ensured when the instance comes from bind.
   */
  public ActivityDeviceBindingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnBind, @NonNull ClearEditText edtDeviceId,
      @NonNull ClearEditText edtDeviceName, @NonNull ImageButton igbtnScan,
      @NonNull TitleBar titleBar, @NonNull TextView tvDeviceType, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.edtDeviceId = edtDeviceId;
    this.edtDeviceName = edtDeviceName;
    this.igbtnScan = igbtnScan;
    this.titleBar = titleBar;
    this.tvDeviceType = tvDeviceType;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes produce no layout params at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. parent only supplies layout params here, and
    // the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_device_binding, parent, false);
    // A null parent combined with attachToParent true fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBindingBinding bind(@NonNull View rootView) {
    // Kept outside the block so that the throw below can report whichever id was being looked up
    // when the break happened.
    int id;
    // Stops at the first missing view. If edtDeviceName and tvTips are both absent, only
    // edtDeviceName is reported, since it is checked third and tvTips seventh.
    missingId: {
      id = R.id.btnBind;
      AppCompatButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.edtDeviceId;
      ClearEditText edtDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (edtDeviceId == null) {
        break missingId;
      }

      id = R.id.edtDeviceName;
      ClearEditText edtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (edtDeviceName == null) {
        break missingId;
      }

      id = R.id.igbtnScan;
      ImageButton igbtnScan = ViewBindings.findChildViewById(rootView, id);
      if (igbtnScan == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDeviceType;
      TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceType == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Only reachable after all seven views were found. A root that is not a LinearLayoutCompat
      // causes a ClassCastException here.
      return new ActivityDeviceBindingBinding((LinearLayoutCompat) rootView, btnBind, edtDeviceId,
          edtDeviceName, igbtnScan, titleBar, tvDeviceType, tvTips);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id has no entry in the
    // root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
