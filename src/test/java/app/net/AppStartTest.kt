package app.net

import com.telmero.bwallet.mvvm.AccountViewModel
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun start() { Backend.server }
    }

    @Test
    fun appStartsAndGivesViewModels() {
        Backend.awaitKeys()
        val vm = Backend.viewModel<AccountViewModel>()
        val r = Backend.await(vm.auditStatus) { vm.checkAuditStatus() }
        println("RESULT " + r + " " + r.data + " " + (r as? app.data.Resource.Error)?.errorCode + " " + r.message)
        assertNotNull(r)
    }
}
