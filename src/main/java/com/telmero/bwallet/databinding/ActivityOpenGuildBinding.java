/*
 * Binds the activity_open_guild layout, whose FrameLayout root holds a button and a RecyclerView.
 * inflate builds the tree and passes its root to bind; bind resolves the button and then the list,
 * and it either returns a binding holding both or throws an exception naming the first view that
 * is absent.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;

public final class ActivityOpenGuildBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityOpenGuildBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnOpen, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenGuildBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; the root is attached afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_open_guild, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenGuildBinding bind(@NonNull View rootView) {
    // id keeps the ID being searched for so the failure path can report it.
    int id;
    missingId: {
      // btnOpen is checked before recyclerView, so when both are missing only btnOpen appears in
      // the error.
      id = R.id.btnOpen;
      AppCompatButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout and throws
      // ClassCastException otherwise.
      return new ActivityOpenGuildBinding((FrameLayout) rootView, btnOpen, recyclerView);
    }
    // Maps the numeric ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
