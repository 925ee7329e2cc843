/*
 * Saves an event over a day that already has tasks and checks which tasks survive, which quarters
 * the event gets and when its reminder alarm fires. The clock is fixed at 8:00 and an advance
 * setting is stored first.
 */
package com.drabevik.concito;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventJobTest extends Screens {

    @Test
    public void eventReplacesTheTaskInItsSpanAndRemindsByTheAdvanceSetting() throws Exception {
        setClock(8, 0);
        notFirstTime();
        app.getSharedPreferences("UserPreferences", 0).edit().putInt("howRemindInAdvance", 4).commit();
        // Coffee's slot is quarter 39, or 9:45, just before the event; Reading at 40 lies inside
        // the event and Lunch at 48 after it.
        DataBaseHelper.insertDataT3(day(0), 39, 39, "Coffee", app);
        DataBaseHelper.insertDataT3(day(0), 40, 41, "Reading", app);
        DataBaseHelper.insertDataT3(day(0), 48, 49, "Lunch", app);
        // Minutes turned on an earlier visit that was left with the back button.
        AddEventHours left = launch(AddEventHours.class);
        pick(left, R.id.main_wheel_right_top, 2);
        pick(left, R.id.main_wheel_right_bottom, 2);
        click(left, R.id.previous2);

        addEvent("Meeting", 10, 11);

        List<Tasks> today = DataBaseHelper.getDataByDateT3(day(0), app);
        Collections.sort(today);
        assertEquals(3, today.size());
        assertEquals("Coffee", today.get(0).getTittle());
        assertEquals("Meeting", today.get(1).getTittle());
        assertEquals(40, today.get(1).getQuarter());
        // 10 × 4 = 40 and 11 × 4 = 44, so the minutes turned on the abandoned screen are not
        // applied.
        assertEquals(44, today.get(1).getQuarterTo());
        assertEquals("Lunch", today.get(2).getTittle());

        // Two hours ahead, reminded 30 minutes before.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // From 8:00 the event at 10:00 is 120 minutes away, so 90 minutes is the expected trigger;
        // the check allows one minute either way.
        long expected = SystemClock.elapsedRealtime() + 90 * 60000;
        assertTrue(Math.abs(alarm.triggerAtTime - expected) < 60000);
    }
}
