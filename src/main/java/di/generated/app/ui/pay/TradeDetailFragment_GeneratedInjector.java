package di.generated.app.ui.pay;

import com.telmero.bwallet.ui.pay.TradeDetailFragment;

/**
 * Implemented by the injection graph to fill the screen's injected fields.
 */
public interface TradeDetailFragment_GeneratedInjector {
    void injectTradeDetailFragment(TradeDetailFragment instance);
}
