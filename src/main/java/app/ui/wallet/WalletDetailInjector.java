package app.ui.wallet;

import com.telmero.bwallet.ui.wallet.WalletCodeActivity;

/**
 * Implemented by the activity component to fill WalletCodeActivity's injected fields.
 */
public interface WalletDetailInjector {
    void inject(WalletCodeActivity activity);
}
