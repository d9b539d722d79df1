// Stand-in for the app's server (see StandInServer.kt): VIP packages, orders and their pay
// parameters, refunds and auto-renewal. Billing answers unpaid: an order stays unpaid and the
// account gets no VIP, unless a test marks the order paid (StandInServer.markPaid).
package com.valrorel.mxy.standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal fun Router.billingRoutes() {
    val api = "api/facades"
    val data = store.data

    on("GET", "$api/vip/packages") {
        if (query("platform") != "android") invalid("platform 须为 android")
        val scene = query("scene")?.toIntOrNull() ?: invalid("缺少 scene")
        val withType = query("loads")?.contains("type") == true
        val packages = data.array("vip_packages").map { it.asJsonObject }
            .filter { p -> p.array("scenes").any { it.asInt == scene } }.sortedBy { it.int("sort") }
        Reply.Ok(JsonArray().apply { packages.forEach { add(packageJson(it, scene, withType)) } })
    }

    on("GET", "$api/vip/packages/*") {
        val pkg = pathParams[0].toIntOrNull()?.let { store.packageJson(it) } ?: notFound("套餐不存在")
        Reply.Ok(packageJson(pkg, null, true))
    }

    on("POST", "$api/vip/packages/*/orders") {
        val account = login(this)
        val pkg = pathParams[0].toIntOrNull()?.let { store.packageJson(it) } ?: notFound("套餐不存在")
        val gateway = str("pay_gateway")?.toIntOrNull() ?: 0
        when (gateway) {
            0 -> if (pkg.int("wechat_enable") != 1) invalid("该套餐不支持微信支付")
            1 -> if (pkg.int("alipay_enable") != 1) invalid("该套餐不支持支付宝支付")
            else -> invalid("pay_gateway 须为 0（微信）或 1（支付宝）")
        }
        if (account.perpetualVip) invalid("您已是永久会员，无需再次购买")
        val activityId = str("activity_id")?.toIntOrNull()
        if (activityId != null && data.array("activities").none { it.asJsonObject.int("id") == activityId }) invalid("活动不存在")
        val now = now()
        val id = formatTime(now).filter { it.isDigit() } + store.digits(6)
        val order = Order(id, account.id, pkg, gateway, str("pay_method")?.toIntOrNull() ?: 0, str("scene_id").orEmpty(),
            activityId, str("version").orEmpty(), now)
        store.orders[id] = order
        Reply.Ok(jsonOf("pay" to if (gateway == 0) wechatPay(order) else alipayOrder(order)))
    }

    on("GET", "$api/orders/to-pay") {
        val account = login(this)
        val now = now()
        val order = store.orders.values.lastOrNull {
            it.accountId == account.id && it.state == OrderState.UNPAID && now - it.createdAt < DAY_MS
        } ?: return@on Reply.Ok(null)
        val pkg = order.pkg
        val price = pkg.string("price")?.toDoubleOrNull() ?: 0.0
        Reply.Ok(jsonOf(
            "now" to formatTime(now),
            "order" to jsonOf("id" to order.id, "title" to pkg.string("name"), "status" to 0, "user_id" to account.id,
                "orderable_id" to pkg.int("id"), "orderable_type" to "vip_package", "paid_gateway" to order.gateway,
                "paid_method" to order.method, "total_price" to price, "unit_price" to price, "scene" to order.sceneId.toIntOrNull(),
                "version" to order.version, "vip_package_type_id" to pkg.obj("type").int("id"),
                "created_at" to formatTime(order.createdAt), "updated_at" to formatTime(order.createdAt)),
            "package" to jsonOf("id" to pkg.int("id"), "name" to pkg.string("name"), "price" to price,
                "original_price" to (pkg.string("original_price")?.toDoubleOrNull() ?: price).toInt(),
                "period_name" to pkg.string("period_name"), "describe" to pkg.string("describe"),
                "default_selected" to pkg.string("default_selected"), "alipay_enable" to pkg.int("alipay_enable"),
                "wechat_enable" to pkg.int("wechat_enable"), "is_subscribe" to pkg.int("is_subscribe"),
                "recommend" to (pkg.get("recommend")?.asBoolean ?: false), "vip_package_type_id" to pkg.obj("type").int("id"),
                "platform" to "android"),
        ))
    }

    on("GET", "$api/order/comment") { Reply.Ok(data.array("vip_comments")) }

    on("GET", "$api/orders/list") {
        val account = login(this)
        Reply.Ok(JsonArray().apply {
            store.orders.values.filter { it.accountId == account.id && it.state != OrderState.UNPAID }
                .sortedByDescending { it.paidAt }.forEach { add(refundOrderJson(it)) }
        })
    }

    on("POST", "$api/orders/*/refund/check") {
        val account = login(this)
        val order = ownOrder(account, pathParams[0])
        Reply.Ok(refundCheck(account, order))
    }

    on("POST", "$api/orders/*/apply/refund") {
        val account = login(this)
        val order = ownOrder(account, pathParams[0])
        if (order.state == OrderState.REFUND_REVIEWING) invalid("退款申请正在审核中，请勿重复提交")
        val check = refundCheck(account, order)
        if (check.entrySet().any { !it.value.asBoolean }) invalid("该订单不满足退款条件")
        order.state = OrderState.REFUND_REVIEWING
        order.refundAppliedAt = now()
        order.autoPay = false
        Reply.Ok(JsonArray(), "退款申请已提交")
    }

    on("GET", "$api/auto_pay") {
        val account = login(this)
        Reply.Ok(JsonArray().apply {
            store.orders.values.filter { it.accountId == account.id && it.autoPay }.forEach {
                add(jsonOf("name" to it.pkg.string("name"), "period_name" to it.pkg.string("period_name"),
                    "price" to (it.pkg.string("price")?.toDoubleOrNull() ?: 0.0),
                    "next_deduct_time" to it.vipUntilAfter?.let { t -> formatTime(t - DAY_MS) },
                    "vip_expired_at" to it.vipUntilAfter?.let { t -> formatTime(t) },
                    "vip_package_type_id" to it.pkg.obj("type").int("id")))
            }
        })
    }

    on("POST", "$api/close/auto_pay") {
        val account = login(this)
        val active = store.orders.values.filter { it.accountId == account.id && it.autoPay }
        if (active.isEmpty()) invalid("没有开通自动续费")
        active.forEach { it.autoPay = false }
        Reply.Ok(null, "已关闭自动续费")
    }
}

