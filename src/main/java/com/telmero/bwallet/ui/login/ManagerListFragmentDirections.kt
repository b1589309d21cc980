package com.telmero.bwallet.ui.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.User

/** The actions of ManagerListFragment in the navigation_me graph (what Safe Args generates). */
class ManagerListFragmentDirections private constructor() {
    private data class ActionManagerListToEdit(val extrasData: User) : NavDirections {
        override fun getActionId(): Int = R.id.action_manager_list_to_edit

        /** ManagerEditActivity reads the operator from the extra extras_data. */
        override fun getArguments(): Bundle = Bundle().apply { putParcelable("extras_data", extrasData) }
    }

    companion object {
        fun actionManagerListToEdit(extrasData: User): NavDirections = ActionManagerListToEdit(extrasData)
    }
}
