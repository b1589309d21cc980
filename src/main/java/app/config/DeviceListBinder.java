/*
 * Assigns the given DeviceListAdapter directly to the activity's mAdapter field, replacing any
 * earlier value.
 */
package app.config;

import com.telmero.bwallet.ui.adapter.DeviceListAdapter;
import com.telmero.bwallet.ui.pay.DeviceListActivity;

public final class DeviceListBinder {
   public static void injectAdapter(DeviceListActivity instance, DeviceListAdapter adapter) {
      instance.mAdapter = adapter;
   }
}