/** A package as VipPackagesBean reads it; [scene] is the one asked for. */
internal fun packageJson(pkg: JsonObject, scene: Int?, withType: Boolean = true): JsonObject = pkg.copy().apply {
    remove("scenes")
    remove("days")
    if (!withType) remove("type")
    scene?.let { addProperty("scene", it) }
}

private fun Router.ownOrder(account: Account, id: String): Order =
    store.orders[id]?.takeIf { it.accountId == account.id } ?: notFound("订单不存在")

/**
 * The four refund conditions (RefundCheckResult), each true when it passes: the account is in
 * order; the purchase went through (paid, not refunded or under review); no AI feature was used
 * since the payment; no other refund in the past year.
 */
private fun Router.refundCheck(account: Account, order: Order): JsonObject {
    val paidAt = order.paidAt
    val yearAgo = now() - 365 * DAY_MS
    return jsonOf(
        "account_normal" to !account.cancelled,
        "app_purchase_expired" to (order.state == OrderState.PAID),
        "no_core_feature_usage" to (paidAt != null && (account.lastAiUseAt ?: 0) < paidAt),
        "no_refund_within_year" to store.orders.values.none {
            it !== order && it.accountId == account.id && (it.refundAppliedAt ?: 0) > yearAgo
        },
    )
}

