/*
 * Builds notifications that open MainActivity and schedules or cancels their delivery through
 * AlarmManager broadcasts to NotificationPublisher. getNotification returns a built Notification,
 * and scheduleNotification puts it and its id into a NotificationPublisher intent that fires after
 * a delay. cancelNotification rebuilds a matching PendingIntent to remove that alarm. The same int
 * id links a scheduled alarm to its later cancellation.
 */
package com.drabevik.concito;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.Calendar;

public class NotificationMaker {
    private Context context;
    /**
     * Replaced with a new builder on every getNotification call, so it holds only the most
     * recently built notification's settings.
     */
    private Notification.Builder builder;
    private Calendar calendar;

    public NotificationMaker(Context context) {
        calendar = Calendar.getInstance();
        this.context = context;
    }

    /**
     * The id argument is both the notification id extra and the PendingIntent request code.
     * Scheduling again with the same id therefore replaces the earlier alarm and its extras
     * instead of adding a second one.
     */
    public void scheduleNotification(Notification notification, long delay, int id) {

        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, id);
        notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, notification);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The delay is in milliseconds on the elapsed-realtime clock, so changes to the wall clock
        // do not shift the alarm; for example, a delay of 300000 fires five minutes after this
        // call, and the WAKEUP type wakes the device if it is asleep.
        long futureInMillis = SystemClock.elapsedRealtime() + delay;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
    }

    /**
     * Cancels the alarm that scheduleNotification set with this id: the same request code and
     * NotificationPublisher intent give back its PendingIntent.
     */
    public void cancelNotification(int id) {
        Intent notificationIntent = new Intent(context, NotificationPublisher.class);
        // No extras are needed to match here: PendingIntent lookup compares the component and
        // request code but not extras, so this resolves to the same PendingIntent that the
        // scheduling call created.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, notificationIntent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public Notification getNotification(String content, String description) {


        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26 (O), and builders on those versions need a
        // channel id; older versions take the two-argument builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_channel_01",
                    "my_channel",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, "my_channel_01");
        } else {
            builder = new Notification.Builder(context);
        }

        Intent mainIntent = new Intent(context, MainActivity.class);
        // Tapping the notification clears the app's existing task and starts MainActivity as a
        // fresh root.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 and flags 0 make every notification built here share one identical
        // PendingIntent for MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
        builder.setContentIntent(pendingIntent);
        // Turns on the default sound, vibration and lights for the notification.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentTitle(content);
        builder.setContentText(description);
        builder.setSmallIcon(R.drawable.notification_icon_boost);
        return builder.build();
    }
}
