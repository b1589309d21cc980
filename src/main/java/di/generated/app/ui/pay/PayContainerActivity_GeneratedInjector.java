package di.generated.app.ui.pay;

import com.telmero.bwallet.ui.pay.PayContainerActivity;

/**
 * Implemented by the injection graph to fill the screen's injected fields.
 */
public interface PayContainerActivity_GeneratedInjector {
    void injectPayContainerActivity(PayContainerActivity instance);
}
