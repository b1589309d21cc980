/*
 * Builds or wraps the activity_about view tree and exposes its root and five of its children as
 * typed final fields. Both inflate overloads create the tree and pass its root to bind. bind finds
 * each child by id in a fixed order and throws on the first one that is absent, so a returned
 * object always holds all six views.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * bind casts the tree's top view to LinearLayoutCompat, so a layout with another root type fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView redTipsImage;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView versionNameText;

  @NonNull
  public final TextView versionTipsText;

  public ActivityAboutBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView redTipsImage,
      @NonNull LinearLayout checkLayout, @NonNull TitleBar titleBar,
      @NonNull TextView versionNameText, @NonNull TextView versionTipsText) {
    this.rootView = rootView;
    this.redTipsImage = redTipsImage;
    this.checkLayout = checkLayout;
    this.titleBar = titleBar;
    this.versionNameText = versionNameText;
    this.versionTipsText = versionTipsText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, while false keeps the inflater from attaching
    // it. Attaching happens below only when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Storing each id before its lookup lets the break leave it naming the absent view. The
      // search covers the descendants of rootView, not rootView itself.
      id = R.id.ivRedTips;
      ImageView redTipsImage = ViewBindings.findChildViewById(rootView, id);
      if (redTipsImage == null) {
        break missingId;
      }

      id = R.id.llCheck;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      id = R.id.tvVersionTips;
      TextView versionTipsText = ViewBindings.findChildViewById(rootView, id);
      if (versionTipsText == null) {
        break missingId;
      }

      return new ActivityAboutBinding((LinearLayoutCompat) rootView, redTipsImage, checkLayout,
          titleBar, versionNameText, versionTipsText);
    }
    // For example, a tree lacking llCheck leaves id at R.id.llCheck, and the message ends with its
    // name in package:id/llCheck form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
