package app.ui.wallet;

import com.telmero.bwallet.ui.wallet.WalletBindActivity;

/**
 * Implemented by the activity component to fill WalletBindActivity's injected fields.
 */
public interface WalletSettingsInjector {
    void inject(WalletBindActivity activity);
}
