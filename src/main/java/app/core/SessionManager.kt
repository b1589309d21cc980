/*
 * Keeps the user token and session values in one preferences file, encrypted with a
 * keystore-backed key where one is available. The class is a singleton reached through instance,
 * and init must run before any read or write because sharedPreferences is lateinit. saveSession
 * stores the session, the iv, the jsession id and the save time. ensureSession either loads them
 * into memory or calls consumer when they are missing or at least an hour old.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.util.LogUtils
import app.util.StringUtils
import java.security.GeneralSecurityException

class SessionManager private constructor() {

    private lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        sharedPreferences = try {
            EncryptedSharedPreferences.create(
                context,
                "cd_encrypted_shared_prefs",
                MasterKey.Builder(context)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        } catch (e: GeneralSecurityException) {
            // No Android keystore under Robolectric: the same file, unencrypted. Elsewhere the
            // failure propagates.
            if (Build.FINGERPRINT != "robolectric") throw e
            context.getSharedPreferences("cd_encrypted_shared_prefs", Context.MODE_PRIVATE)
        }
    }

    private var sessionKey: String = ""
        get() {
            // While the cache is empty the stored value is returned, so reads work after a restart
            // even before ensureSession has filled the cache.
            return if (field.isEmpty()) getString("key_ed_session") else field
        }

    private var ivValue: String = ""
        get() {
            return if (field.isEmpty()) getString("key_ed_iv") else field
        }

    private var jSessionId: String = ""
        get() {
            return if (field.isEmpty()) getString("key_ed_jsession_id") else field
        }

    fun getUserToken() = getString("USER_TOKEN")

    fun getSession() = sessionKey

    fun getIv() = ivValue

    fun getJsessionId() = jSessionId

    fun saveUserToken(userToken: String) {
        putString2("USER_TOKEN", userToken)
    }

    suspend fun ensureSession(consumer: suspend () -> Unit) {
        // 1. Check if a session is present
        if (TextUtils.isEmpty(getString("key_ed_session"))) {
            consumer()
            return
        }
        // 2. Check if the session is expired (1 hour)
        getString("consult_session_time_millis").let {
            // The limit is 3,600,000 ms; for a session saved at t, a check at t + 3,600,000 calls
            // consumer. A stored time that is not numeric makes toLong throw.
            if (TextUtils.isEmpty(it) || System.currentTimeMillis() - it.toLong() >= 60 * 60 * 1000) {
                consumer()
                return
            }
        }
        // 3. Initialize session keys from local storage if session is valid
        sessionKey = getString("key_ed_session")
        ivValue = getString("key_ed_iv")
        jSessionId = getString("key_ed_jsession_id")
        LogUtils.saveDebugLog("auth_tag", "initKeys from local storage")
    }

    fun getString(key: String, defValue: String = ""): String = sharedPreferences.getString(key, defValue) ?: ""

    fun saveSession(uuid: String, decodeSession: String) {
        // Expects three colon-separated parts; fewer than three makes the list indexing below
        // throw. The first part is combined with uuid by StringUtils.xorHex before it is stored.
        val list = decodeSession.split(":")

        val session = StringUtils.xorHex(list[0], uuid)

        putString2("key_ed_session", session)
        putString2("key_ed_iv", list[1])
        putString2("key_ed_jsession_id", list[2])
        // ensureSession measures the one-hour age from this timestamp.
        putString2("consult_session_time_millis", System.currentTimeMillis().toString())

        sessionKey = session
        ivValue = list[1]
        jSessionId = list[2]
        LogUtils.saveInfoLog("auth_tag", "session saved")
    }

    fun putString2(key: String, data: String) {
        // apply writes in the background, so saveSession also fills the in-memory fields for reads
        // that follow at once.
        sharedPreferences.edit().putString(key, data).apply()
    }

    companion object {
        /**
         * The synchronized lazy creates exactly one instance even when several threads ask for it
         * at once.
         */
        val instance: SessionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SessionManager()
        }

        @JvmName("obtain")
        fun getInstance() = instance
    }
}
