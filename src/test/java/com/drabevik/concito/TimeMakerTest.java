/*
 * Checks where TimeMaker.addTask puts quarters. Quarters avoid busy ones and favour those with
 * free neighbours. Today starts after the current quarter, and no quarter is placed outside the
 * free range. A far deadline starts later and spreads one quarter a day.
 */
package com.drabevik.concito;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * How TimeMaker.addTask places a task's quarters into the free hours.
 */
public class TimeMakerTest extends Screens {

    /** The free hours key of today plus days: "1" Monday to "7" Sunday. */
    private static String weekday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        // This uses the same Monday "1" to Sunday "7" mapping as the free-hours keys: Sunday, 1,
        // gives (1 + 5) % 7 + 1 = 7.
        return String.valueOf((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
    }

    private List<Integer> quarters(int days) {
        List<Integer> quarters = new ArrayList<>();
        // All of the day's rows are listed, busy ones included, in stored order.
        for (Tasks task : DataBaseHelper.getDataByDateT3(day(days), app)) quarters.add(task.getQuarter());
        return quarters;
    }

    @Test
    public void quartersAvoidBusyOnesPreferFreeNeighboursThenTakeAnyFreeOne() {
        // Tomorrow is free from quarter 36 to 44 (9:00 to 11:00), and a busy row takes 39.
        DataBaseHelper.insertDataT1(weekday(1), 36, 44, app);
        DataBaseHelper.insertDataT3(day(1), 39, 40, "Busy", app);
        new TimeMaker(app).addTask("Task", 4, day(1));
        // The first value, 39, is the busy row itself. The task's four quarters follow as 36, 42,
        // 44 and 37, all different from 39.
        assertEquals("[39, 36, 42, 44, 37]", quarters(1).toString());
    }

    @Test
    public void todayStartsAfterTheCurrentQuarterAndNothingIsPlacedPastTheFreeHours() {
        // 10:10 falls in quarter 40, so the first quarter that can be used is 41 (10:15).
        setClock(10, 10);
        DataBaseHelper.insertDataT1(weekday(0), 36, 48, app);
        new TimeMaker(app).addTask("Now", 1, day(0));
        assertEquals("[41]", quarters(0).toString());

        DataBaseHelper.deleteAllT3(app);
        // 12:30 is quarter 50, past the last free quarter, 48, so there is no room left today.
        setClock(12, 30);
        new TimeMaker(app).addTask("Late", 1, day(0));
        assertTrue(quarters(0).isEmpty());
    }

    @Test
    public void farDeadlineSkipsAheadAndSpreadsOneQuarterADay() {
        setClock(10, 0);
        for (int d = 1; d <= 7; d++) DataBaseHelper.insertDataT1(String.valueOf(d), 0, 95, app);
        // Nine whole days ahead and two quarters: start seven days on, one quarter on each of two days.
        new TimeMaker(app).addTask("Read", 2, day(10));
        // Only the days 7 and 8 ahead get a quarter, and each gets exactly one.
        for (int d = 0; d <= 10; d++) {
            assertEquals(d == 7 || d == 8 ? 1 : 0, quarters(d).size());
        }
    }
}
