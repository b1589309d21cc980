/*
 * Declares one inject method, which its implementer applies to a RedpacketActivity.
 */
package app.redpacket;

import com.telmero.bwallet.ui.RedpacketActivity;

public interface RedpacketActivityInjector {
    void inject(RedpacketActivity activity);
}
