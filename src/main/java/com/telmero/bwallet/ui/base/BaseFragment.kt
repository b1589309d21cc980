/*
 * Builds a base fragment's view through createView, wires the title bar back button to the host
 * activity, and runs observeViewModel, initViews and onAfterViewCreated once the view exists.
 * Loading waits for onResume: loadData runs on the first resume after the view is created, or on
 * every resume when needsReload is true. onDestroy clears the loaded flag so a recreated fragment
 * loads again.
 */
package com.telmero.bwallet.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.navigation.Navigator
import app.session.UserSession
import com.telmero.bwallet.ui.widget.TitleBar

abstract class BaseFragment : Fragment() {

    /**
     * Set to the attached context in onAttach, then replaced by the host activity in onCreate;
     * reading it before onAttach throws.
     */
    lateinit var mContext: Context
    var viewCreated = false
    var dataLoaded = false

    /** The host activity once created (the attached context before that). */
    val hostContext: Context get() = mContext

    /**
     * 是否总是需要重新加载
     */
    open fun needsReload(): Boolean {
        return false
    }

    open fun getTitleBar(): TitleBar? {
        return null
    }

    open fun loadData() {}
    open fun onAfterViewCreated() {}
    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createView(inflater, container)
    }

    override fun onDestroy() {
        super.onDestroy()
        dataLoaded = false
    }

    override fun onResume() {
        super.onResume()
        // Example: with needsReload false, the first resume after onViewCreated loads and sets
        // dataLoaded, and later resumes skip until onDestroy resets it.
        if (needsReload() || (viewCreated && !dataLoaded)) {
            loadData()
            dataLoaded = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTitleBar()?.setOnBackListener {
            activity?.onBackPressed()
        }
        // Set before the hooks, so the onResume that follows view creation sees the view as ready.
        viewCreated = true
        observeViewModel()
        initViews()
        onAfterViewCreated()
    }

    open fun observeViewModel() {}

    open fun initViews() {}

    /**
     * 是否登录
     */
    fun isLogin(nav: Boolean = false): Boolean {
        val hasToken = UserSession.instance.hasToken()
        if (nav && !hasToken) {
            navigateToLogin()
        }
        return hasToken
    }


    /**
     * 检查登录状态, nav: 未登录时是否跳转到登录页面
     */
    fun checkLogin(nav: Boolean): Boolean = isLogin(nav)

    /**
     * 导航到登录页面
     */
    fun navigateToLogin() {
        Navigator.navigateFromFragment(this, "/app/login")
    }


}
