package app.core

import android.os.Build
import android.text.TextUtils
import app.util.DeviceUtils
import app.util.SpUtils
import com.telmero.bwallet.utils.AppUtils

object AppConfig {

    /**
     * Where the backend is on this machine: the JVM system property base_url (e.g.
     * http://127.0.0.1:8089/merchantOrigin/, set by the tests and the run command for the server
     * stand-in). When set, the release domain and the trade host both come from it.
     */
    val hostSetting: String? = System.getProperty("base_url")

    private val releaseDomain = hostSetting ?: "https://api.backend.example/merchantOrigin/"


    fun getBaseUrl(): String {
        if ("release".lowercase() == "release")
            return releaseDomain
        val customUrl = SpUtils.getDefault().getString("base_url")
        if (!TextUtils.isEmpty(customUrl))
            return customUrl
        return releaseDomain
    }

    /**
     * Built once when AppConfig is first used, so a later base URL change does not reach it.
     */
    val registerPicUrl = "${getBaseUrl()}market/registerPic/upload"

    val versionCode: Int get() = AppUtils.getVersionCode()
    val versionName: String get() = AppUtils.getVersionName()

    val deviceId2: String
        get() = DeviceUtils.getDeviceId()

    val deviceInfo: String
        get() = Build.BRAND + "-" + Build.MODEL + "-SDK" + Build.VERSION.SDK_INT

    val isRelease: Boolean
        get() = "release".lowercase() == "release"

    /** Debug build: logs go to Logcat (LogUtils) and the extra log output is on. */
    @JvmField
    val debug: Boolean = !isRelease

    val LOG_ENABLE: Boolean
        get() = debug

    fun getUserToken(): String {
        // Requires SessionManager.init to have run first, because the preferences are lateinit.
        return SessionManager.instance.getUserToken()
    }

}
