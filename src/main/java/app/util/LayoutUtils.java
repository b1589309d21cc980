/*
 * Reports whether the app's current locale lays out right-to-left, and inflates layouts from the
 * application context.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.telmero.bwallet.utils.AppContext;

import java.util.Locale;

public class LayoutUtils {

    /**
     * 是否是[从右到左]布局
     */
    public static boolean isRtl() {
        // Before API 17 the platform has no RTL layout support, so the answer is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Locale locale;
            // From API 24 the configuration holds a locale list, and its first entry is the
            // primary locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = AppContext.getContext().getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = AppContext.getContext().getResources().getConfiguration().locale;
            }
            int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
            return layoutDirection == View.LAYOUT_DIRECTION_RTL;
        }
        return false;
    }

    public static View inflateLayout(@LayoutRes int layoutId) {
        LayoutInflater layoutInflater = (LayoutInflater) AppContext.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's XML layout params are not applied, so the caller must set
        // them when adding the view. The application context inflates with the app theme rather
        // than an activity theme.
        return layoutInflater.inflate(layoutId, null);
    }
}
