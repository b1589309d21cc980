/*
 * Sets up a base activity's content and title bar in onCreate, then calls a fixed series of
 * overridable hooks. Content comes from a layout resource when getLayoutRes is nonzero, otherwise
 * from createContentView, and the content frame is first coloured from getBackgroundColorRes.
 * Permissions from getPermissions are requested during onCreate when any is missing, and the
 * result reports the first denial or full success. On API 26 with a translucent or floating
 * window, reflection resets the declared orientation and later orientation requests are dropped.
 * Login checks read the shared UserSession token and can open the login route.
 */
package com.telmero.bwallet.ui.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.navigation.Navigator
import app.session.UserSession
import app.util.PermissionUtils
import app.util.SpUtils
import app.util.debug
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ActivityLauncher
import app.statusbar.StatusBarManager

/**
 * Subclasses supply content through getLayoutRes or createContentView (by default
 * inflateContentView). onCreate runs the hooks in a fixed order: content, title bar back handler,
 * the observe hooks (observeViewModel, observeViewModels, observeData, observeTradeResult,
 * loadWalletCodes, observeVersionInfo), checkPermissions, onCreateFinished, then the set-up hooks
 * (initView, initViews, initData).
 */
abstract class BaseActivity : AppCompatActivity() {
    lateinit var mContext : Activity
    /**
     * The setter is renamed on the JVM because a Kotlin setter named setContentView(View?) would
     * clash with the activity's own setContentView(View). It holds the window's content frame
     * found in onCreate.
     */
    @set:JvmName("setContentFrame") var contentView: View? = null
    /**
     * Starts true and changes only when requestPermissionsIfNeeded runs with a non-empty list, so
     * a screen that lists no permissions keeps it true.
     */
    var permissionGranted = true

    /** This activity, under the names the screens use. */
    val hostActivity: Activity get() = this
    val activityContext: Activity get() = this
    open fun getActivity(): Activity = this
    open fun getContext(): Context = this

    /** The frame holding the content, whose background getBackgroundColorRes colours. */
    fun getRootLayout(): View? = contentView

    fun closePage() = finish()