private fun refundOrderJson(order: Order): JsonObject {
    val (status, name) = when (order.state) {
        OrderState.PAID -> 4 to "申请退款"
        OrderState.REFUND_REVIEWING -> 5 to "退款审核中"
        OrderState.REFUNDED -> 1 to "已退款"
        OrderState.UNPAID -> 0 to "待支付"
    }
    val paidAt = order.paidAt?.let { formatTime(it) }
    val until = if (order.pkg.obj("type").int("perpetual") == 1) "永久" else order.vipUntilAfter?.let { formatTime(it) } ?: ""
    return jsonOf(
        "id" to order.id, "title" to order.pkg.string("name"), "total_price" to (order.pkg.string("price") ?: "0"),
        "paid_gateway" to order.gateway, "status" to status, "status_name" to name,
        "vip_package_type_id" to order.pkg.obj("type").int("id"), "paid_at" to paidAt,
        "paid_date" to (paidAt?.substringBefore(' ') ?: ""), "expired_at" to until,
        "pay_type" to if (order.gateway == 0) "微信" else "支付宝",
        "delivered_meta" to jsonOf("start_at" to paidAt, "end_at" to until),
    )
}

/** WeChat Pay's app parameters (PayReq), signed as WeChat signs them, with the stand-in's key. */
private fun Router.wechatPay(order: Order): JsonObject {
    val pay = store.data.obj("pay")
    // The prepayid here is a hash of the order id made by this stub, whereas WeChat Pay issues
    // prepay ids from its own unified-order call. So these parameters go through the app's code
    // path, but WeChat would not accept them as a real payment.
    val params = sortedMapOf(
        "appid" to (pay.string("wechat_appid") ?: ""),
        "partnerid" to (pay.string("wechat_partnerid") ?: ""),
        "prepayid" to "wx" + sha256Hex("prepay:" + order.id).take(30),
        "package" to "Sign=WXPay",
        "noncestr" to store.hex(16),
        "timestamp" to (order.createdAt / 1000).toString(),
    )
    val text = params.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + pay.string("sign_key")
    val sign = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }
    return JsonObject().apply { params.forEach { (k, v) -> addProperty(k, v) }; addProperty("sign", sign) }
}

/** Alipay's order string (PayTask.payV2), signed with the stand-in's key. */
private fun Router.alipayOrder(order: Order): String {
    val pay = store.data.obj("pay")
    val biz = jsonOf("out_trade_no" to order.id, "total_amount" to order.pkg.string("price"),
        "subject" to order.pkg.string("name"), "product_code" to "QUICK_MSECURITY_PAY")
    val params = sortedMapOf(
        "app_id" to (pay.string("alipay_app_id") ?: ""),
        "biz_content" to gson.toJson(biz),
        "charset" to "utf-8",
        "method" to "alipay.trade.app.pay",
        "notify_url" to fileUrl("api/facades/pay/alipay/notify"),
        "sign_type" to "HMAC-SHA256",
        "timestamp" to formatTime(order.createdAt),
        "version" to "1.0",
    )
    val text = params.entries.joinToString("&") { "${it.key}=${it.value}" }
    // This stub signs the order string with HMAC-SHA256 over a shared key and names that in
    // sign_type. Alipay's app payment is instead signed with the merchant's RSA private key
    // (sign_type RSA2 or RSA) and verified with the matching public key.
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec((pay.string("sign_key") ?: "").toByteArray(), "HmacSHA256")) }
    val sign = Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray()))
    return (params + ("sign" to sign)).entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
}

/** The payment of [order] went through: the account gets the package's VIP time. */
internal fun Router.payOrder(order: Order) {
    if (order.state != OrderState.UNPAID) throw IllegalStateException("order ${order.id} is ${order.state}, not unpaid")
    val account = store.accounts[order.accountId] ?: throw IllegalStateException("order ${order.id} has no account")
    val now = now()
    val type = order.pkg.obj("type")
    order.state = OrderState.PAID
    order.paidAt = now
    if (type.int("perpetual") == 1) {
        account.perpetualVip = true
    } else {
        account.vipUntil = maxOf(now, account.vipUntil ?: 0) + order.pkg.int("days", 30) * DAY_MS
        order.vipUntilAfter = account.vipUntil
        // only a subscription package paid by Alipay renews (the app signs the agreement for Alipay alone)
        order.autoPay = order.pkg.int("is_subscribe") == 1 && order.gateway == 1
    }
    account.vipType = type.string("title") ?: order.pkg.string("name")
    store.messages.add(Message(store.newId(), account.id, "会员开通成功",
        "您购买的${order.pkg.string("name")}已生效" + (order.vipUntilAfter?.let { "，有效期至${formatTime(it)}" } ?: ""), now))
}
