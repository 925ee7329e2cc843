/*
 * Follows reminders from scheduling to the screen. The first test fires a scheduled alarm, checks
 * the notification it posts, and opens MainActivity from it. The second adds tasks and an event
 * through the screens and deletes one from the list. After each step it checks that today's stored
 * rows and the pending alarms pair up by id and title.
 */
package com.drabevik.concito;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ReminderFiresJobTest extends Screens {

    @Test
    public void dueAlarmPostsTheNotificationWhichOpensMainActivity() throws Exception {
        NotificationMaker maker = new NotificationMaker(app);
        // The id 3 passed here is the one the posted notification is looked up by below.
        maker.scheduleNotification(maker.getNotification("Meeting", "10:00 - 11:00"), 60000, 3);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Fires the earliest alarm at once, without waiting for its time.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling the main looper lets the broadcast from the alarm be delivered and the
        // notification be posted.
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3);
        assertEquals("Meeting", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("10:00 - 11:00", posted.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent starts an activity, and next checks that it is MainActivity.
        posted.contentIntent.send();
        next(MainActivity.class);
    }

    /** A quarter-hour task due today, added through the screens. */
    private void addQuarterTask(String title) throws Exception {
        // A days value of 0 sets the deadline to today.
        AddTaskDuration duration = addTask(0, title);
        // switch1 turns on manual hours, so the hours field and minute wheel decide the length.
        click(duration, R.id.switch1);
        ((EditText) duration.findViewById(R.id.textInput3)).setText("0");
        // Wheel position 3 is 45 minutes elsewhere in these tests, so position 1 gives 15 minutes:
        // no hours and one quarter.
        pick(duration, R.id.main_wheel, 1);
        store(duration);
    }

    /** Today's rows and the pending reminders, each as "id title", are both the expected ones. */
    private void assertReminders(String expected) {
        List<String> rows = new ArrayList<>();
        // Each row is written as its id, a space and its title, in the same form as the alarms
        // below.
        for (Tasks task : DataBaseHelper.getDataByDateT3(day(0), app)) rows.add(task.getId() + " " + task.getTittle());
        List<String> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Each alarm's saved broadcast intent carries the notification and its id, which is
            // compared with the row's id.
            Notification notification = intent.getParcelableExtra(NotificationPublisher.NOTIFICATION);
            alarms.add(intent.getIntExtra(NotificationPublisher.NOTIFICATION_ID, 0) + " " + notification.extras.getString(Notification.EXTRA_TITLE));
        }
        // Both lists are sorted, so the order of the query and of the alarm list does not matter.
        Collections.sort(rows);
        Collections.sort(alarms);
        assertEquals(expected, rows.toString());
        // Both lists must equal the same expected string, so each row has exactly one alarm under
        // its own id and nothing else is pending.
        assertEquals(expected, alarms.toString());
    }

    @Test
    public void eachReminderStaysUnderItsOwnTaskUntilThatTaskIsDeleted() throws Exception {
        setClock(8, 0);
        // Giving every weekday key from "1" to "7" the free quarters 40 to 60 (10:00 to 15:00)
        // makes today free whatever day the test runs.
        for (int d = 1; d <= 7; d++) DataBaseHelper.insertDataT1(String.valueOf(d), 40, 60, app);
        addQuarterTask("A");
        addQuarterTask("B");
        // Ids are handed out in order, so A is 1 and B is 2.
        assertReminders("[1 A, 2 B]");

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.list_tab);
        // Row 0 of the list is A, and deleting it must also cancel A's alarm only.
        row((RecyclerView) main.findViewById(R.id.recycler_view1), 0).findViewById(R.id.delete_event).performClick();
        assertReminders("[2 B]");

        addQuarterTask("C");
        // C gets id 3 and does not reuse A's freed id 1.
        assertReminders("[2 B, 3 C]");

        // An event from 14:00 to 15:00 is stored with today's rows and gets a reminder under the
        // next id, 4.
        addEvent("Meeting", 14, 15);
        assertReminders("[2 B, 3 C, 4 Meeting]");
    }
}
