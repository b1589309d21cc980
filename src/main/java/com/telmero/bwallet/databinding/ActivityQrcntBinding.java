/*
 * Binds the activity_qrcnt layout: a ConstraintLayout root holding two image views, a TitleBar and
 * a text view. inflate builds the tree and passes its root to bind. bind searches for the four
 * children in turn, then calls the constructor, or throws an exception naming the first child that
 * is missing. bind can also be applied to a tree inflated elsewhere.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityQrcntBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvQrContent;

  public ActivityQrcntBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBarCode,
      @NonNull ImageView ivQrCode, @NonNull TitleBar titleBar, @NonNull TextView tvQrContent) {
    this.rootView = rootView;
    this.ivBarCode = ivBarCode;
    this.ivQrCode = ivQrCode;
    this.titleBar = titleBar;
    this.tvQrContent = tvQrContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcntBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcntBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params; attachment is done explicitly
    // below when requested, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_qrcnt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcntBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after an early exit it identifies the first missing view.
    int id;
    missingId: {
      // Order is ivBarCode, ivQrCode, titleBar, then tvQrContent; for example, a layout lacking
      // ivQrCode and tvQrContent reports only ivQrCode.
      id = R.id.ivBarCode;
      ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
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

      id = R.id.tvQrContent;
      TextView tvQrContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQrContent == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null; the cast needs the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityQrcntBinding((ConstraintLayout) rootView, ivBarCode, ivQrCode, titleBar,
          tvQrContent);
    }
    // The resource name, in package:type/entry form, makes the NullPointerException message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
