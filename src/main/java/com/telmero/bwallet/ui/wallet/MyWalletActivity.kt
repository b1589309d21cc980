/*
 * Shows the merchant's wallets in a list and lets a child view in a row request an ability for
 * that wallet. initViews attaches the adapter to the RecyclerView and starts the first load, which
 * shows a loading dialog and asks the view model for the wallet response. observeViewModel reacts
 * to two flows. walletData fills the list or installs an error or empty view, and
 * singleAbilityData updates one row, found by the position carried in the result's extra. That
 * position goes from onItemChildClick through requestSingleAbility and comes back, so it must
 * still point at the same row when the result arrives.
 */
package com.telmero.bwallet.ui.wallet

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.ActivityMyWalletBinding
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.ui.adapter.WalletInfoAdapter
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.DialogUtils
import flow.FlowObserver
import app.data.Resource
import javax.inject.Inject

@AndroidEntryPoint
@Route(path = "/merchant/walletInfo")
class MyWalletActivity : Hilt_MyWalletActivity(), OnItemChildClickListener {

    /**
     * Assigned in inflateContentView, and getTitleBar and initViews read it, so both must run
     * after inflation.
     */
    lateinit var mBinding: ActivityMyWalletBinding

    @Inject
    lateinit var mAdapter: WalletInfoAdapter

    private val viewModel: MerchantViewModel by viewModels()

    override fun inflateContentView(): View {
        mBinding = ActivityMyWalletBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getTitleBar(): TitleBar = mBinding.titleBar

    override fun observeViewModel() {
        FlowObserver.observe(this, viewModel.singleAbilityData) {
            // On an error only the message is shown, and the row keeps its old status.
            if (it is Resource.Error) {
                ToastUtils.showMessage(it.message)
                return@observe
            }

            // extra is the row position passed to requestSingleAbility, and results without an Int
            // extra are ignored.
            if (it.extra is Int) {
                val position = it.extra as Int

                it.data?.data?.let { data ->
                    val wallet = mAdapter.getItem(position)

                    // A missing openingStatus becomes an empty string, which is not "3", so
                    // onItemChildClick no longer sends a request for that row.
                    wallet.abilityStatus = data.openingStatus ?: ""
                    mAdapter.notifyItemChanged(position)

                    // Only status "1" shows the success toast, and any other status just redraws
                    // the row.
                    if (data.openingStatus == "1") {
                        ToastUtils.showMessageRes(R.string.binding_success_long)
                    }
                }
            }
        }

        FlowObserver.observe(this, viewModel.walletData) {
            // Dismissed before any branch, so the dialog opened by loadWallets closes on both
            // error and success.
            DialogUtils.dismissLoadingDialogs()

            if (it is Resource.Error) {
                val emptyView = EmptyView(getActivity()).apply {
                    setEmptyText(getActivity().getString(R.string.load_error))
                    showButton(getActivity().getString(R.string.btn_refresh)) {
                        // The refresh button shows the loading dialog again and repeats the same
                        // request.
                        loadWallets()
                    }
                }

                mAdapter.setEmptyView(emptyView)
                return@observe
            }

            it.data?.data?.let { resp ->
                val list = resp.walletList

                // setList runs before the empty check, so a null or empty list still clears rows
                // left from an earlier load.
                mAdapter.setList(list)
                if (list.isNullOrEmpty()) {
                    val emptyView = EmptyView(getActivity()).apply {
                        setEmptyText(getActivity().getString(R.string.empty_data))
                    }
                    mAdapter.setEmptyView(emptyView)
                }
                else if (list.size == 1) {
                    list.first().walletBankBelong
                } else {
                    // With two or more wallets, the title bar's right view is hidden.
                    getTitleBar().rightView?.visibility = View.GONE
                }
            }
        }
    }

    override fun initViews() {
        mBinding.recyclerView.run {
            setHasFixedSize(true)
            adapter = mAdapter
        }
        // The activity handles child clicks itself and acts on the clicked row's abilityStatus.
        mAdapter.setOnItemChildClickListener(this)

        loadWallets()
    }

    private fun loadWallets() {
        DialogUtils.showLoading(getActivity())
        viewModel.requestWalletResp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves the current list untouched.
        if (resultCode == RESULT_OK) {
            loadWallets()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val wallet = mAdapter.getItem(position)
        // Only rows with abilityStatus "3" send a request. Bank code "01" selects the first code
        // and every other value selects the second, and the position is sent along so the result
        // updates the same row.
        if (wallet.abilityStatus == "3") {
            when (wallet.walletBankBelong) {
                "01" -> {
                    viewModel.requestSingleAbility("001-1", position)
                }
                else -> {
                    viewModel.requestSingleAbility("002-1", position)
                }
            }
        } else if (wallet.abilityStatus == "4") {
        }
    }
}
