/*
 * Adds tasks through AddTask and AddTaskDuration and checks where their quarters land. In the
 * automatic case, three difficulty clicks set four hours, and every placed quarter falls in
 * Monday's free hours before the deadline, each with an alarm. The manual cases check that the
 * typed hours and wheel minutes set the number of quarters. With no hours typed, only the deadline
 * is stored.
 */
package com.drabevik.concito;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskJobTest extends Screens {

    /**
     * Gathers placed quarters from today through the given number of days ahead, both ends
     * included.
     */
    private List<Tasks> placed(int days) {
        List<Tasks> all = new ArrayList<>();
        for (int d = 0; d <= days; d++) all.addAll(DataBaseHelper.getDataByDateT3(day(d), app));
        return all;
    }

    @Test
    public void fourHourTaskSpreadsOverMondayFreeHoursBeforeItsDeadline() throws Exception {
        // Monday's only free hours are quarters 36 to 48, 9:00 to 12:00.
        DataBaseHelper.insertDataT1("1", 36, 48, app);
        // Fourteen days ahead always includes at least one Monday.
        AddTaskDuration duration = addTask(14, "Thesis");
        // After three clicks the button shows four hours, the diff4 colour and the full gauge
        // icon.
        for (int i = 0; i < 3; i++) click(duration, R.id.diffBtn1);
        ImageButton diff = duration.findViewById(R.id.diffBtn1);
        assertEquals("04:00", ((TextView) duration.findViewById(R.id.textView33)).getText().toString());
        assertEquals(new PorterDuffColorFilter(duration.getResources().getColor(R.color.diff4), PorterDuff.Mode.SRC_ATOP),
                diff.getBackground().getColorFilter());
        assertEquals(R.drawable.ic_gauge_full_white_48dp, shadowOf(diff.getDrawable()).getCreatedFromResId());
        store(duration);

        // The deadline itself is stored on its own day, apart from the placed quarters.
        List<Quarters> deadline = DataBaseHelper.getDataByDateT2(day(14), app);
        assertEquals("Thesis", deadline.get(0).getTitle());
        List<Tasks> placed = placed(14);
        assertFalse(placed.isEmpty());
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        Calendar calendar = Calendar.getInstance();
        for (Tasks task : placed) {
            calendar.setTime(format.parse(task.getDate()));
            assertEquals(Calendar.MONDAY, calendar.get(Calendar.DAY_OF_WEEK));
            // Every quarter must sit on a Monday and inside that day's free range.
            assertTrue(task.getQuarter() >= 36 && task.getQuarter() <= 48);
            assertEquals("Thesis", task.getTittle());
        }
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Each placed quarter gets exactly one alarm.
        assertEquals(placed.size(), shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void manualHoursAndMinutesGiveTheQuartersPlacedTomorrow() throws Exception {
        setClock(10, 0);
        // Free from quarter 0 to 95 on every weekday, so tomorrow is free all day.
        for (int d = 1; d <= 7; d++) DataBaseHelper.insertDataT1(String.valueOf(d), 0, 95, app);
        AddTaskDuration duration = addTask(1, "Essay");
        click(duration, R.id.switch1);
        // Turning on switch1 shows the manual hours section.
        assertTrue(duration.findViewById(R.id.setHoursManually).isShown());
        ((EditText) duration.findViewById(R.id.textInput3)).setText("2");
        // Wheel position 3 is 45 minutes.
        pick(duration, R.id.main_wheel, 3);
        store(duration);

        // 2 hours and 45 minutes are 11 quarters, each with a free quarter beside it.
        List<Tasks> tomorrow = DataBaseHelper.getDataByDateT3(day(1), app);
        assertEquals(11, tomorrow.size());
        // If the 11 quarters are placed from quarter 0 with one free quarter between each, the
        // eleventh lands on 10 × 2 = 20, which is 5:00.
        assertEquals(20, tomorrow.get(10).getQuarter());
    }

    @Test
    public void manualModeWithNoHoursStoresTheDeadlineAndPlacesNothing() throws Exception {
        for (int d = 1; d <= 7; d++) DataBaseHelper.insertDataT1(String.valueOf(d), 0, 95, app);
        AddTaskDuration duration = addTask(0, "Nothing");
        // Manual mode with the hours field left empty.
        click(duration, R.id.switch1);
        pick(duration, R.id.main_wheel, 3);
        store(duration);

        assertEquals("Nothing", DataBaseHelper.getDataByDateT2(day(0), app).get(0).getTitle());
        // Even with 45 minutes picked on the wheel, no quarter is placed today or tomorrow.
        assertTrue(placed(1).isEmpty());
    }
}
