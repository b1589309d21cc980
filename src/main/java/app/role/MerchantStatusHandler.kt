/*
 * Loads merchant info from the view model's repository, stores it in UserSession and reacts to its
 * audit status. Each successful emission that carries data goes through handleMerchantInfo and is
 * then published to merchantInfoData.
 */
package app.role

import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.dialog.DialogUtils
import app.data.Resource
import app.session.UserSession
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.network.response.MerchantInfoData
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object MerchantStatusHandler {

    fun handleMerchantInfo(context: Context, info: MerchantInfoData) {
        val auditStatus = info.getAuditStatus()
        // Saving first means session reads made after the dialog appears already see the new audit
        // status.
        UserSession.saveMerchantInfo(info)

        when (auditStatus) {
            -1 -> {
                DialogUtils.dismissLoadingDialogs()
                // A rejected audit shows the dialog only to admins, and only on a live Activity.
                // An application context fails the Activity check, so no dialog is shown.
                if (MerchantPermissions.isMerchantAdmin() && context is Activity &&
                    !context.isFinishing && !context.isDestroyed) {
                    DialogUtils.showAuditFailedDialog(context)
                }
            }
        }
    }

    fun loadMerchantInfo(context: Context, viewModel: MerchantViewModel) {
        val appContext = context.applicationContext
        // Held weakly so the running collection does not keep the screen alive; once it is
        // collected, the application context is passed instead.
        val contextRef = WeakReference(context)
        viewModel.viewModelScope.launch {
            viewModel.repository.getMerchantInfo().collect { resource ->
                if (resource is Resource.ResourceSuccess && resource.data?.data != null) {
                    handleMerchantInfo(contextRef.get() ?: appContext, resource.data!!.data!!)
                        // Published only after the session has been updated, so observers of
                        // merchantInfoData read matching stored values.
                        viewModel.merchantInfoData.value = resource
                }
            }
        }
    }
}
