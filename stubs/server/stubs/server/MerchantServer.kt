// Stands in for the company's merchant backend, which can't be had: a small HTTP server on
// 127.0.0.1 that answers every call of api.ApiPaths (auth, device, red packet, merchant and
// wallet, trade, photo upload, file download, test encryption) from state kept in memory and
// loaded from stubs/server/data.json, with the app's key pair from stubs/server/keys.properties.
// It sends no SMS: codes are printed on its console.
// Wire (as the app's interceptors and request builders use it): JSON bodies; signed calls carry
// `signature`, SHA256withRSA over Wire.signString of the other keys; A13/A18 exchange a session
// key for the app's public key; an encrypted body {jSessionId, type, content} is AES (type 2) or
// DESede (type 1) under that key, and gets its answer encrypted the same way.
//
// Run:   mvn -q -ntp -o test-compile exec:java -Dexec.classpathScope=test \
//            -Dexec.mainClass=stubs.server.MerchantServerKt -Dexec.args=8089
// Tests: val server = stubs.server.start(); ... server.port ... server.stop()
//
// Answer codes (field "code" of the envelope):
//   200          success
//   400          a parameter is missing or invalid
//   401          not logged in: no or unknown Authorization token (the app shows no toast)
//   403          signature missing or wrong
//   404          unknown id (user, merchant, order, device, activity, service, file)
//   409          already exists (phone of an operator, device id, merchant name)
//   1001         wrong account or password
//   1002         wrong or expired SMS code
//   AUTHRER0002  unknown or expired encryption session (the app fetches a new key and retries)
//   500          the stand-in failed
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDateTime

class Fail(val code: String, msg: String) : Exception(msg)

const val OPEN = 0          // no signature
const val SIGNED = 1        // signature required
const val SIGNED_IF_SENT = 2

class Route(val login: Boolean, val sign: Int, val handler: Call.() -> Map<String, Any?>)

/** One request: its parameters [p], the logged-in user, and the state. */
class Call(val s: State, val p: Map<String, Any?>, val user: Obj?, val token: String?, val base: String, val raw: ByteArray, val contentType: String) {
    fun str(k: String): String = p[k]?.let { Wire.render(it) } ?: ""
    fun need(k: String): String = str(k).ifEmpty { throw Fail("400", "缺少参数 $k") }
    fun int(k: String, def: Int): Int = str(k).toIntOrNull() ?: def
    val me: Obj get() = user ?: throw Fail("401", "请先登录")

    /** The merchant asked for (`merchantId` if it is one of the user's), else the user's own. */
    val merchant: Obj get() = str("merchantId").let { id -> merchants().find { it["merchantId"] == id } }
        ?: s.merchants.find { it["merchantId"] == me["merchantId"] } ?: throw Fail("404", "商户不存在")
    val mid: String get() = merchant["merchantId"] as String

    fun merchants(): List<Obj> = s.merchants.filter { it["createrId"] == me["userId"] || it["merchantId"] == me["merchantId"] }

    /** One page of [all] (pageNum or pageIndex, pageSize) with its totals, under the names the response class uses. */
    fun paged(all: List<Any?>, rows: String = "rows", total: String = "total"): Map<String, Any?> {
        val size = int("pageSize", 20).coerceAtLeast(1)
        val num = int(if (p.containsKey("pageIndex")) "pageIndex" else "pageNum", 1).coerceAtLeast(1)
        return mapOf(total to all.size, "totalPageCount" to (all.size + size - 1) / size, rows to all.drop((num - 1) * size).take(size))
    }

    fun url(file: String) = base + "files/" + file
    fun now(): String = LocalDateTime.now().format(State.FMT)
}

fun data(v: Any?): Map<String, Any?> = mapOf("data" to v)

class Routes : HashMap<String, Route>() {
    fun on(path: String, login: Boolean = true, sign: Int = SIGNED, h: Call.() -> Map<String, Any?>) {
        put(path, Route(login, sign, h))
    }
}

