/*
 * Binds the fragment_bind layout, a LinearLayoutCompat root with three buttons, three EditTexts,
 * an ImageView, a TitleBar and a TextView. inflate creates the views unattached and hands the root
 * to bind. bind resolves all nine children by id, and the binding exists only if every lookup
 * succeeds; otherwise a NullPointerException names the first missing id. Callers then reach each
 * view through its final field.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class FragmentBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final AppCompatButton displayButton;

  @NonNull
  public final AppCompatButton sendCodeButton;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText softWalletIdsEdit;

  @NonNull
  public final ImageView qrCodeImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView messageText;

  public FragmentBindBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton bindButton, @NonNull AppCompatButton displayButton,
      @NonNull AppCompatButton sendCodeButton, @NonNull EditText codeEdit,
      @NonNull EditText phoneEdit, @NonNull EditText softWalletIdsEdit,
      @NonNull ImageView qrCodeImage, @NonNull TitleBar titleBar, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.displayButton = displayButton;
    this.sendCodeButton = sendCodeButton;
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.softWalletIdsEdit = softWalletIdsEdit;
    this.qrCodeImage = qrCodeImage;
    this.titleBar = titleBar;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater keeps attachToRoot false so it returns this layout's root rather than parent,
    // which bind needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_bind, parent, false);
    if (attachToParent) {
      // This requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the failed view; if
    // every view but tvMessage is found, all eight earlier checks pass and the message names
    // tvMessage.
    missingId: {
      id = R.id.btnBind;
      // findViewById searches rootView and all its descendants, so these views may sit at any
      // depth in the layout.
      AppCompatButton bindButton = rootView.findViewById(id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.btnDisplay;
      AppCompatButton displayButton = rootView.findViewById(id);
      if (displayButton == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      AppCompatButton sendCodeButton = rootView.findViewById(id);
      if (sendCodeButton == null) {
        break missingId;
      }

      id = R.id.edtCode;
      EditText codeEdit = rootView.findViewById(id);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.edtSoftWalletIds;
      EditText softWalletIdsEdit = rootView.findViewById(id);
      if (softWalletIdsEdit == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      // This throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new FragmentBindBinding((LinearLayoutCompat) rootView, bindButton, displayButton,
          sendCodeButton, codeEdit, phoneEdit, softWalletIdsEdit, qrCodeImage, titleBar,
          messageText);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
