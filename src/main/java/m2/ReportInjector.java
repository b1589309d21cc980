/*
 * Declares one call that injects a TestActivity; whatever implements it does the work.
 */
package m2;

import com.telmero.bwallet.ui.test.TestActivity;

public interface ReportInjector {
    void inject(TestActivity activity);
}
