/*
 * Answers questions about runtime permissions: the request state of one permission, which
 * permissions the app's manifest declares, and whether a set of permissions is all granted.
 * isAllGranted maps each requested name through PermissionMapper to manifest names and splits them
 * by whether the package declares them. It then checks each declared name against the runtime
 * grant. getPermissionState also reads the default preference store, where the presence of a key
 * named after the permission marks that it was requested before.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.telmero.bwallet.utils.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import permission.PermissionMapper;

/**
 * 权限工具类
 */
public class PermissionUtils {
    /**
     * Returns 1 when a rationale should be shown, 0 when granted, 3 when no preference key with
     * the permission's name exists, and 2 otherwise. The rationale test runs first, so it takes
     * precedence over the grant check.
     */
    public static int getPermissionState(Activity activity, String permission) {
        // 权限是否申请
        int granted = ContextCompat.checkSelfPermission(activity, permission);
        // 是否可以弹框申请
        boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        if (rationale) {
            return 1;
        }
        // 已申请
        if (granted == PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        // Only the key's presence is tested; its stored value is never read.
        if (!SpUtils.getDefault().contains(permission)) {
            // 从未申请权限
            return 3;
        }
        // 申请之后有拒绝
        return 2;
    }

    /**
     * Return the permissions used in application.
     *
     * @return the permissions used in application
     */
    public static List<String> getAppPermissions() {
        return getPackagePermissions(AppContext.getContext().getPackageName());
    }

    /**
     * Return the permissions requested by the package.
     *
     * @return the permissions requested by the package
     */
    public static List<String> getPackagePermissions(String packageName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            if (permissions == null) {
                return Collections.emptyList();
            }
            // An unknown package is logged and yields an empty list, as does one that declares no
            // permissions. Arrays.asList returns a fixed-size list, so callers cannot add to or
            // remove from it.
            return Arrays.asList(permissions);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * The first list holds every mapped manifest name the app declares, possibly several per input
     * and with repeats across inputs. The second holds input names with no declared mapping.
     * "Granted" here means declared, not granted at runtime: an input mapping to A and B with only
     * A declared adds A to the first list and nothing to the second.
     */
    public static Pair<List<String>, List<String>> partitionPermissions(String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // The declared list is fetched once per call, before the loop.
        List<String> appPermissions = getAppPermissions();
        for (String permission : permissions) {
            String[] manifestPermissions = PermissionMapper.getPermissions(permission);
            boolean grantedPermission = false;
            for (String manifestPermission : manifestPermissions) {
                if (appPermissions.contains(manifestPermission)) {
                    granted.add(manifestPermission);
                    grantedPermission = true;
                }
            }
            if (!grantedPermission) {
                denied.add(permission);
                Log.e("PermissionUtils", "U should add the permission of " + permission + " in manifest.");
            }
        }
        return Pair.create(granted, denied);
    }

    /**
     * Return whether the permission is granted.
     *
     * @param permission The permission.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isGranted(final String permission) {
        // Below API 23 permissions are granted at install time, so true is returned without a
        // check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(AppContext.getContext(), permission);
    }

    /**
     * 是否全部授权
     */
    public static boolean isAllGranted(String[] permissions) {
        // Any input lacking a declared mapping makes the result false before runtime grants are
        // checked. An empty array leaves both lists empty, so the result is true.
        Pair<List<String>, List<String>> pair = partitionPermissions(permissions);
        if (!pair.second.isEmpty()) {
            return false;
        }

        for (String permission : pair.first) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否有悬浮窗权限
     */
    @RequiresApi(23)
    public static boolean canDrawOverlays() {
        // Settings.canDrawOverlays exists from API 23; the annotation leaves the version check to
        // callers.
        return Settings.canDrawOverlays(AppContext.getContext());
    }
}
