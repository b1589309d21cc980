/*
 * Binds the activity_nfca layout, a ConstraintLayout root with a single TextView. inflate creates
 * the views and passes the root to bind. bind requires the view with id readEdt and throws, naming
 * that id, if it is absent; getRoot returns the ConstraintLayout.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;

public final class ActivityNfcaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView readText;

  public ActivityNfcaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView readText) {
    this.rootView = rootView;
    this.readText = readText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNfcaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNfcaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent. When
    // attaching is requested, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_nfca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNfcaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.readEdt;
      TextView readText = rootView.findViewById(id);
      if (readText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ActivityNfcaBinding((ConstraintLayout) rootView, readText);
    }
    // Only the break reaches this line, so id is always R.id.readEdt here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
