/*
 * Robolectric tests of the key pair and the session store. KeyLoader's pair must sign, verify and
 * encrypt in round trips. SessionManager must split a saved session into key, IV and session id,
 * stay fresh for less than an hour, and share the user token with AppConfig.
 */
package app.core

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.crypto.CipherUtils
import app.util.CryptoUtils
import com.telmero.bwallet.entity.BaseKeyData
import app.util.StringUtils
import kotlinx.coroutines.runBlocking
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
class KeySessionTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Both tests use the SessionManager singleton, so it is given the Robolectric application
        // before each one.
        SessionManager.instance.init(context)
    }

    @Test
    fun keyLoaderReadsAUsablePairFromTheAsset() {
        KeyLoader.loadKeys(context)
        val sig = CipherUtils.sign("a=1&b=2", KeyLoader.priKey, false)
        assertTrue(CipherUtils.verify("a=1&b=2", sig, KeyLoader.pubKey))
        assertFalse(CipherUtils.verify("a=1&b=3", sig, KeyLoader.pubKey))
        // A null signature must verify as false rather than throw.
        assertFalse(CipherUtils.verify("a=1&b=2", null, KeyLoader.pubKey))
        val uuid = "0123456789abcdef0123456789abcdef"
        // Encrypting with the public key and decrypting with the private key must return the text
        // unchanged.
        assertEquals(uuid, CipherUtils.decryptWithKey(CipherUtils.encrypt(uuid, KeyLoader.pubKey), KeyLoader.priKey))
    }

    @Test
    fun sessionIsStoredUnmaskedAndExpiresAfterAnHour() = runBlocking {
        val session = SessionManager.instance
        val uuid = "00112233445566778899AABBCCDDEEFF"
        val key = "0F1E2D3C4B5A69788796A5B4C3D2E1F0"
        // The second argument has three colon-separated parts: the key masked by xorHex with the
        // uuid, the IV, and the session id. The asserts below expect the key to be stored
        // unmasked.
        session.saveSession(uuid, StringUtils.xorHex(key, uuid) + ":iv0123456789abcd:JS1")
        assertEquals(key, session.getString("key_ed_session"))
        assertEquals("iv0123456789abcd", session.getIv())
        assertEquals("JS1", session.getJsessionId())
        // key data of type 1 is triple DES under the session key and the IV's first 8 characters
        val content = BaseKeyData.Data(type = 1, content = "merchant 3676").getCntObject()
        // The key is passed as the bytes of its hex characters, not as decoded hex.
        assertEquals("merchant 3676", String(CryptoUtils.desedeDecrypt(content, key.toByteArray(), "DESede/CBC/PKCS5Padding", "iv012345".toByteArray())))

        var exchanged = false
        session.ensureSession { exchanged = true }
        assertFalse(exchanged)
        // Moving the stored session time back 3_600_000 ms (one hour) makes ensureSession run its
        // block, which it skipped just before.
        session.putString2("consult_session_time_millis", (System.currentTimeMillis() - 3_600_000).toString())
        session.ensureSession { exchanged = true }
        assertTrue(exchanged)

        session.saveUserToken("tok")
        assertEquals("tok", AppConfig.getUserToken())
    }
}
