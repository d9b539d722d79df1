/*
 * Methods that JavaScriptToAndroid provides to page script, covering user info, sharing, buying,
 * download and back actions.
 */
package com.valrorel.mxy.ui.activity.webview.common

interface IJSOpenAppPage {

    /**
     * Js调用Java供其使用的方法，该方法供js调用：android.callAndroid();
     */
    fun callAndroid()

    /**
     * Js调用Java供其使用的方法，该方法供js调用：android.callAndroid(data);
     *
     * @param data js传递的数据
     */
    fun callAndroid(data: String)

    fun getUserInfo(): String
    
    fun shareAction(params: String)
    
    fun buyAction(params: String)

    fun backAction()

    fun downLoad(map: Map<String, String>)


}
