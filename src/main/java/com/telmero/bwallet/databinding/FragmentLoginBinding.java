/*
 * Binds the fragment_login layout, a ConstraintLayout root with a login button, a CheckBox,
 * account and password EditTexts, a TitleBar and two tip text views. inflate builds the views
 * without attaching, optionally adds the root to parent, and hands it to bind. bind resolves the
 * seven children by id in a fixed order. It returns the binding only when none is missing;
 * otherwise it throws, naming the first absent id.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final CheckBox protocolCheckBox;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView protocolTipText;

  @NonNull
  public final TextView passwordTipText;

  public FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton loginButton, @NonNull CheckBox protocolCheckBox,
      @NonNull EditText accountEdit, @NonNull EditText passwordEdit, @NonNull TitleBar titleBar,
      @NonNull TextView protocolTipText, @NonNull TextView passwordTipText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.protocolCheckBox = protocolCheckBox;
    this.accountEdit = accountEdit;
    this.passwordEdit = passwordEdit;
    this.titleBar = titleBar;
    this.protocolTipText = protocolTipText;
    this.passwordTipText = passwordTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the layout root because attachToRoot is false; inflating attached would return
    // parent, and bind would then search and cast starting from parent instead.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Because id is updated before every lookup, a break leaves the failing id; with btnLogin and
    // cbProtocol present but edtAccount absent, the exception names edtAccount.
    missingId: {
      id = R.id.btnLogin;
      AppCompatButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox protocolCheckBox = rootView.findViewById(id);
      if (protocolCheckBox == null) {
        break missingId;
      }

      id = R.id.edtAccount;
      EditText accountEdit = rootView.findViewById(id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      EditText passwordEdit = rootView.findViewById(id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTipsProtocol;
      TextView protocolTipText = rootView.findViewById(id);
      if (protocolTipText == null) {
        break missingId;
      }

      id = R.id.tvTipsPwd;
      TextView passwordTipText = rootView.findViewById(id);
      if (passwordTipText == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, loginButton, protocolCheckBox,
          accountEdit, passwordEdit, titleBar, protocolTipText, passwordTipText);
    }
    // Only a break reaches this line; getResourceName gives the full resource name for the message
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
