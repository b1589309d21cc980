package app.ui.wallet;

import com.telmero.bwallet.ui.wallet.MyWalletActivity;

/**
 * Implemented by the activity component to fill MyWalletActivity's injected fields.
 */
public interface WalletHomeInjector {
    void inject(MyWalletActivity activity);
}
