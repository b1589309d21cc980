/*
 * Inflates the activity_setting layout and binds its logout button, seven ListItem rows and a
 * TitleBar to final fields under a LinearLayout root. inflate creates the tree and defers to bind,
 * which checks the nine ids one after another. bind stops at the first absent view with a
 * NullPointerException that names it; otherwise it casts the root and builds the binding. The
 * class sets no listeners and changes no view state; it only exposes the views.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ListItem;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final ListItem listItemAbout;

  @NonNull
  public final ListItem listItemCancel;

  @NonNull
  public final ListItem listItemFeedback;

  @NonNull
  public final ListItem listItemName;

  @NonNull
  public final ListItem listItemPrivate1;

  @NonNull
  public final ListItem listItemPrivate2;

  @NonNull
  public final ListItem listItemResetPwd;

  @NonNull
  public final TitleBar titleBar;

  public ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLogout, @NonNull ListItem listItemAbout,
      @NonNull ListItem listItemCancel, @NonNull ListItem listItemFeedback,
      @NonNull ListItem listItemName, @NonNull ListItem listItemPrivate1,
      @NonNull ListItem listItemPrivate2, @NonNull ListItem listItemResetPwd,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.listItemAbout = listItemAbout;
    this.listItemCancel = listItemCancel;
    this.listItemFeedback = listItemFeedback;
    this.listItemName = listItemName;
    this.listItemPrivate1 = listItemPrivate1;
    this.listItemPrivate2 = listItemPrivate2;
    this.listItemResetPwd = listItemResetPwd;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attach set to true the inflater would
    // return the parent instead of the new root, so attaching is done separately below and bind
    // always receives the inflated layout.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it names the view that was being
    // searched for.
    int id;
    missingId: {
      id = R.id.btnLogout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.listItemAbout;
      ListItem listItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (listItemAbout == null) {
        break missingId;
      }

      id = R.id.listItemCancel;
      ListItem listItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (listItemCancel == null) {
        break missingId;
      }

      id = R.id.listItemFeedback;
      ListItem listItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (listItemFeedback == null) {
        break missingId;
      }

      id = R.id.listItemName;
      ListItem listItemName = ViewBindings.findChildViewById(rootView, id);
      if (listItemName == null) {
        break missingId;
      }

      // listItemPrivate1 and listItemPrivate2 are separate ids and each must be present; if both
      // are missing, only listItemPrivate1 is reported because it is checked first.
      id = R.id.listItemPrivate1;
      ListItem listItemPrivate1 = ViewBindings.findChildViewById(rootView, id);
      if (listItemPrivate1 == null) {
        break missingId;
      }

      id = R.id.listItemPrivate2;
      ListItem listItemPrivate2 = ViewBindings.findChildViewById(rootView, id);
      if (listItemPrivate2 == null) {
        break missingId;
      }

      id = R.id.listItemResetPwd;
      ListItem listItemResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (listItemResetPwd == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Seven of them share the
      // ListItem type, so swapping two would still compile but bind the wrong rows.
      return new ActivitySettingBinding((LinearLayout) rootView, btnLogout, listItemAbout,
          listItemCancel, listItemFeedback, listItemName, listItemPrivate1, listItemPrivate2,
          listItemResetPwd, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
