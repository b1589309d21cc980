package com.telmero.bwallet.ui.pay

import android.widget.CheckBox
import android.widget.EditText
import android.view.View
import app.session.UserSession
import com.telmero.bwallet.R
import com.telmero.bwallet.ui.login.AccountActivity
import com.telmero.bwallet.ui.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Issue 14: AccountActivity (graph navigation_me) with each extras_type the code handles. */
@RunWith(RobolectricTestRunner::class)
class AccountContainerTest : ContainerTest() {

    @Test
    fun loginSignsInAndSyncsTheMerchant() {
        val a = container(AccountActivity::class.java, 0).get()
        val f = a.shown<LoginFragment>()
        val v = f.requireView()
        v.findViewById<EditText>(R.id.edtAccount).setText(ADMIN)
        v.findViewById<EditText>(R.id.edtPwd).setText("wallet123")
        assertTrue(!v.findViewById<View>(R.id.btnLogin).isEnabled)
        v.findViewById<CheckBox>(R.id.cbProtocol).isChecked = true
        v.findViewById<View>(R.id.btnLogin).performClick()
        until { a.isFinishing }
        assertTrue(UserSession.hasToken())
        assertEquals("M1001", UserSession.merchantId)
        assertEquals(app.getString(R.string.login_welcome), ShadowToast.getTextOfLatestToast())
        assertEquals(100, events.last().type)
    }
}
