/*
 * Shows a list of users in a RecyclerView, filled from AccountViewModel.accountInfo and refetched
 * on every resume while logged in. A load error, an empty result or a logged-out state each swaps
 * in a reused empty view with its own message. Tapping a row, or the title bar's right button,
 * navigates to the manager edit route; tapping a row also passes that row's User.
 */
package com.telmero.bwallet.ui.login

import android.view.View
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentManagerListBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.network.response.User
import com.telmero.bwallet.ui.adapter.UserListAdapter
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import flow.FlowObserver
import app.navigation.Navigator
import app.data.Resource
import javax.inject.Inject

@Route(path = "/merchant/managerList")
class ManagerListActivity : Hilt_ManagerListActivity(), OnItemClickListener {

    private val viewModel: AccountViewModel by viewModels()

    private lateinit var mBinding: FragmentManagerListBinding
    private var emptyView: EmptyView? = null

    @Inject
    lateinit var mAdapter: UserListAdapter

    /**
     * mBinding is assigned here, so getTitleBar and the adapter wiring in checkPermissions depend
     * on this running first.
     */
    override fun createContentView(): View = FragmentManagerListBinding.inflate(layoutInflater).also {
        mBinding = it
    }.root

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun onCreateFinished() {
        FlowObserver.observe(this, viewModel.accountInfo) {
            when (it) {
                is Resource.ApiResultError -> {
                    mAdapter.setEmptyView(createEmptyView(R.string.load_error))
                }
                is Resource.ResourceSuccess -> {
                    // A null response or payload keeps the current rows, and the itemCount check
                    // below then decides whether the empty view shows.
                    it.data?.data?.let { data ->
                        mAdapter.setList(data.rows)
                    }
                    if (mAdapter.itemCount == 0) {
                        mAdapter.setEmptyView(createEmptyView(R.string.empty_data))
                    }
                }
                else -> { }
            }
        }
    }

    override fun checkPermissions() {
        getTitleBar().setOnRightClickListener(this::onAddClick)

        mAdapter.setOnItemClickListener(this)
        mBinding.recyclerView.adapter = mAdapter
    }

    private fun onAddClick(v: View) {
        // At most 20 operators may be added
        if (mAdapter.itemCount >= 20) {
            ToastUtils.showToast(R.string.tips_operator_reach_max)
            return
        }
        Navigator.navigate(this, "/merchant/managerEdit")
    }

    fun createEmptyView(strRes: Int): View {
        // A single EmptyView is built on first use and reused afterwards, with only its text
        // changing, for example from load_error to empty_data.
        if (emptyView == null) {
            emptyView = EmptyView(hostActivity).also {
                it.setEmptyIcon(hostActivity.getDrawable(R.drawable.img_empty_default))
            }
        }
        emptyView?.setEmptyText(hostActivity.getString(strRes))
        return emptyView!!
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is cast to User and handed to the edit screen under the "extras_data" key.
        adapter.getItem(position)?.let {
            Navigator.navigateWithExtras(this@ManagerListActivity,
                "/merchant/managerEdit",
                bundleOf("extras_data" to (it as User)))
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading in onResume refetches the list each time this screen returns to the foreground,
        // including after the edit screen closes.
        if (isLogin) {
            viewModel.loadAccount()
        } else {
            mAdapter.setEmptyView(createEmptyView(R.string.load_error_nolog))
        }
    }
}
