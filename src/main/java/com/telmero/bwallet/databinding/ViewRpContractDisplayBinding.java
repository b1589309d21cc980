/*
 * Binds the scrollable contract display. Its NestedScrollView root holds one view under the
 * content id, which is bound again as LayoutRpContractContentBinding so its fields are reached
 * through content. A failure at either level throws before any binding is returned.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telmero.bwallet.R;

/**
 * Binds R.layout.view_rp_contract_display; content is the included contract fields.
 */
public final class ViewRpContractDisplayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LayoutRpContractContentBinding content;

  /**
   * content is a full binding of the included layout rather than a view.
   */
  private ViewRpContractDisplayBinding(@NonNull NestedScrollView rootView, @NonNull LayoutRpContractContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRpContractDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRpContractDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rp_contract_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRpContractDisplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind checks the included view's own children. One not found throws from there,
      // naming that inner id rather than content, and a content view that is not a LinearLayout
      // throws ClassCastException.
      LayoutRpContractContentBinding binding_content = LayoutRpContractContentBinding.bind(content);

      return new ViewRpContractDisplayBinding((NestedScrollView) rootView, binding_content);
    }
    // Reached only when no view with the content id exists under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
