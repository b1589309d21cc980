package n2;

import com.telmero.bwallet.ui.trade.TradeFragment;

/** Injects the trade list tab; the fragment component implements it. */
public interface HistoryInjector {
    void inject(TradeFragment fragment);
}
