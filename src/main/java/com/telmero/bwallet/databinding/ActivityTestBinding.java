/*
 * Inflates the activity_test layout and binds its six buttons, two text-entry widgets, a TextView,
 * a TitleBar and an included sub-layout under a LinearLayout root. bind resolves the ids in a
 * fixed order and throws a NullPointerException naming the first one that is missing. The
 * sub-layout is found as a plain View and then wrapped by LayoutTestUpdateBinding.bind, so its
 * children are reached through that nested binding. The constructor only stores what bind found,
 * and getRoot returns the root unchanged.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ClearEditText;
import com.telmero.bwallet.ui.widget.CustomInputEdit;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBeta;

  @NonNull
  public final Button btnEdtConfirm;

  @NonNull
  public final Button btnRelease;

  @NonNull
  public final Button btnTestCounter;

  @NonNull
  public final Button btnTestUpdate;

  @NonNull
  public final AppCompatButton btnTestWeb;

  @NonNull
  public final CustomInputEdit cieUrl;

  @NonNull
  public final ClearEditText edtTestWebUrl;

  /**
   * Holds a binding rather than a view, so code reaches the included layout's children through
   * this object's own fields.
   */
  @NonNull
  public final LayoutTestUpdateBinding layoutTestUpdate;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCache;

  public ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnBeta,
      @NonNull Button btnEdtConfirm, @NonNull Button btnRelease, @NonNull Button btnTestCounter,
      @NonNull Button btnTestUpdate, @NonNull AppCompatButton btnTestWeb,
      @NonNull CustomInputEdit cieUrl, @NonNull ClearEditText edtTestWebUrl,
      @NonNull LayoutTestUpdateBinding layoutTestUpdate, @NonNull TitleBar titleBar,
      @NonNull TextView tvCache) {
    this.rootView = rootView;
    this.btnBeta = btnBeta;
    this.btnEdtConfirm = btnEdtConfirm;
    this.btnRelease = btnRelease;
    this.btnTestCounter = btnTestCounter;
    this.btnTestUpdate = btnTestUpdate;
    this.btnTestWeb = btnTestWeb;
    this.cieUrl = cieUrl;
    this.edtTestWebUrl = edtTestWebUrl;
    this.layoutTestUpdate = layoutTestUpdate;
    this.titleBar = titleBar;
    this.tvCache = tvCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so root is always the inflated layout and never
    // the parent, even when a parent is given.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup in this method, so after a break it holds the id whose view
    // was not found.
    int id;
    missingId: {
      id = R.id.btnBeta;
      Button btnBeta = ViewBindings.findChildViewById(rootView, id);
      if (btnBeta == null) {
        break missingId;
      }

      id = R.id.btnEdtConfirm;
      Button btnEdtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnEdtConfirm == null) {
        break missingId;
      }

      id = R.id.btnRelease;
      Button btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = R.id.btnTestCounter;
      Button btnTestCounter = ViewBindings.findChildViewById(rootView, id);
      if (btnTestCounter == null) {
        break missingId;
      }

      id = R.id.btnTestUpdate;
      Button btnTestUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnTestUpdate == null) {
        break missingId;
      }

      id = R.id.btnTestWeb;
      AppCompatButton btnTestWeb = ViewBindings.findChildViewById(rootView, id);
      if (btnTestWeb == null) {
        break missingId;
      }

      id = R.id.cieUrl;
      CustomInputEdit cieUrl = ViewBindings.findChildViewById(rootView, id);
      if (cieUrl == null) {
        break missingId;
      }

      id = R.id.edtTestWebUrl;
      ClearEditText edtTestWebUrl = ViewBindings.findChildViewById(rootView, id);
      if (edtTestWebUrl == null) {
        break missingId;
      }

      id = R.id.layoutTestUpdate;
      // Taken as a plain View because the next step wraps it in its own binding instead of storing
      // it directly.
      View layoutTestUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutTestUpdate == null) {
        break missingId;
      }
      // The nested bind runs before titleBar and tvCache are looked up, so any lookups it makes
      // inside the included layout happen ahead of theirs.
      LayoutTestUpdateBinding binding_layoutTestUpdate = LayoutTestUpdateBinding.bind(layoutTestUpdate);

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      // The twelve arguments must follow the constructor's parameter order. Five of them are plain
      // Button, so swapping two of those would still compile but bind the wrong views.
      return new ActivityTestBinding((LinearLayout) rootView, btnBeta, btnEdtConfirm, btnRelease,
          btnTestCounter, btnTestUpdate, btnTestWeb, cieUrl, edtTestWebUrl,
          binding_layoutTestUpdate, titleBar, tvCache);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
