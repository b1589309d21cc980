/*
 * Holds typed references to the title bar, two buttons and three text fields of
 * R.layout.fragment_reset_pwd. inflate hands the inflated root to bind, which finds the six views
 * by id in field order. It builds the binding only when all six are present, and otherwise throws
 * a NullPointerException carrying the first missing id's resource name.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

/**
 * Binds fragment_reset_pwd (ResetPwdFragment).
 */
public final class FragmentResetPwdBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatButton btnRegister;

  @NonNull
  public final AppCompatButton btnSendCode;

  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final EditText edtOldPwd;

  @NonNull
  public final EditText edtPwd;

  public FragmentResetPwdBinding(@NonNull LinearLayoutCompat rootView, @NonNull TitleBar titleBar, @NonNull AppCompatButton btnRegister, @NonNull AppCompatButton btnSendCode, @NonNull EditText edtAccount, @NonNull EditText edtOldPwd, @NonNull EditText edtPwd) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnRegister = btnRegister;
    this.btnSendCode = btnSendCode;
    this.edtAccount = edtAccount;
    this.edtOldPwd = edtOldPwd;
    this.edtPwd = edtPwd;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. With
    // edtOldPwd and edtPwd both absent, the message names edtOldPwd.
    missingId: {
      id = R.id.titleBar;
      // The result is cast to the declared type on assignment, so a view of another class with
      // this id throws ClassCastException instead of reaching the missing-view message.
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      AppCompatButton btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      AppCompatButton btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edtAccount;
      EditText edtAccount = rootView.findViewById(id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edtOldPwd;
      EditText edtOldPwd = rootView.findViewById(id);
      if (edtOldPwd == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      EditText edtPwd = rootView.findViewById(id);
      if (edtPwd == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws.
      return new FragmentResetPwdBinding((LinearLayoutCompat) rootView, titleBar, btnRegister, btnSendCode, edtAccount, edtOldPwd, edtPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