    companion object



    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        return UserSession.instance.hasToken()
    }

    /**
     * 检查登录状态
     * @param nav 是否跳转到登录页面
     */
    fun checkLogin(nav: Boolean): Boolean {
        // Returns the token state either way; with nav true and no token it also opens the login
        // route, so a caller can branch and redirect with one call.
        val hasToken = UserSession.instance.hasToken()
        if (nav && !hasToken) {
            navigateToLogin()
        }
        return hasToken
    }

    open fun getTitleBar(): TitleBar? {
        return null
    }

    /**
     * Zero means no layout resource, which makes onCreate fall back to createContentView.
     */
    open fun getLayoutRes(): Int {
        return 0
    }

    @ColorRes
    open fun getBackgroundColor(): Int {
        return R.color.comm_background
    }

    open fun createContentView(): View? = inflateContentView()

    open fun inflateContentView(): View? = null

    /** Colour resource of the content background; getBackgroundColor unless overridden. */
    @ColorRes
    open fun getBackgroundColorRes(): Int = getBackgroundColor()

    /** Colour resource of the status bar, or 0 to leave it. */
    @ColorRes
    open fun getBarColor(): Int = 0

    open fun observeViewModel() {}
    open fun observeViewModels() {}
    open fun observeData() {}
    open fun observeTradeResult() {}
    open fun loadWalletCodes() {}
    open fun observeVersionInfo() {}

    open fun initView() {}
    open fun initViews() {}
    open fun initData() {}

    /**
     * 权限集合
     */
    open fun getPermissions(): Array<String>? {
        return null
    }

    open fun onCreateFinished() {}

    open fun checkPermissions() {
        requestPermissionsIfNeeded()
    }

    open fun onPermissionDenied(permission: String) {
        "default_tag".debug("onPermissionDenied: $permission")
    }

    open fun onAllPermissionsGranted(permissions: Array<String>, grantResults: IntArray) {}


    /**
     * 申请权限
     */
    fun requestPermissionsIfNeeded() {
        val permissions = getPermissions()
        // Null or empty lists skip the check entirely; otherwise the request uses code 999, and
        // onRequestPermissionsResult treats every request code alike.
        if (permissions != null && permissions.isNotEmpty()) {
            //判断权限是否已经授予
            permissionGranted = PermissionUtils.isAllGranted(permissions)
            if (!permissionGranted) {
                ActivityCompat.requestPermissions(this, permissions, 999)
            }
        }
    }

    fun hasPermissions(): Boolean {
        val permissions = getPermissions()
        // Unlike requestPermissionsIfNeeded, an empty or null list counts as false here, not as
        // granted.
        if (permissions == null || permissions.isEmpty()) {
            return false
        }
        return PermissionUtils.isAllGranted(getPermissions())
    }

    /**
     * 导航到登录页面
     */
    fun navigateToLogin() {
        Navigator.navigate(this, "/app/login")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (needsOrientationFix()) { // Android 8.0 版本修复横竖屏Bug
            val result = fixOrientation()
            Log.i("Base_tag", "onCreate fixOrientation when Oreo, result = $result")
        }
        // Registered before super.onCreate, so the activity stack sees this activity created too.
        ActivityLauncher.register(application)
        super.onCreate(savedInstanceState)

        mContext = this
        // Looked up after super.onCreate so the window exists; setContentView fills this frame, so
        // the colour set below shows behind any layout.
        contentView = findViewById(android.R.id.content)

        contentView?.setBackgroundColor(
            ContextCompat.getColor(
                applicationContext,
                getBackgroundColorRes()
            )
        )
        // Zero leaves the status bar as the theme draws it.
        if (getBarColor() != 0) StatusBarManager.forActivity(this).setColorRes(getBarColor()).apply()

        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes())
        } else {
            setContentView(createContentView())
        }

        // Runs after the content is set, since a subclass's getTitleBar may read views from that
        // content.
        getTitleBar()?.setOnBackListener {
            onBackPressed()
        }

        observeViewModel()
        observeViewModels()
        observeData()
        observeTradeResult()
        loadWalletCodes()
        observeVersionInfo()
        checkPermissions()
        onCreateFinished()
        initView()
        initViews()
        initData()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        //把权限回调是否禁止再询问后是否勾选信息保存到sp中
        for (permission in permissions) {
            // The rationale flag is stored under the permission string in the default SpUtils
            // store, for every permission in the result, granted or not.
            val never = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
            SpUtils.getDefault().putBoolean(permission, never)
        }

        //判断是否全部授权, 有一个没有授权回调就返回，剩下的权限回调不走
        for (index in grantResults.indices) {
            // For grantResults [GRANTED, DENIED, DENIED] only the second permission reaches
            // onPermissionDenied and onAllPermissionsGranted is not called; an empty result array
            // goes straight to onAllPermissionsGranted.
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                val permission = permissions[index]
                onPermissionDenied(permission)
                return
            }
        }

        onAllPermissionsGranted(permissions, grantResults)
    }

    fun needsOrientationFix(): Boolean {
        // True only on API 26 exactly and only for a translucent or floating window; both onCreate
        // and setRequestedOrientation depend on it.
        return (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent)
    }

    val isWindowTranslucent: Boolean
        get() {
            try {
                // Reads the internal Window styleable array by reflection, resolves it against
                // this activity's theme and asks the hidden ActivityInfo.isTranslucentOrFloating;
                // any reflective failure is printed and treated as not translucent.
                val styleableClazz: Class<*> = Class.forName("com.android.internal.R\$styleable")
                val windowField = styleableClazz.getField("Window")
                val styleableRes = windowField[null] as IntArray
                val a = obtainStyledAttributes(styleableRes)

                val isTranslucentOrFloating = ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating", TypedArray::class.java
                )
                isTranslucentOrFloating.setAccessible(true)
                val res = isTranslucentOrFloating.invoke(null, a) as Boolean
                a.recycle()
                isTranslucentOrFloating.setAccessible(false)
                return res
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    /**
     * 通过反射将屏幕方向重置为未指定
     *
     * @return true表示修复成功
     */
    fun fixOrientation(): Boolean {
        try {
            // Sets screenOrientation on the activity's private ActivityInfo to unspecified, so the
            // declared orientation no longer applies; any reflective failure returns false and
            // leaves it as it was.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.setAccessible(true)
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.setAccessible(false)
            return true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // On the same devices and windows, requests are logged and dropped rather than passed on,
        // so the orientation reset by fixOrientation stays.
        if (needsOrientationFix()) {
            Log.i("Base_TAG", "setRequestedOrientation avoid calling setRequestedOrientation when Oreo")
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }
}
