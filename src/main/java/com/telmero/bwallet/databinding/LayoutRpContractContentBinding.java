/*
 * Gives typed access to the 26 child views of the contract-content layout plus its LinearLayout
 * root. bind looks each child up by id in a fixed sequence and stops at the first one not found.
 * Otherwise it passes them all to the private constructor, which only stores them. inflate creates
 * the view tree and routes through bind. ViewRpContractDisplayBinding calls bind on the view it
 * finds under the content id, so this class also serves an included copy of the layout.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telmero.bwallet.R;

/**
 * Binds R.layout.layout_rp_contract_content, the fields of one contract as the detail shows them.
 */
public final class LayoutRpContractContentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so a view of any class with this id is accepted. The typed fields
   * below instead fail with ClassCastException on a class mismatch.
   */
  @NonNull
  public final View activityInitiatorLine;

  /**
   * The three wallet-type checkboxes are separate views with their own ids, and nothing in this
   * class links their checked states.
   */
  @NonNull
  public final CheckBox cbWalletType0;

  @NonNull
  public final CheckBox cbWalletType1;

  @NonNull
  public final CheckBox cbWalletType2;

  @NonNull
  public final View reductionRangeLine;

  /**
   * Each RadioGroup field is the group view itself. Its selection is read with
   * getCheckedRadioButtonId, which returns -1 while no button in the group is checked.
   */
  @NonNull
  public final RadioGroup rgActivityInitiator;

  @NonNull
  public final RadioGroup rgActivityRange;

  @NonNull
  public final RadioGroup rgActivityType;

  @NonNull
  public final RadioGroup rgContractType;

  @NonNull
  public final RadioGroup rgExpirationType;

  @NonNull
  public final RadioGroup rgSettlementSign;

  @NonNull
  public final RadioGroup rgSupport;

  /**
   * These TextView fields are only references, and no text is set here. Each shows what the layout
   * XML gives until a caller changes it.
   */
  @NonNull
  public final TextView tvActivityInitiatorTitle;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvAuditStatus;

  @NonNull
  public final TextView tvBeginTime;

  @NonNull
  public final TextView tvContractInitiator;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvExpirationDate;

  @NonNull
  public final TextView tvFormatTime;

  @NonNull
  public final TextView tvHbAmount;

  @NonNull
  public final TextView tvMerchantWalletCode;

  @NonNull
  public final TextView tvNoPassReason;

  @NonNull
  public final TextView tvReductionRange;

  @NonNull
  public final TextView tvReductionRangeTitle;

  @NonNull
  public final TextView tvSupportLabel;

  /**
   * Only stores its arguments. Many share a type, so their order must match bind's final call
   * exactly: swapping two TextViews would still compile but wire each field to the other view.
   */
  private LayoutRpContractContentBinding(@NonNull LinearLayout rootView, @NonNull View activityInitiatorLine, @NonNull CheckBox cbWalletType0, @NonNull CheckBox cbWalletType1, @NonNull CheckBox cbWalletType2, @NonNull View reductionRangeLine, @NonNull RadioGroup rgActivityInitiator, @NonNull RadioGroup rgActivityRange, @NonNull RadioGroup rgActivityType, @NonNull RadioGroup rgContractType, @NonNull RadioGroup rgExpirationType, @NonNull RadioGroup rgSettlementSign, @NonNull RadioGroup rgSupport, @NonNull TextView tvActivityInitiatorTitle, @NonNull TextView tvActivityName, @NonNull TextView tvAuditStatus, @NonNull TextView tvBeginTime, @NonNull TextView tvContractInitiator, @NonNull TextView tvEndTime, @NonNull TextView tvExpirationDate, @NonNull TextView tvFormatTime, @NonNull TextView tvHbAmount, @NonNull TextView tvMerchantWalletCode, @NonNull TextView tvNoPassReason, @NonNull TextView tvReductionRange, @NonNull TextView tvReductionRangeTitle, @NonNull TextView tvSupportLabel) {
    this.rootView = rootView;
    this.activityInitiatorLine = activityInitiatorLine;
    this.cbWalletType0 = cbWalletType0;
    this.cbWalletType1 = cbWalletType1;
    this.cbWalletType2 = cbWalletType2;
    this.reductionRangeLine = reductionRangeLine;
    this.rgActivityInitiator = rgActivityInitiator;
    this.rgActivityRange = rgActivityRange;
    this.rgActivityType = rgActivityType;
    this.rgContractType = rgContractType;
    this.rgExpirationType = rgExpirationType;
    this.rgSettlementSign = rgSettlementSign;
    this.rgSupport = rgSupport;
    this.tvActivityInitiatorTitle = tvActivityInitiatorTitle;
    this.tvActivityName = tvActivityName;
    this.tvAuditStatus = tvAuditStatus;
    this.tvBeginTime = tvBeginTime;
    this.tvContractInitiator = tvContractInitiator;
    this.tvEndTime = tvEndTime;
    this.tvExpirationDate = tvExpirationDate;
    this.tvFormatTime = tvFormatTime;
    this.tvHbAmount = tvHbAmount;
    this.tvMerchantWalletCode = tvMerchantWalletCode;
    this.tvNoPassReason = tvNoPassReason;
    this.tvReductionRange = tvReductionRange;
    this.tvReductionRangeTitle = tvReductionRangeTitle;
    this.tvSupportLabel = tvSupportLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams until the view is added somewhere.
   */
  @NonNull
  public static LayoutRpContractContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRpContractContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build matching LayoutParams, and attachToRoot is
    // false so the next line does any attaching. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_rp_contract_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRpContractContentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return. The code after
    // the block runs only on failure.
    missingId: {
      id = R.id.activityInitiatorLine;
      // Searches below rootView. The View type here means any class matches, so only absence can
      // fail this step.
      View activityInitiatorLine = ViewBindings.findChildViewById(rootView, id);
      if (activityInitiatorLine == null) {
        break missingId;
      }

      id = R.id.cbWalletType0;
      // The result type is inferred from the variable. A view of another class under this id
      // throws ClassCastException here instead of yielding null.
      CheckBox cbWalletType0 = ViewBindings.findChildViewById(rootView, id);
      if (cbWalletType0 == null) {
        break missingId;
      }

      id = R.id.cbWalletType1;
      CheckBox cbWalletType1 = ViewBindings.findChildViewById(rootView, id);
      if (cbWalletType1 == null) {
        break missingId;
      }

      id = R.id.cbWalletType2;
      CheckBox cbWalletType2 = ViewBindings.findChildViewById(rootView, id);
      if (cbWalletType2 == null) {
        break missingId;
      }

      id = R.id.reductionRangeLine;
      View reductionRangeLine = ViewBindings.findChildViewById(rootView, id);
      if (reductionRangeLine == null) {
        break missingId;
      }

      id = R.id.rgActivityInitiator;
      RadioGroup rgActivityInitiator = ViewBindings.findChildViewById(rootView, id);
      if (rgActivityInitiator == null) {
        break missingId;
      }

      id = R.id.rgActivityRange;
      RadioGroup rgActivityRange = ViewBindings.findChildViewById(rootView, id);
      if (rgActivityRange == null) {
        break missingId;
      }

      id = R.id.rgActivityType;
      RadioGroup rgActivityType = ViewBindings.findChildViewById(rootView, id);
      if (rgActivityType == null) {
        break missingId;
      }

      id = R.id.rgContractType;
      RadioGroup rgContractType = ViewBindings.findChildViewById(rootView, id);
      if (rgContractType == null) {
        break missingId;
      }

      id = R.id.rgExpirationType;
      RadioGroup rgExpirationType = ViewBindings.findChildViewById(rootView, id);
      if (rgExpirationType == null) {
        break missingId;
      }

      id = R.id.rgSettlementSign;
      RadioGroup rgSettlementSign = ViewBindings.findChildViewById(rootView, id);
      if (rgSettlementSign == null) {
        break missingId;
      }

      id = R.id.rgSupport;
      RadioGroup rgSupport = ViewBindings.findChildViewById(rootView, id);
      if (rgSupport == null) {
        break missingId;
      }

      // Lookups run in field order, so when several ids are absent only the first one in this
      // sequence is reported.
      id = R.id.tvActivityInitiatorTitle;
      TextView tvActivityInitiatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityInitiatorTitle == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvAuditStatus;
      TextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStatus == null) {
        break missingId;
      }

      id = R.id.tvBeginTime;
      TextView tvBeginTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginTime == null) {
        break missingId;
      }

      id = R.id.tvContractInitiator;
      TextView tvContractInitiator = ViewBindings.findChildViewById(rootView, id);
      if (tvContractInitiator == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvExpirationDate;
      TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tvFormatTime;
      TextView tvFormatTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatTime == null) {
        break missingId;
      }

      id = R.id.tvHbAmount;
      TextView tvHbAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvHbAmount == null) {
        break missingId;
      }

      id = R.id.tvMerchantWalletCode;
      TextView tvMerchantWalletCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantWalletCode == null) {
        break missingId;
      }

      id = R.id.tvNoPassReason;
      TextView tvNoPassReason = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPassReason == null) {
        break missingId;
      }

      id = R.id.tvReductionRange;
      TextView tvReductionRange = ViewBindings.findChildViewById(rootView, id);
      if (tvReductionRange == null) {
        break missingId;
      }

      id = R.id.tvReductionRangeTitle;
      TextView tvReductionRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReductionRangeTitle == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all 26 children were found.
      id = R.id.tvSupportLabel;
      TextView tvSupportLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportLabel == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast. A root that is not a LinearLayout throws
      // ClassCastException even after every child was found.
      return new LayoutRpContractContentBinding((LinearLayout) rootView, activityInitiatorLine, cbWalletType0, cbWalletType1, cbWalletType2, reductionRangeLine, rgActivityInitiator, rgActivityRange, rgActivityType, rgContractType, rgExpirationType, rgSettlementSign, rgSupport, tvActivityInitiatorTitle, tvActivityName, tvAuditStatus, tvBeginTime, tvContractInitiator, tvEndTime, tvExpirationDate, tvFormatTime, tvHbAmount, tvMerchantWalletCode, tvNoPassReason, tvReductionRange, tvReductionRangeTitle, tvSupportLabel);
    }
    // Example: if tvHbAmount is the first view not found, id still holds R.id.tvHbAmount and the
    // message ends with package:id/tvHbAmount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
