/*
 * Wraps the inflated layout_wallet_bind_info_sup tree, whose root is a NestedScrollView, in one
 * object that holds typed references to forty of its child views, so callers can reach them
 * without doing their own lookups. inflate builds the tree from the layout resource and may add it
 * to a parent, then passes it to bind. bind finds each child by id in a fixed order. It then
 * either builds the binding through the constructor or throws, naming the first id it could not
 * find. All fields are final, so a binding stays tied to the same views for as long as it is kept.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;

/**
 * One instance stands for one bound tree. Binding the same root twice gives two objects that share
 * the same views, so a change made to a view through either object is seen by both.
 */
public final class LayoutWalletBindInfoSupBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast. getRoot returns it, and it is the view to add to a
   * parent or set as content.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * This is the first id bind looks up, so a layout that has none of the required views reports
   * btnNext.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout clLicParent;

  /**
   * The five divider fields are declared only as View, so any view class under those ids passes
   * bind. The other fields need a view that can be assigned to their declared class.
   */
  @NonNull
  public final View divider0;

  @NonNull
  public final View divider00;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerJob;

  @NonNull
  public final View dividerLegalType;

  /**
   * The four EditText fields hold user input; nothing in this class fills, clears or checks their
   * text.
   */
  @NonNull
  public final EditText edtBusiScope;

  @NonNull
  public final EditText edtLicenseRegAddrContent;

  /**
   * Distinct from tvLicenseRegName, which has its own id and is a plain TextView. The two are easy
   * to mix up when editing callers.
   */
  @NonNull
  public final EditText edtLicenseRegName;

  @NonNull
  public final EditText edtServiceTel;

  /**
   * Four ImageView fields follow. bind only checks that they exist and sets no image on any of
   * them.
   */
  @NonNull
  public final ImageView ivIds;

  @NonNull
  public final ImageView ivIdsFlag;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivLicenseFlag;

  /**
   * tv0 and the TextView fields below it get no text from this class; it only finds them.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvBusiLicenceTips;

  @NonNull
  public final TextView tvBusinessAddr;

  @NonNull
  public final TextView tvBusinessPcd;

  @NonNull
  public final TextView tvBusinessScopeTitle;

  @NonNull
  public final TextView tvIds1;

  @NonNull
  public final TextView tvIdsDate;

  @NonNull
  public final TextView tvIdsDateContent;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final TextView tvIndustryTitle;

  @NonNull
  public final TextView tvLegalJobContent;

  @NonNull
  public final TextView tvLegalJobTitle;

  @NonNull
  public final TextView tvLegalPositionContent;

  @NonNull
  public final TextView tvLegalPositionTitle;

  @NonNull
  public final TextView tvLegalTypeContent;

  @NonNull
  public final TextView tvLegalTypeTitle;

  @NonNull
  public final TextView tvLicense2;

  /**
   * Distinct from edtLicenseRegAddrContent, which is the editable field with its own id.
   */
  @NonNull
  public final TextView tvLicenseRegAddr;

  @NonNull
  public final TextView tvLicenseRegCapital;

  @NonNull
  public final TextView tvLicenseRegCapitalTitle;

  @NonNull
  public final TextView tvLicenseRegDateContent;

  @NonNull
  public final TextView tvLicenseRegName;

  @NonNull
  public final TextView tvLicenseRegPcd;

  @NonNull
  public final TextView tvLicenseTaxRegDate;

  @NonNull
  public final TextView tvServiceTelTitle;

  /**
   * Stores the given views without any lookup or null check, so calling it directly skips the
   * guarantees bind gives. Parameters follow field order, and swapping two of the same type, such
   * as two TextViews, compiles but binds the wrong view.
   */
  public LayoutWalletBindInfoSupBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnNext, @NonNull ConstraintLayout clLicParent,
      @NonNull View divider0, @NonNull View divider00, @NonNull View divider1,
      @NonNull View dividerJob, @NonNull View dividerLegalType, @NonNull EditText edtBusiScope,
      @NonNull EditText edtLicenseRegAddrContent, @NonNull EditText edtLicenseRegName,
      @NonNull EditText edtServiceTel, @NonNull ImageView ivIds, @NonNull ImageView ivIdsFlag,
      @NonNull ImageView ivLicense, @NonNull ImageView ivLicenseFlag, @NonNull TextView tv0,
      @NonNull TextView tvBusiLicenceTips, @NonNull TextView tvBusinessAddr,
      @NonNull TextView tvBusinessPcd, @NonNull TextView tvBusinessScopeTitle,
      @NonNull TextView tvIds1, @NonNull TextView tvIdsDate, @NonNull TextView tvIdsDateContent,
      @NonNull TextView tvIndustry, @NonNull TextView tvIndustryTitle,
      @NonNull TextView tvLegalJobContent, @NonNull TextView tvLegalJobTitle,
      @NonNull TextView tvLegalPositionContent, @NonNull TextView tvLegalPositionTitle,
      @NonNull TextView tvLegalTypeContent, @NonNull TextView tvLegalTypeTitle,
      @NonNull TextView tvLicense2, @NonNull TextView tvLicenseRegAddr,
      @NonNull TextView tvLicenseRegCapital, @NonNull TextView tvLicenseRegCapitalTitle,
      @NonNull TextView tvLicenseRegDateContent, @NonNull TextView tvLicenseRegName,
      @NonNull TextView tvLicenseRegPcd, @NonNull TextView tvLicenseTaxRegDate,
      @NonNull TextView tvServiceTelTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clLicParent = clLicParent;
    this.divider0 = divider0;
    this.divider00 = divider00;
    this.divider1 = divider1;
    this.dividerJob = dividerJob;
    this.dividerLegalType = dividerLegalType;
    this.edtBusiScope = edtBusiScope;
    this.edtLicenseRegAddrContent = edtLicenseRegAddrContent;
    this.edtLicenseRegName = edtLicenseRegName;
    this.edtServiceTel = edtServiceTel;
    this.ivIds = ivIds;
    this.ivIdsFlag = ivIdsFlag;
    this.ivLicense = ivLicense;
    this.ivLicenseFlag = ivLicenseFlag;
    this.tv0 = tv0;
    this.tvBusiLicenceTips = tvBusiLicenceTips;
    this.tvBusinessAddr = tvBusinessAddr;
    this.tvBusinessPcd = tvBusinessPcd;
    this.tvBusinessScopeTitle = tvBusinessScopeTitle;
    this.tvIds1 = tvIds1;
    this.tvIdsDate = tvIdsDate;
    this.tvIdsDateContent = tvIdsDateContent;
    this.tvIndustry = tvIndustry;
    this.tvIndustryTitle = tvIndustryTitle;
    this.tvLegalJobContent = tvLegalJobContent;
    this.tvLegalJobTitle = tvLegalJobTitle;
    this.tvLegalPositionContent = tvLegalPositionContent;
    this.tvLegalPositionTitle = tvLegalPositionTitle;
    this.tvLegalTypeContent = tvLegalTypeContent;
    this.tvLegalTypeTitle = tvLegalTypeTitle;
    this.tvLicense2 = tvLicense2;
    this.tvLicenseRegAddr = tvLicenseRegAddr;
    this.tvLicenseRegCapital = tvLicenseRegCapital;
    this.tvLicenseRegCapitalTitle = tvLicenseRegCapitalTitle;
    this.tvLicenseRegDateContent = tvLicenseRegDateContent;
    this.tvLicenseRegName = tvLicenseRegName;
    this.tvLicenseRegPcd = tvLicenseRegPcd;
    this.tvLicenseTaxRegDate = tvLicenseTaxRegDate;
    this.tvServiceTelTitle = tvServiceTelTitle;
  }

  /**
   * Returns the NestedScrollView that bind cast the root to, so callers get the scroll container
   * without casting again.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Creates the tree from layout_wallet_bind_info_sup and binds it. When attachToParent is true,
   * parent must not be null, because parent.addView is called on it directly.
   */
  @NonNull
  public static LayoutWalletBindInfoSupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params from its layout
    // attributes. Attach stays false here so that adding happens once, below. With a null parent,
    // those root layout attributes are not applied.
    View root = inflater.inflate(R.layout.layout_wallet_bind_info_sup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Finds each required child of rootView by id and, on success, wraps them all. The root must be
   * a NestedScrollView and must hold every listed id, or the call throws.
   */
  @NonNull
  public static LayoutWalletBindInfoSupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and landing at
    // the throw, with id still holding the id just tried.
    missingId: {
      // Lookups run in field order, and the first absent one ends the search. If both divider0 and
      // tv0 were missing, id would be R.id.divider0 at the break, and only divider0 would be
      // named.
      id = R.id.btnNext;
      // The result type is taken from the variable. So a view that has this id but is not an
      // AppCompatButton fails with ClassCastException here, instead of the named exception below.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clLicParent;
      ConstraintLayout clLicParent = ViewBindings.findChildViewById(rootView, id);
      if (clLicParent == null) {
        break missingId;
      }

      id = R.id.divider0;
      // A View target accepts any class, so the divider lookups can only fail because the view is
      // absent.
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider00;
      View divider00 = ViewBindings.findChildViewById(rootView, id);
      if (divider00 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.dividerJob;
      View dividerJob = ViewBindings.findChildViewById(rootView, id);
      if (dividerJob == null) {
        break missingId;
      }

      id = R.id.dividerLegalType;
      View dividerLegalType = ViewBindings.findChildViewById(rootView, id);
      if (dividerLegalType == null) {
        break missingId;
      }

      id = R.id.edtBusiScope;
      EditText edtBusiScope = ViewBindings.findChildViewById(rootView, id);
      if (edtBusiScope == null) {
        break missingId;
      }

      id = R.id.edtLicenseRegAddrContent;
      EditText edtLicenseRegAddrContent = ViewBindings.findChildViewById(rootView, id);
      if (edtLicenseRegAddrContent == null) {
        break missingId;
      }

      id = R.id.edtLicenseRegName;
      EditText edtLicenseRegName = ViewBindings.findChildViewById(rootView, id);
      if (edtLicenseRegName == null) {
        break missingId;
      }

      id = R.id.edtServiceTel;
      EditText edtServiceTel = ViewBindings.findChildViewById(rootView, id);
      if (edtServiceTel == null) {
        break missingId;
      }

      id = R.id.ivIds;
      ImageView ivIds = ViewBindings.findChildViewById(rootView, id);
      if (ivIds == null) {
        break missingId;
      }

      id = R.id.ivIdsFlag;
      ImageView ivIdsFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivIdsFlag == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.ivLicenseFlag;
      ImageView ivLicenseFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseFlag == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvBusiLicenceTips;
      TextView tvBusiLicenceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBusiLicenceTips == null) {
        break missingId;
      }

      id = R.id.tvBusinessAddr;
      TextView tvBusinessAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessAddr == null) {
        break missingId;
      }

      id = R.id.tvBusinessPcd;
      TextView tvBusinessPcd = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessPcd == null) {
        break missingId;
      }

      id = R.id.tvBusinessScopeTitle;
      TextView tvBusinessScopeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessScopeTitle == null) {
        break missingId;
      }

      id = R.id.tvIds1;
      TextView tvIds1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIds1 == null) {
        break missingId;
      }

      id = R.id.tvIdsDate;
      TextView tvIdsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIdsDate == null) {
        break missingId;
      }

      id = R.id.tvIdsDateContent;
      TextView tvIdsDateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvIdsDateContent == null) {
        break missingId;
      }

      id = R.id.tvIndustry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.tvIndustryTitle;
      TextView tvIndustryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryTitle == null) {
        break missingId;
      }

      id = R.id.tvLegalJobContent;
      TextView tvLegalJobContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalJobContent == null) {
        break missingId;
      }

      id = R.id.tvLegalJobTitle;
      TextView tvLegalJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalJobTitle == null) {
        break missingId;
      }

      id = R.id.tvLegalPositionContent;
      TextView tvLegalPositionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalPositionContent == null) {
        break missingId;
      }

      id = R.id.tvLegalPositionTitle;
      TextView tvLegalPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalPositionTitle == null) {
        break missingId;
      }

      id = R.id.tvLegalTypeContent;
      TextView tvLegalTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalTypeContent == null) {
        break missingId;
      }

      id = R.id.tvLegalTypeTitle;
      TextView tvLegalTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvLicense2;
      TextView tvLicense2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense2 == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegAddr;
      TextView tvLicenseRegAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegAddr == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegCapital;
      TextView tvLicenseRegCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegCapital == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegCapitalTitle;
      TextView tvLicenseRegCapitalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegCapitalTitle == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegDateContent;
      TextView tvLicenseRegDateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegDateContent == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegName;
      TextView tvLicenseRegName = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegName == null) {
        break missingId;
      }

      id = R.id.tvLicenseRegPcd;
      TextView tvLicenseRegPcd = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseRegPcd == null) {
        break missingId;
      }

      id = R.id.tvLicenseTaxRegDate;
      TextView tvLicenseTaxRegDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseTaxRegDate == null) {
        break missingId;
      }

      id = R.id.tvServiceTelTitle;
      TextView tvServiceTelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTelTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a NestedScrollView, even though
      // every child was found.
      return new LayoutWalletBindInfoSupBinding((NestedScrollView) rootView, btnNext, clLicParent,
          divider0, divider00, divider1, dividerJob, dividerLegalType, edtBusiScope,
          edtLicenseRegAddrContent, edtLicenseRegName, edtServiceTel, ivIds, ivIdsFlag, ivLicense,
          ivLicenseFlag, tv0, tvBusiLicenceTips, tvBusinessAddr, tvBusinessPcd,
          tvBusinessScopeTitle, tvIds1, tvIdsDate, tvIdsDateContent, tvIndustry, tvIndustryTitle,
          tvLegalJobContent, tvLegalJobTitle, tvLegalPositionContent, tvLegalPositionTitle,
          tvLegalTypeContent, tvLegalTypeTitle, tvLicense2, tvLicenseRegAddr, tvLicenseRegCapital,
          tvLicenseRegCapitalTitle, tvLicenseRegDateContent, tvLicenseRegName, tvLicenseRegPcd,
          tvLicenseTaxRegDate, tvServiceTelTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing btnNext is reported
    // with a name ending in id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name. Nothing is left partly bound, since no
    // binding object exists until the return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
