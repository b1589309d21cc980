// Part of the merchant backend stand-in (see MerchantServer.kt): the auth calls A1-A18 and the
// two test-encryption endpoints.
package stubs.server

import api.ApiPaths
import java.util.UUID

@Suppress("UNCHECKED_CAST")
fun Routes.authCalls() {
    fun Call.byPhone(phone: String) = s.users.find { it["phonenumber"] == phone }
    fun Call.checkPassword(u: Obj, sha1: String) {
        // the app sends CryptoUtils.sha1Hex; its hex case is left open, so either case matches
        if (!sha1.equals(u["password"] as String, ignoreCase = true)) throw Fail("1001", "账号或密码错误")
    }
    fun Call.setPassword(u: Obj, checkOld: Boolean = true) {
        if (checkOld && str("oldPassword").isNotEmpty()) checkPassword(u, str("oldPassword"))
        u["password"] = need("newPassword")
        u["firstLogin"] = false
    }
    // the operator screen has no role list to pick from (nothing loads one), so it may send none:
    // a new operator then has no role and an updated one keeps [old]
    fun Call.roleIds(old: Any? = emptyList<Any?>()): List<Any?> = (p["roleIds"] as? List<Any?>).orEmpty().let { ids ->
        if (ids.isEmpty()) old as List<Any?>
        else ids.takeIf { it.all { id -> s.list("roles").any { r -> r["roleId"] == id } } } ?: throw Fail("400", "角色无效")
    }
    fun Call.operator(id: Any?) = s.users.find { it["userId"] == Wire.render(id) && it["merchantId"] == me["merchantId"] }
        ?: throw Fail("404", "操作员不存在")
    fun Call.phoneFree(phone: String, self: Obj? = null) {
        if (byPhone(phone).let { it != null && it !== self }) throw Fail("409", "手机号已被使用")
    }
    fun Call.keyAnswer(uuid: String) = data(mapOf("appId" to s.appId, "type" to 1, "content" to s.newSession(uuid)))
    fun Call.testSession() = s.session(str("jSessionId").ifEmpty { s.lastSession })

    on(ApiPaths.LOGIN, login = false) {
        val u = byPhone(str("username").ifEmpty { str("phonenumber") }) ?: throw Fail("1001", "账号或密码错误")
        if (str("password").isEmpty() && str("code").isEmpty()) throw Fail("400", "请输入密码或验证码")
        if (str("password").isNotEmpty()) checkPassword(u, str("password"))
        if (str("code").isNotEmpty()) s.checkCode(u["phonenumber"] as String, str("code"))
        val token = UUID.randomUUID().toString().replace("-", "")
        s.tokens[token] = u["userId"] as String
        data(mapOf("username" to u["userName"], "firstLogin" to (u["firstLogin"] == true).toString(), "token" to token))
    }
    on(ApiPaths.SEND_SMS_CODE, login = false) { s.issueCode(need("phonenumber")); emptyMap() }
    on(ApiPaths.RECORD_QUERY, login = false) { s.checkCode(need("phonenumber"), need("captcha")); emptyMap() }
    on(ApiPaths.CHANGE_PASSWORD, login = false) {
        val u = byPhone(need("phonenumber")) ?: throw Fail("404", "账号不存在")
        s.checkCode(u["phonenumber"] as String, need("captcha"))
        setPassword(u, checkOld = false)  // the SMS code stands for the old password (the other version sends its hash there)
        emptyMap()
    }
    on(ApiPaths.UPDATE_USER) {
        if (str("captcha").isNotEmpty()) s.checkCode(me["phonenumber"] as String, str("captcha"))
        setPassword(me)
        emptyMap()
    }
    on(ApiPaths.BATCH_QUERY) {
        val phone = need("phonenumber")
        phoneFree(phone)
        s.users += linkedMapOf("userId" to s.nextId().toString(), "userName" to phone, "nickName" to "操作员" + phone.takeLast(4),
            "phonenumber" to phone, "merchantId" to me["merchantId"], "password" to need("password"), "roleIds" to roleIds(),
            "createTime" to now(), "firstLogin" to true)
        emptyMap()
    }
    on(ApiPaths.UPDATE_ROLES) {
        val u = operator(need("userId"))
        val phone = need("phonenumber")
        phoneFree(phone, u)
        u.putAll(mapOf("phonenumber" to phone, "userName" to str("userName").ifEmpty { phone }, "roleIds" to roleIds(u["roleIds"])))
        if (str("password").isNotEmpty()) u["password"] = str("password")
        emptyMap()
    }
    on(ApiPaths.ARRAY_QUERY) {
        val gone = (p["userIds"] as? List<Any?>).orEmpty().ifEmpty { throw Fail("400", "缺少参数 userIds") }.map { operator(it) }
        if (gone.any { it === me }) throw Fail("400", "不能删除自己")
        s.users.removeAll { u -> gone.any { it === u } }
        s.tokens.values.removeAll { id -> gone.any { it["userId"] == id } }
        emptyMap()
    }
    on(ApiPaths.ACCOUNT_LIST) {
        val rows = s.users.filter { it["merchantId"] == me["merchantId"] }.map { u ->
            u.filterKeys { it != "password" && it != "roleIds" && it != "firstLogin" } +
                ("roles" to s.list("roles").filter { r -> (u["roleIds"] as List<Any?>).contains(r["roleId"]) })
        }
        data(paged(rows))
    }
    on(ApiPaths.CONFIG_QUERY, login = false, sign = OPEN) {
        val v = s.obj("version")
        val file = v["file"] as String
        v.filterKeys { it != "file" && it != "content" } + mapOf("url" to url(file), "md5" to s.md5(s.files[file]!!))
    }
    on(ApiPaths.SIGNED_QUERY) {
        val m = merchant
        if (need("registrantName") != m["registrantName"] || need("registrantId") != m["registrantId"]) throw Fail("400", "身份信息与商户登记不符")
        me["cancelRequested"] = now()
        emptyMap()
    }
    on(ApiPaths.STATUS_QUERY) {
        val ok = need("registrantName") == merchant["registrantName"] && need("registrantId") == merchant["registrantId"]
        data(mapOf("checkIdentity" to ok.toString()))
    }
    on(ApiPaths.MERCHANT_QUERY) {  // the account's phone is replaced by the new, already verified one
        val phone = need("phonenumber")
        phoneFree(phone, me)
        me["phonenumber"] = phone
        me["userName"] = phone
        emptyMap()
    }
    on(ApiPaths.NAME_QUERY, login = false, sign = SIGNED_IF_SENT) {
        keyAnswer(if (str("content").isNotEmpty()) s.keys.decrypt(str("content")) else need("phonenumber"))
    }
    on(ApiPaths.FETCH_KEY, login = false, sign = OPEN) { keyAnswer(s.keys.decrypt(need("content"))) }
    on(ApiPaths.UNLOCK_USER) {  // ends the session its token names, whichever account name comes with it
        s.tokens.remove(token)
        emptyMap()
    }
    on(ApiPaths.MAP_POST, login = false) {
        val a = s.obj("audit")
        data(a + ("expiredTime" to System.currentTimeMillis() + 86_400_000L))
    }
    on(ApiPaths.SUBMIT_CONTENT) {
        val f = linkedMapOf("userId" to me["userId"], "merchantName" to str("merchantName"), "content" to need("content"), "createTime" to now())
        s.feedback += f
        println("[feedback] $f")
        emptyMap()
    }
    // TestEncryptActivity: {type, identityType, content}; the session is the one named, else the newest
    on(ApiPaths.TEST_ENCRYPTION, login = false, sign = OPEN) {
        val sn = testSession()
        val type = int("type", 2)
        data(mapOf("appId" to s.appId, "type" to type, "content" to Wire.b64(Wire.sym(type, sn.key, sn.iv, need("content").toByteArray(), true))))
    }
    on(ApiPaths.TEST_DECRYPTION, login = false, sign = OPEN) {
        val sn = testSession()
        val type = int("type", 2)
        data(mapOf("appId" to s.appId, "type" to type, "content" to String(Wire.sym(type, sn.key, sn.iv, Wire.unb64(need("content")), false))))
    }
}
