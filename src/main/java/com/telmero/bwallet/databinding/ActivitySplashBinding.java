/*
 * Inflates the activity_splash layout and binds its FrameLayout root and one ImageView. rootLayout
 * is not looked up by id: bind casts the root itself, so rootView and rootLayout refer to the same
 * object.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * The parameters run rootView, rootLayout, imageView, which is not the order the fields are
   * declared in; callers must follow the parameter list.
   */
  public ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, so a root that is not a FrameLayout throws ClassCastException
      // before the imageView lookup runs.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, rootLayout, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
