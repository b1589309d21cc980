/*
 * Declares one inject method that takes a MerchantInfoActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.MerchantInfoActivity;

public interface MerchantInfoInjector {
    void inject(MerchantInfoActivity activity);
}
