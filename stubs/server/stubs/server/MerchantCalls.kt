// Part of the merchant backend stand-in (see MerchantServer.kt): the merchant and wallet calls
// M1-M18, the device calls D1-D3, the red-packet calls R1-R3 and the photo upload F1.
// The ID-card and licence "OCR" (M12, M13) reads no image: it keeps the image as a file and
// answers with what is known about the merchant.
package stubs.server

import api.ApiPaths

@Suppress("UNCHECKED_CAST")
fun Routes.merchantCalls() {
    val pics = listOf("businessLicensePic", "registrantIdCardPic", "registrantIdCardBakPic", "sanitaryPermitPic", "signboardPic")
    val kept = setOf("signature", "captcha", "id", "merchantId", "createrId", "auditStatus", "auditStatusStr")
    // the fields a merchant has (data.json's first one holds them all) take the values sent
    fun Call.merge(m: Obj): Map<String, Any?> { p.forEach { (k, v) -> if (k !in kept && k in s.merchants.first()) m[k] = v }; return emptyMap() }
    fun Call.service(num: String): Obj = s.servicesOf(mid).values.flatMap { it as List<Obj> }.find { it["serviceNum"] == num }
        ?: throw Fail("404", "服务不存在")
    fun Call.ofMerchant(list: String) = s.list(list).filter { it["merchantId"] == mid }
    fun Call.find(list: String, key: String) = ofMerchant(list).find { it[key] == need(key) } ?: throw Fail("404", "记录不存在")
    fun Call.saveImage(key: String, prefix: String): String {
        val name = "$prefix-${s.nextId()}.jpg"
        s.files[name] = Wire.unb64(need(key).substringAfter("base64,"))
        return name
    }
    fun Call.known(vararg keys: String): Map<String, Any?> {
        val m = runCatching { merchant }.getOrNull() ?: emptyMap()
        return keys.associateWith { m[it] ?: "" }
    }

    // the ID expiry (kept as the app sends it, yyyyMMdd) as the registration's ID step shows it
    fun shown(m: Obj): Map<String, Any?> = (m["expirationDate"] as? String)?.takeIf { it.matches(Regex("\\d{8}")) }
        ?.let { m + ("expirationDate" to "${it.take(4)}年${it.substring(4, 6)}月${it.takeLast(2)}日") } ?: m
    on(ApiPaths.MERCHANT_INFO, sign = OPEN) { data(runCatching { shown(merchant) }.getOrNull()) }
    on(ApiPaths.MERCHANT_PICS, sign = OPEN) {
        val m = merchant
        val extra = (m["extraPic"] as? String).orEmpty()
        data(pics.associateWith { (m[it] as? String)?.takeIf(String::isNotEmpty)?.let(::url) ?: "" } +
            mapOf("oldExtraPic" to extra, "extraPic" to extra.split(",").filter(String::isNotEmpty).map(::url)))
    }
    on(ApiPaths.MERCHANT_LIST) { data(paged(merchants())) }
    on(ApiPaths.MERCHANT_ADDRESS) {
        val name = need("merchantName"); need("merchantAddress")
        if (s.merchants.any { it["merchantName"] == name && it !in merchants() }) throw Fail("409", "商户名称已被使用")
        emptyMap()
    }
    on(ApiPaths.BANK_ACCOUNT) {
        merchant.putAll(mapOf("bpBankOpeningName" to need("bpBankOpeningName"), "bpBankOpeningNo" to need("bpBankOpeningNo")))
        service("000-1")["status"] = "1"  // the tax service it binds is open
        emptyMap()
    }
    on(ApiPaths.CHANNEL_ACCOUNTS) {
        s.checkCode(need("phonenumber"), need("captcha"))
        val m = merchant
        val accounts = (p["channelAccounts"] as? List<Obj>).orEmpty().ifEmpty { throw Fail("400", "缺少参数 channelAccounts") }
        for (a in accounts) {
            if (a["accountType"] == 3L) { m["bankAccount"] = a; continue }
            s.list("wallets").removeAll { it["softWalletId"] == a["accountNumber"] }
            s.list("wallets") += linkedMapOf("merchantId" to mid, "walletPhone" to str("phonenumber"), "walletName" to a["accountName"],
                "softWalletId" to a["accountNumber"], "walletType" to a["accountType"], "walletEcnyPayUrl" to "",
                "abilityStatus" to "1", "walletBankBelong" to str("channelCode"))
            m["softWalletId"] = a["accountNumber"]
        }
        m["binding"] = 1
        data(mapOf("bindStatus" to "1"))
    }
    on(ApiPaths.CHANNEL_CONFIG) {
        val num = "0${need("channelCode")}-1"
        merchant["channel" + str("channelCode")] = p.filterKeys { it.startsWith("channel") }
        service(num)["status"] = "1"
        data(mapOf("serviceNum" to num, "status" to "1", "signature" to s.keys.sign("serviceNum=$num&status=1")))
    }
    on(ApiPaths.SERVICE_STATUS) { service(need("serviceNum"))["status"] = need("status"); emptyMap() }
    on(ApiPaths.SERVICE_QUERY) { data(mapOf("openingStatus" to service(need("service_num"))["status"])) }
    on(ApiPaths.SERVICE_ALL, sign = OPEN) { data(s.servicesOf(mid)) }
    on(ApiPaths.PAY_ACCOUNTS) { data(mapOf("walletList" to ofMerchant("wallets"))) }
    on(ApiPaths.OCR_ID_CARD) {
        val side = int("side", 0)  // the app's sides: 0 the front, 1 the back
        val file = saveImage("idCardBase64", "idcard")
        data((if (side == 1) known("availableDate", "expirationDate").values.toList().let { (start, end) ->  // the back reads "start-end"
            mapOf("expirationDate" to if (end == "") "" else "$start-$end") }
        else known("registrantName", "registrantId", "corpGender", "corpBorthDate", "corpAddr")) + ("imageIdenty" to file))
    }
    on(ApiPaths.OCR_LICENCE) {
        val file = saveImage("businessLicenseBase64", "licence")
        data(known("merchantAddress", "businessLicenseId", "businessExpireTime", "busiLicenseRegName", "busiLicenseRegCapital",
            "busiLicenseRegAddr", "busiLicenseRegDate", "corpName") + ("busiLicenseIdenty" to file))
    }
    on(ApiPaths.MERCHANT_SUBMIT) {  // a registration (or its resubmission) waits for the audit
        s.checkCode(need("phonenumber"), need("captcha"))
        need("merchantName")
        val m = merchants().find { it["merchantId"] == str("merchantId") } ?: linkedMapOf<String, Any?>().also {
            val id = s.nextId().toString()
            it.putAll(mapOf("id" to id, "merchantId" to id, "createrId" to me["userId"], "createTime" to now(), "binding" to 0))
            s.merchants += it
            if (str("merchantId").isEmpty() && (me["merchantId"] as String).isEmpty()) me["merchantId"] = it["merchantId"]
        }
        merge(m)
        m.putAll(mapOf("auditStatus" to 0, "auditStatusStr" to "审核中"))
        emptyMap()
    }
    on(ApiPaths.BILLS) {  // old version: the merchant's bills of the days startDate..endDate (yyyyMMdd), newest first
        val days = str("startDate")..str("endDate").ifEmpty { "99999999" }
        paged(ofMerchant("bills").filter { (it["time"] as String).replace("-", "") in days }.sortedByDescending { it["time"] as String })
    }
    on(ApiPaths.BILL_SETTLE) {  // a bill waiting for confirmation (1) goes to settlement (2)
        val b = find("bills", "settlementId")
        if (b["status"] != 1L) throw Fail("409", "账单已确认")
        b["status"] = 2L
        emptyMap()
    }
    on(ApiPaths.MERCHANT_UPDATE) { merge(merchant) }
    on(ApiPaths.WALLET_INFO_UPDATE) { merge(merchant) }
    on(ApiPaths.SEND_PARAMS, sign = OPEN) { merge(merchant) }
    on(ApiPaths.SALESMAN) { s.issueCode(need("MblPh_No")); emptyMap() }

    fun Call.typeName(type: Any?) = s.deviceTypes.getOrElse(((type as? Long) ?: 1L).toInt() - 1) { "" }
    on(ApiPaths.ADD_DEVICE) {
        val id = need("deviceId")
        if (s.list("devices").any { it["deviceId"] == id }) throw Fail("409", "设备已绑定")
        val type = int("deviceType", 1).toLong()
        s.list("devices") += linkedMapOf("merchantId" to mid, "deviceId" to id, "shutterDevId" to "SN$id", "deviceType" to type,
            "name" to str("deviceName").ifEmpty { typeName(type) })
        emptyMap()
    }
    on(ApiPaths.DEVICE_LIST, sign = OPEN) { data(paged(ofMerchant("devices").map { it + ("typeName" to typeName(it["deviceType"])) })) }
    on(ApiPaths.DELETE_DEVICE) { s.list("devices").remove(find("devices", "deviceId")); emptyMap() }

    on(ApiPaths.RP_SUBMIT) {  // the fields of an activity, as data.json's first one has them
        need("activityName")
        val a: Obj = linkedMapOf("id" to "A${s.nextId()}")
        a.putAll(p.filterKeys { it in s.list("activities").first().keys && it != "id" })
        a.putAll(mapOf("merchantId" to mid, "auditStatus" to 0, "createTime" to now(), "updateTime" to now()))
        s.list("activities") += a
        emptyMap()
    }
    on(ApiPaths.RP_DETAIL) { data(find("activities", "id")) }
    on(ApiPaths.RP_LIST) { data(paged(ofMerchant("activities").filter { (it["activityName"] as String).contains(str("activityName")) }.reversed())) }

    on(ApiPaths.UPLOAD, sign = OPEN) {
        val (name, bytes) = Wire.multipartFile(raw, contentType) ?: throw Fail("400", "缺少文件 file")
        val fileName = "u${s.nextId()}-" + name.replace(Regex("[^A-Za-z0-9._-]"), "_")
        s.files[fileName] = bytes
        data(mapOf("fileName" to fileName, "url" to url(fileName)))
    }
}
