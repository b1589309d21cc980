/*
 * Runs the app's three-tab home screen: a view pager holding the trade, analysis and mine
 * fragments, switched by a bottom navigation bar. On creation it asks for a version check and
 * watches merchant info, refreshing the mine fragment and both data pages on each emission.
 * checkPermissions does the setup: EventBus registration, pager, navigation wiring and choosing
 * the first tab from login and merchant state. Sticky NotifyEvents then drive logout, merchant
 * changes, refreshes, balance updates and update dialogs. selectedMerchantId records which
 * merchant the trade page last loaded, so tab switches and events refresh only when it differs.
 */
package com.telmero.bwallet.ui

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.app.App
import com.telmero.bwallet.databinding.ActivityMainBinding
import com.telmero.bwallet.entity.NotifyEvent
import com.telmero.bwallet.entity.VersionInfo
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.CdbBalanceResp
import com.telmero.bwallet.ui.adapter.FragmentPagerAdapter2
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.login.MineFragment
import com.telmero.bwallet.ui.trade.TradeAnalysisFragment
import com.telmero.bwallet.ui.trade.TradeFragment
import com.telmero.bwallet.utils.ActivityLauncher
import com.telmero.bwallet.utils.AppUtils
import com.telmero.bwallet.utils.ToastUtils
import flow.FlowObserver
import app.navigation.Navigator
import app.dialog.DialogUtils
import app.role.MerchantPermissions
import app.role.MerchantStatusHandler
import app.session.UserSession
import app.statusbar.StatusBarManager
import app.update.AppUpdater
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
@Route(path = "/app/main")
class MainActivity : Hilt_MainActivity() {

    companion object {
    }

    /**
     * Assigned in createContentView; as a lateinit, any access before that throws.
     */
    private lateinit var binding: ActivityMainBinding
    /**
     * These three are created in createPagerAdapter and stay null until then, which is why every
     * call on them goes through ?.
     */
    private var tradeFragment: TradeFragment? = null
    private var mineFragment: MineFragment? = null
    private var tradeAnalysisFragment: TradeAnalysisFragment? = null
    /**
     * Zero at start, so the first back press always shows the toast, because the current clock
     * minus 0 is far above 2000.
     */
    private var lastBackPressTime = 0L

    private val accountViewModel: AccountViewModel by viewModels()
    private val merchantViewModel: MerchantViewModel by viewModels()
    /**
     * Empty until initSelectedTab, the trade tab or a type 1 event sets it.
     */
    private var selectedMerchantId = ""

