/*
 * Reports whether the user lets this app post notifications, using NotificationManagerCompat with
 * the application context.
 */
package app.util;

import androidx.core.app.NotificationManagerCompat;

import com.telmero.bwallet.utils.AppContext;

public class NotificationUtils {

    /**
     * 检查通知权限是否打开
     *
     * @return true : 打开 ; false : 关闭
     */
    public static boolean notificationsEnabled() {
        return NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
    }
}
