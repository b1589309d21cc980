/*
 * Binds the layout_register_success layout, whose LinearLayoutCompat root holds a button and two
 * text views. inflate builds the layout unattached, adds it to parent only when asked, and passes
 * the root to bind, which finds btnConfirm, tvContent and tvState in that order. The binding is
 * created only if all three exist and the root casts to LinearLayoutCompat; otherwise bind throws,
 * naming the first missing id.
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
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;

public final class LayoutRegisterSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvState;

  public LayoutRegisterSuccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull TextView tvContent, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvContent = tvContent;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind, not parent; here
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisterSuccessBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat; any other root throws ClassCastException here,
      // after all three children were found.
      return new LayoutRegisterSuccessBinding((LinearLayoutCompat) rootView, btnConfirm, tvContent,
          tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
