// Stand-in for the app's server (see StandInServer.kt): the AI parts, as plain stand-ins that
// still compute from their input. Replies are built from the question and the chosen tone,
// dialogue or polish style; voices are WAV files as long as the text or the recording asks for.
// Each use counts against the account's free times (403 when none are left and it has no VIP).
package com.valrorel.mxy.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

private const val CHAT_FREE_TIMES = "keyboard_free_times"
private const val POLISH_FREE_TIMES = "copy_rewrite_free_times"
private const val TEXT_VOICE_FREE_TIMES = "text_to_speech_free_times"
private const val RECORD_VOICE_FREE_TIMES = "voice_to_speech_free_times"

internal fun Router.aiRoutes() {
    val api = "api/facades"
    val data = store.data

    on("GET", "$api/open/chat_stream") {
        val account = login(this)
        val text = when {
            query("polish_tag_id") != null -> {
                val style = polishStyle(query("polish_tag_id")!!)
                val question = question(query("question"))
                useFreeTime(account, POLISH_FREE_TIMES)
                polish(style, question)
            }
            query("dialogue_id") != null -> {
                val dialogue = data.array("dialogues").map { it.asJsonObject }
                    .firstOrNull { it.int("id").toString() == query("dialogue_id") } ?: invalid("话题不存在")
                val type = data.array("dialogue_types").map { it.asJsonObject }
                    .firstOrNull { it.int("id") == dialogue.int("type_id") }?.int("keyboard_type") ?: 1
                val heat = heat(type, hotness(query("hotness"), account, type))
                useFreeTime(account, CHAT_FREE_TIMES)
                dialogue.addProperty("counts", dialogue.int("counts") + 1)
                "${dialogue.string("keyword")}·${heat.string("title") ?: ""}：${dialogue.string("prompt")}${heat.string("ending") ?: "。"}"
            }
            else -> {
                val asked = query("tag_id")?.toIntOrNull() ?: invalid("缺少 tag_id")
                val question = question(query("question"))
                // the keyboard sends the id of the account's own tag (open/tags/mine); it stands for its tone or label
                val mine = store.tags.firstOrNull { it.id == asked && it.accountId == account.id }
                val tagId = mine?.toneId ?: asked
                val tone = if (mine?.isCustom == 1) null else store.tone(tagId)
                val label = if (tone == null) store.labels.firstOrNull { it.id == tagId && it.accountId == account.id } else null
                if (tone == null && label == null) invalid("标签不存在")
                val type = tone?.int("type") ?: label!!.type.toInt()
                val heat = heat(type, hotness(query("hotness"), account, type))
                useFreeTime(account, CHAT_FREE_TIMES)
                store.tags.filter { it.accountId == account.id && it.toneId == tagId }.forEach { it.usedTimes++ }
                if (tone != null) store.toneUse[tagId] = (store.toneUse[tagId] ?: 0) + 1
                reply(tone?.string("title") ?: label!!.name, tone?.string("reply_hint") ?: label!!.tags.joinToString("又") + "地说", question, heat)
            }
        }
        Reply.Events(pieces(text).map { gson.toJson(jsonOf("content" to it)) })
    }

    // the guest demo of the keyboard experience: no sign-in, raw text events
    on("GET", "api/v1/open/search_guest") {
        val tone = query("tone_id")?.toIntOrNull()?.let { store.tone(it) } ?: invalid("标签不存在")
        val question = question(query("question"))
        val type = tone.int("type", 1)
        Reply.Events(pieces(reply(tone.string("title") ?: "", tone.string("reply_hint") ?: "", question, heat(type, 50))))
    }

    on("POST", "$api/open/new_polish") {
        val account = login(this)
        val question = question(query("question"))
        if (query("request_id").isNullOrBlank()) invalid("缺少 request_id")
        val styles = query("key")?.split(',')?.filter { it.isNotBlank() }?.map { polishStyle(it.trim()) }
            ?.takeIf { it.isNotEmpty() } ?: invalid("缺少 key")
        useFreeTime(account, POLISH_FREE_TIMES)
        Reply.Ok(jsonOf("replies" to JsonArray().apply { styles.forEach { add(polishReply(it, question)) } }))
    }

    on("POST", "$api/open/polish") {
        val account = login(this)
        val question = question(query("question"))
        useFreeTime(account, POLISH_FREE_TIMES)
        Reply.Ok(jsonOf("replies" to JsonArray().apply {
            data.array("polish_styles").forEach { add(polishReply(it.asJsonObject, question)) }
        }))
    }

    on("POST", "$api/make/voice/*") {
        val account = login(this)
        val card = store.voiceCards().firstOrNull { it.int("id").toString() == pathParams[0] } ?: notFound("声音不存在")
        val base = card.get("pitch")?.asDouble ?: 220.0
        val (seconds, pitches, field) = when (parts["type"]?.text?.trim()) {
            "1" -> {
                val content = parts["content"]?.text?.trim().orEmpty()
                if (content.isEmpty()) invalid("请输入要转换的文字")
                val chars = content.codePoints().toArray()
                if (chars.size > 200) invalid("文字不能超过200个字")
                // one syllable a character, 0.2 s each, its pitch from the character
                Triple(chars.size * 0.2, chars.map { base * (1 + (it % 12) / 24.0) }, TEXT_VOICE_FREE_TIMES)
            }
            "2" -> {
                val voice = parts["voice"]?.bytes ?: invalid("缺少录音文件 voice")
                if (voice.isEmpty()) invalid("录音为空")
                val length = Media.durationOf(voice) ?: invalid("无法识别的录音格式，请上传 m4a 或 wav")
                if (length <= 0 || length > 60) invalid("录音时长须在60秒以内")
                Triple(length, listOf(base, base * 1.25, base * 1.125, base), RECORD_VOICE_FREE_TIMES)
            }
            else -> invalid("type 须为 1（文字）或 2（录音）")
        }
        if (card.int("is_vip") == 1 && !account.isVip(now())) quotaUsedUp("该声音为会员专属，开通会员后使用")
        useFreeTime(account, field)
        val id = store.newId()
        val path = "files/voices/$id.wav"
        store.files[path] = StoredFile("audio/wav", Media.wav(seconds, pitches))
        val url = fileUrl(path)
        store.voices.add(VoiceRecord(id, account.id, card.int("id"), if (field == TEXT_VOICE_FREE_TIMES) 1 else 2,
            card.string("name") ?: "", seconds, url, card.string("icon_url"), now()))
        Reply.Ok(jsonOf("file_url" to url, "url" to url, "path" to path))
    }

    on("GET", "$api/my/voice") {
        val account = login(this)
        val withVoice = query("loads")?.contains("voice") == true
        val rows = store.voices.filter { it.accountId == account.id }.sortedByDescending { it.id }.map { record ->
            jsonOf("id" to record.id, "name" to record.name, "type" to record.type, "duration" to "%.2f".format(record.seconds),
                "file_url" to record.fileUrl, "icon_url" to record.iconUrl, "voice_id" to record.voiceId,
                "created_at" to formatTime(record.createdAt),
                "voice" to if (withVoice) store.voiceCards().firstOrNull { it.int("id") == record.voiceId } else null)
        }
        Reply.Ok(page(this, rows, 10))
    }

    on("DELETE", "$api/voice") {
        val account = login(this)
        val ids = queryValues("ids[]").map { it.toIntOrNull() ?: invalid("ids 须为数字") }
        if (ids.isEmpty()) invalid("请选择要删除的声音")
        val records = ids.map { id -> store.voices.firstOrNull { it.id == id && it.accountId == account.id } ?: notFound("声音记录不存在: $id") }
        store.voices.removeAll(records.toSet())
        records.forEach { store.files.remove(it.fileUrl.substringAfter("://").substringAfter('/')) }
        Reply.Ok(JsonArray(), "删除成功")
    }

    // what a voice sounds like: two seconds at its pitch
    on("GET", "files/voice-samples/*") {
        val card = store.voiceCards().firstOrNull { "${it.int("id")}.wav" == pathParams[0] } ?: notFound("声音不存在")
        val base = card.get("pitch")?.asDouble ?: 220.0
        Reply.Bytes("audio/wav", Media.wav(2.0, listOf(base, base * 1.5)))
    }

    for (dir in listOf("files/voices", "uploads/images")) {
        on("GET", "$dir/*") {
            val file = store.files[path] ?: notFound("文件不存在")
            Reply.Bytes(file.contentType, file.bytes)
        }
    }
}

