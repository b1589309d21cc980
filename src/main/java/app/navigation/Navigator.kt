package app.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.fragment.app.Fragment
import com.telmero.bwallet.R
import com.telmero.bwallet.utils.ToastUtils

/**
 * Opens the screens by the @Route paths they declare. ARouter is never initialised, so the paths
 * are resolved here, through [routes], to the screen class names; the extras go into the intent as
 * given, and a request code >= 0 starts the screen for a result (from a fragment, the fragment gets
 * it). The many method names are the call forms the screens use; they all end in [open].
 */
object Navigator {

    private const val PKG = "com.telmero.bwallet"

    /** @Route path -> screen class name (names, so that routing needs no screen at compile time). */
    @JvmField
    val routes: Map<String, String> = mapOf(
        "/app/splash" to "$PKG.ui.SplashActivity",
        "/app/main" to "$PKG.ui.MainActivity",
        "/app/photo" to "$PKG.ui.PhotoActivity",
        "/app/web" to "$PKG.ui.web.WebActivity",
        "/app/setting" to "$PKG.ui.login.SettingActivity",
        "/app/about" to "$PKG.ui.login.AboutActivity",
        "/app/login" to "$PKG.ui.login.LoginActivity",
        "/app/login/openGuild" to "$PKG.ui.login.OpenGuildActivity",
        "/app/login/resetPwd" to "$PKG.ui.login.ResetPwdActivity",
        "/app/login/resetValid" to "$PKG.ui.login.ResetValidActivity",
        "/app/login/accountCancel" to "$PKG.ui.login.AccountCancelActivity",
        "/app/login/accountPhone" to "$PKG.ui.login.AccountPhoneActivity",
        "/app/login/msgCenter" to "$PKG.ui.MsgCenterActivity",
        "/app/test" to "$PKG.ui.test.TestActivity",
        "/app/test/encrypt" to "$PKG.ui.test.TestEncryptActivity",
        "/merchant/mapSearch" to "$PKG.ui.MapSearchActivity",
        "/merchant/managerList" to "$PKG.ui.login.ManagerListActivity",
        "/merchant/managerEdit" to "$PKG.ui.login.ManagerEditActivity",
        "/merchant/merchantSwitch" to "$PKG.ui.login.MerchantSwitchActivity",
        "/merchant/merchantRegister" to "$PKG.ui.pay.MerchantRegisterActivity",
        "/merchant/merchantInfo" to "$PKG.ui.pay.MerchantInfoActivity",
        "/merchant/merchantIds" to "$PKG.ui.pay.MerchantIdsActivity",
        "/merchant/authCenter" to "$PKG.ui.pay.AuthCenterActivity",
        "/merchant/cdb" to "$PKG.ui.pay.CdbActivity",
        "/merchant/cdb/withdraw" to "$PKG.ui.pay.CdbWithdrawActivity",
        "/merchant/deviceList" to "$PKG.ui.pay.DeviceListActivity",
        "/merchant/deviceBinding" to "$PKG.ui.pay.DeviceBindingActivity",
        "/merchant/deviceDetail" to "$PKG.ui.pay.DeviceDetailActivity",
        "/merchant/deviceDisplay" to "$PKG.ui.pay.DeviceDisplayActivity",
        "/merchant/taxList" to "$PKG.ui.pay.MerchantBpListActivity",
        "/merchant/taxService" to "$PKG.ui.pay.MerchantBpTaxActivity",
        "/merchant/taxPay" to "$PKG.ui.pay.MerchantBpTaxPayActivity",
        "/merchant/trade" to "$PKG.ui.trade.TradeActivity",
        "/merchant/tradeDetail" to "$PKG.ui.trade.TradeDetailActivity",
        "/merchant/trade/qrcnt" to "$PKG.ui.trade.QrCntActivity",
        "/merchant/trade/refundRecord" to "$PKG.ui.trade.RefundRecordActivity",
        "/merchant/walletInfo" to "$PKG.ui.wallet.MyWalletActivity",
        "/merchant/walletBind" to "$PKG.ui.wallet.WalletBindActivity",
        "/merchant/walletCode" to "$PKG.ui.wallet.WalletCodeActivity",
        "/rp/merchant/rpList" to "$PKG.ui.RedpacketActivity",
        "/rp/merchant/rpDetail" to "$PKG.ui.RpDetailActivity",
    )

