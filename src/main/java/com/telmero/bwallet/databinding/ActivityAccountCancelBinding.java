/*
 * Ties the activity_account_cancel layout to a binding object whose final fields hold its root and
 * five child views. inflate creates the tree and hands the root to bind, and bind may also be
 * called alone on a tree built elsewhere. Lookups run in the order the fields are declared and
 * stop at the first missing id, so no partly filled binding is ever returned.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityAccountCancelBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton agreeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat firstContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView currentAccountText;

  /**
   * Keeps the given references as they are; bind is the usual caller and has already checked each
   * one for null.
   */
  public ActivityAccountCancelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton agreeButton, @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat firstContainer, @NonNull TitleBar titleBar,
      @NonNull TextView currentAccountText) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.container = container;
    this.firstContainer = firstContainer;
    this.titleBar = titleBar;
    this.currentAccountText = currentAccountText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_width and layout_height from the XML are not
    // applied, because the inflater has no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned view as the
    // inflated root; with true the call would return parent instead, and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.activity_account_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAgree;
      AppCompatButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.llFirstContainer;
      LinearLayoutCompat firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCurrentAccount;
      TextView currentAccountText = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountText == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a wrong root type shows up as
      // ClassCastException rather than as a missing view.
      return new ActivityAccountCancelBinding((LinearLayoutCompat) rootView, agreeButton, container,
          firstContainer, titleBar, currentAccountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
