/*
 * Binds the activity_merchant_bp_tax layout to seventeen typed child fields plus its
 * LinearLayoutCompat root. Both inflate overloads route through bind. bind resolves the children
 * in declaration order, stops at the first missing ID and throws with its resource name, and
 * otherwise passes every view to the constructor in one call. Several fields share a type: five
 * TextViews, two LinearLayoutCompats and two plain Views. For these, only the constructor's
 * argument order ties each ID to its field.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ClearEditText;
import com.telmero.bwallet.ui.widget.ContentWithSpaceEditText;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityMerchantBpTaxBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnBind;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ConstraintLayout clInput;

  /**
   * Declared as the project's ClearEditText, so bind's assignment requires the layout to use that
   * class under edtBankName, or it throws ClassCastException.
   */
  @NonNull
  public final ClearEditText edtBankName;

  /**
   * Same rule as edtBankName: the view under edtCardNo must be a ContentWithSpaceEditText for bind
   * to succeed.
   */
  @NonNull
  public final ContentWithSpaceEditText edtCardNo;

  @NonNull
  public final ImageButton igbtnTakePhoto;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LinearLayoutCompat llBindContent;

  @NonNull
  public final LinearLayoutCompat llProtocol;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBankNameTitle;

  @NonNull
  public final TextView tvCardNoTitle;

  @NonNull
  public final TextView tvStateTips;

  @NonNull
  public final TextView tvStateTitle;

  @NonNull
  public final TextView tvTipsProtocol;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewDivider0;

  /**
   * Fields are assigned one-to-one from the parameters with no checks; only bind guarantees they
   * are non-null and from the same tree.
   */
  public ActivityMerchantBpTaxBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnBind, @NonNull CheckBox cbProtocol,
      @NonNull ConstraintLayout clInput, @NonNull ClearEditText edtBankName,
      @NonNull ContentWithSpaceEditText edtCardNo, @NonNull ImageButton igbtnTakePhoto,
      @NonNull ImageView ivState, @NonNull LinearLayoutCompat llBindContent,
      @NonNull LinearLayoutCompat llProtocol, @NonNull TitleBar titleBar,
      @NonNull TextView tvBankNameTitle, @NonNull TextView tvCardNoTitle,
      @NonNull TextView tvStateTips, @NonNull TextView tvStateTitle,
      @NonNull TextView tvTipsProtocol, @NonNull View viewDivider, @NonNull View viewDivider0) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.cbProtocol = cbProtocol;
    this.clInput = clInput;
    this.edtBankName = edtBankName;
    this.edtCardNo = edtCardNo;
    this.igbtnTakePhoto = igbtnTakePhoto;
    this.ivState = ivState;
    this.llBindContent = llBindContent;
    this.llProtocol = llProtocol;
    this.titleBar = titleBar;
    this.tvBankNameTitle = tvBankNameTitle;
    this.tvCardNoTitle = tvCardNoTitle;
    this.tvStateTips = tvStateTips;
    this.tvStateTitle = tvStateTitle;
    this.tvTipsProtocol = tvTipsProtocol;
    this.viewDivider = viewDivider;
    this.viewDivider0 = viewDivider0;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantBpTaxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantBpTaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. The explicit addView
    // below does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_merchant_bp_tax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on an attached or detached root, since it only searches beneath that
    // root.
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantBpTaxBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // id is reassigned before every lookup, so breaking out leaves the failing ID in hand;
      // lookups run in field order, btnBind first and viewDivider0 last.
      id = R.id.btnBind;
      AppCompatButton btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.edtBankName;
      ClearEditText edtBankName = ViewBindings.findChildViewById(rootView, id);
      if (edtBankName == null) {
        break missingId;
      }

      id = R.id.edtCardNo;
      ContentWithSpaceEditText edtCardNo = ViewBindings.findChildViewById(rootView, id);
      if (edtCardNo == null) {
        break missingId;
      }

      id = R.id.igbtnTakePhoto;
      ImageButton igbtnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (igbtnTakePhoto == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.llBindContent;
      LinearLayoutCompat llBindContent = ViewBindings.findChildViewById(rootView, id);
      if (llBindContent == null) {
        break missingId;
      }

      id = R.id.llProtocol;
      LinearLayoutCompat llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBankNameTitle;
      TextView tvBankNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankNameTitle == null) {
        break missingId;
      }

      id = R.id.tvCardNoTitle;
      TextView tvCardNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNoTitle == null) {
        break missingId;
      }

      id = R.id.tvStateTips;
      TextView tvStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTips == null) {
        break missingId;
      }

      id = R.id.tvStateTitle;
      TextView tvStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStateTitle == null) {
        break missingId;
      }

      id = R.id.tvTipsProtocol;
      TextView tvTipsProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsProtocol == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // viewDivider and viewDivider0 are both plain Views, so no type check would catch their IDs
      // being mixed up.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.viewDivider0;
      View viewDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider0 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. Argument order must follow the
      // constructor exactly, since same-typed views such as tvStateTips and tvStateTitle would
      // still compile if swapped.
      return new ActivityMerchantBpTaxBinding((LinearLayoutCompat) rootView, btnBind, cbProtocol,
          clInput, edtBankName, edtCardNo, igbtnTakePhoto, ivState, llBindContent, llProtocol,
          titleBar, tvBankNameTitle, tvCardNoTitle, tvStateTips, tvStateTitle, tvTipsProtocol,
          viewDivider, viewDivider0);
    }
    // Looks up the resource name of the ID that broke out of the block, using the root's own
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
