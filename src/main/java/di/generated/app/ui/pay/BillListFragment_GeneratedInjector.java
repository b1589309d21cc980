package di.generated.app.ui.pay;

import com.telmero.bwallet.ui.pay.BillListFragment;

/**
 * Implemented by the injection graph to fill the screen's injected fields.
 */
public interface BillListFragment_GeneratedInjector {
    void injectBillListFragment(BillListFragment instance);
}
