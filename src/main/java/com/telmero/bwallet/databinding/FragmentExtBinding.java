/*
 * Wraps a layout rooted in a ConstraintLayout, together with six TextViews, in one typed holder.
 * The holder is built either by inflating the layout or by binding an existing tree. Both inflate
 * overloads end in bind. bind resolves the six ids in declaration order, stops at the first one
 * missing, and reports its resource name in a NullPointerException.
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

/**
 * Binds fragment_ext (ExtFragment): its six entries.
 */
public final class FragmentExtBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView settingEntry;

  @NonNull
  public final TextView smallPayEntry;

  @NonNull
  public final TextView aliPayEntry;

  @NonNull
  public final TextView wxPayEntry;

  @NonNull
  public final TextView platformPayEntry;

  @NonNull
  public final TextView authInfoEntry;

  /**
   * The arguments follow the same order as the fields, and bind passes the six views in that
   * order.
   */
  public FragmentExtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView settingEntry, @NonNull TextView smallPayEntry, @NonNull TextView aliPayEntry, @NonNull TextView wxPayEntry, @NonNull TextView platformPayEntry, @NonNull TextView authInfoEntry) {
    this.rootView = rootView;
    this.settingEntry = settingEntry;
    this.smallPayEntry = smallPayEntry;
    this.aliPayEntry = aliPayEntry;
    this.wxPayEntry = wxPayEntry;
    this.platformPayEntry = platformPayEntry;
    this.authInfoEntry = authInfoEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container applies the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root itself is returned for bind; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_ext, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.settingEntry;
      // findViewById also checks rootView itself, so the root would satisfy a lookup whose id
      // matches its own.
      TextView settingEntry = rootView.findViewById(id);
      if (settingEntry == null) {
        break missingId;
      }

      id = R.id.smallPayEntry;
      TextView smallPayEntry = rootView.findViewById(id);
      if (smallPayEntry == null) {
        break missingId;
      }

      id = R.id.aliPayEntry;
      TextView aliPayEntry = rootView.findViewById(id);
      if (aliPayEntry == null) {
        break missingId;
      }

      // Example: if the first three entries resolve but wxPayEntry does not, id now holds
      // R.id.wxPayEntry and the exception names it.
      id = R.id.wxPayEntry;
      TextView wxPayEntry = rootView.findViewById(id);
      if (wxPayEntry == null) {
        break missingId;
      }

      id = R.id.platformPayEntry;
      TextView platformPayEntry = rootView.findViewById(id);
      if (platformPayEntry == null) {
        break missingId;
      }

      id = R.id.authInfoEntry;
      TextView authInfoEntry = rootView.findViewById(id);
      if (authInfoEntry == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
      return new FragmentExtBinding((ConstraintLayout) rootView, settingEntry, smallPayEntry, aliPayEntry, wxPayEntry, platformPayEntry, authInfoEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
