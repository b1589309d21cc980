/*
 * Reads display metrics to report screen width in pixels, convert dp and sp values to pixels, and
 * judge from the physical diagonal whether the device is a tablet. The width methods use the
 * application context and return -1 when no window service is available. The conversions read the
 * system resources' metrics, not a context's.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telmero.bwallet.utils.AppContext;

public final class DisplayUtils {
    /**
     * 获得手机屏幕宽度
     *
     * @return 返回值为-1代表出现异常，其他值为正常宽度
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        // getSize reports the area available to the app, which can leave out system decorations
        // such as a navigation bar.
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * 获得真实的屏幕宽度（适用于隐藏导航栏的手机）
     *
     * @return 返回值为-1代表出现异常，其他值为正常宽度
     */
    public static int getRealScreenWidth() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize exists from API 17 and includes the area that decorations take; older
        // systems get the usable size instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    /**
     * dp 转 px
     */
    public static int dpToPx(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int spToPx(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the same sp value gives more
        // pixels with larger system fonts; 14 sp at 3.0 is 42, plus 0.5, cast to 42.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 是否为平板
     */
    public static boolean isTablet(Context context) {
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // Pixel width and height divided by the x and y dpi give inches, combined by Pythagoras:
        // 1080 by 1920 at 440 dpi gives about 2.45 and 4.36 inches, a 5.0-inch diagonal, so the
        // result is false.
        display.getMetrics(displayMetrics);

        // 屏幕高度
        int heightPixels = displayMetrics.heightPixels;
        // 屏幕宽度
        int widthPixels = displayMetrics.widthPixels;

        // 屏幕尺寸（英寸）
        double diagonalPixels = Math.sqrt(Math.pow(widthPixels / displayMetrics.xdpi, 2)
            + Math.pow(heightPixels / displayMetrics.ydpi, 2));
        // 如果尺寸大于等于 7 则认为是平板
        return (diagonalPixels >= 7);
    }
}
