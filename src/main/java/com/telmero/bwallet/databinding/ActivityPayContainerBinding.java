/*
 * Wraps the activity_pay_container layout, whose FrameLayout root is the only view it keeps.
 * inflate builds the layout and forwards its root to bind, which rejects null and casts the root
 * to FrameLayout; getRoot returns that same FrameLayout.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;

public final class ActivityPayContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityPayContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_container, parent, false);
    // parent must be non-null when attachToParent is true; the layout was inflated unattached, so
    // the root, not the parent, reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPayContainerBinding((FrameLayout) rootView);
  }
}
