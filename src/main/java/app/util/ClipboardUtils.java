/*
 * Copies text to the system clipboard as a plain-text clip labelled with the app's package name,
 * using the application context from AppContext so callers pass no context.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.telmero.bwallet.utils.AppContext;

public final class ClipboardUtils {

    /**
     * 复制内容到剪切板
     */
    public static void copyToClipboard(final CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(AppContext.getContext().getPackageName(), text);
        clipboard.setPrimaryClip(clipData);
    }
}
