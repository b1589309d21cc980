/*
 * Binds the activity_auth_info layout, a LinearLayoutCompat root holding a commit button, a
 * FrameLayout container, four images, a TitleBar and three text views. inflate turns the layout
 * into views and hands the root to bind. bind looks up each child by id and builds the binding
 * only when all ten are found; otherwise it throws, naming the first missing id. The final fields
 * then give callers direct, typed access to those views.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityAuthInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton commitButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView extraImage;

  @NonNull
  public final ImageView idsImage;

  @NonNull
  public final ImageView idsBackImage;

  @NonNull
  public final ImageView licenseImage;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  public ActivityAuthInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton commitButton, @NonNull FrameLayout container,
      @NonNull ImageView extraImage, @NonNull ImageView idsImage, @NonNull ImageView idsBackImage,
      @NonNull ImageView licenseImage, @NonNull TitleBar titleBar, @NonNull TextView firstText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.commitButton = commitButton;
    this.container = container;
    this.extraImage = extraImage;
    this.idsImage = idsImage;
    this.idsBackImage = idsBackImage;
    this.licenseImage = licenseImage;
    this.titleBar = titleBar;
    this.firstText = firstText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent and never attaches, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent rather than the layout root, and bind must receive the root; parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_auth_info, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and id is reassigned before each one, so after a break id still
    // holds the id of the missing view; if R.id.ivIds is absent, the first three lookups succeed
    // and the exception names ivIds.
    missingId: {
      id = R.id.btnCommit;
      AppCompatButton commitButton = rootView.findViewById(id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivExtra;
      ImageView extraImage = rootView.findViewById(id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.ivIds;
      ImageView idsImage = rootView.findViewById(id);
      if (idsImage == null) {
        break missingId;
      }

      id = R.id.ivIdsBack;
      ImageView idsBackImage = rootView.findViewById(id);
      if (idsBackImage == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      ImageView licenseImage = rootView.findViewById(id);
      if (licenseImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayoutCompat; any other root type
      // makes this throw ClassCastException.
      return new ActivityAuthInfoBinding((LinearLayoutCompat) rootView, commitButton, container,
          extraImage, idsImage, idsBackImage, licenseImage, titleBar, firstText, thirdText,
          fourthText);
    }
    // Turns the numeric id into its resource name so the message names the view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
