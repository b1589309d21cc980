/*
 * Gives typed access to the 25 input, label and divider views of the red-packet contract form
 * under its LinearLayout root. bind finds each view by id in declaration order and leaves the
 * labelled block at the first one absent, reporting that id. Otherwise it hands the whole set to
 * the private constructor. inflate creates the tree from the layout and always goes through bind,
 * so both routes apply the same checks.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telmero.bwallet.R;

/**
 * Binds R.layout.view_rp_contract, the red-packet contract form.
 */
public final class ViewRpContractBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the view bind was given, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * cbPreview0 to cbPreview2 are independent CheckBoxes, and nothing in this class connects their
   * checked states.
   */
  @NonNull
  public final CheckBox cbPreview0;

  @NonNull
  public final CheckBox cbPreview1;

  @NonNull
  public final CheckBox cbPreview2;

  /**
   * The EditText fields are live views, so getText returns what the user has entered at the time
   * of the call, not at bind time.
   */
  @NonNull
  public final EditText etActivityName;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etCondition;

  @NonNull
  public final EditText etInitiator;

  @NonNull
  public final EditText etWalletId;

  /**
   * A RadioGroup reports its selection through getCheckedRadioButtonId, which is -1 while no
   * button is checked.
   */
  @NonNull
  public final RadioGroup rgAmountMode;

  @NonNull
  public final RadioGroup rgChannel;

  @NonNull
  public final RadioGroup rgContractType;

  /**
   * Each SwitchCompat keeps its own state, read with isChecked. That is false unless set in the
   * XML, toggled, or set by code.
   */
  @NonNull
  public final SwitchCompat swAllotGoods;

  @NonNull
  public final SwitchCompat swBindApp;

  @NonNull
  public final SwitchCompat swUseHb;

  @NonNull
  public final SwitchCompat swUserPlat;

  /**
   * Plain TextViews, and this class sets no text on any of them.
   */
  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvContractTypeTips;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvExpiryDate;

  @NonNull
  public final TextView tvExpiryDateTitle;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The v-prefixed fields are typed as View, so their lookups accept any view class carrying the
   * id.
   */
  @NonNull
  public final View vChannelLine;

  @NonNull
  public final View vConditionLine;

  @NonNull
  public final View vExpiryDateLine;

  /**
   * Only stores its arguments. Several share a type (five EditTexts, four SwitchCompats, seven
   * TextViews), so the order must match bind's call, or fields would silently swap.
   */
  private ViewRpContractBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPreview0, @NonNull CheckBox cbPreview1, @NonNull CheckBox cbPreview2, @NonNull EditText etActivityName, @NonNull EditText etAmount, @NonNull EditText etCondition, @NonNull EditText etInitiator, @NonNull EditText etWalletId, @NonNull RadioGroup rgAmountMode, @NonNull RadioGroup rgChannel, @NonNull RadioGroup rgContractType, @NonNull SwitchCompat swAllotGoods, @NonNull SwitchCompat swBindApp, @NonNull SwitchCompat swUseHb, @NonNull SwitchCompat swUserPlat, @NonNull TextView tvChannelTitle, @NonNull TextView tvConditionTitle, @NonNull TextView tvContractTypeTips, @NonNull TextView tvEndTime, @NonNull TextView tvExpiryDate, @NonNull TextView tvExpiryDateTitle, @NonNull TextView tvStartTime, @NonNull View vChannelLine, @NonNull View vConditionLine, @NonNull View vExpiryDateLine) {
    this.rootView = rootView;
    this.cbPreview0 = cbPreview0;
    this.cbPreview1 = cbPreview1;
    this.cbPreview2 = cbPreview2;
    this.etActivityName = etActivityName;
    this.etAmount = etAmount;
    this.etCondition = etCondition;
    this.etInitiator = etInitiator;
    this.etWalletId = etWalletId;
    this.rgAmountMode = rgAmountMode;
    this.rgChannel = rgChannel;
    this.rgContractType = rgContractType;
    this.swAllotGoods = swAllotGoods;
    this.swBindApp = swBindApp;
    this.swUseHb = swUseHb;
    this.swUserPlat = swUserPlat;
    this.tvChannelTitle = tvChannelTitle;
    this.tvConditionTitle = tvConditionTitle;
    this.tvContractTypeTips = tvContractTypeTips;
    this.tvEndTime = tvEndTime;
    this.tvExpiryDate = tvExpiryDate;
    this.tvExpiryDateTitle = tvExpiryDateTitle;
    this.tvStartTime = tvStartTime;
    this.vChannelLine = vChannelLine;
    this.vConditionLine = vConditionLine;
    this.vExpiryDateLine = vExpiryDateLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRpContractBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRpContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the LayoutParams here. With attachToParent true it must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_rp_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRpContractBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view not found.
    int id;
    // Any failed lookup breaks out of this block past the return. Falling out of the block
    // therefore always means failure.
    missingId: {
      id = R.id.cbPreview0;
      // The cast to CheckBox comes from the variable's type. A view of another class under this id
      // throws ClassCastException here rather than a not-found error.
      CheckBox cbPreview0 = ViewBindings.findChildViewById(rootView, id);
      if (cbPreview0 == null) {
        break missingId;
      }

      id = R.id.cbPreview1;
      CheckBox cbPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (cbPreview1 == null) {
        break missingId;
      }

      id = R.id.cbPreview2;
      CheckBox cbPreview2 = ViewBindings.findChildViewById(rootView, id);
      if (cbPreview2 == null) {
        break missingId;
      }

      id = R.id.etActivityName;
      EditText etActivityName = ViewBindings.findChildViewById(rootView, id);
      if (etActivityName == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etCondition;
      EditText etCondition = ViewBindings.findChildViewById(rootView, id);
      if (etCondition == null) {
        break missingId;
      }

      id = R.id.etInitiator;
      EditText etInitiator = ViewBindings.findChildViewById(rootView, id);
      if (etInitiator == null) {
        break missingId;
      }

      id = R.id.etWalletId;
      EditText etWalletId = ViewBindings.findChildViewById(rootView, id);
      if (etWalletId == null) {
        break missingId;
      }

      id = R.id.rgAmountMode;
      RadioGroup rgAmountMode = ViewBindings.findChildViewById(rootView, id);
      if (rgAmountMode == null) {
        break missingId;
      }

      id = R.id.rgChannel;
      RadioGroup rgChannel = ViewBindings.findChildViewById(rootView, id);
      if (rgChannel == null) {
        break missingId;
      }

      id = R.id.rgContractType;
      RadioGroup rgContractType = ViewBindings.findChildViewById(rootView, id);
      if (rgContractType == null) {
        break missingId;
      }

      id = R.id.swAllotGoods;
      SwitchCompat swAllotGoods = ViewBindings.findChildViewById(rootView, id);
      if (swAllotGoods == null) {
        break missingId;
      }

      id = R.id.swBindApp;
      SwitchCompat swBindApp = ViewBindings.findChildViewById(rootView, id);
      if (swBindApp == null) {
        break missingId;
      }

      id = R.id.swUseHb;
      SwitchCompat swUseHb = ViewBindings.findChildViewById(rootView, id);
      if (swUseHb == null) {
        break missingId;
      }

      id = R.id.swUserPlat;
      SwitchCompat swUserPlat = ViewBindings.findChildViewById(rootView, id);
      if (swUserPlat == null) {
        break missingId;
      }

      id = R.id.tvChannelTitle;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tvContractTypeTips;
      TextView tvContractTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvContractTypeTips == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvExpiryDate;
      TextView tvExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDate == null) {
        break missingId;
      }

      id = R.id.tvExpiryDateTitle;
      TextView tvExpiryDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDateTitle == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Typed as View, so this lookup fails only when the id is absent.
      id = R.id.vChannelLine;
      View vChannelLine = ViewBindings.findChildViewById(rootView, id);
      if (vChannelLine == null) {
        break missingId;
      }

      id = R.id.vConditionLine;
      View vConditionLine = ViewBindings.findChildViewById(rootView, id);
      if (vConditionLine == null) {
        break missingId;
      }

      // This is the final lookup, so passing it means all 25 views were found.
      id = R.id.vExpiryDateLine;
      View vExpiryDateLine = ViewBindings.findChildViewById(rootView, id);
      if (vExpiryDateLine == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a LinearLayout throws
      // ClassCastException after every lookup has passed.
      return new ViewRpContractBinding((LinearLayout) rootView, cbPreview0, cbPreview1, cbPreview2, etActivityName, etAmount, etCondition, etInitiator, etWalletId, rgAmountMode, rgChannel, rgContractType, swAllotGoods, swBindApp, swUseHb, swUserPlat, tvChannelTitle, tvConditionTitle, tvContractTypeTips, tvEndTime, tvExpiryDate, tvExpiryDateTitle, tvStartTime, vChannelLine, vConditionLine, vExpiryDateLine);
    }
    // Example: if swUseHb and tvEndTime are both absent, the swUseHb lookup breaks first, so only
    // id/swUseHb is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
