/*
 * Holds typed references to a SpringScrollView root and eight of its descendants: five cards, a
 * search field, an add button and a location label. inflate builds the tree detached, optionally
 * adds it to the parent, and then calls bind. bind resolves the ids one by one and throws on the
 * first missing view, naming its resource. There is only the three-argument inflate, so callers
 * always pass a parent, which may be null, and the attach flag.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.SearchEdit;
import com.telmero.bwallet.ui.widget.SpringScrollView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final SpringScrollView rootView;

  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final CardView cardView5;

  @NonNull
  public final SearchEdit searchEdit;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final TextView locationText;

  /**
   * The parameter order matches the field order, and bind supplies the views in that same order.
   */
  public FragmentHomeBinding(@NonNull SpringScrollView rootView, @NonNull CardView cardView1,
      @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull CardView cardView4,
      @NonNull CardView cardView5, @NonNull SearchEdit searchEdit, @NonNull ImageButton addButton,
      @NonNull TextView locationText) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.cardView3 = cardView3;
    this.cardView4 = cardView4;
    this.cardView5 = cardView5;
    this.searchEdit = searchEdit;
    this.addButton = addButton;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public SpringScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root, which bind then casts.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // If parent is null and attachToParent is true, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.cardView1;
      // findChildViewById looks only below rootView and returns null when rootView is not a
      // ViewGroup.
      CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.cardView5;
      CardView cardView5 = ViewBindings.findChildViewById(rootView, id);
      if (cardView5 == null) {
        break missingId;
      }

      // From here on, the resource ids differ from the field names: edtSearch feeds searchEdit,
      // igbtnAdd feeds addButton and tvLocation feeds locationText.
      id = R.id.edtSearch;
      SearchEdit searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.igbtnAdd;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // If this is the only missing view, the seven views already found are discarded and the
      // message names tvLocation.
      id = R.id.tvLocation;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a SpringScrollView.
      return new FragmentHomeBinding((SpringScrollView) rootView, cardView1, cardView2, cardView3,
          cardView4, cardView5, searchEdit, addButton, locationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
