/*
 * Returns an identifier for the device. Below API 29, with phone-state permission granted, it is a
 * hardware identifier from the telephony service; otherwise it is a random ID kept under
 * "key_device_id" in the default preference store. getDeviceId tries the telephony device ID, then
 * the IMEI, then the MEID, and falls back to storedDeviceId at each miss. storedDeviceId creates
 * and saves a new ID only when the stored string is empty.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import com.telmero.bwallet.utils.AppContext;

import java.util.UUID;

public final class DeviceUtils {
    /**
     * Strips the hyphens from a random UUID, giving 32 hex characters, and overwrites any saved ID
     * with an asynchronous write, so each call replaces the ID from the previous call.
     */
    public static String generateDeviceId() {
        final String uuid = UUID.randomUUID().toString().replace("-", "");
        SpUtils.getDefault().putString("key_device_id", uuid);
        return uuid;
    }

    /**
     * The locally stored ID, made and stored on first use.
     */
    private static String storedDeviceId() {
        final String uuid = SpUtils.getDefault().getString("key_device_id");
        return TextUtils.isEmpty(uuid) ? generateDeviceId() : uuid;
    }

    /**
     * 生成唯一设备ID
     */
    @SuppressLint("HardwareIds")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    public static String getDeviceId() {
        // 未授予读手机状态权限时 ContextCompat.checkSelfPermission() 返回 -1，此时使用本地保存的 ID
        if (ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            return storedDeviceId();
        }

        final int sdk = Build.VERSION.SDK_INT;
        // From API 29 the hardware identifiers are skipped even when the permission is granted, so
        // the stored ID is returned.
        if (sdk >= Build.VERSION_CODES.Q) {
            return storedDeviceId();
        }

        final TelephonyManager tm = getTelephonyManager();
        final String deviceId = tm.getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        String id = "";
        // getImei and getMeid exist only from API 26. An IMEI wins over a MEID. If neither exists,
        // the locally stored ID is used.
        if (sdk >= Build.VERSION_CODES.O) {
            final String imei = tm.getImei();
            if (!TextUtils.isEmpty(imei)) {
                return imei;
            }
            final String meid = tm.getMeid();
            if (!TextUtils.isEmpty(meid)) {
                id = meid;
            }
        }

        if (TextUtils.isEmpty(id)) {
            return storedDeviceId();
        }
        return id;
    }

    /**
     * 获取 Android 系统管理类
     * <p>获取系统信息
     */
    public static TelephonyManager getTelephonyManager() {
        // Uses the application context from AppContext rather than a caller's context.
        return (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
