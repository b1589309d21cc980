/*
 * Binds a LinearLayoutCompat layout holding a button, four edit fields, four radio buttons, two
 * radio groups and two text views. There is no inflate method, so the caller inflates the layout
 * and passes its root to bind. bind looks up the thirteen children in a fixed order, casts the
 * root partway through to fill rootView1, and constructs the binding only if every lookup and cast
 * succeeds; a missing view ends in an exception naming the first missing id. rootView and
 * rootView1 refer to the same object.
 */
package com.telmero.bwallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;

public final class LayoutTestUpdateBinding implements ViewBinding {
  /**
   * The root as given to bind; bind passes this same object to rootView1 as well.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnVersionTest;

  @NonNull
  public final EditText edtVersionCode;

  @NonNull
  public final EditText edtVersionContent;

  @NonNull
  public final EditText edtVersionName;

  @NonNull
  public final EditText edtVersionUrl;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to LinearLayoutCompat, so it
   * is identical to rootView.
   */
  @NonNull
  public final LinearLayoutCompat rootView1;

  @NonNull
  public final RadioButton rbVersionConfirmDef;

  @NonNull
  public final RadioButton rbVersionConfirmMarket;

  @NonNull
  public final RadioButton rbVersionForceNo;

  @NonNull
  public final RadioButton rbVersionForceYes;

  @NonNull
  public final RadioGroup rgVersionConfirm;

  @NonNull
  public final RadioGroup rgVersionForce;

  @NonNull
  public final TextView tvVersionMessage;

  @NonNull
  public final TextView tvVersionResp;

  /**
   * Takes rootView and rootView1 as separate parameters and does not check that they match; bind
   * always supplies the same object for both.
   */
  public LayoutTestUpdateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnVersionTest, @NonNull EditText edtVersionCode,
      @NonNull EditText edtVersionContent, @NonNull EditText edtVersionName,
      @NonNull EditText edtVersionUrl, @NonNull LinearLayoutCompat rootView1,
      @NonNull RadioButton rbVersionConfirmDef, @NonNull RadioButton rbVersionConfirmMarket,
      @NonNull RadioButton rbVersionForceNo, @NonNull RadioButton rbVersionForceYes,
      @NonNull RadioGroup rgVersionConfirm, @NonNull RadioGroup rgVersionForce,
      @NonNull TextView tvVersionMessage, @NonNull TextView tvVersionResp) {
    this.rootView = rootView;
    this.btnVersionTest = btnVersionTest;
    this.edtVersionCode = edtVersionCode;
    this.edtVersionContent = edtVersionContent;
    this.edtVersionName = edtVersionName;
    this.edtVersionUrl = edtVersionUrl;
    this.rootView1 = rootView1;
    this.rbVersionConfirmDef = rbVersionConfirmDef;
    this.rbVersionConfirmMarket = rbVersionConfirmMarket;
    this.rbVersionForceNo = rbVersionForceNo;
    this.rbVersionForceYes = rbVersionForceYes;
    this.rgVersionConfirm = rgVersionConfirm;
    this.rgVersionForce = rgVersionForce;
    this.tvVersionMessage = tvVersionMessage;
    this.tvVersionResp = tvVersionResp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayoutCompat containing all thirteen required children.
   */
  @NonNull
  public static LayoutTestUpdateBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnVersionTest;
      AppCompatButton btnVersionTest = ViewBindings.findChildViewById(rootView, id);
      if (btnVersionTest == null) {
        break missingId;
      }

      id = R.id.edtVersionCode;
      EditText edtVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVersionCode == null) {
        break missingId;
      }

      id = R.id.edtVersionContent;
      EditText edtVersionContent = ViewBindings.findChildViewById(rootView, id);
      if (edtVersionContent == null) {
        break missingId;
      }

      id = R.id.edtVersionName;
      EditText edtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (edtVersionName == null) {
        break missingId;
      }

      id = R.id.edtVersionUrl;
      EditText edtVersionUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtVersionUrl == null) {
        break missingId;
      }

      // This cast comes after the first five lookups. For example, a FrameLayout root holding
      // every child would pass the button and the four edit lookups, then throw ClassCastException
      // here before any radio view is checked. A missing button or edit field is still reported
      // first with the named-id error.
      LinearLayoutCompat rootView1 = (LinearLayoutCompat) rootView;

      id = R.id.rbVersionConfirmDef;
      RadioButton rbVersionConfirmDef = ViewBindings.findChildViewById(rootView, id);
      if (rbVersionConfirmDef == null) {
        break missingId;
      }

      id = R.id.rbVersionConfirmMarket;
      RadioButton rbVersionConfirmMarket = ViewBindings.findChildViewById(rootView, id);
      if (rbVersionConfirmMarket == null) {
        break missingId;
      }

      id = R.id.rbVersionForceNo;
      RadioButton rbVersionForceNo = ViewBindings.findChildViewById(rootView, id);
      if (rbVersionForceNo == null) {
        break missingId;
      }

      id = R.id.rbVersionForceYes;
      RadioButton rbVersionForceYes = ViewBindings.findChildViewById(rootView, id);
      if (rbVersionForceYes == null) {
        break missingId;
      }

      // The radio groups are fetched by id after the radio buttons; findChildViewById searches the
      // whole tree below rootView, so buttons nested inside a group are still found.
      id = R.id.rgVersionConfirm;
      RadioGroup rgVersionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rgVersionConfirm == null) {
        break missingId;
      }

      id = R.id.rgVersionForce;
      RadioGroup rgVersionForce = ViewBindings.findChildViewById(rootView, id);
      if (rgVersionForce == null) {
        break missingId;
      }

      id = R.id.tvVersionMessage;
      TextView tvVersionMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionMessage == null) {
        break missingId;
      }

      id = R.id.tvVersionResp;
      TextView tvVersionResp = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionResp == null) {
        break missingId;
      }

      // Repeats the earlier cast on the same object, so by this point it cannot fail.
      return new LayoutTestUpdateBinding((LinearLayoutCompat) rootView, btnVersionTest,
          edtVersionCode, edtVersionContent, edtVersionName, edtVersionUrl, rootView1,
          rbVersionConfirmDef, rbVersionConfirmMarket, rbVersionForceNo, rbVersionForceYes,
          rgVersionConfirm, rgVersionForce, tvVersionMessage, tvVersionResp);
    }
    // id holds the last value assigned, which is the lookup that returned null; the rootView1 cast
    // never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
