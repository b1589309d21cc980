/*
 * Declares one inject method that takes a MerchantBpTaxPayActivity to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.MerchantBpTaxPayActivity;

public interface MerchantBpTaxPayInjector {
    void inject(MerchantBpTaxPayActivity activity);
}
