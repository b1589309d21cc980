/*
 * A debug screen for testing encryption and signing. initData signs a fixed parameter map with the
 * loaded private key and logs the signature. The encrypt button starts an IO coroutine that
 * AES-encrypts a small JSON with the stored session key and IV and checks a local round trip. It
 * then posts to the testEncryption endpoint, parses the reply as BaseKeyData and posts its content
 * to testDecryption. All results are only logged.
 */
package com.telmero.bwallet.ui.test

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.params.ApiParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.telmero.bwallet.R
import com.telmero.bwallet.entity.BaseKeyData
import com.telmero.bwallet.ui.base.BaseActivity
import com.telmero.bwallet.ui.widget.TitleBar
import app.crypto.CipherUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.FileTransfer
import org.json.JSONObject
import app.core.AppConfig
import app.core.KeyLoader
import app.util.CryptoUtils
import app.util.JsonMapper
import app.util.SpUtils
import app.core.SessionManager

@AndroidEntryPoint
@Route(path = "/app/test/encrypt")
class TestEncryptActivity : Hilt_TestEncryptActivity() {

    /**
     * Injected by Hilt; postJson is called straight inside IO coroutines, so the network work
     * stays off the main thread.
     */
    @Inject lateinit var mOkUtils: FileTransfer

    /**
     * Assigned only in createContentView, so getTitleBar throws if it is called before the view is
     * built.
     */
    private lateinit var mTitleBar: TitleBar

    /**
     * Returns at once; the request runs on an IO coroutine and its response is only logged.
     */
    private fun requestDecryption(content: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val request = JSONObject()
            request.put("type", "2")
            request.put("identityType", "03")
            request.put("content", content)
            val json = request.toString()
            // When AppConfig.hostSetting is null, the fixed base URL is used, and the endpoint
            // path is appended to either one.
            val response = mOkUtils.postJson(
                "${AppConfig.hostSetting ?: "https://api.wallet-service.example/merchantOrigin/"}merchantInfo/testDecryption",
                json
            )
            Log.d("test_tag", "response: $response")
        }
    }

    private fun testEncrypt() {
        CoroutineScope(Dispatchers.IO).launch {
            val jsonObject = JSONObject()
            jsonObject.put("name", "123")
            // Key and IV are the session the key exchange stored; without one, AES rejects the
            // empty key and the coroutine fails.
            val key = SessionManager.getInstance().getSession()
            val iv = SessionManager.getInstance().getIv()
            test(jsonObject.toString(), key, "AES/CBC/PKCS5Padding", iv)
        }
    }

    /**
     * Runs on the IO coroutine from testEncrypt; any null argument makes the !! below throw and
     * ends the coroutine.
     */
    private fun test(content: String?, session: String?, instance: String, iv: String?) {
        // Key and IV are the UTF-8 bytes of the stored strings. AES needs a 16, 24 or 32 byte key,
        // and CBC needs a 16 byte IV.
        val cryptBytes = CryptoUtils.aesEncryptBase64(
            content!!.toByteArray(Charsets.UTF_8),
            session!!.toByteArray(Charsets.UTF_8), instance,
            iv!!.toByteArray(Charsets.UTF_8)
        )
        Log.d("test_tag", "content:" + String(cryptBytes, Charsets.UTF_8))
        // Decrypting with the same key, mode and IV should log the original JSON, as a local check
        // of the round trip.
        val decode = CryptoUtils.aesDecryptBase64(
            cryptBytes, session.toByteArray(Charsets.UTF_8), instance,
            iv.toByteArray(Charsets.UTF_8)
        )
        Log.v("test_tag", "aesDecode:" + String(decode, Charsets.UTF_8))
        val request = JSONObject()
        request.put("type", "2")
        request.put("identityType", "03")
        // The request carries the original content string; cryptBytes is only used for the local
        // check.
        request.put("content", content)
        Log.v("test_tag", "request:$request")
        val json = request.toString()
        val response = mOkUtils.postJson(
            "${AppConfig.hostSetting ?: "https://api.wallet-service.example/merchantOrigin/"}merchantInfo/testEncryption",
            json
        )
        Log.d("test_tag", "response: $response")

        // test decrypt
        val adapter = JsonMapper.moshi.adapter<BaseKeyData>(
            BaseKeyData::class.java
        )
        val resp = adapter.fromJson(response)
        // If the reply or its data is null, the decryption request is skipped.
        resp?.data?.let { keyData ->
            keyData.getCntObject()
            requestDecryption(keyData.content)
        }
    }

    override fun getBackgroundColor(): Int {
        return android.R.color.white
    }

    override fun getTitleBar(): TitleBar {
        return mTitleBar
    }

    override fun createContentView(): View {
        val parent = LinearLayout(hostActivity)
        parent.orientation = LinearLayout.VERTICAL

        val btnEncrypt = Button(hostActivity).apply {
            setOnClickListener { testEncrypt() }
            text = "测试加密"
            setTextColor(Color.WHITE)
            background = ContextCompat.getDrawable(hostActivity, R.drawable.btn_orange_round6)
        }

        val btnDecrypt = Button(hostActivity).apply {
            text = "测试解密"
            // the decrypt button has no action of its own
            setOnClickListener { }
            setTextColor(Color.WHITE)
            background = ContextCompat.getDrawable(hostActivity, R.drawable.btn_orange_round6)
        }

        mTitleBar = TitleBar(hostActivity).apply {
            setTitle("加密测试")
        }

        // One LayoutParams is shared by both buttons; the margins are raw pixels.
        val btnLp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = 60
            topMargin = 60
            rightMargin = 60
            bottomMargin = 60
        }
        parent.addView(mTitleBar)
        parent.addView(btnEncrypt, btnLp)
        parent.addView(btnDecrypt, btnLp)
        return parent
    }

    override fun initData() {
        // Runs the signing check on the calling thread each time data is initialised.
        testSign()
    }

    private fun testSign() {
        val params = ApiParams.baseParams()
        params["name"] = "tom"
        params["gender"] = 1
        params["old"] = 30
        Log.d("test_tag", "pri loaded:" + (KeyLoader.priKey != null))
        // The signed string is built from the base params plus the three test fields added above.
        val sign = CipherUtils.sign(ApiParams.toSignString(params), KeyLoader.priKey)
        Log.d("test_tag", "signature:$sign")
    }

}
