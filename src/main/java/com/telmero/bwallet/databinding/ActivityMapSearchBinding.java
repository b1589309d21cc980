/*
 * Binds the activity_map_search layout. inflate builds the view tree, bind resolves eight required
 * children by ID in a fixed order, and the constructor stores them with the LinearLayoutCompat
 * root. A missing child stops bind at the first absent ID and throws with its resource name, so a
 * binding never holds a null view. vsSearchLayout is kept as the ViewStub itself, and nothing in
 * this class inflates it.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.SearchEdit;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityMapSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageButton ibtResetLocation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchEdit searchEdit;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCity;

  /**
   * Keeps pointing at the stub. Once ViewStub.inflate runs, the stub leaves the hierarchy and the
   * inflated layout takes its place, so use the view returned by that call.
   */
  @NonNull
  public final ViewStub vsSearchLayout;

  public ActivityMapSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout container, @NonNull ImageButton ibtResetLocation,
      @NonNull RecyclerView recyclerView, @NonNull SearchEdit searchEdit,
      @NonNull TitleBar titleBar, @NonNull TextView tvCancel, @NonNull TextView tvCity,
      @NonNull ViewStub vsSearchLayout) {
    this.rootView = rootView;
    this.container = container;
    this.ibtResetLocation = ibtResetLocation;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvCity = tvCity;
    this.vsSearchLayout = vsSearchLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is added by hand below and parent, if given, only
    // supplies layout params. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // Checks follow the constructor's parameter order. If container is absent, no later ID is
      // looked up, and container's ID is the one reported.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ibtResetLocation;
      ImageButton ibtResetLocation = ViewBindings.findChildViewById(rootView, id);
      if (ibtResetLocation == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      SearchEdit searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.vsSearchLayout;
      // The ViewStub carries this ID before it is inflated, so the lookup succeeds on a freshly
      // inflated layout.
      ViewStub vsSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsSearchLayout == null) {
        break missingId;
      }

      // Every local here was checked non-null above; the cast requires the layout root to be a
      // LinearLayoutCompat.
      return new ActivityMapSearchBinding((LinearLayoutCompat) rootView, container,
          ibtResetLocation, recyclerView, searchEdit, titleBar, tvCancel, tvCity, vsSearchLayout);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
