/*
 * Bridge object that page JavaScript calls under the name in ANDROID_JS_NAME. Calls arrive on a
 * WebView background thread, so toasts, popups and WeChat requests are posted to mMainHandler.
 * getUserInfo hands out the login token only to the host the view was opened with. shareAction
 * parses a JSON map and shows a popup whose buttons lead to downLoad or shareToWechat. buyAction
 * turns JSON into a package and opens the pay screen. From API 17, only methods marked
 * @JavascriptInterface are reachable from script.
 */
package com.valrorel.mxy.ui.activity.webview.common

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.drasalio.android.base.utils.toast
import com.valrorel.mxy.R
import com.valrorel.mxy.constant.UserCache
import com.valrorel.mxy.entity.MxyActivity
import com.valrorel.mxy.entity.VipPackagesBean
import com.valrorel.mxy.pay.WXHelper
import com.valrorel.mxy.ui.activity.login.LoginActivity
import com.valrorel.mxy.ui.activity.vip.CommonPayActivity
import com.valrorel.mxy.ui.pop.SharePopup
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.FutureTask

/**
 *从JavaScript里来到java中
 */
open class JavaScriptToAndroid(
    private val mContext: Context,
    private val mxyActivity: MxyActivity? = null,
    private val webView: WebView? = null,
    private val openedUrl: String? = null
) : IJSOpenAppPage {
    companion object {
        /**
         * Js 调用Java的方法的时候，调用android对象
         */
        const val ANDROID_JS_NAME = "android"
        private const val TAG = "JavaScriptToAndroid"
    }
    
    
    /**
     * Handler on the main looper, used for all UI work from bridge calls and for the page-URL read
     * in isOnOpenedHost.
     */
    internal val mMainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Js调用Java供其使用的方法，该方法供js调用：android.callAndroid();
     */
    @JavascriptInterface
    override fun callAndroid() {
        // The toast is posted because this method runs off the main thread. The two logs print
        // both threads for comparison.
        mMainHandler.post {
            Log.i(TAG, "main Thread:" + Thread.currentThread())
            Toaster.show("调用 android,callAndroid 方法")
        }
        Log.i(TAG, "Thread:" + Thread.currentThread())
    }


    /**
     * Js调用Java供其使用的方法，该方法供js调用：android.callAndroid(data);
     *
     * @param msg js传递的数据
     */
    @JavascriptInterface
    override fun callAndroid(msg: String) {
        mMainHandler.post {
            Log.i(TAG, "main Thread:" + Thread.currentThread())
            Toaster.show(msg)
        }
        Log.i(TAG, "Thread:" + Thread.currentThread())
    }

    @JavascriptInterface
    override fun getUserInfo(): String {
        var data = ""
        // Only a page on the host the web view was opened with gets the token; a link followed to
        // another site gets nothing.
        if (!isOnOpenedHost()) return data

        // 1 only when perpetualVip is true. A false value or a null account gives 0.
        val vip = if(UserCache.accountBean?.perpetualVip == true) 1 else 0

        if (UserCache.isLogin()) {
            // Comma-joined token type, access token, VIP flag and a fixed version field, for
            // example type T, token K and VIP 1 give "T,K,1,v1.5.6". A null field is written as
            // the text "null".
            data = UserCache.authTouristBean?.tokenType + "," +
                    UserCache.authTouristBean?.accessToken + "," +
                    vip + ",v1.5.6"
        } else {
            // When not logged in, the login screen opens and the caller still gets an empty
            // string.
            toast("请先登录")
            mContext.startActivity(Intent(mContext, LoginActivity::class.java))
        }
        return data
    }
    
    /** Reads the web view's page on the main thread, as WebView asks, and compares its host. */
    private fun isOnOpenedHost(): Boolean {
        // Yields null when there is no web view or it has no URL yet.
        val pageHost = FutureTask { webView?.url?.let { Uri.parse(it).host } }
        // Runs inline on the main thread, otherwise it is posted there. get() then blocks the
        // bridge thread until the main thread has run it.
        if (Looper.myLooper() == Looper.getMainLooper()) pageHost.run() else mMainHandler.post(pageHost)
        // The same host with a different path passes. A different host, or a page without a host,
        // gives false.
        return pageHost.get()?.let { it == Uri.parse(openedUrl.orEmpty()).host } == true
    }

    @JavascriptInterface
    override fun shareAction(params: String) {
        share(params)
    }

    override fun downLoad(map: Map<String, String>) {

    }

    override fun backAction() {

    }

    private fun share(params: String) {
        // TypeToken keeps the generic type so Gson builds a Map<String, String>. Parsing happens
        // on the bridge thread, so malformed JSON throws there before anything is posted.
        val type = object : TypeToken<Map<String, String>>() {}.type
        val map = Gson().fromJson<Map<String, String>>(params, type)
        mMainHandler.post {
            // The popup's three callbacks call downLoad(map), share with scene 0 and share with
            // scene 1, in that order.
            XPopup.Builder(mContext)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(SharePopup(mContext,{downLoad(map)},{shareToWechat(0, map)},{shareToWechat(1, map)}))
                .show()
        }
        
        
    }

    /**
     * shareType is passed on unchanged as the WeChat scene: 0 is a chat session and 1 is the
     * timeline, per the SDK's constants.
     */
    private fun shareToWechat(shareType: Int, map: Map<String, String>) {
        if (!WXHelper.isWxAppInstalled()) {
            toast("您还没有安装微信")
            return  
        }
        val webpage = WXWebpageObject().apply {
            // Keys read are "link", "title", "desc" and "icon". Any missing key leaves that field
            // null.
            webpageUrl = map["link"] 
        }
        val msg = WXMediaMessage(webpage).apply {
            title = map["title"]
            description = map["desc"]
        }

        val icon = map["icon"]
        // The icon download is network I/O, so it runs on a new worker thread.
        Thread {
            val bmp = icon?.let { getBitmapFromURL(it) }
            // Falls back to logo_round when there is no icon or the fetch returns null.
            msg.setThumbImage(bmp ?: BitmapFactory.decodeResource(mContext.resources, R.drawable.logo_round))

            val req = SendMessageToWX.Req().apply {
                transaction = "webpage"
                message = msg
                scene = shareType
            }

            // sendReq is posted back to the main thread once the thumbnail is set.
            mMainHandler.post { WXHelper.api.sendReq(req) }
        }.start()
        
    }

    /**
     * Returns null on any exception during connect or read. decodeStream also returns null for
     * data it cannot decode.
     */
    private fun getBitmapFromURL(src: String): Bitmap? {
        var bitmap : Bitmap? = null
        try {
            val connection =  URL(src).openConnection() as HttpURLConnection
            connection.doInput = true
            connection.connect()
            val input = connection.inputStream
            bitmap = BitmapFactory.decodeStream(input)
            input.close()
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @JavascriptInterface
    override fun buyAction(params: String) {
        // activityId is always overwritten by the constructor's MxyActivity id, or null when none
        // was given.
        val bean = Gson().fromJson<VipPackagesBean>(params, VipPackagesBean::class.java)
        bean.activityId = mxyActivity?.id

        mContext.startActivity(Intent(mContext, CommonPayActivity::class.java).apply {
            // The cast throws ClassCastException unless VipPackagesBean implements Serializable.
            putExtra("bean", bean as Serializable)
            putExtra("pay_type", "9")
            // "wx" gives 0. Any other value, including null, gives 1.
            putExtra("pay_way", if (bean.payMethod == "wx") 0 else 1)
        })
    }

}
