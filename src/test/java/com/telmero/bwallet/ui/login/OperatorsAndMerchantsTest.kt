/*
 * Runs the operator list and edit screens, the merchant switcher and the message centre under
 * Robolectric, against the backend state that ScreenTest keeps. Each test logs in first or
 * deliberately does not, then opens a screen by route. It waits with until for the asynchronous
 * loads, clicks views and checks toasts, started intents, the session and the server's user
 * records. The backend state is shared between tests, so the operator test deletes the operator it
 * adds before it ends. The switcher tests also rely on the merchant ids and types stored in
 * SpUtils before the screen opens.
 */
package com.telmero.bwallet.ui.login

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.navigation.Navigator
import app.session.UserSession
import app.util.CryptoUtils
import app.util.SpUtils
import app.util.StringUtils
import com.telmero.bwallet.R
import com.telmero.bwallet.network.response.User
import com.telmero.bwallet.ui.MsgCenterActivity
import com.telmero.bwallet.ui.ScreenTest
import com.telmero.bwallet.ui.adapter.MerchantListAdapter
import com.telmero.bwallet.ui.adapter.MsgListAdapter
import com.telmero.bwallet.ui.adapter.UserListAdapter
import com.telmero.bwallet.ui.home.MerchantSwitchFragment
import com.telmero.bwallet.ui.widget.EmptyView
import com.telmero.bwallet.ui.widget.TitleBar
import com.google.android.flexbox.FlexboxLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Operators, the merchant switcher and the message centre. */
@RunWith(RobolectricTestRunner::class)
class OperatorsAndMerchantsTest : ScreenTest() {

    /**
     * Measures and lays the list out at a fixed 1080x1920 so that view holders exist; without
     * layout, findViewHolderForAdapterPosition returns null and the !! throws. The position asked
     * for must fall within the rows that fit on that area.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun operatorsAreListedAddedViewedAndDeleted() {
        login()
        // The screen is built through the controller, not open(), so that the test can pause and
        // resume it later and make the list reload after the add screen closes.
        val screen = build<ManagerListActivity>(Navigator.intentFor(app, "/merchant/managerList")!!).setup()
        val list = screen.get()
        // At least two rows are needed: the admin row checked next, and the existing cashier
        // record used further down.
        until { list.mAdapter.data.size >= 2 }
        val rv = list.v<RecyclerView>(R.id.recyclerView)
        assertTrue(rv.adapter is UserListAdapter)
        val row = rv.row(0)
        // The list shows phone numbers masked through StringUtils.maskNumericString, so the
        // expected text is masked the same way.
        assertEquals(StringUtils.maskNumericString(ADMIN), row.findViewById<TextView>(R.id.tvUserPhone).text.toString())
        assertEquals("商户管理员", row.findViewById<TextView>(R.id.tvUserRoles).text.toString())
        list.v<TitleBar>(R.id.titleBar).rightView.performClick()
        // The title bar's right view starts the edit screen; Navigator.routes maps a route to the
        // class name carried by the started intent.
        assertEquals(Navigator.routes["/merchant/managerEdit"], started(list).component!!.className)

        val phone = "13711110006"
        val add = open<ManagerEditActivity>("/merchant/managerEdit")
        add.v<EditText>(R.id.edtAccount).setText(phone)
        add.v<EditText>(R.id.edtPwd).setText("abc12345")
        // With lower case and digits only, Commit stays disabled; the second password, which adds
        // upper case and a symbol, enables it.
        assertFalse(add.v<View>(R.id.btnCommit).isEnabled)   // not a strong password
        add.v<EditText>(R.id.edtPwd).setText("Op#7kLm2")
        add.v<View>(R.id.btnCommit).performClick()
        until { add.isFinishing }
        assertEquals(app.getString(R.string.tips_success), ShadowToast.getTextOfLatestToast())
        // The server record keeps the SHA-1 hex of the password, not the password as typed.
        assertEquals(CryptoUtils.sha1Hex("Op#7kLm2"), user(phone)["password"])

        // back on the list, which reloads; the row opens the operator
        screen.pause().resume()
        // The pause and resume above reload the list asynchronously, so the test waits until the
        // new phone shows up before looking for its row.
        until { list.mAdapter.data.any { it.phonenumber == phone } }
        val index = list.mAdapter.data.indexOfFirst { it.phonenumber == phone }
        rv.row(index).performClick()
        val view = started(list)
        // A row click passes its User as the parcelable "extras_data"; this operator is reused
        // later to open the delete form.
        val operator = view.getParcelableExtra<User>("extras_data")!!
        assertEquals(phone, operator.phonenumber)

        val cashier = list.mAdapter.data.first { it.phonenumber == "13900000001" }
        val edit = open<ManagerEditActivity>("/merchant/managerEdit", "extras_data" to cashier)
        val account = edit.v<EditText>(R.id.edtAccount)
        assertEquals(StringUtils.maskNumericString(cashier.phonenumber), account.text.toString())
        // Opened with a User, the account field starts masked, and igbtnPhoneOpen swaps in the
        // full number.
        edit.v<View>(R.id.igbtnPhoneOpen).performClick()
        assertEquals(cashier.phonenumber, account.text.toString())
        val role = edit.v<FlexboxLayout>(R.id.flexPermissions).getChildAt(0) as CheckBox
        assertEquals("收银员", role.text.toString())
        // When an operator is edited, the role box stays checked and disabled, so the role cannot
        // be changed on this page.
        assertTrue(role.isChecked && !role.isEnabled)
        // the edit button (hidden on this page) sends the operator back unchanged
        edit.v<View>(R.id.btnCommit).performClick()
        edit.v<View>(R.id.btnCommit).performClick()
        until { edit.isFinishing }
        // The server record under key "2" still holds the cashier's number, so saving without
        // changes leaves it as it was.
        assertEquals(cashier.phonenumber, user("2")["phonenumber"])

        val del = open<ManagerEditActivity>("/merchant/managerEdit", "extras_data" to operator)
        del.v<View>(R.id.btnDelete).performClick()
        // Deleting asks for confirmation first; clickDialog presses the dialog button with the
        // given text.
        clickDialog(R.string.btn_confirm)
        until { del.isFinishing }
        // Once the operator is gone, the shared users list is back to how it was before this test.
        assertFalse(state.users.any { it["phonenumber"] == phone })
    }

    @Test
    fun theOperatorListRules() {
        // Opened before login, the empty layout shows the not-logged-in text instead of rows.
        val list = open<ManagerListActivity>("/merchant/managerList")
        val empty = list.mAdapter.emptyLayout!!.getChildAt(0) as EmptyView
        assertEquals(app.getString(R.string.load_error_nolog), empty.emptyTextView.text.toString())
        login()
        // With twenty rows set directly on the adapter, the add button shows the reach-max toast
        // instead of opening the editor.
        list.mAdapter.setList(List(20) { User(userId = "$it") })
        list.v<TitleBar>(R.id.titleBar).rightView.performClick()
        assertEquals(app.getString(R.string.tips_operator_reach_max), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Opens the switcher with the given extras_type and waits until its fragment holds three
     * merchants, the number the server returns for this login.
     */
    private fun switcher(type: Int): MerchantSwitchActivity =
        open<MerchantSwitchActivity>("/merchant/merchantSwitch", "extras_type" to type).also { a ->
            until { fragment(a)?.adapter?.data?.size == 3 }
        }

