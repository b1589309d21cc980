package di.generated.app.ui.pay;

import com.telmero.bwallet.ui.pay.AuthInfoActivity;

/**
 * Implemented by the injection graph to fill the screen's injected fields.
 */
public interface AuthInfoActivity_GeneratedInjector {
    void injectAuthInfoActivity(AuthInfoActivity instance);
}
