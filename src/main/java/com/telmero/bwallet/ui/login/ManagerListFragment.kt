/*
 * Lists the operators of the current account, opens one for editing on tap, and offers adding a
 * new one from the title bar. The activity-scoped AccountViewModel loads the account in onResume
 * and publishes it through accountInfo. Two observers of that stream fill the adapter with the
 * returned rows or show an empty or error message. createEmptyView supplies one TextView that
 * serves as the adapter's empty view for every message.
 */
package com.telmero.bwallet.ui.login

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.data.Resource
import com.telmero.bwallet.R
import com.telmero.bwallet.databinding.FragmentManagerListBinding
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.network.response.User
import com.telmero.bwallet.ui.adapter.UserListAdapter
import com.telmero.bwallet.ui.widget.TitleBar
import com.telmero.bwallet.utils.ToastUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ManagerListFragment : Hilt_ManagerListFragment(), OnItemClickListener {

    lateinit var binding: FragmentManagerListBinding
    /**
     * Scoped to the activity, so other fragments of the same activity share this view model and
     * its account data.
     */
    val viewModel by activityViewModels<AccountViewModel>()
    /**
     * Created by createEmptyView on first use and then reused for every empty-state message.
     */
    private var emptyView: View? = null

    companion object

    @Inject
    lateinit var adapter: UserListAdapter

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentManagerListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTitleBar(): TitleBar? = binding.titleBar

    override fun initViews() {
        // Uses the shape_line drawable when that resource resolves; otherwise the divider keeps
        // its default drawable.
        val divider = DividerItemDecoration(hostContext, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(hostContext, R.drawable.shape_line)?.let {
            divider.setDrawable(it)
        }
        adapter.setOnItemClickListener(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(divider)
        // The right title-bar button opens the edit screen without a user, to add one; once the
        // adapter holds 20 or more rows it shows a toast instead.
        binding.titleBar.setOnRightClickListener {
            // at most 20 operators can be added
            if (adapter.itemCount >= 20) {
                ToastUtils.show(R.string.tips_operator_reach_max)
                return@setOnRightClickListener
            }
            findNavController().navigate(R.id.action_manager_list_to_edit)
        }

        viewModel.accountInfo.observe(this, { result ->
            val it = result.data?.data ?: return@observe
            // A null result or no rows clears the list and shows the empty message.
            if (it.rows == null || it.rows.isEmpty()) {
                adapter.setList(null)
                adapter.setEmptyView(createEmptyView(R.string.empty_data))
                return@observe
            }
            adapter.setList(it.rows)
        })

        // Both observers receive each accountInfo value; this one acts only on errors.
        viewModel.accountInfo.observe(this, { voidResult ->
            if (voidResult == null) return@observe
            // Only a failed load switches to the load-error message; a success leaves the view
            // as it is.
            if (voidResult is Resource.Error) {
                adapter.setEmptyView(createEmptyView(R.string.load_error))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume, so the list is fetched again when the fragment returns to the
        // foreground, such as after the edit screen.
        if (isLogin()) {
            viewModel.loadAccount()
        } else {
            adapter.setEmptyView(createEmptyView(R.string.load_error_nolog))
        }
    }

    /**
     * A call with load_error after one with empty_data turns the same TextView into the error
     * text.
     */
    fun createEmptyView(@StringRes strRes: Int): View {
        if (emptyView == null) {
            emptyView = TextView(hostContext).apply {
                setText(strRes)
                gravity = Gravity.CENTER
            }
        }
        // the view is reused, so its text has to follow the requested message
        (emptyView as? TextView)?.setText(strRes)
        return emptyView!!
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A null item at the tapped position ends the click without navigating.
        val post = adapter.getItem(position) as User? ?: return
        // Passes the tapped user to the edit screen as a navigation argument.
        val action = ManagerListFragmentDirections.actionManagerListToEdit(post)
        findNavController().navigate(action)
    }

}
