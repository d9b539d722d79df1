package com.valrorel.mxy.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

/**
 * JPush's callbacks for the app: the registration id goes to MainActivity's receiver (which uploads
 * it to the account), a tapped notification to NotificationClickHelper.
 */
class MxyJPushReceiver : JPushMessageReceiver() {
    override fun onRegister(context: Context, registrationId: String?) {
        context.sendBroadcast(
            Intent("com.valrorel.mxy.jiguang.push.register").setPackage(context.packageName)
                .putExtra("registrationId", registrationId)
        )
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        NotificationClickHelper.notificationClick(context, message)
    }
}
