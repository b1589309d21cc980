/*
 * Builds request parameter maps for account, login, paging, identity-image and wallet-binding
 * calls. Most builders start from ApiParams.createBaseMap and add their own fields. They then turn
 * the map into a string with ApiParams.toSignString, sign it with CipherUtils.sign and
 * KeyLoader.priKey, and put the result under "signature". The signature is computed before its key
 * is added, so it covers every other entry, and an entry changed after the return no longer
 * matches it. baseParams and baseParamsMap return the base map unsigned.
 */
package app.params

import app.core.KeyLoader
import app.crypto.CipherUtils
import app.util.StringUtils
import com.telmero.bwallet.utils.ImageUtils
import java.util.UUID

object ApiRequests {
    /** Base parameters map. */
    fun baseParams(): LinkedHashMap<String, Any?> {
        // Returns the base map with nothing added and no signature; baseParamsMap below does the
        // same but types the result as Map.
        return ApiParams.createBaseMap()
    }

    /** Base parameters map. */
    fun baseParamsMap(): Map<String, Any?> {
        return ApiParams.createBaseMap()
    }

    /** Signed request with phone number, role ids and password, and the user id when one is given. */
    fun signUserRoles(pwd: String, phoneNum: String, roleIds: List<Int>, userId: String? = null): LinkedHashMap<String, Any?> {
        val map = ApiParams.createBaseMap()
        // A null userId leaves the key out entirely rather than sending a null value.
        if (userId != null) map["userId"] = userId
        map["phonenumber"] = phoneNum
        map["roleIds"] = roleIds
        // The phone number doubles as the user name, so phonenumber and userName always carry the
        // same value.
        map["userName"] = phoneNum
        map["password"] = pwd

        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Signed request with user ids. */
    fun signUserIds(userIds: Array<String>): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        // The array is put in as is; how it shows up in the signed string is up to
        // ApiParams.toSignString.
        map["userIds"] = userIds
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Signed request with phone number and captcha. */
    fun signCaptcha(phone: String, code: String): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["phonenumber"] = phone
        map["captcha"] = code
        val data = ApiParams.toSignString(map)
        val sign = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = sign
        return map
    }

    /** Signed request with phone number and type. */
    fun signSmsRequest(phone: String, type: Int): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["phonenumber"] = phone
        map["type"] = type
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Login request. */
    fun signLogin(username: String, pwd: String, code: String, uuid: String): Map<String, Any?> {
        // A fresh value from StringUtils.randomDigits(16) is added on every call and is covered by
        // the signature.
        val randomNum = StringUtils.randomDigits(16)
        val map = ApiParams.createBaseMap()
        map["username"] = username
        // The same username value is sent again under phonenumber.
        map["phonenumber"] = username
        map["randomNumber"] = randomNum
        map["password"] = pwd
        map["code"] = code
        // An empty uuid is replaced by a random one without dashes
        map["uuid"] = uuid.ifEmpty { UUID.randomUUID().toString().replace("-", "") }
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Signed request with user name. */
    fun signUsername(username: String): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["username"] = username
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Signed paging request. */
    fun signPage(pageNum: Int, pageSize: Int): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** ID card image request; side 3 sends a business licence image instead. */
    fun signIdCardImage(idCardUrl: String, side: Int): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        val k: String
        val v: String
        // Only side 3 switches the key to businessLicenseBase64; any other number is sent under
        // idCardBase64.
        if (side == 3) {
            k = "businessLicenseBase64"
            // ImageUtils.toBase64 reads what idCardUrl points to, and the prefix turns the base64
            // text into a data URI with the image/jpeg type.
            v = "data:image/jpeg;base64," + ImageUtils.toBase64(idCardUrl)
        } else {
            k = "idCardBase64"
            v = "data:image/jpeg;base64," + ImageUtils.toBase64(idCardUrl)
        }
        map[k] = v
        // side is sent alongside the image, so the number reaches the receiver even when the key
        // already marks a licence.
        map["side"] = side
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Signed request with phone number. */
    fun signPhone(phone: String): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["phonenumber"] = phone
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Signed request for a user known by phone number: the same request as signPhone. */
    fun signUserId(userId: String): Map<String, Any?> = signPhone(userId)

    /** Signed request with the base parameters only (the merchant's default pay accounts). */
    fun signDefaultPayAccounts(): Map<String, Any?> {
        // Nothing is added beyond the base fields, so the signature covers only what createBaseMap
        // put in.
        val map = ApiParams.createBaseMap()
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Change password request. */
    fun signPasswordChange(
        username: String,
        oldPwd: String,
        pwd: String,
        code: String
    ): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        // The username argument goes out under phonenumber; no username key is added.
        map["phonenumber"] = username
        // An empty oldPwd drops the oldPassword key, leaving only the new password and the
        // captcha.
        if(oldPwd.isNotEmpty()) {
            map["oldPassword"] = oldPwd
        }
        map["newPassword"] = pwd
        map["captcha"] = code
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** First page request (20 rows). */
    fun signFirstPage(): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        // Builds the same map as signPage(1, 20).
        map["pageNum"] = 1
        map["pageSize"] = 20
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Request carrying the uuid encrypted with the public key. */
    fun encryptUuid(uuid: String): Map<String, Any?> {
        // A plain HashMap is used instead of the base map, so the request holds only the content
        // key, with no base fields and no signature.
        val map = HashMap<String, Any?>()
        map["content"] = CipherUtils.encrypt(uuid, KeyLoader.pubKey)
        return map
    }

    /** App ID request. */
    fun signAppId(): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["appId"] = "YOUR_APP_ID"
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Bind wallet request. */
    fun signChannelAccounts(body: BindWalletBody): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        // Phone and captcha sit at the top level, while the wallet's own fields go into an account
        // entry below.
        map["channelCode"] = body.walletBankBelong
        map["phonenumber"] = body.phone
        map["captcha"] = body.code

        val walletMap = HashMap<String, Any?>()
        // The first account entry always describes the wallet, with its type taken as given from
        // walletType.
        walletMap["accountType"] = body.walletType
        walletMap["accountName"] = body.walletName
        walletMap["accountNumber"] = body.walletIds

        // A bank account is only added when a bank name is given
        val channelAccounts = if (body.walletBankName.isNullOrEmpty()) {
            arrayListOf(walletMap)
        } else {
            val bankMap = HashMap<String, Any?>()
            // The bank entry's type is fixed at 3 and does not depend on walletType.
            bankMap["accountType"] = 3
            bankMap["accountName"] = body.walletBankAccountName ?: ""
            bankMap["accountNumber"] = body.walletBankAccount ?: ""
            bankMap["openingBankNo"] = body.walletBankNo ?: ""
            bankMap["openingBankName"] = body.walletBankName ?: ""
            arrayListOf(walletMap, bankMap)
        }
        // The list holds one entry or two, with the wallet first and the bank second.
        map["channelAccounts"] = channelAccounts


        val data = ApiParams.toSignString(map)
        val sig = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = sig
        return map
    }
}
