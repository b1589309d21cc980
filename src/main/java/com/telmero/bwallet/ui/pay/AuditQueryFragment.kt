/*
 * Shows a merchant audit query screen backed by a MerchantViewModel scoped to the host activity.
 * initViews attaches AuditObserver to merchantInfoData and then asks the view model to load
 * merchant info.
 */
package com.telmero.bwallet.ui.pay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.telmero.bwallet.databinding.FragmentAuditQueryBinding
import com.telmero.bwallet.mvvm.MerchantViewModel
import app.data.Resource
import com.telmero.bwallet.network.response.MerchantInfoResp
import com.telmero.bwallet.ui.widget.TitleBar
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AuditQueryFragment : Hilt_AuditQueryFragment() {
    private lateinit var binding: FragmentAuditQueryBinding

    /**
     * Scoped to the activity, so other fragments in that activity get the same instance and the
     * same merchantInfoData.
     */
    private val viewModel by activityViewModels<MerchantViewModel>()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentAuditQueryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitleBar(): TitleBar {
        return binding.titleBar
    }

    override fun initViews() {
        // The observer is attached before the load starts, and LiveData also delivers any value it
        // already holds once the owner is active.
        viewModel.merchantInfoData.observe(this, AuditObserver)
        viewModel.loadMerchantInfo()
    }

    /**
     * A single object instance, holding no reference to the fragment.
     */
    private object AuditObserver : Observer<Resource<MerchantInfoResp>> {
        override fun onChanged(data: Resource<MerchantInfoResp>) {

        }
    }
}
