package di.generated.app.ui.pay;

import com.telmero.bwallet.ui.pay.AuditQueryFragment;

/**
 * Implemented by the injection graph to fill the screen's injected fields.
 */
public interface AuditQueryFragment_GeneratedInjector {
    void injectAuditQueryFragment(AuditQueryFragment instance);
}
