/*
 * Binds the layout_send_code layout: a ConstraintLayout root with a button, a CustomInputEdit and
 * two text views. inflate creates it unattached, adds it to parent only when asked, then calls
 * bind, which looks up btnCommit, cieCode, tv2 and tvResend in that order and stops at the first
 * one that is absent. A complete set plus a ConstraintLayout root yields the binding; otherwise
 * bind throws.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.CustomInputEdit;

public final class LayoutSendCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final CustomInputEdit cieCode;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvResend;

  public LayoutSendCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCommit, @NonNull CustomInputEdit cieCode, @NonNull TextView tv2,
      @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cieCode = cieCode;
    this.tv2 = tv2;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false makes the call return the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.layout_send_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendCodeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cieCode;
      // The generic lookup casts to CustomInputEdit on assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      CustomInputEdit cieCode = ViewBindings.findChildViewById(rootView, id);
      if (cieCode == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvResend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      return new LayoutSendCodeBinding((ConstraintLayout) rootView, btnCommit, cieCode, tv2,
          tvResend);
    }
    // If tv2 and tvResend were both absent, id here would be the one for tv2, since the lookups
    // stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
