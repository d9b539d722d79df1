/*
 * Singleton that wraps a WeChat IWXAPI for auth and payment; init has to run before any other call
 * because api is lateinit. login and bind send the same auth request and differ only in state.
 * Their callbacks store the returned code and post "login" or "bind" on the "WXHelper" bus, so
 * listeners read code after the event arrives.
 */
package com.valrorel.mxy.pay

import com.valrorel.mxy.entity.OrderPayBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI

object WXHelper {

    lateinit var api : IWXAPI

    var code = ""

    fun init(api : IWXAPI){
        this.api = api
    }

    fun login(){
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        api.sendReq(req)
    }

    fun bind(){
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_bind"
        api.sendReq(req)
    }

    fun bindCallback(code : String){
        this.code = code
        LiveEventBus.get<String>("WXHelper").post("bind")
    }

    fun loginCallback(code : String){
        this.code = code
        LiveEventBus.get<String>("WXHelper").post("login")
    }

    fun pay(payBean : OrderPayBean.PayBean){
        val req = PayReq()
        req.appId = payBean.appid
        req.partnerId = payBean.partnerid
        req.prepayId = payBean.prepayid
        req.nonceStr = payBean.noncestr
        req.timeStamp = payBean.timestamp
        // The backticks are needed because package is a Kotlin keyword.
        req.packageValue = payBean.`package`
        req.sign = payBean.sign
        api.sendReq(req)
    }

    fun isWxAppInstalled():Boolean{
        return api.isWXAppInstalled
    }
}
