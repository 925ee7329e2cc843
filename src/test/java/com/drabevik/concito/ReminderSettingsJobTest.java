/*
 * Checks the reminder settings screen and what its level does. The first test flips the switches
 * and moves the bar, then checks the stored "UserPreferences" values and what is shown. The second
 * stores each advance level in turn and places a one-quarter task at 10:00. It then checks that
 * the next alarm comes that many minutes earlier.
 */
package com.drabevik.concito;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderSettingsJobTest extends Screens {

    @Test
    public void switchesAndAdvanceLevelAreStoredAndTheBarFollowsSwitch3() {
        Notifications screen = launch(Notifications.class);
        SharedPreferences prefs = app.getSharedPreferences("UserPreferences", 0);
        SeekBar bar = screen.findViewById(R.id.seekBar1);
        TextView label = screen.findViewById(R.id.textViewAdvancement);

        click(screen, R.id.switch2);
        assertTrue(prefs.getBoolean("2137reminder", false));
        // switch2 only stores its flag, and the bar stays hidden.
        assertEquals(View.GONE, bar.getVisibility());
        click(screen, R.id.switch3);
        assertTrue(prefs.getBoolean("ifRemindInAdvance", false));
        // switch3 stores the advance flag and shows the advance label.
        assertEquals(View.VISIBLE, label.getVisibility());

        bar.setProgress(4);
        assertEquals(4, prefs.getInt("howRemindInAdvance", 0));
        // Level 4 is the 30-minute entry of the table in the second test.
        assertEquals(app.getString(R.string.min_30), label.getText().toString());

        click(screen, R.id.switch3);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void eachAdvanceLevelMovesATasksReminderEarlier() {
        setClock(8, 0);
        // DAY_OF_WEEK runs Sunday 1 to Saturday 7, so Sunday gives (1 + 5) % 7 + 1 = 7 and Monday
        // gives (2 + 5) % 7 + 1 = 1.
        String today = String.valueOf((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        // Today's only free quarter is 40 (10:00), so the task always lands there.
        DataBaseHelper.insertDataT1(today, 40, 41, app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        int[] minutesEarlier = {0, 5, 10, 15, 30, 60};
        for (int level = 0; level <= 5; level++) {
            if (level > 0) {
                // Level 0 leaves the setting unstored, so the default applies.
                app.getSharedPreferences("UserPreferences", 0).edit().putInt("howRemindInAdvance", level).commit();
            }
            // Clearing the placed tasks frees quarter 40 again for each level's task.
            DataBaseHelper.deleteAllT3(app);
            new TimeMaker(app).addTask("Task", 1, day(0));
            // Placed at 10:00, two hours from now.
            long expected = SystemClock.elapsedRealtime() + (120 - minutesEarlier[level]) * 60000L;
            // Each level's time is earlier than the last, so the new alarm is the next one. The
            // check allows up to a minute either way.
            assertTrue(Math.abs(alarms.getNextScheduledAlarm().triggerAtTime - expected) < 60000);
        }
    }
}
