// Stand-in for JPush (cn.jpush.android): the push service. There is no push server: a message is
// handed to it (by a test or the console, either by starting the service with the extras of
// JPushInterface or through deliverMessage / deliverNotification) and it passes it on to the
// app's receiver the way the real service does: a custom message as ACTION_MESSAGE_RECEIVED with
// EXTRA_MESSAGE; a notification is shown and announced as ACTION_NOTIFICATION_RECEIVED with
// EXTRA_EXTRA.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

public class JCommonService extends Service {
    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    private static final String CHANNEL = "jpush_stand_in";
    private static int notificationId = 1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.hasExtra(JPushInterface.EXTRA_MESSAGE)) {
                deliverMessage(this, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            } else if (intent.hasExtra(EXTRA_ALERT)) {
                deliverNotification(this, intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_ALERT),
                        intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            }
        }
        return START_NOT_STICKY;
    }

    /** Passes a custom message (its text, e.g. JSON) to the app's receiver. */
    public static void deliverMessage(Context context, String message) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        JPushInterface.sendToApp(context, intent);
    }

    /** Shows a notification and tells the app's receiver, with extras (JSON text) attached. */
    public static void deliverNotification(Context context, String title, String alert, String extras) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setContentTitle(title).setContentText(alert).setAutoCancel(true)
                    .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat);
            nm.notify(notificationId++, builder.build());
        }
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_ALERT, alert);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras == null ? "{}" : extras);
        JPushInterface.sendToApp(context, intent);
    }
}