    /**
     * Returns null until the fragment is attached to flContainer, which is why the callers chain
     * with ?. while they wait.
     */
    private fun fragment(a: Activity) =
        (a as MerchantSwitchActivity).supportFragmentManager.findFragmentById(R.id.flContainer) as MerchantSwitchFragment?

    @Test
    fun theMerchantIsChosenWithTheCurrentOneFirst() {
        login()
        // The current merchant id and type are stored before the switcher opens, because it reads
        // them when it builds its list.
        SpUtils.getUser().putString("USER_MERCHANT_ID", "3681")
        SpUtils.getUser().putString("user_merchant_type", "1")
        val a = switcher(1)
        val adapter = fragment(a)!!.adapter
        // The current merchant is moved to the top and the others follow, so row 0 is the one
        // stored above.
        assertEquals(listOf("3681", "3676", "3685"), adapter.data.map { it.merchantId })
        val rv = a.v<RecyclerView>(R.id.recyclerView)
        // Only the current merchant's row shows tvLabel.
        assertEquals(View.VISIBLE, rv.row(0).findViewById<View>(R.id.tvLabel).visibility)
        assertEquals(View.GONE, rv.row(1).findViewById<View>(R.id.tvLabel).visibility)

        // a business wallet may add a merchant
        val bar = a.v<TitleBar>(R.id.titleBar)
        (bar.getChildAt(0) as android.view.ViewGroup).let { it.getChildAt(it.childCount - 1) }.performClick()
        // The add entry has no id, so it is reached as the last child of the title bar's first
        // child group; it starts registration with extras_type 2000.
        val register = started(a)
        assertEquals(Navigator.routes["/merchant/merchantRegister"], register.component!!.className)
        assertEquals(2000, register.getIntExtra("extras_type", 0))

        // Choosing row 1 sets UserSession.merchantId and posts a single type 1 event whose obj is
        // the previous merchant id. It then sets RESULT_OK and finishes.
        rv.row(1).performClick()
        assertEquals("3676", UserSession.merchantId)
        assertEquals(1, events.single().type)
        assertEquals("3681", events.single().obj)
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
    }

    @Test
    fun theSwitcherCanOnlyBeLeftWithAMerchantChosen() {
        login()
        // An empty id means that no merchant has been chosen yet.
        SpUtils.getUser().putString("USER_MERCHANT_ID", "")
        val first = switcher(0)
        // Opened with type 0, back is ignored without a prompt; with type 1, back shows the
        // empty-merchant dialog instead.
        first.onBackPressed()
        assertFalse(first.isFinishing)

        val second = switcher(1)
        second.onBackPressed()
        // The !! fails the test if no dialog holds that text.
        dialog().withText(app.getString(R.string.tips_merchant_switch_empty))!!
        assertFalse(second.isFinishing)
        SpUtils.getUser().putString("USER_MERCHANT_ID", "3676")
        // Once an id is stored, back finishes the switcher.
        second.onBackPressed()
        assertTrue(second.isFinishing)
    }

    @Test
    fun theMessageCentreListsNothingYet() {
        // Opened without login, the message centre shows its title and an empty MsgListAdapter.
        val a = open<MsgCenterActivity>("/app/login/msgCenter")
        assertEquals(app.getString(R.string.label_message), a.v<TitleBar>(R.id.titleBar).getTitle())
        val rv = a.v<RecyclerView>(R.id.recyclerView)
        assertTrue(rv.adapter is MsgListAdapter)
        assertEquals(0, a.mAdapter.data.size)
    }
}
