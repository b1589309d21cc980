package n2;

import com.telmero.bwallet.ui.trade.RefundRecordActivity;

/**
 * Implemented by the activity component to fill RefundRecordActivity's injected fields.
 */
public interface SearchInjector {
    void inject(RefundRecordActivity activity);
}
