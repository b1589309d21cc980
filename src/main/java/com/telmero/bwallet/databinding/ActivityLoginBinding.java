/*
 * Binds the activity_login layout by exposing eleven child views of a LinearLayoutCompat root as
 * non-null fields. The two inflate methods build the tree and pass it to bind, which is also
 * usable on a root inflated elsewhere. bind resolves btnLogin, cbProtocol, edtAccount, edtCode,
 * edtPwd, ivLogo, titleBar, tvResend, tvTipsProtocol, tvTipsPwd and tvTipsRegister in that order.
 * When any one is absent, no binding is built and a NullPointerException names the first id that
 * failed.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvTipsProtocol;

  @NonNull
  public final TextView tvTipsPwd;

  @NonNull
  public final TextView tvTipsRegister;

  /**
   * Assigns each argument unchanged. bind is the only path shown that ensures none of them is
   * null.
   */
  public ActivityLoginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnLogin, @NonNull CheckBox cbProtocol, @NonNull EditText edtAccount,
      @NonNull EditText edtCode, @NonNull EditText edtPwd, @NonNull ImageView ivLogo,
      @NonNull TitleBar titleBar, @NonNull TextView tvResend, @NonNull TextView tvTipsProtocol,
      @NonNull TextView tvTipsPwd, @NonNull TextView tvTipsRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.edtAccount = edtAccount;
    this.edtCode = edtCode;
    this.edtPwd = edtPwd;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvResend = tvResend;
    this.tvTipsProtocol = tvTipsProtocol;
    this.tvTipsPwd = tvTipsPwd;
    this.tvTipsRegister = tvTipsRegister;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the XML root's layout_ attributes are not applied as layout
   * params at this stage.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches. parent only supplies
    // matching layout params, and addView below performs any attachment.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Calling this with a null parent and attachToParent true ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it is the id of the missing view,
    // which the code after the block reports.
    int id;
    // Each null result breaks out at once, so later views are not checked. If edtCode and tvResend
    // are both absent, the message names edtCode, the fourth lookup, rather than tvResend, the
    // eighth.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById looks among the descendants of rootView, excluding rootView itself.
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.edtAccount;
      EditText edtAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tvTipsProtocol;
      TextView tvTipsProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsProtocol == null) {
        break missingId;
      }

      id = R.id.tvTipsPwd;
      TextView tvTipsPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsPwd == null) {
        break missingId;
      }

      id = R.id.tvTipsRegister;
      TextView tvTipsRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsRegister == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new ActivityLoginBinding((LinearLayoutCompat) rootView, btnLogin, cbProtocol,
          edtAccount, edtCode, edtPwd, ivLogo, titleBar, tvResend, tvTipsProtocol, tvTipsPwd,
          tvTipsRegister);
    }
    // getResourceName yields the package:type/entry name of the failing id for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
