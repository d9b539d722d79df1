// Stand-in for the app's server (see StandInServer.kt): what it serves from data.json (settings,
// version, tones and their categories, hotness, skins, dialogues, voices, articles, activities,
// adverts, popups, questions) and the user's own tags, collected tags and custom labels.
package com.valrorel.mxy.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun Router.contentRoutes() {
    val api = "api/facades"
    val data = store.data

    on("GET", "api/facades/system/settings") { Reply.Ok(data.array("settings")) }

    on("GET", "$api/app/versions/upgradable") {
        val latest = data.obj("version")
        val current = query("current_version") ?: invalid("缺少 current_version")
        val upgradable = compareVersions(latest.string("version") ?: "", current) > 0
        Reply.Ok(jsonOf(
            "upgradable" to upgradable,
            "force_upgradable" to (upgradable && latest.get("force_update")?.asBoolean == true),
            "online" to 1,
            "serviceAvailable" to true,
            "fucking" to false,
            "version" to latest,
        ))
    }

    // the APK that version.download_url names: a package archive holding the version's name
    on("GET", "files/app/*") {
        val url = data.obj("version").string("download_url") ?: ""
        if (url.substringAfterLast('/') != pathParams[0]) notFound("文件不存在")
        Reply.Bytes("application/vnd.android.package-archive", Media.apk(data.obj("version").string("version") ?: ""))
    }

    on("GET", "$api/open/tones") {
        val type = keyboardType(query("type"))
        val account = store.accountOf(token)
        val gender = query("gender")?.toIntOrNull()
        val tones = store.tonesJson().filter {
            it.int("type") == type &&
                (gender == null || it.int("gender") == 0 || it.int("gender") == gender) &&
                (query("show_in_guide") != "1" || it.int("show_in_guide") == 1) &&
                (query("chat_tag_type_id").isNullOrEmpty() || it.int("category_id").toString() == query("chat_tag_type_id"))
        }
        Reply.Ok(JsonArray().apply { tones.forEach { add(toneJson(it, account)) } })
    }

    on("GET", "$api/open/tags/mine") {
        val account = login(this)
        val type = keyboardType(query("type"))
        val withTone = query("loads")?.split(',')?.contains("tone") == true
        Reply.Ok(JsonArray().apply {
            store.tags.filter { it.accountId == account.id && it.type == type }.forEach { add(tagJson(it, account, withTone)) }
        })
    }

    on("GET", "$api/open/hottest") {
        val account = store.accountOf(token)
        val ranked = store.tonesJson().sortedByDescending { store.toneUse[it.int("id")] ?: 0 }.take(10)
        Reply.Ok(JsonArray().apply {
            ranked.forEach {
                add(jsonOf("id" to it.int("id"), "type" to it.int("type"), "gender" to account?.gender, "is_custom" to 0,
                    "title" to it.string("title"), "tone_id" to it.int("id"),
                    "used_times" to (store.toneUse[it.int("id")] ?: 0), "tone" to toneJson(it, account)))
            }
        })
    }

    on("POST", "$api/open/tags") {
        val account = login(this)
        val toneId = str("tone_id")?.toIntOrNull() ?: invalid("缺少 tone_id")
        val tone = store.tone(toneId) ?: invalid("标签不存在")
        if (tone.int("vip") == 1 && !account.isVip(now())) invalid("该标签为会员专属，开通会员后可添加")
        if (!addTone(account, tone)) invalid("该标签已在键盘中")
        Reply.Ok(null, "添加成功")
    }

    on("PUT", "$api/open/tags/edit") {
        val account = login(this)
        val type = keyboardType(str("type"))
        val mine = store.tags.filter { it.accountId == account.id && it.type == type }
        fun ids(name: String) = json.array(name).map { id ->
            val tagId = id.asString.toIntOrNull()
            mine.firstOrNull { it.id == tagId } ?: invalid("不是你的标签: ${id.asString}")
        }
        val left = ids("left")
        val deleted = ids("deleted")
        val kept = left + mine.filter { it !in left && it !in deleted }
        val min = data.array("settings").map { it.asJsonObject }.firstOrNull { it.string("slug") == "min_tag_num" }
            ?.string("value")?.toIntOrNull() ?: 0
        if (kept.size < min) invalid("键盘至少保留${min}个标签")
        deleted.filter { it.isCustom == 1 }.forEach { tag -> store.labels.firstOrNull { it.id == tag.toneId }?.status = 0 }
        store.tags.removeAll(mine.toSet())
        store.tags.addAll(kept)
        Reply.Ok(null, "保存成功")
    }

    on("GET", "$api/tone/count") {
        val type = keyboardType(query("type"))
        val account = store.accountOf(token)
        val ranked = store.tonesJson().filter { it.int("type") == type }.sortedByDescending { store.toneUse[it.int("id")] ?: 0 }
        Reply.Ok(JsonArray().apply {
            ranked.forEach { add(toneJson(it, account).apply { addProperty("count", store.toneUse[it.int("id")] ?: 0) }) }
        })
    }

    on("GET", "$api/chat_tag_type") {
        val type = keyboardType(query("type"))
        Reply.Ok(JsonArray().apply {
            data.array("tone_categories").map { it.asJsonObject }.filter { it.int("type") == type }
                .sortedByDescending { it.int("priority") }.forEach { add(it) }
        })
    }

    on("POST", "$api/collect/tag") {
        val account = login(this)
        val name = query("name")?.trim().orEmpty()
        if (name.isEmpty() || name.length > 20) invalid("标签名称须为1-20个字")
        keyboardType(query("type"))
        store.collectedTags.add(jsonOf("account_id" to account.id, "name" to name, "type" to query("type"),
            "gender" to query("gender"), "description" to query("description"), "created_at" to formatTime(now())))
        Reply.Ok(null, "提交成功")
    }

    on("GET", "$api/hotness/describe") { Reply.Ok(data.array("hotness_describe")) }

    on("GET", "$api/skins") {
        Reply.Ok(JsonArray().apply {
            data.array("skins").map { it.asJsonObject }.filter { it.int("enable", 1) == 1 }
                .sortedByDescending { it.int("sort") }.forEach { add(it) }
        })
    }

    on("GET", "$api/dialogue_type") {
        val type = keyboardType(query("keyboard_type"))
        Reply.Ok(JsonArray().apply {
            data.array("dialogue_types").map { it.asJsonObject }.filter { it.int("keyboard_type") == type && it.int("enable", 1) == 1 }
                .sortedByDescending { it.int("priority") }.forEach { add(it) }
        })
    }

    on("GET", "$api/dialogues") {
        val typeId = query("type_id")?.toIntOrNull() ?: invalid("缺少 type_id")
        Reply.Ok(JsonArray().apply {
            data.array("dialogues").map { it.asJsonObject }.filter { it.int("type_id") == typeId }
                .sortedByDescending { it.int("priority") }.forEach { add(it) }
        })
    }

    on("GET", "$api/voices") { Reply.Ok(data.array("voices")) }

    on("GET", "$api/recommend_voice") {
        val ids = data.array("recommend_voice_ids").map { it.asInt }
        Reply.Ok(JsonArray().apply { ids.mapNotNull { id -> store.voiceCards().firstOrNull { it.int("id") == id } }.forEach { add(it) } })
    }

    on("GET", "$api/articles") { Reply.Ok(jsonOf("data" to data.array("articles"))) }

    on("GET", "$api/activity") {
        val nowText = formatTime(now())
        val running = data.array("activities").map { it.asJsonObject }.filter {
            it.int("enable", 1) == 1 && (it.string("start_at") ?: "") <= nowText && nowText <= (it.string("end_at") ?: "")
        }
        Reply.Ok(jsonOf(
            "activity" to JsonArray().apply {
                running.forEach { activity ->
                    add(activity.copy().apply {
                        addProperty("now", nowText)
                        // the app reads each activity's package (MxyActivity.packageX is not null)
                        store.packageJson(activity.int("package_id"))?.let { add("package", packageJson(it, null)) }
                    })
                }
            },
            "advert" to data.array("adverts"),
        ))
    }

    on("GET", "$api/activity/*") {
        val id = pathParams[0].toIntOrNull()
        val activity = data.array("activities").map { it.asJsonObject }.firstOrNull { it.int("id") == id } ?: notFound("活动不存在")
        val result = activity.copy().apply { addProperty("now", formatTime(now())) }
        if (query("loads")?.contains("package") == true) {
            store.packageJson(activity.int("package_id"))?.let { result.add("package", packageJson(it, null)) }
        }
        Reply.Ok(result)
    }

    on("GET", "$api/advertisement") {
        val location = query("location")?.toIntOrNull() ?: invalid("缺少 location")
        val withPackage = query("loads")?.contains("package") == true
        val seconds = now() / 1000
        Reply.Ok(JsonArray().apply {
            data.array("advertisements").map { it.asJsonObject }.filter { it.int("location") == location && it.int("enable", 1) == 1 }
                .sortedByDescending { it.int("priority") }.forEach { ad ->
                    add(ad.copy().apply {
                        addProperty("now", seconds)
                        if (withPackage) store.packageJson(ad.int("android_package_id"))?.let { add("package", packageJson(it, null)) }
                    })
                }
        })
    }

    on("GET", "$api/advertisement/guide") {
        val device = query("device_no").orEmpty()
        val ad = data.obj("guide_advertisement")
        val start = store.guideCouponStart.getOrPut(device) { now() }
        Reply.Ok(ad.copy().apply {
            addProperty("now", now() / 1000)
            addProperty("end_time", start / 1000 + ad.int("countdown_seconds", 600))
        })
    }

    on("GET", "$api/index/pop") { Reply.Ok(data.obj("index_popup")) }

    on("GET", "$api/vip_icon") { Reply.Ok(data.obj("vip_icon")) }

    on("GET", "$api/question/default") {
        val gender = query("gender")?.toIntOrNull()
        val type = query("type")?.toIntOrNull()
        val list = data.array("default_questions").map { it.asJsonObject }.filter {
            (gender == null || it.int("gender") == 0 || it.int("gender") == gender) && (type == null || it.int("type") == type)
        }.flatMap { it.array("list") }
        Reply.Ok(JsonArray().apply { list.forEach { add(it) } })
    }

    on("GET", "$api/keyboard/guide/question") { Reply.Ok(data.obj("guide_question")) }

    on("GET", "$api/polishTag") { Reply.Ok(jsonOf("list" to data.array("polish_styles"))) }

    on("GET", "$api/open/tone/config") {
        val source = query("source")?.toIntOrNull() ?: invalid("缺少 source")
        val type = keyboardType(query("type"))
        Reply.Ok(JsonArray().apply {
            data.array("exclusive_label_config").map { it.asJsonObject }
                .filter { it.int("source") == source && it.int("type") == type && it.int("enable", 1) == 1 }
                .sortedBy { it.int("sort") }.forEach { add(it) }
        })
    }

    on("POST", "$api/open/tone/custom") {
        val account = login(this)
        val name = str("name")?.trim().orEmpty()
        if (name.isEmpty() || name.length > 8) invalid("标签名称须为1-8个字")
        val type = keyboardType(str("type")).toString()
        val scene = str("scene")?.trim().orEmpty()
        if (scene.isEmpty()) invalid("请选择场景")
        val relation = str("relation")?.trim()
        val traits = json.array("tags").map { it.asString.trim() }.filter { it.isNotEmpty() }
        if (traits.isEmpty()) invalid("请至少选择一个特点")
        val words = data.array("sensitive_words").map { it.asString }
        if (words.any { w -> name.contains(w) || traits.any { it.contains(w) } }) return@on Reply.Failed(9999, "内容包含敏感词，请修改后再试", JsonObject())
        val config = data.array("exclusive_label_config").map { it.asJsonObject }.firstOrNull { it.string("title") == scene }
        val label = CustomLabel(store.newId(), account.id, name, type, scene, relation, traits, account.gender,
            config?.string("icon_url"), config?.string("avatar_url"), now())
        store.labels.add(label)
        Reply.Ok(labelJson(label))
    }

    on("GET", "$api/open/tone/custom") {
        val account = login(this)
        val type = query("type")?.takeIf { it.isNotEmpty() }
        val status = query("status")?.takeIf { it.isNotEmpty() }?.toIntOrNull()
        val rows = store.labels.filter { it.accountId == account.id && (type == null || it.type == type) && (status == null || it.status == status) }
            .sortedByDescending { it.id }.map { labelJson(it) }
        Reply.Ok(page(this, rows, 20))
    }

    on("PUT", "$api/open/tone/custom/*/add") {
        val account = login(this)
        val label = store.labels.firstOrNull { it.id.toString() == pathParams[0] && it.accountId == account.id } ?: notFound("专属标签不存在")
        if (!account.isVip(now())) invalid("开通会员后可将专属标签添加到键盘")
        if (store.tags.any { it.accountId == account.id && it.isCustom == 1 && it.toneId == label.id }) invalid("该标签已在键盘中")
        store.tags.add(MyTag(store.newId(), account.id, label.type.toInt(), label.id, 1, label.name))
        label.status = 1
        Reply.Ok(null, "添加成功")
    }
}

