/*
 * Declares one inject method, which its implementer applies to a RpDetailActivity.
 */
package app.redpacket;

import com.telmero.bwallet.ui.RpDetailActivity;

public interface RpDetailActivityInjector {
    void inject(RpDetailActivity activity);
}
