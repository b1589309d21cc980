/*
 * Tests request signing and response parsing without a server. setUp loads the key pair and stores
 * a merchant id that signed requests pick up. toSignString must give one canonical string, and a
 * map signed by ApiRequests must verify against the public key only while it is unchanged. The key
 * request encrypts the uuid so that the private key recovers it.
 */
package app.params

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.core.KeyLoader
import app.crypto.CipherUtils
import app.util.JsonMapper
import app.util.SpUtils
import com.telmero.bwallet.network.response.LoginResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SigningTest {

    @Before
    fun setUp() {
        KeyLoader.loadKeys(RuntimeEnvironment.getApplication())
        SpUtils.getUser().putString("USER_MERCHANT_ID", "M001")
    }

    @Test
    fun signStringIsSortedAndRendersValuesOneWay() {
        val map = linkedMapOf<String, Any?>(
            "signature" to "old", "b" to 2, "a" to "x y", "n" to null, "d" to 1.0, "e" to 1.5,
            "t" to true, "l" to listOf(3, "u"), "arr" to arrayOf("p", "q"), "m" to mapOf("z" to 1L, "y" to false)
        )
        // Keys are sorted and the signature and null entries are dropped. Whole doubles lose their
        // .0, lists and arrays render in brackets, and maps render in braces with their keys
        // sorted, so z=1,y=false becomes {y=false,z=1}.
        assertEquals("a=x y&arr=[p,q]&b=2&d=1&e=1.5&l=[3,u]&m={y=false,z=1}&t=true", ApiParams.toSignString(map))
    }

    @Test
    fun signedRequestsVerifyAgainstThePublicKey() {
        val map = ApiRequests.signLogin("13800000000", "7C4A8D09", "1234", "")
        // The merchant id comes from the preference stored in setUp, not from the arguments.
        assertEquals("M001", map["merchantId"])
        assertTrue(CipherUtils.verify(ApiParams.toSignString(map), map["signature"] as String, KeyLoader.pubKey))
        // a value changed after signing no longer verifies
        val changed = HashMap(map).apply { put("password", "other") }
        assertFalse(CipherUtils.verify(ApiParams.toSignString(changed), map["signature"] as String, KeyLoader.pubKey))
        // an empty old password is left out of the map and of what is signed
        val pwd = ApiRequests.signPasswordChange("13800000000", "", "NEW", "9999")
        assertFalse(pwd.containsKey("oldPassword"))
        assertTrue(CipherUtils.verify(ApiParams.toSignString(pwd), pwd["signature"] as String, KeyLoader.pubKey))
    }

    @Test
    fun keyRequestCarriesTheUuidForTheServerKey() {
        val map = ApiRequests.encryptUuid("0123456789abcdef0123456789abcdef")
        // The uuid is sent only as the single encrypted content field.
        assertEquals(setOf("content"), map.keys)
        assertEquals("0123456789abcdef0123456789abcdef", CipherUtils.decryptWithKey(map["content"] as String, KeyLoader.priKey))
    }

    @Test
    fun responsesParseIntoKotlinModels() {
        val json = """{"code":"200","msg":"ok","serverDate":"2024-01-01 00:00:00",
            "data":{"username":"u1","firstLogin":true,"token":"T1"}}"""
        val resp = JsonMapper.fromJson(json, LoginResp::class.java)!!
        assertEquals("200", resp.code)
        assertEquals("T1", resp.data!!.token)
        // A JSON boolean read into this string field becomes its text.
        assertEquals("true", resp.data!!.firstLogin)
    }
}
