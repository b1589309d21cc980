package app.net

import android.net.ConnectivityManager
import android.os.Looper
import app.auth.ActivityRepositoryImpl
import app.auth.DeviceRepositoryImpl
import app.auth.TradeRepositoryImpl
import app.auth.WalletRemoteDataSource
import app.auth.WalletRemoteRepository
import com.telmero.bwallet.R
import com.telmero.bwallet.app.App
import com.telmero.bwallet.mvvm.AccountViewModel
import com.telmero.bwallet.mvvm.BaseViewModel
import com.telmero.bwallet.mvvm.DeviceViewModel
import com.telmero.bwallet.mvvm.MerchantViewModel
import com.telmero.bwallet.mvvm.RpViewModel
import com.telmero.bwallet.mvvm.TradeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppStartTest : BackendTest() {

    @Test
    fun appStartsAndTheComponentGivesEachViewModelItsRepository() {
        // The Robolectric application is the manifest's App, and App.instance must point to that
        // same object.
        assertSame(app, App.instance)
        assertNotNull(app.accountService)
        val repositories = mapOf(
            AccountViewModel::class.java to WalletRemoteRepository::class.java,
            DeviceViewModel::class.java to DeviceRepositoryImpl::class.java,
            MerchantViewModel::class.java to WalletRemoteDataSource::class.java,
            RpViewModel::class.java to ActivityRepositoryImpl::class.java,
            TradeViewModel::class.java to TradeRepositoryImpl::class.java)
        for ((type, repository) in repositories) {
            val vm = viewModel(type)
            // The repository field is private, so reflection reads it.
            val field = type.getDeclaredField("repository").apply { isAccessible = true }
            // The class is compared exactly, so a subclass or wrapper of the listed repository
            // fails.
            assertEquals(repository, field.get(vm).javaClass)
            assertNotNull((vm as BaseViewModel).errorManager)
        }
    }

    @Test
    fun aLostNetworkIsAnnounced() {
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Clearing the active network before calling onLost on each callback means a connectivity
        // check made during the callback also sees no network.
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        // The toast is posted to the main looper, so the looper is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.tips_network_disconnected), ShadowToast.getTextOfLatestToast())
    }
}
