package cn.jpush.android.api;

/** Stand-in for JPush's notification (not served): the notification's extras as JSON. */
public class NotificationMessage {
    public String notificationExtras;
}
