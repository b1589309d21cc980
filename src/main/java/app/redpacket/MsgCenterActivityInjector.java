/*
 * Declares one inject method, which its implementer applies to a MsgCenterActivity.
 */
package app.redpacket;

import com.telmero.bwallet.ui.MsgCenterActivity;

public interface MsgCenterActivityInjector {
    void inject(MsgCenterActivity activity);
}
