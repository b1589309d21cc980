/*
 * Wraps a layout rooted in a FrameLayout that holds a RecyclerView and a TitleBar. Both inflate
 * overloads end in bind, which looks up the list first and the title bar second. bind throws on
 * the first of the two that is missing.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class FragmentManagerListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  public FragmentManagerListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root is returned. Attaching happens separately when
    // requested, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_manager_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Only descendants of rootView are searched; the root itself never matches.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If both views are missing, only recyclerView is reported, because the first failure ends
      // the block.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a FrameLayout.
      return new FragmentManagerListBinding((FrameLayout) rootView, recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