class ServerHandle(val port: Int, val state: State, private val http: HttpServer) {
    /** The last SMS code issued for [phone], as printed on the console. */
    fun smsCode(phone: String): String? = state.codes[phone]?.first
    fun stop() = http.stop(0)
}

fun start(port: Int = 0, dir: File = File(System.getProperty("stubs.server.dir", "stubs/server"))): ServerHandle {
    val state = State(dir)
    val routes = Routes().apply { authCalls(); merchantCalls(); tradeCalls() }
    val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    http.createContext("/") { ex -> try { serve(state, routes, ex) } finally { ex.close() } }
    http.start()
    return ServerHandle(http.address.port, state, http)
}

fun main(args: Array<String>) {
    val server = start(args.firstOrNull()?.toInt() ?: 8089)
    println("merchant backend stand-in: http://127.0.0.1:${server.port}/merchantOrigin/")
    Thread.currentThread().join()
}

private fun envelope(code: String, msg: String?, body: Map<String, Any?> = emptyMap()): Map<String, Any?> =
    linkedMapOf<String, Any?>("code" to code, "msg" to msg, "serverDate" to LocalDateTime.now().format(State.FMT)) + body

@Suppress("UNCHECKED_CAST")
private fun serve(s: State, routes: Routes, ex: HttpExchange) {
    // the same handler with and without the base URL's first segment (BaseUrlInterceptor may strip it)
    val path = ex.requestURI.path.removePrefix("/merchantOrigin").trimStart('/')
    if (path.startsWith("files/")) {
        val bytes = s.files[path.removePrefix("files/")]
        ex.responseHeaders.add("Content-Type", if (path.endsWith(".png")) "image/png" else "application/octet-stream")
        ex.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
        bytes?.let { ex.responseBody.write(it) }
        return
    }
    val route = routes[path]
    val raw = ex.requestBody.readBytes()
    var session: Session? = null
    var type = 2
    val answer = try {
        if (route == null) throw Fail("404", "没有这个接口: $path")
        val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
        var p = (if (contentType.startsWith("multipart/")) null else Wire.parse(String(raw)) as? Obj) ?: linkedMapOf()
        if (p.containsKey("jSessionId")) {  // an encrypted body (AuthInterceptor)
            val sn = s.session(p["jSessionId"] as? String)
            type = (p["type"] as? Long)?.toInt() ?: 2
            p = Wire.parse(String(Wire.sym(type, sn.key, sn.iv, Wire.unb64(p["content"] as String), false))) as? Obj ?: linkedMapOf()
            session = sn
        }
        val token = ex.requestHeaders.getFirst("Authorization")
        val user = s.tokens[token]?.let { id -> s.users.find { it["userId"] == id } }
        if (route.login && user == null) throw Fail("401", "请先登录")
        if ((route.sign == SIGNED || route.sign == SIGNED_IF_SENT && p.containsKey("signature")) &&
            !s.keys.verify(Wire.signString(p), p["signature"] as? String)) throw Fail("403", "签名错误")
        val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}"
        envelope("200", "成功", route.handler(Call(s, p, user, token, "http://$host/merchantOrigin/", raw, contentType)))
    } catch (f: Fail) {
        envelope(f.code, f.message)
    } catch (e: Exception) {
        e.printStackTrace()
        envelope("500", e.toString())
    }
    // an encrypted request gets its whole answer encrypted into data.content, under code 200
    val out = session?.let { sn ->
        val content = Wire.b64(Wire.sym(type, sn.key, sn.iv, Wire.json(answer).toByteArray(), true))
        envelope("200", "成功", data(mapOf("type" to type, "content" to content)))
    } ?: answer
    val bytes = Wire.json(out).toByteArray()
    ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    ex.sendResponseHeaders(200, bytes.size.toLong())
    ex.responseBody.write(bytes)
    println("${ex.requestMethod} /$path -> ${answer["code"]}")
}