/** "1" love or "2" work, as the app sends the keyboard type; anything else is refused. */
internal fun keyboardType(value: String?): Int = when (value) {
    "1" -> 1
    "2" -> 2
    else -> invalid("type 须为 1 或 2")
}

internal fun compareVersions(a: String, b: String): Int {
    val x = a.trimStart('v', 'V').split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.trimStart('v', 'V').split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = (x.getOrElse(i) { 0 }).compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

internal fun Router.toneJson(tone: JsonObject, account: Account?): JsonObject = tone.copy().apply {
    val id = tone.int("id")
    addProperty("added", account != null && store.tags.any { it.accountId == account.id && it.isCustom == 0 && it.toneId == id })
}

private fun Router.tagJson(tag: MyTag, account: Account, withTone: Boolean): JsonObject {
    val row = jsonOf("id" to tag.id, "type" to tag.type, "gender" to account.gender, "is_custom" to tag.isCustom,
        "title" to tag.title, "tone_id" to tag.toneId, "used_times" to tag.usedTimes)
    if (withTone) {
        val tone = if (tag.isCustom == 1) {
            store.labels.firstOrNull { it.id == tag.toneId }?.let {
                jsonOf("id" to it.id, "title" to it.name, "type" to it.type.toInt(), "vip" to 0, "added" to true,
                    "icon_url" to it.iconUrl, "avatar_url" to it.avatarUrl, "tip" to it.tags.joinToString("、"))
            }
        } else {
            store.tone(tag.toneId)?.let { toneJson(it, account) }
        }
        tone?.let { row.add("tone", it) }
    }
    return row
}

private fun labelJson(label: CustomLabel): JsonObject = jsonOf(
    "id" to label.id, "name" to label.name, "title" to label.name, "type" to label.type, "status" to label.status,
    "scene" to label.scene, "relation" to label.relation, "tags" to JsonArray().apply { label.tags.forEach { add(it) } },
    "gender" to label.gender, "icon_url" to label.iconUrl, "avatar_url" to label.avatarUrl,
    "created_at" to formatTime(label.createdAt),
)
