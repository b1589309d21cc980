/*
 * Builds request parameter maps for merchant, device, order, service, bill and settlement calls.
 * Each signed builder fills a map and passes it through ApiParams.toSignString. It signs that
 * string with CipherUtils.sign using KeyLoader.priKey, and only then puts the result under
 * "signature", so the signature covers every other entry. Most maps start from
 * ApiParams.createBaseMap, but signOrder starts from createOrderMap and signOrderQuery from a map
 * it fills itself. buildMerchantMap returns its map unsigned, and signRefundRecords hands its work
 * to signDailyQuery.
 */
package app.params

import android.text.TextUtils
import app.core.KeyLoader
import app.crypto.CipherUtils
import app.session.UserSession
import app.util.SpUtils

object MerchantRequests {
    /** Signed channel configuration request. */
    fun signChannelConfig(channelCode: String, priKey: String, merchantCode: String?): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["channelCode"] = channelCode
        // Only a null merchantCode falls back to the merchant_no value read through
        // SpUtils.getUser(); an empty string is sent as given.
        map["channelMerchantCode"] = merchantCode ?: SpUtils.getUser().getString("merchant_no")
        // The priKey argument is sent as channelKey and is separate from KeyLoader.priKey, which
        // signs the request.
        map["channelKey"] = priKey
        // These five keys are always sent as empty strings, so they appear in the signed string
        // even though they hold nothing.
        map["channelPosId"] = ""
        map["channelBranchId"] = ""
        map["channelStaticQrCode"] = ""
        map["channelOperatorCode"] = ""
        map["channelOperatorPwd"] = ""

        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Build signed request parameters for bank account info. */
    fun signBankAccount(bankName: String, bankAccountId: String): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["bpBankOpeningName"] = bankName
        map["bpBankOpeningNo"] = bankAccountId
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Device request; name and type are only sent when given. */
    fun signDevice(
        deviceId: String,
        deviceName: String = "",
        deviceType: Int = 0
    ): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["deviceId"] = deviceId
        // TextUtils.isEmpty is true for null or an empty string, so the default deviceName leaves
        // the key out.
        if(!TextUtils.isEmpty(deviceName)) {
            map["deviceName"] = deviceName
        }
        // A deviceType of 0 counts as absent, so 0 itself can never be sent.
        if(deviceType != 0) {
            map["deviceType"] = deviceType
        }
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Registrant request. */
    fun signRegistrant(registrantName: String, registrantId: String): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["registrantName"] = registrantName
        map["registrantId"] = registrantId
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Single order request. */
    fun signOrder(orderId: String): Map<String, Any?> {
        // The common fields here come from createOrderMap rather than the base map.
        val map = ApiParams.createOrderMap()
        map["orderId"] = orderId
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Order list query request. */
    fun signOrderQuery(
        startTime: String,
        endTime: String,
        status: String = "1",
        pageIndex: Int = 1,
        pageSize: Int = 20
    ): Map<String, Any?> {
        // The map is built by hand instead of starting from the base map. LinkedHashMap keeps
        // insertion order, so the fields reach toSignString in the order they are put below.
        // timestamp is read from the clock when the map is built, and merchantId comes from
        // UserSession.
        val map = LinkedHashMap<String, Any?>()
        map["timestamp"] = System.currentTimeMillis().toString()
        map["merchantId"] = UserSession.getMerchantId()
        // orderId and deviceId are sent as empty strings rather than left out.
        map["orderId"] = ""
        map["startTime"] = startTime
        map["endTime"] = endTime
        map["pageIndex"] = pageIndex
        map["pageSize"] = pageSize
        map["deviceId"] = ""
        map["status"] = status

        val data = ApiParams.toSignString(map)
        val sign = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = sign
        return map
    }

    /** Build merchant parameters (unsigned). */
    fun buildMerchantMap(
        merchantId: String,
        merchantName: String,
        merchantType: String,
        address: String,
        businessLicenseId: String,
        ids: String,
        registrantName: String,
        merchantAddressCode: String,
        phoneNo: String,
        extra: String,
        captcha: String
    ): Map<String, Any?> {
        // No base fields and no signature are added; the map holds only the given values.
        val map = LinkedHashMap<String, Any?>()
        map["merchantId"] = merchantId
        map["merchantName"] = merchantName
        map["merchantType"] = merchantType
        map["merchantAddress"] = address
        map["businessLicenseId"] = businessLicenseId

        map["phonenumber"] = phoneNo
        // registrantName is sent under both registrantName and corpName, while ids becomes
        // registrantId and extra becomes posId.
        map["registrantName"] = registrantName
        map["corpName"] = registrantName
        map["registrantId"] = ids
        map["posId"] = extra
        map["captcha"] = captcha
        // An empty merchantAddressCode leaves the key out instead of sending an empty value.
        if(merchantAddressCode.isNotEmpty()) {
            map["merchantAddressCode"] = merchantAddressCode
        }
        return map
    }

    /** Build signed params for date queries. */
    fun signDateType(queryDate: String, dateType: Int): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["queryDate"] = queryDate
        map["dateType"] = dateType
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Service status update request. */
    fun signServiceStatus(name: String, value: String): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["serviceNum"] = name
        map["status"] = value
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Service request by service number. */
    fun signServiceNo(serviceNo: String): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        // This builder uses the key service_num, whereas signServiceStatus sends serviceNum.
        map["service_num"] = serviceNo
        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Query from the first day of the month up to the end of queryDate. */
    fun signDailyQuery(
        queryDate: String,
        pageIndex: Int,
        pageSize: Int = 20
    ): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        // deviceId, orderId and refundTraceNo go out as empty strings rather than being omitted.
        map["deviceId"] = ""
        map["orderId"] = ""
        map["refundTraceNo"] = ""
        // The last two characters of queryDate are replaced by "01 00:00:00". A value ending in a
        // two-digit day therefore becomes the first of that month at midnight; for a 10-character
        // value, the first 8 characters are kept. A queryDate shorter than two characters makes
        // substring throw.
        map["startTime"] = queryDate.substring(0, queryDate.length - 2) + "01 00:00:00"
        // The end is queryDate's own day at 23:59:59, so the range runs from the month's start
        // through the whole of that day.
        map["endTime"] = queryDate + " 23:59:59"
        map["pageIndex"] = pageIndex
        map["pageSize"] = pageSize

        val data = ApiParams.toSignString(map)
        val signature = CipherUtils.sign(data, KeyLoader.priKey, false)
        map["signature"] = signature
        return map
    }

    /** Settlement bills from startDate to endDate (yyyyMMdd), one page. */
    fun signBillQuery(startDate: String, endDate: String, pageIndex: Int, pageSize: Int = 20): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["pageIndex"] = pageIndex
        map["pageSize"] = pageSize
        // The sign call is evaluated before the assignment, so the signature still excludes its
        // own key.
        map["signature"] = CipherUtils.sign(ApiParams.toSignString(map), KeyLoader.priKey, false)
        return map
    }

    /** The settling of one bill. */
    fun signSettlement(settlementId: String): Map<String, Any?> {
        val map = ApiParams.createBaseMap()
        map["settlementId"] = settlementId
        // At signing time the map holds only the base fields and settlementId.
        map["signature"] = CipherUtils.sign(ApiParams.toSignString(map), KeyLoader.priKey, false)
        return map
    }

    /** Refund records of the month of queryDate, up to that day. */
    fun signRefundRecords(queryDate: String, pageIndex: Int): Map<String, Any?> = signDailyQuery(queryDate, pageIndex)
}
