/*
 * Turns the activity_manager_edit layout into an object whose final fields point at its views, so
 * callers use typed references instead of repeated ID lookups. Both inflate overloads build the
 * view tree and hand it to bind, the single place where the fields are resolved; bind can also be
 * called directly on a tree inflated elsewhere. bind looks up all seventeen child IDs in a fixed
 * order. It then either builds the binding through the constructor or throws, naming the first ID
 * it could not find. The root view must be a LinearLayoutCompat, because bind casts it to that
 * type.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityManagerEditBinding implements ViewBinding {
  /**
   * Root of the layout and the object getRoot returns; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final EditText edtAccount;

  @NonNull
  public final EditText edtPwd;

  @NonNull
  public final FlexboxLayout flexPermissions;

  @NonNull
  public final ImageButton igbtnPhoneOpen;

  @NonNull
  public final ImageView ivPwdFlag;

  @NonNull
  public final LinearLayoutCompat llPermissions;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvPermissionsTitle;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvPwdTips;

  @NonNull
  public final TextView tvTips;

  /**
   * Stores references only and checks nothing, so bind is the path that guarantees every field is
   * non-null and comes from the same tree.
   */
  public ActivityManagerEditBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCommit, @NonNull AppCompatButton btnDelete,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider3,
      @NonNull EditText edtAccount, @NonNull EditText edtPwd,
      @NonNull FlexboxLayout flexPermissions, @NonNull ImageButton igbtnPhoneOpen,
      @NonNull ImageView ivPwdFlag, @NonNull LinearLayoutCompat llPermissions,
      @NonNull TitleBar titleBar, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvPermissionsTitle, @NonNull TextView tvPwd, @NonNull TextView tvPwdTips,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnDelete = btnDelete;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.edtAccount = edtAccount;
    this.edtPwd = edtPwd;
    this.flexPermissions = flexPermissions;
    this.igbtnPhoneOpen = igbtnPhoneOpen;
    this.ivPwdFlag = ivPwdFlag;
    this.llPermissions = llPermissions;
    this.titleBar = titleBar;
    this.tvAccountTitle = tvAccountTitle;
    this.tvPermissionsTitle = tvPermissionsTitle;
    this.tvPwd = tvPwd;
    this.tvPwdTips = tvPwdTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManagerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManagerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards; passing parent
    // still lets the inflater build the root's layout params from that parent. When attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_manager_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child ID below rootView and fails fast on the first one absent. For
   * example, if both btnDelete and tvTips were missing, only btnDelete is reported, because it is
   * checked earlier.
   */
  @NonNull
  public static ActivityManagerEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when the block is left early it holds exactly the
      // ID that failed.
      id = R.id.btnCommit;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null instead of throwing when nothing matches.
      AppCompatButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.edtAccount;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException here instead of breaking out of the block.
      EditText edtAccount = ViewBindings.findChildViewById(rootView, id);
      if (edtAccount == null) {
        break missingId;
      }

      id = R.id.edtPwd;
      EditText edtPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtPwd == null) {
        break missingId;
      }

      id = R.id.flexPermissions;
      FlexboxLayout flexPermissions = ViewBindings.findChildViewById(rootView, id);
      if (flexPermissions == null) {
        break missingId;
      }

      id = R.id.igbtnPhoneOpen;
      ImageButton igbtnPhoneOpen = ViewBindings.findChildViewById(rootView, id);
      if (igbtnPhoneOpen == null) {
        break missingId;
      }

      id = R.id.ivPwdFlag;
      ImageView ivPwdFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdFlag == null) {
        break missingId;
      }

      id = R.id.llPermissions;
      LinearLayoutCompat llPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llPermissions == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAccountTitle;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionsTitle;
      TextView tvPermissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionsTitle == null) {
        break missingId;
      }

      id = R.id.tvPwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tvPwdTips;
      TextView tvPwdTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTips == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayoutCompat.
      return new ActivityManagerEditBinding((LinearLayoutCompat) rootView, btnCommit, btnDelete,
          divider, divider2, divider3, edtAccount, edtPwd, flexPermissions, igbtnPhoneOpen,
          ivPwdFlag, llPermissions, titleBar, tvAccountTitle, tvPermissionsTitle, tvPwd, tvPwdTips,
          tvTips);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message points
    // at the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with null fields, which keeps the @NonNull promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
