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
        DataBaseHelper.insertDataT3(day(0), 40, 41, "Reading", app);
        DataBaseHelper.insertDataT3(day(0), 48, 49, "Lunch", app);

        addEvent("Meeting", 10, 11);

        List<Tasks> today = DataBaseHelper.getDataByDateT3(day(0), app);
        Collections.sort(today);
        assertEquals(2, today.size());
        assertEquals("Meeting", today.get(0).getTittle());
        assertEquals(40, today.get(0).getQuarter());
        assertEquals(44, today.get(0).getQuarterTo());
        assertEquals("Lunch", today.get(1).getTittle());

        // Two hours ahead, reminded 30 minutes before.
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        long expected = SystemClock.elapsedRealtime() + 90 * 60000;
        assertTrue(Math.abs(alarm.triggerAtTime - expected) < 60000);
    }
}
