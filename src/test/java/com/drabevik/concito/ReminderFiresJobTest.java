package com.drabevik.concito;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReminderFiresJobTest extends Screens {

    @Test
    public void dueAlarmPostsTheNotificationWhichOpensMainActivity() throws Exception {
        NotificationMaker maker = new NotificationMaker(app);
        maker.scheduleNotification(maker.getNotification("Meeting", "10:00 - 11:00"), 60000, 3);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertEquals("Meeting", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10:00 - 11:00", posted.extras.getString(Notification.EXTRA_TEXT));

        posted.contentIntent.send();
        next(MainActivity.class);
    }
}
