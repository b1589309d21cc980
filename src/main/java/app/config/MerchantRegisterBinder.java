package app.config;

import app.media.FileTransfer;
import com.telmero.bwallet.ui.pay.MerchantRegisterActivity;

public final class MerchantRegisterBinder {
    /**
     * Direct field write; run it before the activity first reads mOkDownloader.
     */
    public static void injectHelper(MerchantRegisterActivity instance, FileTransfer helper) {
        instance.mOkDownloader = helper;
    }
}
