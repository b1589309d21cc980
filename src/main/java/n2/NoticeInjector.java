package n2;

import com.telmero.bwallet.ui.trade.TradeDetailActivity;

/**
 * Implemented by the activity component to fill TradeDetailActivity's injected fields.
 */
public interface NoticeInjector {
    void inject(TradeDetailActivity activity);
}
