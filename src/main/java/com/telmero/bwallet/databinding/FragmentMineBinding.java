/*
 * Binds the fragment_mine layout to typed view references. inflate builds the view tree from that
 * layout and hands its root to bind, which looks up thirteen child views by id and passes them,
 * with the root, to the constructor. If any lookup returns null, bind throws a
 * NullPointerException naming the first id found missing, so a binding returned by bind has every
 * field filled. The class only holds references and keeps no other state.
 */
package com.telmero.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmero.bwallet.R;
import com.telmero.bwallet.ui.widget.ListItem;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind gets it by casting the view it is given, and getRoot returns
   * this same object.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSwitch;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ListItem listItemAccountOperator;

  @NonNull
  public final ListItem listItemAuthCenter;

  @NonNull
  public final ListItem listItemBonusRecord;

  @NonNull
  public final ListItem listItemBpTax;

  @NonNull
  public final ListItem listItemDeviceManager;

  @NonNull
  public final ListItem listItemGoodsManager;

  @NonNull
  public final ListItem listItemRedPacket;

  @NonNull
  public final ListItem listItemSetting;

  @NonNull
  public final ListItem listItemWallet;

  @NonNull
  public final TextView tvName;

  /**
   * Stores each reference as given and checks none of them. The non-null guarantee comes from
   * bind, which calls this only after every lookup has succeeded.
   */
  public FragmentMineBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnSwitch, @NonNull ImageView ivAvatar, @NonNull ImageView ivRed,
      @NonNull ListItem listItemAccountOperator, @NonNull ListItem listItemAuthCenter,
      @NonNull ListItem listItemBonusRecord, @NonNull ListItem listItemBpTax,
      @NonNull ListItem listItemDeviceManager, @NonNull ListItem listItemGoodsManager,
      @NonNull ListItem listItemRedPacket, @NonNull ListItem listItemSetting,
      @NonNull ListItem listItemWallet, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.ivAvatar = ivAvatar;
    this.ivRed = ivRed;
    this.listItemAccountOperator = listItemAccountOperator;
    this.listItemAuthCenter = listItemAuthCenter;
    this.listItemBonusRecord = listItemBonusRecord;
    this.listItemBpTax = listItemBpTax;
    this.listItemDeviceManager = listItemDeviceManager;
    this.listItemGoodsManager = listItemGoodsManager;
    this.listItemRedPacket = listItemRedPacket;
    this.listItemSetting = listItemSetting;
    this.listItemWallet = listItemWallet;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unattached inflate. With a null parent, the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies layout params for it. Attaching happens separately just
    // below.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // A true attachToParent needs a non-null parent. With null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout missing any required id fails right here at inflate
    // time.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it was
    // searching for, which skips the return. Lookups run in a fixed order, so the first missing id
    // is the one reported. If ivAvatar and tvName were both absent, the block exits at ivAvatar
    // and tvName is never searched.
    missingId: {
      id = R.id.btnSwitch;
      AppCompatButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivRed;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.listItemAccountOperator;
      ListItem listItemAccountOperator = ViewBindings.findChildViewById(rootView, id);
      if (listItemAccountOperator == null) {
        break missingId;
      }

      id = R.id.listItemAuthCenter;
      ListItem listItemAuthCenter = ViewBindings.findChildViewById(rootView, id);
      if (listItemAuthCenter == null) {
        break missingId;
      }

      id = R.id.listItemBonusRecord;
      ListItem listItemBonusRecord = ViewBindings.findChildViewById(rootView, id);
      if (listItemBonusRecord == null) {
        break missingId;
      }

      id = R.id.listItemBpTax;
      ListItem listItemBpTax = ViewBindings.findChildViewById(rootView, id);
      if (listItemBpTax == null) {
        break missingId;
      }

      id = R.id.listItemDeviceManager;
      ListItem listItemDeviceManager = ViewBindings.findChildViewById(rootView, id);
      if (listItemDeviceManager == null) {
        break missingId;
      }

      id = R.id.listItemGoodsManager;
      ListItem listItemGoodsManager = ViewBindings.findChildViewById(rootView, id);
      if (listItemGoodsManager == null) {
        break missingId;
      }

      id = R.id.listItemRedPacket;
      ListItem listItemRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (listItemRedPacket == null) {
        break missingId;
      }

      id = R.id.listItemSetting;
      ListItem listItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (listItemSetting == null) {
        break missingId;
      }

      id = R.id.listItemWallet;
      ListItem listItemWallet = ViewBindings.findChildViewById(rootView, id);
      if (listItemWallet == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is this layout's LinearLayoutCompat root. A view
      // of another type fails here with a ClassCastException.
      return new FragmentMineBinding((LinearLayoutCompat) rootView, btnSwitch, ivAvatar, ivRed,
          listItemAccountOperator, listItemAuthCenter, listItemBonusRecord, listItemBpTax,
          listItemDeviceManager, listItemGoodsManager, listItemRedPacket, listItemSetting,
          listItemWallet, tvName);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
