// Part of the merchant backend stand-in (see MerchantServer.kt): its state, in memory, loaded
// from data.json at start; trade, refund and CDB dates are made relative to the day it starts.
package stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Properties
import javax.imageio.ImageIO

class Session(val key: String, val iv: String, val time: Long)

@Suppress("UNCHECKED_CAST")
class State(dir: File) {
    private val data = Wire.parse(File(dir, "data.json").readText()) as Obj
    val keys = Properties().run { File(dir, "keys.properties").reader().use { load(it) }; Keys(getProperty("private"), getProperty("public")) }
    private val random = SecureRandom()

    fun list(name: String): MutableList<Obj> = (data.getOrPut(name) { ArrayList<Obj>() } as MutableList<Obj>)
    fun obj(name: String): Obj = data[name] as Obj
    val appId = data["appId"] as String
    val deviceTypes = data["deviceTypes"] as List<String>
    val users = list("users")
    val merchants = list("merchants")
    val trades = list("trades")
    val refunds = list("refunds")
    val feedback = list("feedback")
    val cdb = list("cdbRows")
    /** merchantId -> service group ("000", "001", ...) -> services; each merchant starts from data.json's set. */
    val services = HashMap<String, Obj>()
    val files = HashMap<String, ByteArray>()
    /** phone -> (code, time issued) */
    val codes = HashMap<String, Pair<String, Long>>()
    /** token -> userId */
    val tokens = HashMap<String, String>()
    /** jSessionId -> session key, iv, time */
    val sessions = LinkedHashMap<String, Session>()
    var lastSession: String? = null
    private var seq = 100

    init {
        val first = merchants.first()["merchantId"]
        for (t in trades) {
            t.putIfAbsent("merchantId", first)
            val day = day(t.remove("m"), t.remove("d"))
            val at = LocalDateTime.of(day, java.time.LocalTime.parse(t.remove("at") as String)).let { if (it.isAfter(LocalDateTime.now())) LocalDateTime.now() else it }
            val amount = t.remove("amount")
            t.putAll(mapOf("paymentRequestId" to "P" + t["orderId"], "orderAmount" to amount, "amount" to amount,
                "actualDeduction" to amount, "refundAmount" to (t["refund"] ?: "0.00"), "channelCode" to "CH" + t["way"],
                "paymentWay" to t.remove("way"), "transactionTime" to at.format(FMT), "transactionType" to 1))
            t.remove("refund")?.let { addRefund(t, it as String, at.plusMinutes(30)) }
        }
        val balances = HashMap<String, Double>()  // merchantId -> its running CDB balance
        for (r in (obj("cdb")["rows"] as List<Obj>)) {
            val m = (r["merchantId"] ?: first) as String
            val balance = balances.merge(m, (if (r["transferType"] == "01") 1 else -1) * (r["amount"] as String).toDouble(), Double::plus)!!
            cdb += cdbRow(m, r["transferType"] as String, r["amount"] as String, balance, day(r["m"], r["d"]).atTime(10, 0))
        }
        for (b in list("bills")) {
            b.putIfAbsent("merchantId", first)
            val at = LocalDate.now().minusDays(b.remove("daysAgo") as Long).atTime(18, 0)
            b.putAll(mapOf("time" to at.toLocalDate().toString(), "createTime" to at.format(FMT)))
        }
        merchants.forEach { servicesOf(it["merchantId"] as String) }
        // placeholder images for the photos the merchants name, one solid colour each
        for (m in merchants) for ((k, v) in m) if (k.endsWith("Pic") || k.endsWith("Identy")) (v as String).split(",").forEach { placeholder(it) }
        val v = obj("version")
        files[v["file"] as String] = (v["content"] as String).toByteArray()
    }

    private fun day(m: Any?, d: Any?): LocalDate {
        val today = LocalDate.now()
        val month = today.minusMonths((m as Long))
        val last = if (m == 0L) today.dayOfMonth else month.lengthOfMonth()
        return month.withDayOfMonth(if (d == 0L) last else minOf((d as Long).toInt(), last))
    }

    fun addRefund(t: Obj, amount: String, at: LocalDateTime): Obj {
        val r: Obj = linkedMapOf("refundAmount" to amount, "orderId" to t["orderId"], "transactionTime" to at.format(FMT),
            "refundTraceNo" to "R" + t["orderId"], "merchantCode" to t["merchantId"], "amount" to amount)
        r["signature"] = keys.sign("merchantCode=${t["merchantId"]}&orderId=${t["orderId"]}&amount=$amount&refundTraceNo=${r["refundTraceNo"]}")
        refunds += r
        return r
    }

    /** A CDB row of [merchantId]; a withdrawal (02) takes money out, so its amount is negative. */
    fun cdbRow(merchantId: String, type: String, amount: String, balance: Double, at: LocalDateTime): Obj = linkedMapOf("traceId" to "C" + nextId(),
        "createTime" to at.format(FMT), "transferType" to type, "status" to 1, "balance" to money(balance),
        "merchantId" to merchantId, "amount" to if (type == "02") "-$amount" else amount)

    fun servicesOf(merchantId: String): Obj = services.getOrPut(merchantId) { Wire.parse(Wire.json(obj("services"))) as Obj }

    fun placeholder(name: String) {
        if (name.isEmpty() || name in files) return
        val img = BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().run { color = Color(name.hashCode() or 0x404040); fillRect(0, 0, 96, 64); dispose() }
        files[name] = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    fun nextId() = ++seq
    fun hex(n: Int) = (1..n).joinToString("") { "0123456789ABCDEF"[random.nextInt(16)].toString() }

    fun issueCode(phone: String): String {
        val code = (100000 + random.nextInt(900000)).toString()
        codes[phone] = code to System.currentTimeMillis()
        println("[sms] code for $phone: $code (valid 5 minutes)")
        return code
    }

    fun checkCode(phone: String, code: String) {
        val c = codes[phone]
        if (c == null || c.first != code || System.currentTimeMillis() - c.second > 5 * 60_000) throw Fail("1002", "验证码错误或已过期")
    }

    /** Key exchange: a new session key P, iv and jSessionId; the answer content is for the app's key. */
    fun newSession(uuid: String): String {
        val p = hex(32); val iv = hex(16); val jsid = hex(32)
        sessions[jsid] = Session(p, iv, System.currentTimeMillis())
        lastSession = jsid
        return keys.encrypt(Wire.xorHex(p, uuid) + ":" + iv + ":" + jsid)
    }

    /** A session younger than one hour (the app's SessionManager renews after that), else AUTHRER0002. */
    fun session(jsid: String?): Session = sessions[jsid]?.takeIf { System.currentTimeMillis() - it.time < 3_600_000 }
        ?: throw Fail("AUTHRER0002", "会话不存在或已过期")

    fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

    companion object {
        val FMT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        fun money(v: Double) = "%.2f".format(java.util.Locale.ROOT, v)
    }
}
