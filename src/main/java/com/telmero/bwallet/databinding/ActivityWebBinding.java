/*
 * Wraps the activity_web layout, exposing its root LinearLayout plus a progress bar, a TitleBar, a
 * ViewStub and a CustomWebView as final fields. Inflate hands the root to bind, which looks up the
 * four children in order and throws a NullPointerException naming the first one missing.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.web.CustomWebView;
import com.telmero.bwallet.ui.widget.SmoothProgressBar;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmoothProgressBar smoothProgressBar;

  @NonNull
  public final TitleBar titleBar;

  /**
   * After ViewStub.inflate replaces the stub in its parent, this field still holds the stub
   * itself, not the inflated view.
   */
  @NonNull
  public final ViewStub vsTest;

  @NonNull
  public final CustomWebView webView;

  public ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull SmoothProgressBar smoothProgressBar, @NonNull TitleBar titleBar,
      @NonNull ViewStub vsTest, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.smoothProgressBar = smoothProgressBar;
    this.titleBar = titleBar;
    this.vsTest = vsTest;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back for bind; attaching by hand needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.smoothProgressBar;
      SmoothProgressBar smoothProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (smoothProgressBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The stub is found only while it is still in the hierarchy, so bind has to run before
      // vsTest is inflated.
      id = R.id.vsTest;
      ViewStub vsTest = ViewBindings.findChildViewById(rootView, id);
      if (vsTest == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Unlike the other roots here, this one is cast to the platform LinearLayout, so a layout
      // root of another type throws ClassCastException.
      return new ActivityWebBinding((LinearLayout) rootView, smoothProgressBar, titleBar, vsTest,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
