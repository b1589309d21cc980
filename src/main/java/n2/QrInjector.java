package n2;

import com.telmero.bwallet.ui.trade.TradeAnalysisFragment;

/** Injects the trade analysis tab; the fragment component implements it. */
public interface QrInjector {
    void inject(TradeAnalysisFragment fragment);
}
