/*
 * Wraps the activity_account_phone view tree in an object with one final field per required view:
 * the root and five children. Callers either inflate the layout, which forwards the new root to
 * bind, or call bind on an existing tree. bind checks every child in turn and throws
 * NullPointerException naming the first id it cannot find.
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

public final class ActivityAccountPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton replaceButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayoutCompat firstContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView currentAccountText;

  /**
   * Assigns each argument to its field. The binding refers to the same view objects as the tree,
   * so changes made through a field show in that tree.
   */
  public ActivityAccountPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton replaceButton, @NonNull FrameLayout container,
      @NonNull LinearLayoutCompat firstContainer, @NonNull TitleBar titleBar,
      @NonNull TextView currentAccountText) {
    this.rootView = rootView;
    this.replaceButton = replaceButton;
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
  public static ActivityAccountPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because the view is added to it
    // directly.
    View root = inflater.inflate(R.layout.activity_account_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this fixed order, so when several views are missing only the first is
      // named, which is btnReplace if it is absent.
      id = R.id.btnReplace;
      AppCompatButton replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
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

      // The lookup result is assigned to TitleBar without an explicit check, so a view of a
      // different class under this id fails with ClassCastException.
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

      return new ActivityAccountPhoneBinding((LinearLayoutCompat) rootView, replaceButton,
          container, firstContainer, titleBar, currentAccountText);
    }
    // getResourceName turns the numeric id into package:type/entry text, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
