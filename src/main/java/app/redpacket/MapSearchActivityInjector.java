/*
 * Declares one inject method, which its implementer applies to a MapSearchActivity.
 */
package app.redpacket;

import com.telmero.bwallet.ui.MapSearchActivity;

public interface MapSearchActivityInjector {
    void inject(MapSearchActivity activity);
}
