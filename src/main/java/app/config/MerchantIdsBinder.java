/*
 * Stores the given FileTransfer in the activity's presenter field by direct assignment, replacing
 * any earlier value.
 */
package app.config;

import app.media.FileTransfer;
import com.telmero.bwallet.ui.pay.MerchantIdsActivity;

public final class MerchantIdsBinder {
    public static void injectAdapter(MerchantIdsActivity instance, FileTransfer presenter) {
        instance.presenter = presenter;
    }
}
