/*
 * Declares one inject method, which its implementer applies to a MerchantSwitchActivity.
 */
package app.session;

import com.telmero.bwallet.ui.login.MerchantSwitchActivity;

public interface TradeInjector {
    void inject(MerchantSwitchActivity activity);
}