    /** The intent for a path, or null (logged) when no screen declares it. */
    @JvmStatic
    @JvmOverloads
    fun intentFor(context: Context, path: String, extras: Bundle? = null, flags: Int = 0): Intent? {
        val className = routes[path] ?: return null.also { Log.w("Navigator", "no route for $path") }
        return Intent().setClassName(context, className).apply {
            if (extras != null) putExtras(extras)
            if (flags != 0) addFlags(flags)
        }
    }

    /** Starts the screen of [path] from an activity; for a result when requestCode >= 0. */
    @JvmStatic
    @JvmOverloads
    fun open(activity: Activity, path: String, extras: Bundle? = null, requestCode: Int = -1, flags: Int = 0): Boolean {
        val intent = intentFor(activity, path, extras, flags) ?: return false
        if (requestCode >= 0) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
        return true
    }

    /** Starts the screen of [path] from a fragment, which gets the result when requestCode >= 0. */
    @JvmStatic
    @JvmOverloads
    fun open(fragment: Fragment, path: String, extras: Bundle? = null, requestCode: Int = -1): Boolean {
        val intent = intentFor(fragment.requireContext(), path, extras) ?: return false
        if (requestCode >= 0) fragment.startActivityForResult(intent, requestCode) else fragment.startActivity(intent)
        return true
    }

    @JvmStatic
    @JvmOverloads
    fun navigate(activity: Activity, path: String, extras: Bundle? = null, requestCode: Int = -1) =
        open(activity, path, extras, requestCode)

    @JvmStatic
    @JvmOverloads
    fun navigate(fragment: Fragment, path: String, extras: Bundle? = null) = open(fragment, path, extras)

    @JvmStatic
    fun navigateForResult(activity: Activity, path: String, requestCode: Int) = open(activity, path, null, requestCode)

    @JvmStatic
    fun navigateForResult(activity: Activity, path: String, extras: Bundle?, requestCode: Int) =
        open(activity, path, extras, requestCode)

    @JvmStatic
    fun navigateWithExtrasForResult(activity: Activity, path: String, extras: Bundle?, requestCode: Int) =
        open(activity, path, extras, requestCode)

    @JvmStatic
    fun navigateWithFlags(activity: Activity, path: String, flags: Int) = open(activity, path, null, -1, flags)

    @JvmStatic
    fun navigateWithExtras(activity: Activity, path: String, extras: Bundle?) = open(activity, path, extras)

    @JvmStatic
    fun navigateWithExtras(fragment: Fragment, path: String, extras: Bundle?) = open(fragment, path, extras)

    @JvmStatic
    fun navigateWithBundle(activity: Activity, path: String, extras: Bundle?) = open(activity, path, extras)

    @JvmStatic
    fun navigateWith(activity: Activity, path: String, extras: Bundle?) = open(activity, path, extras)

    @JvmStatic
    fun navigateWithArgs(fragment: Fragment, path: String, extras: Bundle?) = open(fragment, path, extras)

    @JvmStatic
    fun navigateFromFragment(fragment: Fragment, path: String) = open(fragment, path)

    /** This app's page in the app store. */
    @JvmStatic
    fun openMarket(context: Context) {
        startOutside(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)), 0)
    }

    /** The system page of this app's notification settings. */
    @JvmStatic
    fun getNotificationSettingsIntent(packageName: String): Intent =
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /** Opens the digital-currency wallet app, where the merchant opens or upgrades the wallet. */
    @JvmStatic
    fun openWalletPage(context: Context) {
        startOutside(context, context.packageManager.getLaunchIntentForPackage(WALLET_PACKAGE), R.string.tips_wallet_open_error)
    }

    private const val WALLET_PACKAGE = "cn.gov.pbc.dcep"

    /** Starts another app's page; when none handles it, shows [errorRes] (if not 0). */
    private fun startOutside(context: Context, intent: Intent?, errorRes: Int) {
        try {
            context.startActivity(intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ?: throw ActivityNotFoundException())
        } catch (e: ActivityNotFoundException) {
            Log.w("Navigator", "no app for $intent")
            if (errorRes != 0) ToastUtils.show(errorRes)
        }
    }
}

/** Fragment.navigate(path, extras): Navigator.navigate from this fragment. */
fun Fragment.navigate(path: String, extras: Bundle? = null) = Navigator.navigate(this, path, extras)
