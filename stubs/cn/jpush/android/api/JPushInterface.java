// Stand-in for JPush's JPushInterface (cn.jpush.android.api). No push service is connected: the
// registration id is one made on the device and kept in SharedPreferences; the notification switch
// is the app's own one (NotificationManagerCompat) and its system settings page. init() hands the
// id to the app's JPushMessageReceiver as the SDK does once it has registered; openedIntent() is
// the broadcast a tapped notification sends to that receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.UUID;

public final class JPushInterface {
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private JPushInterface() {
    }

    /** Registers the device: the app's receiver gets the registration id. */
    public static void init(Context context) {
        context.sendBroadcast(receiverIntent(context, ACTION_REGISTRATION_ID)
                .putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context)));
    }

    /** The broadcast that a tap on a notification with [title] and [extras] (JSON) sends. */
    public static Intent openedIntent(Context context, String title, String extras) {
        return receiverIntent(context, ACTION_NOTIFICATION_OPENED)
                .putExtra(EXTRA_NOTIFICATION_TITLE, title).putExtra(EXTRA_EXTRA, extras);
    }

    private static Intent receiverIntent(Context context, String event) {
        return new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_EVENT, event);
    }

    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    /** 1 when the app's notifications are on, 0 when off. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
