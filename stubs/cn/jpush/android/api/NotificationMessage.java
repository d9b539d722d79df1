// Stand-in for JPush's NotificationMessage (cn.jpush.android.api): a push notification's title and
// its extras (a JSON string).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationExtras;
}
