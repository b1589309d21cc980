/*
 * Inflates the activity_reset_pwd layout and keeps final references to its confirm button, three
 * CustomInputEdit fields, an ImageView and a TitleBar. Both inflate overloads end in bind, which
 * finds each child by id, casts the root to LinearLayoutCompat and passes everything to the
 * constructor. If a child is missing, bind throws a NullPointerException rather than returning a
 * binding with a null field.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.CustomInputEdit;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityResetPwdBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept under its concrete type so getRoot can return it
   * without a cast.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final CustomInputEdit ciePwdConfirm;

  @NonNull
  public final CustomInputEdit ciePwdNew;

  @NonNull
  public final CustomInputEdit ciePwdOld;

  @NonNull
  public final ImageView ivPwdFlag;

  @NonNull
  public final TitleBar titleBar;

  public ActivityResetPwdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull CustomInputEdit ciePwdConfirm,
      @NonNull CustomInputEdit ciePwdNew, @NonNull CustomInputEdit ciePwdOld,
      @NonNull ImageView ivPwdFlag, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ciePwdConfirm = ciePwdConfirm;
    this.ciePwdNew = ciePwdNew;
    this.ciePwdOld = ciePwdOld;
    this.ivPwdFlag = ivPwdFlag;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent still supplies layout params, and
    // attaching happens on the next line, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after any break it holds the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ciePwdConfirm;
      CustomInputEdit ciePwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ciePwdConfirm == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss; if both ciePwdNew and
      // ciePwdOld are absent, the error names ciePwdNew.
      id = R.id.ciePwdNew;
      CustomInputEdit ciePwdNew = ViewBindings.findChildViewById(rootView, id);
      if (ciePwdNew == null) {
        break missingId;
      }

      id = R.id.ciePwdOld;
      CustomInputEdit ciePwdOld = ViewBindings.findChildViewById(rootView, id);
      if (ciePwdOld == null) {
        break missingId;
      }

      id = R.id.ivPwdFlag;
      ImageView ivPwdFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdFlag == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayoutCompat, even
      // when every child was found.
      return new ActivityResetPwdBinding((LinearLayoutCompat) rootView, btnConfirm,
          ciePwdConfirm, ciePwdNew, ciePwdOld, ivPwdFlag, titleBar);
    }
    // Reached only through a break. The message reads, for example, "Missing required view with
    // ID: com.telmero.bwallet:id/btnConfirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
