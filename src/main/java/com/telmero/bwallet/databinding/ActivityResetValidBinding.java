/*
 * Inflates the activity_reset_valid layout and keeps typed references to its two containers, two
 * TextViews, a TitleBar and two ViewStubs. inflate hands the new tree to bind, which resolves each
 * id in a fixed order, casts the root to LinearLayoutCompat and builds the binding. The first id
 * that is not found ends the search with a NullPointerException that names it. The stubs are held
 * as stubs, so any layout they inflate later is not reachable through these fields.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityResetValidBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clPhone1;

  @NonNull
  public final LinearLayoutCompat llCodeSelected;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPhoneTips;

  /**
   * Points at the stub itself; once the stub's inflate runs, the stub leaves the view tree and
   * this field keeps referring to the detached stub.
   */
  @NonNull
  public final ViewStub viewStubInputPhone;

  @NonNull
  public final ViewStub viewStubWithPhone;

  public ActivityResetValidBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clPhone1, @NonNull LinearLayoutCompat llCodeSelected,
      @NonNull TitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tvPhoneTips,
      @NonNull ViewStub viewStubInputPhone, @NonNull ViewStub viewStubWithPhone) {
    this.rootView = rootView;
    this.clPhone1 = clPhone1;
    this.llCodeSelected = llCodeSelected;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tvPhoneTips = tvPhoneTips;
    this.viewStubInputPhone = viewStubInputPhone;
    this.viewStubWithPhone = viewStubWithPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetValidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_valid, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so callers asking to attach must supply a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetValidBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clPhone1;
      // findChildViewById searches below the root rather than the root itself, so every id checked
      // here must belong to a descendant.
      ConstraintLayout clPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (clPhone1 == null) {
        break missingId;
      }

      id = R.id.llCodeSelected;
      LinearLayoutCompat llCodeSelected = ViewBindings.findChildViewById(rootView, id);
      if (llCodeSelected == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvPhoneTips;
      TextView tvPhoneTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTips == null) {
        break missingId;
      }

      id = R.id.viewStubInputPhone;
      ViewStub viewStubInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewStubInputPhone == null) {
        break missingId;
      }

      id = R.id.viewStubWithPhone;
      ViewStub viewStubWithPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewStubWithPhone == null) {
        break missingId;
      }

      return new ActivityResetValidBinding((LinearLayoutCompat) rootView, clPhone1, llCodeSelected,
          titleBar, tv1, tvPhoneTips, viewStubInputPhone, viewStubWithPhone);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
