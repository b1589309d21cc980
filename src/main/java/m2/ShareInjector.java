/*
 * Declares one call that injects a TestEncryptActivity; whatever implements it does the work.
 */
package m2;

import com.telmero.bwallet.ui.test.TestEncryptActivity;

public interface ShareInjector {
    void inject(TestEncryptActivity activity);
}
