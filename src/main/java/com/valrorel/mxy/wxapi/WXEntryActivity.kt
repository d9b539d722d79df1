/*
 * Handles results that the WeChat SDK sends back to the app: handleIntent parses the incoming
 * intent and calls onResp on this activity, which turns the response into broadcasts, LiveEventBus
 * posts and WXHelper callbacks, then closes the screen. Login responses (SendAuth.Resp) are sorted
 * by error code. On success, the authorization code goes to the login or bind callback, chosen by
 * the state string, and is broadcast to this package. On cancel, denial or any other error,
 * "wx_unbind" is broadcast and posted on the "WXHelper" channel. Other responses are treated as
 * shares and only show a toast on cancel or success.
 */
package com.valrorel.mxy.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.pay.WXHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * Shared SDK handle from WXHelper; its handleIntent reports back through onResp and onReq of
     * this activity.
     */
    private val api: IWXAPI = WXHelper.api

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replacing the stored intent keeps getIntent pointing at the newest delivery when this
        // instance is reused.
        setIntent(intent)
        api.handleIntent(intent, this)

        finish()
    }

    override fun onResp(baseResp: BaseResp) {

        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED,
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                if (baseResp is SendAuth.Resp) {
                    val intent = Intent().apply {
                        action = "wx_unbind"
                    }
                    sendBroadcast(intent)
                    LiveEventBus.get<String>("WXHelper").post("wx_unbind")
                } else {
                    toast("取消分享")
                }
            }
            BaseResp.ErrCode.ERR_OK -> {
                if (baseResp is SendAuth.Resp) {
                    val intent = Intent()
                    val state = baseResp.state
                    val code = baseResp.code
                    // For example, state "wechat_login" sets action "wx_login" and passes the code
                    // to loginCallback. An unmatched state leaves the action unset, but the code
                    // is still broadcast.
                    when (state) {
                        "wechat_login" -> {
                            intent.action = "wx_login"
                            WXHelper.loginCallback(baseResp.code!!)
                        }
                        "wechat_bind" -> {
                            intent.action = "wx_bind"
                            WXHelper.bindCallback(baseResp.code!!)
                        }
                    }
                    intent.putExtra("code", code)
                    // Limits the success broadcast to receivers in this app.
                    intent.setPackage(packageName)
                    sendBroadcast(intent)
                } else {
                    toast("分享成功")
                }
            }
            else -> {
                if (baseResp is SendAuth.Resp) {
                    val intent = Intent().apply {
                        action = "wx_unbind"
                    }
                    sendBroadcast(intent)
                    LiveEventBus.get<String>("WXHelper").post("wx_unbind")
                }
            }
        }
        finish()
    }

    override fun onReq(baseReq: BaseReq) {}
}