private fun question(value: String?): String {
    val q = value?.trim().orEmpty()
    if (q.isEmpty()) invalid("请输入内容")
    if (q.length > 500) invalid("内容不能超过500个字")
    return q
}

private fun Router.polishStyle(key: String): JsonObject =
    store.data.array("polish_styles").map { it.asJsonObject }.firstOrNull { it.string("key") == key } ?: invalid("没有这种润色风格: $key")

/** The account's hotness for the type unless the request names one (0-100). */
private fun hotness(value: String?, account: Account, type: Int): Int {
    if (value.isNullOrEmpty()) return if (type == 2) account.hotnessWork else account.hotnessLove
    return value.toIntOrNull()?.takeIf { it in 0..100 } ?: invalid("hotness 须为 0-100")
}

/** The hotness band of hotness/describe the value falls in. */
private fun Router.heat(type: Int, hotness: Int): JsonObject {
    val bands = store.data.array("hotness_describe").getOrNull(type - 1)?.asJsonArray?.map { it.asJsonObject }.orEmpty()
    return bands.firstOrNull { hotness <= it.int("max") } ?: bands.lastOrNull() ?: JsonObject()
}

private fun com.google.gson.JsonArray.getOrNull(index: Int) = if (index in 0 until size()) get(index) else null

/** "你" and "我" swapped: the question as the answering side says it back. */
private fun mirror(text: String): String = text.map { c -> when (c) { '你' -> '我'; '我' -> '你'; else -> c } }.joinToString("")

private fun reply(style: String, hint: String, question: String, heat: JsonObject): String {
    val core = question.trimEnd('?', '？', '。', '!', '！', '~', '～', '.', ' ')
    return "${style}·${heat.string("title") ?: ""}：${mirror(core)}？$hint${heat.string("ending") ?: "。"}"
}

private fun polish(style: JsonObject, question: String): String {
    val core = question.trimEnd('?', '？', '。', '!', '！', '~', '～', '.', ' ')
    return "${style.string("prefix") ?: ""}$core${style.string("suffix") ?: ""}"
}

private fun polishReply(style: JsonObject, question: String): JsonObject = jsonOf(
    "key" to style.string("key"), "title" to style.string("title"),
    "content" to polish(style, question), "description" to style.string("description"),
)

/** The text in short pieces, one an event, as a model streams it. */
private fun pieces(text: String): List<String> {
    val points = text.codePoints().toArray()
    return points.toList().chunked(4).map { String(it.toIntArray(), 0, it.size) }
}
