/*
 * Binds a layout of thirty-nine required child views to final fields. inflate hands the inflated
 * root to bind, which looks up each child by id in field order. Each found view is cast to its
 * field's type, and all of them go to the constructor along with the root cast to
 * LinearLayoutCompat. The first id with no matching child ends the lookups and becomes the name in
 * a NullPointerException. A mismatched view class raises ClassCastException. No partly filled
 * binding is ever returned.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.TitleBar;
import com.telmero.bwallet.ui.widget.roundedimageview.RoundedImageView;

public final class ActivityMerchantInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view bind received, cast to LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardImage;

  /**
   * The type is android.widget.GridLayout. A view with this id from a different GridLayout class
   * fails the cast in bind.
   */
  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ImageButton igbtnEditAddress;

  @NonNull
  public final ImageButton igbtnEditName;

  @NonNull
  public final ImageButton igbtnEditOpenIds;

  @NonNull
  public final ImageButton igbtnEditPhone;

  @NonNull
  public final ImageButton igbtnEditRawman;

  /**
   * The four rounded image fields share one type, so their ids, not their types, keep them apart.
   * Mixing up two of them in the constructor call would not fail to compile.
   */
  @NonNull
  public final RoundedImageView ivId1;

  @NonNull
  public final RoundedImageView ivId2;

  @NonNull
  public final RoundedImageView ivLicense;

  @NonNull
  public final RoundedImageView ivPermit;

  /**
   * LinearLayoutCompat does not extend LinearLayout, so this field and llNameContainer cannot hold
   * each other's view class. A mismatch throws ClassCastException at lookup.
   */
  @NonNull
  public final LinearLayoutCompat llAddress;

  @NonNull
  public final LinearLayout llNameContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvLicense;

  @NonNull
  public final TextView tvLicenseTitle;

  @NonNull
  public final TextView tvMerchantType;

  @NonNull
  public final TextView tvMerchantTypeTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvOpenIds;

  @NonNull
  public final TextView tvOpenIdsTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvRawman;

  @NonNull
  public final TextView tvRawmanTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvWalletIds;

  @NonNull
  public final TextView tvWalletIdsTitle;

  /**
   * Declared as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View viewGuildLicense;

  /**
   * Takes forty views with no checks of its own. Twenty-four are TextViews in one long run, so two
   * transposed arguments still compile and quietly bind the wrong views. The call in bind must
   * follow this parameter order exactly.
   */
  public ActivityMerchantInfoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardImage, @NonNull GridLayout gridLayout,
      @NonNull ImageButton igbtnEditAddress, @NonNull ImageButton igbtnEditName,
      @NonNull ImageButton igbtnEditOpenIds, @NonNull ImageButton igbtnEditPhone,
      @NonNull ImageButton igbtnEditRawman, @NonNull RoundedImageView ivId1,
      @NonNull RoundedImageView ivId2, @NonNull RoundedImageView ivLicense,
      @NonNull RoundedImageView ivPermit, @NonNull LinearLayoutCompat llAddress,
      @NonNull LinearLayout llNameContainer, @NonNull TitleBar titleBar, @NonNull TextView tv1,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvAddress, @NonNull TextView tvAddressTitle, @NonNull TextView tvDate,
      @NonNull TextView tvDateTitle, @NonNull TextView tvLicense, @NonNull TextView tvLicenseTitle,
      @NonNull TextView tvMerchantType, @NonNull TextView tvMerchantTypeTitle,
      @NonNull TextView tvName, @NonNull TextView tvNameTitle, @NonNull TextView tvOpenIds,
      @NonNull TextView tvOpenIdsTitle, @NonNull TextView tvPhone, @NonNull TextView tvPhoneTitle,
      @NonNull TextView tvRawman, @NonNull TextView tvRawmanTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTitle, @NonNull TextView tvWalletIds,
      @NonNull TextView tvWalletIdsTitle, @NonNull View viewGuildLicense) {
    // Each field is final and set once here, so a binding keeps pointing at these same view
    // objects for its whole life.
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.gridLayout = gridLayout;
    this.igbtnEditAddress = igbtnEditAddress;
    this.igbtnEditName = igbtnEditName;
    this.igbtnEditOpenIds = igbtnEditOpenIds;
    this.igbtnEditPhone = igbtnEditPhone;
    this.igbtnEditRawman = igbtnEditRawman;
    this.ivId1 = ivId1;
    this.ivId2 = ivId2;
    this.ivLicense = ivLicense;
    this.ivPermit = ivPermit;
    this.llAddress = llAddress;
    this.llNameContainer = llNameContainer;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvLicense = tvLicense;
    this.tvLicenseTitle = tvLicenseTitle;
    this.tvMerchantType = tvMerchantType;
    this.tvMerchantTypeTitle = tvMerchantTypeTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvOpenIds = tvOpenIds;
    this.tvOpenIdsTitle = tvOpenIdsTitle;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRawman = tvRawman;
    this.tvRawmanTitle = tvRawmanTitle;
    this.tvStatus = tvStatus;
    this.tvStatusTitle = tvStatusTitle;
    this.tvWalletIds = tvWalletIds;
    this.tvWalletIdsTitle = tvWalletIdsTitle;
    this.viewGuildLicense = viewGuildLicense;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the stored root, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout params and no attaching. The caller must add the
    // returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the result is the layout root and not the parent.
    // Attaching is left to the addView below, which throws if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_merchant_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind surfaces here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Every failed lookup breaks out of this block past the return, and the code after it reports
    // whatever id was assigned last.
    missingId: {
      id = R.id.cardImage;
      // findChildViewById searches the children of rootView and yields null when no child has the
      // id. Its generic result is cast to this variable's type, so a matching id on the wrong view
      // class throws ClassCastException instead.
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      // The five edit buttons are found in the order they are declared. When several are absent,
      // only the first is named in the error.
      id = R.id.igbtnEditAddress;
      ImageButton igbtnEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (igbtnEditAddress == null) {
        break missingId;
      }

      id = R.id.igbtnEditName;
      ImageButton igbtnEditName = ViewBindings.findChildViewById(rootView, id);
      if (igbtnEditName == null) {
        break missingId;
      }

      id = R.id.igbtnEditOpenIds;
      ImageButton igbtnEditOpenIds = ViewBindings.findChildViewById(rootView, id);
      if (igbtnEditOpenIds == null) {
        break missingId;
      }

      id = R.id.igbtnEditPhone;
      ImageButton igbtnEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (igbtnEditPhone == null) {
        break missingId;
      }

      id = R.id.igbtnEditRawman;
      ImageButton igbtnEditRawman = ViewBindings.findChildViewById(rootView, id);
      if (igbtnEditRawman == null) {
        break missingId;
      }

      id = R.id.ivId1;
      RoundedImageView ivId1 = ViewBindings.findChildViewById(rootView, id);
      if (ivId1 == null) {
        break missingId;
      }

      id = R.id.ivId2;
      RoundedImageView ivId2 = ViewBindings.findChildViewById(rootView, id);
      if (ivId2 == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      RoundedImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.ivPermit;
      RoundedImageView ivPermit = ViewBindings.findChildViewById(rootView, id);
      if (ivPermit == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayoutCompat llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llNameContainer;
      LinearLayout llNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNameContainer == null) {
        break missingId;
      }

      // The title bar is a custom widget type, so the view with this id must be that class or a
      // subclass of it.
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // From here on, the twenty-four TextView lookups differ only in id. Any view class that is
      // not a TextView or subclass fails the cast.
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressTitle;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      TextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvLicenseTitle;
      TextView tvLicenseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLicenseTitle == null) {
        break missingId;
      }

      id = R.id.tvMerchantType;
      TextView tvMerchantType = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantType == null) {
        break missingId;
      }

      id = R.id.tvMerchantTypeTitle;
      TextView tvMerchantTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantTypeTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvOpenIds;
      TextView tvOpenIds = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenIds == null) {
        break missingId;
      }

      id = R.id.tvOpenIdsTitle;
      TextView tvOpenIdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenIdsTitle == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneTitle;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tvRawman;
      TextView tvRawman = ViewBindings.findChildViewById(rootView, id);
      if (tvRawman == null) {
        break missingId;
      }

      id = R.id.tvRawmanTitle;
      TextView tvRawmanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRawmanTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvWalletIds;
      TextView tvWalletIds = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletIds == null) {
        break missingId;
      }

      id = R.id.tvWalletIdsTitle;
      TextView tvWalletIdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletIdsTitle == null) {
        break missingId;
      }

      // The last check. Passing it means all thirty-nine children were found with acceptable
      // types.
      id = R.id.viewGuildLicense;
      View viewGuildLicense = ViewBindings.findChildViewById(rootView, id);
      if (viewGuildLicense == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup. A layout with the wrong root class
      // therefore does all thirty-nine searches before it throws ClassCastException.
      return new ActivityMerchantInfoBinding((LinearLayoutCompat) rootView, cardImage, gridLayout,
          igbtnEditAddress, igbtnEditName, igbtnEditOpenIds, igbtnEditPhone, igbtnEditRawman, ivId1,
          ivId2, ivLicense, ivPermit, llAddress, llNameContainer, titleBar, tv1, tv3, tv4, tv5,
          tvAddress, tvAddressTitle, tvDate, tvDateTitle, tvLicense, tvLicenseTitle, tvMerchantType,
          tvMerchantTypeTitle, tvName, tvNameTitle, tvOpenIds, tvOpenIdsTitle, tvPhone, tvPhoneTitle,
          tvRawman, tvRawmanTitle, tvStatus, tvStatusTitle, tvWalletIds, tvWalletIdsTitle,
          viewGuildLicense);
    }
    // The message uses the package:id/entry form from getResourceName. For example, if only
    // tvPhoneTitle is missing, every earlier lookup passes and the message ends in
    // id/tvPhoneTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
