/*
 * Gives typed access to the activity_bank_info view tree: its root, a button, a title bar and four
 * pairs of TextViews, each pair holding a value and its title. inflate creates the tree and
 * forwards the root to bind. bind fetches the ten children in field order and throws as soon as
 * one id finds nothing. The class keeps no state beyond these final view references.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;

public final class ActivityBankInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Each value text has a matching title text whose id adds Title to the same stem, and both are
   * required. A view hidden in XML is still found, but one removed from the layout makes bind
   * throw.
   */
  @NonNull
  public final TextView cardNoText;

  @NonNull
  public final TextView cardNoTitleText;

  @NonNull
  public final TextView cardTypeText;

  @NonNull
  public final TextView cardTypeTitleText;

  @NonNull
  public final TextView ownerNameText;

  @NonNull
  public final TextView ownerNameTitleText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView phoneTitleText;

  /**
   * Performs no checks of its own; the guarantee that no argument is null comes from bind.
   */
  public ActivityBankInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton bindButton, @NonNull TitleBar titleBar,
      @NonNull TextView cardNoText, @NonNull TextView cardNoTitleText,
      @NonNull TextView cardTypeText, @NonNull TextView cardTypeTitleText,
      @NonNull TextView ownerNameText, @NonNull TextView ownerNameTitleText,
      @NonNull TextView phoneText, @NonNull TextView phoneTitleText) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.titleBar = titleBar;
    this.cardNoText = cardNoText;
    this.cardNoTitleText = cardNoTitleText;
    this.cardTypeText = cardTypeText;
    this.cardTypeTitleText = cardTypeTitleText;
    this.ownerNameText = ownerNameText;
    this.ownerNameTitleText = ownerNameTitleText;
    this.phoneText = phoneText;
    this.phoneTitleText = phoneTitleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the returned root carries no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the call returns the inflated root. With true it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_bank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The assignment before each lookup is what lets the shared error path name the missing
      // view.
      id = R.id.btnBind;
      AppCompatButton bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView cardNoText = ViewBindings.findChildViewById(rootView, id);
      if (cardNoText == null) {
        break missingId;
      }

      // Title and value ids are distinct, so a present tvCardNo does not satisfy tvCardNoTitle;
      // each is looked up on its own.
      id = R.id.tvCardNoTitle;
      TextView cardNoTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardNoTitleText == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView cardTypeText = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeText == null) {
        break missingId;
      }

      id = R.id.tvCardTypeTitle;
      TextView cardTypeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeTitleText == null) {
        break missingId;
      }

      id = R.id.tvOwnerName;
      TextView ownerNameText = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameText == null) {
        break missingId;
      }

      id = R.id.tvOwnerNameTitle;
      TextView ownerNameTitleText = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameTitleText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView phoneTitleText = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitleText == null) {
        break missingId;
      }

      // Reached only after ten successful lookups. A root that is not a LinearLayoutCompat still
      // fails here with ClassCastException.
      return new ActivityBankInfoBinding((LinearLayoutCompat) rootView, bindButton, titleBar,
          cardNoText, cardNoTitleText, cardTypeText, cardTypeTitleText, ownerNameText,
          ownerNameTitleText, phoneText, phoneTitleText);
    }
    // For instance, if tvPhone is missing, id is R.id.tvPhone and the exception text ends with its
    // name in package:id/tvPhone form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
