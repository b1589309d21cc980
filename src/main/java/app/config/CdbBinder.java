/*
 * Assigns the given CdbTradeAdapter directly to the activity's mAdapter field, replacing any
 * earlier value.
 */
package app.config;

import com.telmero.bwallet.ui.adapter.CdbTradeAdapter;
import com.telmero.bwallet.ui.pay.CdbActivity;

public final class CdbBinder {
   public static void injectAdapter(CdbActivity instance, CdbTradeAdapter adapter) {
      instance.mAdapter = adapter;
   }
}
