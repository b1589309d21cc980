package di.generated.app.ui.pay;

import com.telmero.bwallet.ui.pay.BindFragment;

/**
 * Implemented by the injection graph to fill the screen's injected fields.
 */
public interface BindFragment_GeneratedInjector {
    void injectBindFragment(BindFragment instance);
}
