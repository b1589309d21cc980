/*
 * Binds the view_check_code tree, whose root is a LinearLayout, to its send button, input field
 * and tips text. inflate builds the tree and may add it to a parent. bind then looks up the three
 * ids in the order btnSend, edtInput, tvTips and either returns the binding or throws, naming the
 * first one that is absent.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;

public final class ViewCheckCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSend;

  @NonNull
  public final EditText edtInput;

  @NonNull
  public final TextView tvTips;

  /**
   * Takes the views as given, with no lookup or null check.
   */
  public ViewCheckCodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSend,
      @NonNull EditText edtInput, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtInput = edtInput;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCheckCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; an attachToParent of true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_check_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // If edtInput and tvTips are both absent, id holds R.id.edtInput at the break, so only
    // edtInput is named.
    missingId: {
      id = R.id.btnSend;
      AppCompatButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtInput;
      EditText edtInput = ViewBindings.findChildViewById(rootView, id);
      if (edtInput == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ViewCheckCodeBinding((LinearLayout) rootView, btnSend, edtInput, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
