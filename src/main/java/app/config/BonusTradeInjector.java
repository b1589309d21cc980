/*
 * Declares one inject method that takes a BonusTradeFragment to receive its members.
 */
package app.config;

import com.telmero.bwallet.ui.pay.BonusTradeFragment;

public interface BonusTradeInjector {
    void inject(BonusTradeFragment fragment);
}
