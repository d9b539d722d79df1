/*
 * Event pairing a status code from the companion constants with a kbType, which defaults to -1
 * when not given.
 */
package com.valrorel.mxy.liveevent

/**
 * 用户信息更新事件
 */
data class UserInfoEvent(val status:Int,val kbType:Int = -1){
    companion object{
        const val LOGIN = 1
        const val LOGOUT = -1
        const val REFRESH_USER_INFO = 2
        const val REQUEST_USER_INFO = 3

        const val SALVAGE = 4
        const val COLD_VIP = 5
        const val AD_VIP = 6
        const val CHANGE_DEFAULT_KB = 7
    }
}
