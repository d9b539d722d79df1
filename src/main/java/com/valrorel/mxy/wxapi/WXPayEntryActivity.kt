/*
 * Receives WeChat Pay results: handleIntent parses each incoming intent and calls onResp, which
 * posts the pay response's error code as an Int on the "WXPay" LiveEventBus channel and then
 * closes the activity.
 */
package com.valrorel.mxy.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valrorel.mxy.pay.WXHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private val api: IWXAPI = WXHelper.api

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Keeps getIntent in step with the latest delivery when this instance is reused.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    /**
     * Responses of any type other than pay are ignored and leave the activity open.
     */
    override fun onResp(resp: BaseResp) {
        // 微信支付
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            LiveEventBus
                .get<Int>("WXPay")
                .post(resp.errCode)
            finish()
        }
    }

    override fun onReq(req: BaseReq) {}
}
