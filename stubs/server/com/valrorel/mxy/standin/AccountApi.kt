// Stand-in for the app's server (see StandInServer.kt): sign-in (SMS code, one-tap phone token,
// WeChat code, guest), the account and its edits, phone and WeChat binding, cancellation,
// uploads, feedback, messages and the device and analytics reports.
package com.valrorel.mxy.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.time.DateTimeException
import java.time.LocalDate

private val PHONE = Regex("1[3-9]\\d{9}")
private val BIRTHDAY = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})")

internal fun sha256Hex(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

internal fun Router.accountRoutes(log: (String) -> Unit) {
    val api = "api/facades"

    on("GET", "$api/sms/code/*") {
        val phone = query("phone")?.trim().orEmpty()
        if (!PHONE.matches(phone)) invalid("请输入正确的手机号")
        val code = store.digits(6)
        store.smsCodes[phone] = code
        // Here the code only goes to the given log and stays in memory; no SMS is sent to the
        // phone, though the reply says it was.
        log("SMS code for $phone (${pathParams[0]}): $code")
        Reply.Ok(JsonArray(), "验证码已发送")
    }

    on("POST", "$api/auth/smsCode") {
        val phone = str("phone")?.trim().orEmpty()
        if (!PHONE.matches(phone)) invalid("请输入正确的手机号")
        val code = str("sms_code")?.trim().orEmpty()
        if (code.isEmpty() || store.smsCodes[phone] != code) invalid("验证码错误或已失效")
        store.smsCodes.remove(phone)
        val found = store.accounts.values.firstOrNull { it.phone == phone && !it.cancelled }
        signIn(this, found ?: store.newAccount(now()).also { it.phone = phone }, found == null)
    }

    on("POST", "$api/auth/phone") {
        val token = str("token")?.trim().orEmpty()
        if (token.isEmpty()) invalid("一键登录失败，请使用验证码登录")
        // The operator would tell the number behind the token; here the token names it.
        val phone = "13" + (sha256Hex(token).take(12).toLong(16) % 1_000_000_000).toString().padStart(9, '0')
        val found = store.accounts.values.firstOrNull { it.phone == phone && !it.cancelled }
        signIn(this, found ?: store.newAccount(now()).also { it.phone = phone }, found == null)
    }

    on("POST", "$api/auth/third/*") {
        if (pathParams[0] != "wechat") invalid("不支持的登录方式: ${pathParams[0]}")
        val openId = openIdOf(str("code"))
        val found = store.accounts.values.firstOrNull { it.wechatOpenId == openId && !it.cancelled }
        signIn(this, found ?: store.newAccount(now()).also {
            it.wechatOpenId = openId
            it.nickname = "微信用户" + it.id
        }, found == null)
    }

    on("POST", "$api/auth/guest") {
        val device = json.obj("device").string("identifier")?.takeIf { it.isNotBlank() }
        val found = device?.let { d -> store.accounts.values.firstOrNull { it.guestDevice == d && !it.cancelled } }
        signIn(this, found ?: store.newAccount(now()).also { it.guestDevice = device ?: store.hex(8) }, found == null)
    }

    on("DELETE", "$api/auth") {
        login(this)
        store.tokens.remove(token)
        Reply.Ok(JsonArray())
    }

    on("GET", "$api/account") { Reply.Ok(accountJson(login(this))) }

    on("PUT", "$api/account") {
        val account = login(this)
        applyProfile(this, account)
        Reply.Ok(null, "修改成功")
    }

    on("PUT", "$api/account/refresh-jpushId") {
        val account = login(this)
        account.jpushId = str("jpush_id")?.takeIf { it.isNotBlank() } ?: invalid("jpush_id 不能为空")
        Reply.Ok(null)
    }

    on("PUT", "$api/account/refresh-idfa") {
        val account = login(this)
        account.csjBddid = str("csj_bddid")?.takeIf { it.isNotBlank() } ?: invalid("csj_bddid 不能为空")
        Reply.Ok(JsonArray())
    }

    on("POST", "$api/account/merge") {
        val account = login(this)
        val phone = str("phone")?.trim().orEmpty()
        if (!PHONE.matches(phone)) invalid("请输入正确的手机号")
        val code = str("code")?.trim().orEmpty()
        if (code.isEmpty() || store.smsCodes[phone] != code) invalid("验证码错误或已失效")
        // BindPhoneActivity sends an empty action on the first try and "merge" once the user agrees
        val action = str("action").orEmpty()
        if (action != "" && action != "bind" && action != "merge") invalid("action 须为 bind 或 merge")
        val other = store.accounts.values.firstOrNull { it.phone == phone && !it.cancelled && it.id != account.id }
        if (other != null && action != "merge") return@on Reply.Failed(10002, "该手机号已被其他账号使用，是否合并账号？", JsonArray())
        store.smsCodes.remove(phone)
        if (other != null) merge(other, into = account)
        account.phone = phone
        Reply.Ok(JsonArray(), if (other != null) "账号已合并" else "绑定成功")
    }

    on("PUT", "$api/account/third/*") {
        val account = login(this)
        if (pathParams[0] != "wechat") invalid("不支持的绑定方式: ${pathParams[0]}")
        val openId = openIdOf(str("code"))
        if (store.accounts.values.any { it.wechatOpenId == openId && !it.cancelled && it.id != account.id }) {
            return@on Reply.Failed(10002, "该微信已绑定其他账号", JsonArray())
        }
        account.wechatOpenId = openId
        Reply.Ok(JsonArray(), "绑定成功")
    }

    on("POST", "$api/account/cancel/applies/check") {
        val account = login(this)
        val refunding = store.orders.values.any { it.accountId == account.id && it.state == OrderState.REFUND_REVIEWING }
        Reply.Ok(jsonOf("safe" to !refunding, "vip" to account.isVip(now())))
    }

    on("POST", "$api/account/cancel/applies") {
        val account = login(this)
        if (store.orders.values.any { it.accountId == account.id && it.state == OrderState.REFUND_REVIEWING }) {
            invalid("有退款申请正在审核中，暂不能注销")
        }
        account.cancelled = true
        store.revokeTokens(account)
        Reply.Ok(JsonArray(), "注销申请已提交")
    }

    on("POST", "$api/files/image") {
        val part = parts["image"] ?: invalid("缺少 image")
        val type = Media.imageType(part.bytes) ?: invalid("只能上传图片")
        val path = "uploads/images/${store.newId()}.$type"
        store.files[path] = StoredFile("image/$type", part.bytes)
        val url = fileUrl(path)
        Reply.Ok(jsonOf("path" to path, "url" to url, "file_url" to url))
    }

    on("POST", "$api/feedbacks") {
        val account = store.accountOf(token)
        val content = str("content")?.trim().orEmpty()
        if (content.isEmpty()) invalid("请填写反馈内容")
        val phone = str("phone")?.trim().orEmpty()
        if (phone.isNotEmpty() && !PHONE.matches(phone)) invalid("请输入正确的手机号")
        val images = json.array("images").map { it.asString }
        images.firstOrNull { it !in store.files }?.let { invalid("图片不存在: $it") }
        store.feedbacks.add(jsonOf("account_id" to account?.id, "phone" to phone, "content" to content,
            "images" to images, "version" to str("version"), "created_at" to formatTime(now())))
        Reply.Ok(null, "提交成功")
    }

    on("GET", "$api/messages") {
        val account = login(this)
        val rows = messagesOf(account).map {
            val time = formatTime(it.createdAt)
            jsonOf("id" to it.id, "user_id" to (it.accountId ?: account.id), "title" to it.title, "message" to it.text,
                "status" to if (it.id in account.readMessages) 1 else 0, "created_at" to time, "updated_at" to time,
                "date" to time.substringBefore(' '))
        }
        val page = page(this, rows, 10)
        page.array("data").forEach { account.readMessages.add(it.asJsonObject.int("id")) }
        Reply.Ok(page)
    }

    on("POST", "$api/active_event") {
        store.events.add(jsonOf("event" to "active_event", "oaid" to query("oaid"), "at" to formatTime(now()),
            "source" to header("source"), "androidId" to header("androidId"), "version" to header("version")))
        Reply.Ok(JsonArray())
    }

    on("POST", "$api/device/active") {
        store.events.add(jsonOf("event" to "device_active", "body" to json, "at" to formatTime(now())))
        Reply.Ok(JsonArray())
    }

    // the analytics upload, on its own host (release and debug paths)
    for (path in listOf("dataCenter/api/event/upload", "api/event/upload")) {
        on("POST", path) {
            if (str("event_code").isNullOrBlank()) invalid("event_code 不能为空")
            store.events.add(json)
            Reply.Ok(JsonArray())
        }
    }
}

private fun openIdOf(code: String?): String {
    if (code.isNullOrBlank()) invalid("微信授权码不能为空")
    // WeChat would exchange the code for the user's openid; here the code names it.
    return "o" + sha256Hex(code).take(27)
}

/** The sign-in answer (AuthTouristBean); a new account first takes the guide's answers. */
private fun Router.signIn(call: Call, account: Account, created: Boolean): Reply {
    if (created) {
        call.str("gender")?.let { account.gender = it.toIntOrNull() }
        call.str("birthday")?.let { if (BIRTHDAY.matches(it)) account.birthday = it }
        call.str("default_keyboard_type")?.let { if (it == "1" || it == "2") account.defaultKeyboardType = it }
        val chosen = call.json.array("tag_ids").mapNotNull { store.tone(it.asInt) }
        val defaults = store.data.obj("default_tags")
        val tones = chosen.ifEmpty {
            defaults.entrySet().flatMap { (_, ids) -> ids.asJsonArray.mapNotNull { store.tone(it.asInt) } }
        }
        tones.forEach { addTone(account, it) }
    }
    val now = now()
    return Reply.Ok(jsonOf(
        "access_token" to store.issueToken(account),
        "token_type" to "Bearer",
        "expired_at" to formatTime(now + 30 * DAY_MS),
        "recently_register" to created,
        "fucking" to false,
        "account" to accountJson(account),
    ))
}

/** Puts [tone] on the account's keyboard of the tone's type; false when it is there already. */
internal fun Router.addTone(account: Account, tone: JsonObject): Boolean {
    val toneId = tone.int("id")
    if (store.tags.any { it.accountId == account.id && it.isCustom == 0 && it.toneId == toneId }) return false
    store.tags.add(MyTag(store.newId(), account.id, tone.int("type", 1), toneId, 0, tone.string("title") ?: ""))
    store.toneUse[toneId] = (store.toneUse[toneId] ?: 0) + 1
    return true
}

private fun Router.applyProfile(call: Call, account: Account) {
    call.str("gender")?.let {
        if (it !in listOf("0", "1", "2")) invalid("性别取值错误")
        account.gender = it.toInt()
    }
    call.str("nickname")?.let {
        val name = it.trim()
        if (name.isEmpty() || name.length > 16) invalid("昵称长度须为1-16个字")
        account.nickname = name
    }
    call.str("birthday")?.let {
        val m = BIRTHDAY.matchEntire(it.trim()) ?: invalid("生日格式应为 年-月-日")
        val (y, mo, d) = m.destructured
        val date = try { LocalDate.of(y.toInt(), mo.toInt(), d.toInt()) } catch (e: DateTimeException) { invalid("生日不正确") }
        if (date.isAfter(LocalDate.now()) || date.year < 1900) invalid("生日不正确")
        account.birthday = it.trim()
    }
    // keyboard_type is the same love/work choice as default_keyboard_type
    for (field in listOf("default_keyboard_type", "keyboard_type")) {
        call.str(field)?.let {
            if (it != "1" && it != "2") invalid("键盘类型须为 1 或 2")
            account.defaultKeyboardType = it
        }
    }
    for ((field, set) in listOf<Pair<String, (Int) -> Unit>>("hotness_love" to { v -> account.hotnessLove = v }, "hotness_work" to { v -> account.hotnessWork = v })) {
        call.str(field)?.let {
            val value = it.toIntOrNull()
            if (value == null || value !in 0..100) invalid("热度须为 0-100")
            set(value)
        }
    }
    if (call.json.has("tag_ids")) {
        val tones = call.json.array("tag_ids").map { id -> store.tone(id.asInt) ?: invalid("标签不存在: $id") }
        tones.forEach { addTone(account, it) }
    }
}

/** Moves what [from] owns to [into] and closes [from]: the phone's old account joins this one. */
private fun Router.merge(from: Account, into: Account) {
    val now = now()
    store.tags.filter { it.accountId == from.id }.forEach { tag ->
        val duplicate = store.tags.any { it.accountId == into.id && it.isCustom == tag.isCustom && it.toneId == tag.toneId }
        if (!duplicate) store.tags.add(MyTag(store.newId(), into.id, tag.type, tag.toneId, tag.isCustom, tag.title))
    }
    store.tags.removeIf { it.accountId == from.id }
    store.labels.replaceAll { if (it.accountId == from.id) copyLabel(it, into.id) else it }
    store.orders.values.filter { it.accountId == from.id }.forEach { it.accountId = into.id }
    store.voices.filter { it.accountId == from.id }.forEach { it.accountId = into.id }
    if (from.perpetualVip) into.perpetualVip = true
    if ((from.vipUntil ?: 0) > (into.vipUntil ?: 0)) into.vipUntil = from.vipUntil
    if (from.isVip(now) && into.vipType == null) into.vipType = from.vipType
    if (into.wechatOpenId == null) into.wechatOpenId = from.wechatOpenId
    from.phone = null
    from.wechatOpenId = null
    from.cancelled = true
    store.revokeTokens(from)
}

private fun copyLabel(label: CustomLabel, accountId: Int) = CustomLabel(label.id, accountId, label.name, label.type,
    label.scene, label.relation, label.tags, label.gender, label.iconUrl, label.avatarUrl, label.createdAt).also { it.status = label.status }
