/*
 * Assigns the given TradeAdapter directly to the fragment's tradeAdapter field, replacing any
 * earlier value.
 */
package app.config;

import com.telmero.bwallet.ui.adapter.TradeAdapter;
import com.telmero.bwallet.ui.pay.BonusTradeFragment;

public final class BonusTradeBinder {
    public static void injectAdapter(BonusTradeFragment instance, TradeAdapter tradeAdapter) {
        instance.tradeAdapter = tradeAdapter;
    }
}
