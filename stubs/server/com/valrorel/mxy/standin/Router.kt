// Stand-in for the app's server (see StandInServer.kt): maps method and path to a route, and the
// helpers the routes share (sign-in check, account as the app reads it, paging).
package com.valrorel.mxy.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Calendar

internal class Router(val store: Store, val mainHost: String) {
    private class Route(val method: String, val pattern: Regex, val handler: Call.() -> Reply)

    private val routes = ArrayList<Route>()

    /** [path] relative to the host, "*" standing for one path segment. */
    fun on(method: String, path: String, handler: Call.() -> Reply) {
        val regex = path.split('/').joinToString("/") { if (it == "*") "([^/]+)" else Regex.escape(it) }
        routes.add(Route(method, Regex(regex), handler))
    }

    fun dispatch(call: Call): Reply {
        for (route in routes) {
            if (route.method != call.method) continue
            val match = route.pattern.matchEntire(call.path) ?: continue
            call.pathParams = match.groupValues.drop(1)
            return synchronized(store) { route.handler(call) }
        }
        notFound("没有这个接口: ${call.method} /${call.path}")
    }

    fun now(): Long = System.currentTimeMillis()

    fun login(call: Call): Account = store.accountOf(call.token) ?: unauthorized()

    fun fileUrl(path: String): String = "https://$mainHost/$path"

    fun accountJson(account: Account): JsonObject {
        val now = now()
        val age = account.birthday?.let { ageOf(it) }
        return jsonOf(
            "id" to account.id,
            "nickname" to account.nickname,
            "phone" to account.phone,
            "phonenumber" to account.phone,
            "gender" to account.gender,
            "birthday" to account.birthday,
            "age_info" to age?.let { jsonOf("age" to it, "constellation" to constellationOf(account.birthday!!)) },
            "default_keyboard_type" to account.defaultKeyboardType,
            "hotness_love" to account.hotnessLove,
            "hotness_work" to account.hotnessWork,
            "vip" to account.isVip(now),
            "perpetual_vip" to account.perpetualVip,
            "vip_type" to if (account.isVip(now)) account.vipType else null,
            "vip_expired_at" to account.vipUntil?.let { formatTime(it) },
            "jpush_id" to account.jpushId,
            "oa_id" to account.oaId,
            "csj_bddid" to account.csjBddid,
            "third_party_bound" to (account.wechatOpenId != null),
            // SettingManageActivity shows the WeChat row from wechat_bound
            "wechat_bound" to (account.wechatOpenId != null),
            "tag_count" to store.tags.count { it.accountId == account.id },
            "custom_count" to store.labels.count { it.accountId == account.id },
            "new_messages" to messagesOf(account).count { it.id !in account.readMessages },
        ).also { json -> account.freeTimes.forEach { (k, v) -> json.addProperty(k, v) } }
    }

    fun messagesOf(account: Account): List<Message> =
        store.messages.filter { it.accountId == null || it.accountId == account.id }.sortedByDescending { it.id }

    /** Whole years from a "yyyy-M-d" birthday to today, or null when it does not parse. */
    private fun ageOf(birthday: String): Int? {
        val parts = birthday.split('-').mapNotNull { it.trim().toIntOrNull() }
        if (parts.size != 3) return null
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - parts[0]
        val month = today.get(Calendar.MONTH) + 1
        if (month < parts[1] || (month == parts[1] && today.get(Calendar.DAY_OF_MONTH) < parts[2])) age--
        return age.coerceAtLeast(0)
    }

    /** The star sign of a "yyyy-M-d" birthday that [ageOf] read. */
    private fun constellationOf(birthday: String): String {
        val (_, month, day) = birthday.split('-').map { it.trim().toInt() }
        val firstDays = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)
        val signs = listOf("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座")
        return signs[if (day >= firstDays[month - 1]) month else month - 1]
    }

    /** One page of [rows] as PageList reads it; page 1 is the first. */
    fun page(call: Call, rows: List<JsonObject>, defaultSize: Int): JsonObject {
        val page = call.query("page")?.toIntOrNull() ?: 1
        val size = call.query("page_size")?.toIntOrNull() ?: defaultSize
        if (page < 1 || size < 1) invalid("page 与 page_size 须为正整数")
        val slice = rows.drop((page - 1) * size).take(size)
        return jsonOf(
            "data" to JsonArray().apply { slice.forEach { add(it) } },
            "current_page" to page,
            "page_size" to size,
            "per_page" to size,
            "total" to rows.size,
            "last_page" to ((rows.size + size - 1) / size).coerceAtLeast(1),
        )
    }

    /** Takes one of the account's free uses of [field] (none for a VIP); with none left: 403. */
    fun useFreeTime(account: Account, field: String) {
        val now = now()
        if (!account.isVip(now)) {
            val left = account.freeTimes[field] ?: 0
            if (left <= 0) quotaUsedUp("免费次数已用完，开通会员后无限使用")
            account.freeTimes[field] = left - 1
        }
        account.lastAiUseAt = now
    }
}
