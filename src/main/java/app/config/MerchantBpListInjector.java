/*
 * Declares one inject method that takes a MerchantBpListActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.MerchantBpListActivity;

public interface MerchantBpListInjector {
    void inject(MerchantBpListActivity activity);
}
