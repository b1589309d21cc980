/*
 * Binds the activity_auth_center layout, turning its root and nine children into final fields. The
 * children are four ListStatusView entries, a ProgressBar with its text, and two tip texts.
 * inflate builds the tree from the layout resource and passes its root to bind, which resolves the
 * children one id at a time and stops with NullPointerException at the first gap. Because the
 * fields are final and set once, a binding always refers to the tree it was built from.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ListStatusView;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityAuthCenterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Each field is a direct reference into the tree, fixed at construction; binding another tree
   * needs a new call to bind.
   */
  @NonNull
  public final ListStatusView bankAccountBindView;

  @NonNull
  public final ListStatusView merchantInfoView;

  @NonNull
  public final ListStatusView rawmanIdsView;

  @NonNull
  public final ListStatusView walletBindView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView storeTipsText;

  @NonNull
  public final TextView tipsText;

  /**
   * Takes ten references in field order. Calling it directly skips the null checks that bind
   * performs.
   */
  public ActivityAuthCenterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ListStatusView bankAccountBindView, @NonNull ListStatusView merchantInfoView,
      @NonNull ListStatusView rawmanIdsView, @NonNull ListStatusView walletBindView,
      @NonNull ProgressBar progressBar, @NonNull TitleBar titleBar,
      @NonNull TextView progressText, @NonNull TextView storeTipsText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.bankAccountBindView = bankAccountBindView;
    this.merchantInfoView = merchantInfoView;
    this.rawmanIdsView = rawmanIdsView;
    this.walletBindView = walletBindView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.progressText = progressText;
    this.storeTipsText = storeTipsText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and its XML layout params
    // are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_center, parent, false);
    // Adding only after inflating with false keeps root pointing at the inflated layout rather
    // than at parent, which bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id of the current lookup, so on break it names the view that failed.
      // findChildViewById does not match rootView's own id.
      id = R.id.lsvBankAccountBind;
      ListStatusView bankAccountBindView = ViewBindings.findChildViewById(rootView, id);
      if (bankAccountBindView == null) {
        break missingId;
      }

      id = R.id.lsvMerchantInfo;
      ListStatusView merchantInfoView = ViewBindings.findChildViewById(rootView, id);
      if (merchantInfoView == null) {
        break missingId;
      }

      id = R.id.lsvRawmanIds;
      ListStatusView rawmanIdsView = ViewBindings.findChildViewById(rootView, id);
      if (rawmanIdsView == null) {
        break missingId;
      }

      id = R.id.lsvWalletBind;
      ListStatusView walletBindView = ViewBindings.findChildViewById(rootView, id);
      if (walletBindView == null) {
        break missingId;
      }

      // Lookups after a failure are skipped, so if both progressBar and tvTips are absent, only
      // progressBar is reported.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tvStoreTips;
      TextView storeTipsText = ViewBindings.findChildViewById(rootView, id);
      if (storeTipsText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // All nine children are non-null here, and the cast of rootView is the last way this call
      // can fail.
      return new ActivityAuthCenterBinding((LinearLayoutCompat) rootView, bankAccountBindView,
          merchantInfoView, rawmanIdsView, walletBindView, progressBar, titleBar, progressText,
          storeTipsText, tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
