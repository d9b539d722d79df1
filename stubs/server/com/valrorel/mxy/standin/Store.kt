// Stand-in for the app's server (see StandInServer.kt): its state in memory (accounts, tokens,
// SMS codes, tags, custom labels, orders, voices, uploads) and the data file it serves.
package com.valrorel.mxy.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal const val DAY_MS = 24L * 60 * 60 * 1000

internal fun formatTime(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(ms))

internal class Account(val id: Int, val createdAt: Long) {
    var phone: String? = null
    var nickname: String = ""
    var gender: Int? = null
    var birthday: String? = null
    var defaultKeyboardType: String = "1"
    var hotnessLove: Int = 30
    var hotnessWork: Int = 30
    var vipUntil: Long? = null
    var perpetualVip: Boolean = false
    var vipType: String? = null
    var jpushId: String? = null
    var oaId: String? = null
    var csjBddid: String? = null
    var wechatOpenId: String? = null
    var guestDevice: String? = null
    var cancelled: Boolean = false
    /** Free uses left, by the account field that counts them (text_to_speech_free_times …). */
    val freeTimes = LinkedHashMap<String, Int>()
    val readMessages = HashSet<Int>()
    /** When the AI features were last used, for the refund check. */
    var lastAiUseAt: Long? = null

    fun isVip(now: Long): Boolean = perpetualVip || (vipUntil ?: 0) > now
}

/** A tag on the user's keyboard: a tone of the data file, or a custom label (isCustom 1). */
internal class MyTag(val id: Int, val accountId: Int, val type: Int, val toneId: Int, val isCustom: Int, var title: String) {
    var usedTimes = 0
}

internal class CustomLabel(
    val id: Int, val accountId: Int, val name: String, val type: String, val scene: String?,
    val relation: String?, val tags: List<String>, val gender: Int?, val iconUrl: String?,
    val avatarUrl: String?, val createdAt: Long
) {
    /** 0 generated, 1 added to the keyboard. */
    var status = 0
}

internal enum class OrderState { UNPAID, PAID, REFUND_REVIEWING, REFUNDED }

internal class Order(
    val id: String, var accountId: Int, val pkg: JsonObject, val gateway: Int, val method: Int,
    val sceneId: String, val activityId: Int?, val version: String, val createdAt: Long
) {
    var state = OrderState.UNPAID
    var paidAt: Long? = null
    var refundAppliedAt: Long? = null
    var autoPay = false
    var vipUntilAfter: Long? = null
}

internal class VoiceRecord(
    val id: Int, var accountId: Int, val voiceId: Int, val type: Int, val name: String,
    val seconds: Double, val fileUrl: String, val iconUrl: String?, val createdAt: Long
)

internal class StoredFile(val contentType: String, val bytes: ByteArray)

internal class Message(val id: Int, val accountId: Int?, val title: String, val text: String, val createdAt: Long)

internal class Store(val data: JsonObject) {
    private val random = SecureRandom()
    /** Ids for what the server makes; the data file's own ids stay below. */
    private var nextId = 1000
    fun newId(): Int = nextId++

    val accounts = LinkedHashMap<Int, Account>()
    val tokens = HashMap<String, Int>()
    /** The last SMS code issued for each phone; it is good for one successful use. */
    val smsCodes = HashMap<String, String>()
    val tags = ArrayList<MyTag>()
    val labels = ArrayList<CustomLabel>()
    val orders = LinkedHashMap<String, Order>()
    val voices = ArrayList<VoiceRecord>()
    /** Files the server made or was given, by the path of their URL (no leading slash). */
    val files = HashMap<String, StoredFile>()
    val messages = ArrayList<Message>()
    val feedbacks = ArrayList<JsonObject>()
    val collectedTags = ArrayList<JsonObject>()
    val events = ArrayList<JsonObject>()
    /** When each device first asked for the guide coupon: its countdown runs from then. */
    val guideCouponStart = HashMap<String, Long>()
    /** How often each tone was put on a keyboard or used for a reply: the ranking. */
    val toneUse = HashMap<Int, Int>()

    init {
        data.array("messages").forEach {
            val m = it.asJsonObject
            messages.add(Message(m.int("id"), null, m.string("title") ?: "", m.string("message") ?: "", System.currentTimeMillis()))
        }
    }

    fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun digits(count: Int): String = (1..count).map { random.nextInt(10) }.joinToString("")

    fun newAccount(now: Long): Account {
        val account = Account(newId(), now)
        val defaults = data.obj("account_defaults")
        account.nickname = (defaults.string("nickname_prefix") ?: "用户") + account.id
        // every account has a gender (0, as the settings show an account without one) and a birthday:
        // the guide's default, 20 years before today, until the user sets one
        account.gender = 0
        account.birthday = java.time.LocalDate.now().minusYears(20).let { "${it.year}-${it.monthValue}-${it.dayOfMonth}" }
        account.hotnessLove = defaults.int("hotness_love", 30)
        account.hotnessWork = defaults.int("hotness_work", 30)
        defaults.obj("free_times").entrySet().forEach { (k, v) -> account.freeTimes[k] = v.asInt }
        accounts[account.id] = account
        return account
    }

    fun issueToken(account: Account): String = hex(20).also { tokens[it] = account.id }

    fun accountOf(token: String?): Account? = token?.let { tokens[it] }?.let { accounts[it] }?.takeIf { !it.cancelled }

    fun revokeTokens(account: Account) {
        tokens.entries.removeIf { it.value == account.id }
    }

    fun tonesJson(): List<JsonObject> = data.array("tones").map { it.asJsonObject }
    fun tone(id: Int): JsonObject? = tonesJson().firstOrNull { it.int("id") == id }
    fun packageJson(id: Int): JsonObject? = data.array("vip_packages").map { it.asJsonObject }.firstOrNull { it.int("id") == id }
    fun voiceCards(): List<JsonObject> = data.array("voices").flatMap { it.asJsonObject.array("children").map { c -> c.asJsonObject } }
}

internal fun JsonObject.array(name: String): JsonArray = get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
internal fun JsonObject.obj(name: String): JsonObject = get(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
internal fun JsonObject.string(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString
internal fun JsonObject.int(name: String, default: Int = 0): Int = get(name)?.takeIf { !it.isJsonNull }?.asInt ?: default
internal fun JsonObject.copy(): JsonObject = deepCopy()
internal fun jsonOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (k, v) ->
        when (v) {
            null -> {}
            is JsonElement -> add(k, v)
            is Number -> addProperty(k, v)
            is Boolean -> addProperty(k, v)
            is String -> addProperty(k, v)
            else -> add(k, gson.toJsonTree(v))
        }
    }
}
