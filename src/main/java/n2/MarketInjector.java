package n2;

import com.telmero.bwallet.ui.trade.TradeActivity;

/**
 * Implemented by the activity component to fill TradeActivity's injected fields.
 */
public interface MarketInjector {
    void inject(TradeActivity activity);
}
