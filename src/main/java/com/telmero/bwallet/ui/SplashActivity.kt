/*
 * Runs the splash screen: it gets privacy consent, waits for key data for up to three seconds,
 * then opens the main page for a logged-in user or shows a login-first panel in place.
 * onCreateFinished starts the session, key-data, audit and version requests. checkPermissions
 * handles consent and the permission panel, then calls navigateAfterSplash. keyDataLoaded and
 * finishPending decide whether the splash delay or the arrival of key data triggers navigateNext.
 * Audit flags are stored in SpUtils, so the panel can read them even if it is built after the
 * audit result arrives.
 */
package com.telmero.bwallet.ui

import android.app.Activity
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.app.App
import com.telmero.bwallet.databinding.ActivitySplashBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.utils.ActivityLauncher
import com.telmero.bwallet.utils.ToastUtils
import app.core.AppConfig
import app.core.SessionManager
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import flow.FlowObserver
import app.navigation.Navigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.session.UserSession
import app.statusbar.StatusBarManager
import app.util.SpUtils
import app.update.AppUpdater
import app.ui.widget.PrivacyView
import java.util.Date

@AndroidEntryPoint
@Route(path = "/app/splash")
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel by viewModels<AccountViewModel>()
    private lateinit var mBinding: ActivitySplashBinding

    /**
     * Set once keyData emits; until then navigation waits or falls to the timeout.
     */
    private var keyDataLoaded = false
    /**
     * True when the splash delay ended before key data arrived, so the keyData observer does the
     * navigation instead.
     */
    private var finishPending = false

    /**
     * Register-block result from the audit response; it is sent to login as "mkAuditState" and
     * hides openGuildView.
     */
    private var blockMKServer = false

    private var lastBackPressTime = 0L
    /**
     * Holds a sticky VERSION event until the login-first panel is shown.
     */
    private var pendingVersionInfo: VersionInfo? = null

    private var permissionView: View? = null
    private var loginFirstView: View? = null
    /**
     * Stays null until showLoginFirstView inflates the panel, so earlier audit results change no
     * visibility here.
     */
    private var openGuildView: View? = null

    override fun createContentView(): View {
        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreateFinished() {
        // The session is ensured first; the key-data fetch is then switched back to Main.
        lifecycleScope.launch(Dispatchers.Unconfined) {
            SessionManager.instance.ensureSession {
                withContext(Dispatchers.Main) {
                    viewModel.fetchKeyData()
                }
            }
        }

        // The audit status is always requested; the version check runs only when there is no
        // token.
        viewModel.checkAuditStatus()
        // 如果没登录，检测版本更新
        if (!UserSession.hasToken()) {
            viewModel.checkVersion()
        }

        FlowObserver.observe(this, viewModel.auditStatus) {
            val mkAuditStatusResp = it.data?.data
            // A missing or unparseable server date throws and falls back to the device clock, so
            // the block windows use server time only when parsing succeeds.
            val serverTimestamp = try {
                Date.parse(it.data?.serverDate).toLong()
            } catch (ex: Exception) {
                System.currentTimeMillis()
            }
            blockMKServer = mkAuditStatusResp?.isRegisterBlock(serverTimestamp) ?: false
            SpUtils.getDefault().putBoolean("key_mas_register_block", blockMKServer)
            // Only a mapSdkStatus of exactly 1 enables the map SDK; a null response stores false
            // for every flag.
            SpUtils.getDefault().putBoolean("key_mas_map_sdk_enable", mkAuditStatusResp?.mapSdkStatus == 1)
            SpUtils.getDefault().putBoolean("key_mas_wqr_block", mkAuditStatusResp?.isWQRCBlock(serverTimestamp) ?: false)
            SpUtils.getDefault().putBoolean("key_mas_bp_block", mkAuditStatusResp?.isBpBlock(serverTimestamp) ?: false)
            if (blockMKServer) {
                openGuildView?.visibility = View.GONE
            } else {
                openGuildView?.visibility = View.VISIBLE
            }
        }

        FlowObserver.observe(this, viewModel.keyData) {
            keyDataLoaded = true
            // Covers the case where navigateAfterSplash already set finishPending.
            if (finishPending) navigateNext()
        }

        // 设置超时时间3000ms，超时后即使密钥数据未加载也进入下一页面
        lifecycleScope.launch {
            // After 3000 ms without key data, navigation goes ahead anyway.
            delay(3000)
            if (!keyDataLoaded) {
                navigateNext()
            }
        }
    }

    override fun checkPermissions() {
        // A sticky NotifyEvent already posted is delivered on the main thread as soon as this
        // registers; onDestroy unregisters.
        EventBus.getDefault().register(this)
        StatusBarManager.forActivity(this)
                .setColor(ContextCompat.getColor(hostActivity, android.R.color.transparent))
                .setLightMode(false)
                .commit()
        StatusBarManager.forActivity(this)
                .setLightMode(false)
                .commitNavigationBar()
        if (AppConfig.LOG_ENABLE) {
            ToastUtils.showLong(R.string.tips_debug)
        }

        // Consent is stored, so the privacy dialog appears only until the user agrees once.
        if (SpUtils.getDefault().getBooleanOrDefault("USER_PRIVATE_AGREE", false)) {
            navigateAfterSplash()
        } else {
            DialogUtils.showPrivacyDialog(hostActivity) {
                SpUtils.getDefault().putBoolean("USER_PRIVATE_AGREE", true)
                // 判断是否已经获取权限
                if (hasPermissions()) {
                    navigateAfterSplash()
                } else {
                    // 请先阅读，显示权限说明引导界面
                    if (permissionView == null) {
                        permissionView = View.inflate(hostActivity, R.layout.layout_permission_auth, null)
                        with(permissionView!!) {
                            val tvPrivacy = findViewById<TextView>(R.id.tvTipsTop)
                            // The text is formatted with the app name, then replaced with linked
                            // text; LinkMovementMethod makes those links clickable.
                            tvPrivacy.text = hostActivity.getString(R.string.tips_private_content2, hostActivity.getString(R.string.app_name))
                            tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
                            val stringBuilder = PrivacyView.buildLinkedText(hostActivity, tvPrivacy.text.toString())
                            tvPrivacy.text = stringBuilder

                            // Confirm hides the panel, requests permissions and continues without
                            // waiting for the grant result.
                            findViewById<View>(R.id.btnConfirm).setOnClickListener {
                                visibility = View.GONE
                                requestPermissionsIfNeeded()
                                navigateAfterSplash()
                            }
                            mBinding.rootLayout.addView(this)
                        }
                    }
                }
            }
        }
    }

    private fun navigateAfterSplash() {
        // A logged-in user sees the splash for 800 ms, others for 0 ms. Example: if key data
        // arrives at 1200 ms, finishPending is set at 800 ms and navigation happens at 1200 ms.
        val delayMillis = if (isLogin()) 800L else 0L
        App.instance.initServices()
        mBinding.imageView.postDelayed({
            if (!keyDataLoaded) {
                finishPending = true
            } else navigateNext()
        }, delayMillis)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK from either login route (660 or 661) closes the splash; requestCode is not
        // checked.
        if (resultCode == Activity.RESULT_OK) finish()
    }

    override fun onBackPressed() {
        // When extras_type is 1, back exits at once; a missing extra defaults to 0 and uses the
        // double-press rule.
        val extraType = intent?.getIntExtra("extras_type", 0)
        if (extraType == 1) {
            finish()
            return
        }
        // Two presses within 2000 ms exit. Example: a press at 0 shows the toast; a press at 1500
        // finishes; a press at 2500 would show the toast again and reset the timer.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.showShort(R.string.tips_back_exit)
            lastBackPressTime = System.currentTimeMillis()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        loginFirstView = null
        permissionView = null
        super.onDestroy()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotifyEvent) {
        // Only VERSION events carrying a VersionInfo are kept; the update check is deferred until
        // the login-first view shows.
        if (event.type == NotifyEvent.VERSION && event.obj is VersionInfo) {
            pendingVersionInfo = event.obj as VersionInfo
        }
    }

    private fun navigateNext() {
        // A logged-in user goes to the main page and the splash finishes; anyone else gets the
        // login panel.
        if (!isLogin()) {
            showLoginFirstView()
        } else {
            // 进入产品首页
            Navigator.navigate(this, "/app/main")
            finish()
        }
    }

    private fun showLoginFirstView() {
        // Hides the permission panel so it cannot cover the login panel.
        permissionView?.visibility = View.GONE
        // The panel is built once; later calls only handle any pending update.
        if (loginFirstView == null) {
            loginFirstView = View.inflate(hostActivity, R.layout.layout_login_first, null)
            mBinding.rootLayout.addView(loginFirstView)

            loginFirstView!!.findViewById<View>(R.id.btnLogin).setOnClickListener {
                Navigator.navigateForResult(this, "/app/login", bundleOf("mkAuditState" to blockMKServer), 660)
            }
            openGuildView = loginFirstView!!.findViewById(R.id.btnOpen)
            openGuildView!!.setOnClickListener {
                Navigator.navigateForResult(this, "/app/login/openGuild", 661)
            }
            // Reads the stored flag because the audit observer may have run before openGuildView
            // existed.
            openGuildView!!.visibility = if (!SpUtils.getDefault().getBoolean("key_mas_register_block")) View.VISIBLE else View.GONE
        }

        // The update check uses the current top activity and is cleared afterwards, so it runs at
        // most once per event.
        pendingVersionInfo?.let {
            val activity = ActivityLauncher.topActivity()
            AppUpdater.getInstance().checkUpdate(activity, it)
        }
        pendingVersionInfo = null
    }
}
