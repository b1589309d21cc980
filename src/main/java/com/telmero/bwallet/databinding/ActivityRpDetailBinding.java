/*
 * Inflates the activity_rp_detail layout and binds its RpContractDisplayView and TitleBar to final
 * fields under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the two
 * children in order and throws a NullPointerException naming the first one it cannot find.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.RpContractDisplayView;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityRpDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RpContractDisplayView rpContractPreview;

  @NonNull
  public final TitleBar titleBar;

  public ActivityRpDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RpContractDisplayView rpContractPreview, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.rpContractPreview = rpContractPreview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, provided its root is a ConstraintLayout; any other
   * root type fails the cast at the constructor call with a ClassCastException.
   */
  @NonNull
  public static ActivityRpDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rpContractPreview;
      RpContractDisplayView rpContractPreview = ViewBindings.findChildViewById(rootView, id);
      if (rpContractPreview == null) {
        break missingId;
      }

      // Reached only after rpContractPreview was found, so an error naming titleBar means the
      // first lookup succeeded.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityRpDetailBinding((ConstraintLayout) rootView, rpContractPreview,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
