package com.valrorel.mxy.pay

/**
 * Reads the map that Alipay's PayTask.payV2 returns: "resultStatus" ("9000" is success),
 * "result" (the signed result text) and "memo" (the message to show on failure). A missing key,
 * or a null map, reads as "".
 */
class PayResult(rawResult: Map<String, String>?) {

    val resultStatus: String = rawResult?.get("resultStatus").orEmpty()

    val result: String = rawResult?.get("result").orEmpty()

    val memo: String = rawResult?.get("memo").orEmpty()
}
