/*
 * Application entry point that sets up process-wide state at startup: it publishes itself through
 * the companion's instance, initialises the session manager, filters Logger output, registers with
 * ServiceLocator, starts file logging and key loading on an IO coroutine, and toasts when the
 * network drops. attachBaseContext installs MultiDex before onCreate runs. initServices and
 * releaseResources run only when other code calls them.
 */
package com.telmero.bwallet.app

import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import app.core.BaseApplication
import app.core.KeyLoader
import app.core.SessionManager
import app.util.FileLogThread
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.telmero.bwallet.R
import com.telmero.bwallet.utils.AppUtils
import com.telmero.bwallet.utils.NetworkUtils
import com.telmero.bwallet.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import service.ServiceLocator
import kotlin.properties.Delegates
import app.core.AppConfig
import api.ApiService

class App : BaseApplication() {
    /**
     * Reading accountService before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mAccountService: ApiService

    val accountService: ApiService
        get() = mAccountService

    override fun onCreate() {
        super.onCreate()
        instance = this
        SessionManager.getInstance().init(applicationContext)
        Logger.addLogAdapter(object : AndroidLogAdapter() {
            override fun isLoggable(
                priority: Int,
                tag: String?
            ): Boolean {
                // Error-priority messages always pass; other priorities pass only while
                // AppConfig.LOG_ENABLE is true.
                return priority == Log.ERROR || AppConfig.LOG_ENABLE
            }
        })
        ServiceLocator.register(this)
        // This runs off the main thread, so the keys may not be loaded yet when onCreate returns.
        CoroutineScope(Dispatchers.IO).launch {
            FileLogThread.ensureStarted()
            KeyLoader.loadKeys(applicationContext)
        }

        NetworkUtils.addListener(object : NetworkUtils.NetworkStateListener {
            override fun onNetworkChanged(networkType: NetworkUtils.NetworkType) {
            }

            override fun onNetworkDisconnected() {
                ToastUtils.show(R.string.tips_network_disconnected)
            }
        })
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    fun initServices() {
        KeyLoader.initMap(applicationContext)
    }

    fun releaseResources() {
        FileLogThread.release()
        AppUtils.release()
    }

    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns
         * it.
         */
        var instance: App by Delegates.notNull()
            private set
        val app:App
            get() {
                return instance
            }
    }
}