    override fun createContentView(): View {
        //手动添加setContentView 方式
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getBackgroundColor(): Int = android.R.color.white

    override fun onCreateFinished() {
        accountViewModel.checkVersion()
        // Each emission first updates the mine page, then reloads the trade and analysis pages
        // through onRefresh.
        FlowObserver.observe(this, merchantViewModel.merchantInfoData) {
            mineFragment?.refreshUi()
            onRefresh()
        }
    }

    override fun checkPermissions() {
        super.checkPermissions()
        // Paired with the unregister in onDestroy. Because the subscriber is sticky, the last
        // posted NotifyEvent is delivered as soon as registration happens.
        EventBus.getDefault().register(this)
        StatusBarManager.forActivity(this).setLightStatusBar(true)
            .setStatusBarColor(R.color.colorAccent).apply()
        StatusBarManager.forActivity(this).setLightStatusBar(false).start()

        // With three pages and a limit of 2, every page stays within range of whichever page is
        // current, so none of the fragments is torn down.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = createPagerAdapter()

        // Clearing the tint shows each drawable's own colours; handleNavigationItem swaps the
        // selected and unselected icons by hand.
        binding.bottomNavigation.itemIconTintList = null
        val menuMain =
            binding.bottomNavigation.menu.findItem(R.id.navigation_trade)
        val menuMine =
            binding.bottomNavigation.menu.findItem(R.id.navigation_mine)
        val menuIncoming =
            binding.bottomNavigation.menu.findItem(R.id.navigation_incoming)
        binding.bottomNavigation.setOnNavigationItemSelectedListener { menuItem ->
            handleNavigationItem(menuMain, menuMine, menuIncoming, menuItem)
        }
        initSelectedTab()
        if (AppUtils.isDeviceRooted()) DialogUtils.showRootWarningDialog(hostActivity)
    }

    /**
     * Resets all three icons, then marks the chosen one and moves the pager. Page 0 is trade, 1 is
     * analysis and 2 is mine, matching the list order in createPagerAdapter. Returning true lets
     * the item show as selected.
     */
    private fun handleNavigationItem(menuMain: MenuItem, menuMine: MenuItem, menuIncoming: MenuItem, menuItem: MenuItem): Boolean {
        menuMain.setIcon(R.drawable.ic_tab_home_unselected)
        menuMine.setIcon(R.drawable.ic_tab_me_unselected)
        menuIncoming.setIcon(R.drawable.ic_tab_pay_unselected)
        when (menuItem.itemId) {
            R.id.navigation_trade -> {
                menuItem.setIcon(R.drawable.ic_tab_home_selected)
                binding.viewPager.currentItem = 0
                checkMerchantSwitch()
                val session = UserSession.instance
                // For example, if the last id was "A" and the session now holds "B", the trade
                // page reloads and "B" is stored; if it is still "A", nothing reloads.
                if (session.hasMerchantId() && selectedMerchantId != session.merchantId) {
                    tradeFragment?.onRefresh()
                    selectedMerchantId = session.merchantId
                }
                val currentMerchant = session
                // The reloaded info comes back through the merchantInfoData observer set up in
                // onCreateFinished.
                if (currentMerchant.isMerchantPendingAudit()) refreshMerchantData()
            }
            R.id.navigation_mine -> {
                menuItem.setIcon(R.drawable.ic_tab_me_selected)
                binding.viewPager.currentItem = 2
            }
            R.id.navigation_incoming -> {
                menuItem.setIcon(R.drawable.ic_tab_pay_selected)
                binding.viewPager.currentItem = 1
            }
        }
        return true
    }

    /**
     * Only an admin who holds a token but no merchant id is sent to the merchant picker, started
     * for a result with request code 1012.
     */
    private fun checkMerchantSwitch() {
        val currentMerchant = UserSession.instance
        if (currentMerchant.hasToken() && !currentMerchant.hasMerchantId()) {
            if (MerchantPermissions.isMerchantAdmin()) {
                Navigator.navigateForResult(this, "/merchant/merchantSwitch", 1012)
            }
        }
    }

    private fun createPagerAdapter(): PagerAdapter {
        tradeFragment = TradeFragment.create()
        mineFragment = MineFragment.newFragment()
        tradeAnalysisFragment = TradeAnalysisFragment.newInstance()
        // This order fixes the page indices that handleNavigationItem uses.
        val fragmentList = arrayListOf<Fragment>(tradeFragment!!, tradeAnalysisFragment!!, mineFragment!!)
        return FragmentPagerAdapter2(this.supportFragmentManager, fragmentList)
    }

    private fun initSelectedTab() {
        // Setting selectedItemId fires the navigation listener, so handleNavigationItem runs for
        // the chosen tab.
        if (!isLogin()) {
            UserSession.instance.logout()
            binding.bottomNavigation.selectedItemId = R.id.navigation_mine
        } else {
            val session = UserSession.instance
            if (!TextUtils.isEmpty(session.merchantId)) {
                binding.bottomNavigation.selectedItemId = R.id.navigation_trade
                // This runs after the selection, so the handler still sees the old value. For
                // example, "" compared with session id "M1" differs, so the trade page refreshes
                // before "M1" is stored.
                selectedMerchantId = session.merchantId
            } else {
                // When there is no merchant id, no tab is selected and the merchant picker opens
                // instead.
                Navigator.navigateWithFlags(
                    this, "/merchant/merchantSwitch", Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }

    private fun refreshMerchantData() {
        MerchantStatusHandler.loadMerchantInfo(hostActivity, merchantViewModel)
        merchantViewModel.requestCommonData()
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Exit needs two presses within 2000 ms. For example, presses at 0 ms and 1500 ms exit,
        // but a press at 2500 ms shows the toast again.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.show(R.string.tips_back_exit)
            lastBackPressTime = currentTime
        } else {
            // App-wide resources are released before the activity finishes on the second press.
            App.instance.releaseResources()
            finish()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Handlers run on the main thread. A sticky event posted before registration still arrives
     * once register runs in checkPermissions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: NotifyEvent) {
        when (event.type) {
            -666 -> {
                //强行跳出到登录界面
                if (isFinishing) return
                UserSession.instance.logout()
                // Clears the session, closes this activity, opens login with the event message
                // under "extras_message", and empties the trade list.
                ActivityLauncher.finishActivity(MainActivity::class.java)
                Navigator.navigateWithExtras(
                    this, "/app/login",
                    bundleOf("extras_message" to event.message))
                tradeFragment?.resetList()
            }
            1 -> {
                // Payloads that are not strings are ignored.
                if (event.obj !is String) return
                val id = event.obj.toString()
                if (id != selectedMerchantId) {
                    selectedMerchantId = id
                }
                // For example, the event id "M2" with session id "M1" reloads merchant data, while
                // "M1" returns early.
                if (selectedMerchantId == UserSession.instance.merchantId) return
                refreshMerchantData()
            }
            88 -> onRefresh()
            100 -> {
                if (UserSession.instance.merchantId.isEmpty()) {
                    Navigator.navigateWithFlags(
                        this, "/merchant/merchantSwitch", Intent.FLAG_ACTIVITY_CLEAR_TOP)
                } else {
                    // The payload is compared as Any, so only an Int 100 matches; any other value,
                    // such as a Long 100L, only refreshes the trade page.
                    if (event.obj == 100) {
                        refreshMerchantData()
                    } else {
                        tradeFragment?.onRefresh()
                    }
                }
            }
            2 -> {
                if (event.obj is CdbBalanceResp.CdbBalance) {
                    tradeFragment?.updateBalance(event.obj as CdbBalanceResp.CdbBalance)
                }
            }
            -10 -> {
                val versionEntity = event.obj
                if (versionEntity is VersionInfo) {
                    // The update check is shown on the current foreground activity rather than on
                    // this one.
                    AppUpdater.getInstance().checkUpdate(ActivityLauncher.currentActivity(), versionEntity)
                }
            }
            -20 -> {
                val versionEntity = event.obj
                if (versionEntity is VersionInfo) {
                    DialogUtils.showInstallDialog(
                        ActivityLauncher.currentActivity(), versionEntity.getSVersion() ?: versionEntity.versionCode.toString())
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val currentMerchant = UserSession.instance
        // When the activity is relaunched while logged in without a merchant id, the merchant
        // picker opens on top.
        if (currentMerchant.hasToken() && currentMerchant.merchantId.isEmpty()) {
            Navigator.navigateWithFlags(
                this, "/merchant/merchantSwitch", Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
    }

    /**
     * Refreshes only the trade and analysis pages; the mine page is updated separately through
     * refreshUi.
     */
    fun onRefresh() {
        tradeFragment?.onRefresh()
        tradeAnalysisFragment?.onRefresh()
    }
}
