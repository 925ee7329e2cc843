/*
 * Checks the home screen against a fixed clock. It covers the three quarter times, the minutes
 * left until today's next task with its title, a three-level progress bar, and the empty state
 * when no task is left. It also checks that returning to a restarted activity shows a task added
 * in the meantime.
 */
package com.drabevik.concito;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

public class HomeJobTest extends Screens {

    /**
     * Each call launches a new MainActivity and returns its fragment container.
     */
    private View home() {
        notFirstTime();
        return launch(MainActivity.class).findViewById(R.id.fragment_container);
    }

    private static String text(View home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsQuarterTimesAndTheNextTaskOfTodayAndOpensSettings() {
        setClock(10, 5);
        DataBaseHelper.insertDataT3(day(0), 48, 49, "Lunch", app);
        DataBaseHelper.insertDataT3(day(0), 44, 45, "Call", app);
        View home = home();

        // 10:05 rounds to 10:00, followed by the next two quarters.
        assertEquals("10:00", text(home, R.id.firsthour));
        assertEquals("10:15", text(home, R.id.secondhour));
        assertEquals("10:30", text(home, R.id.thirdhour));
        assertEquals("54", text(home, R.id.time_minutes));
        // Call at quarter 44, or 11:00, comes before Lunch at 48 although it was inserted after
        // it.
        assertEquals("Call", text(home, R.id.name_text));
        assertEquals(2, ((ProgressBar) home.findViewById(R.id.progressBar2)).getProgress());

        home.findViewById(R.id.sett).performClick();
        next(Settings.class);
    }

    @Test
    public void timesRoundToTheNearestQuarterAcrossTheHourAndMidnight() {
        // 14:08 is 7 minutes from 14:15 and 8 from 14:00, so it rounds up; 23:58 rounds past
        // midnight to 0:00, with no leading zero.
        int[][] clocks = {{14, 8}, {23, 58}, {9, 30}, {9, 52}};
        String[][] shown = {{"14:15", "14:30", "14:45"}, {"0:00", "0:15", "0:30"},
                {"9:30", "9:45", "10:00"}, {"9:45", "10:15", "10:15"}};
        for (int i = 0; i < clocks.length; i++) {
            setClock(clocks[i][0], clocks[i][1]);
            View home = home();
            assertEquals(shown[i][0], text(home, R.id.firsthour));
            assertEquals(shown[i][1], text(home, R.id.secondhour));
            assertEquals(shown[i][2], text(home, R.id.thirdhour));
        }
    }

    @Test
    public void progressFollowsTheMinutesLeftAndNoTaskShowsNoTasks() {
        setClock(10, 0);
        DataBaseHelper.insertDataT3(day(0), 44, 45, "Call", app);
        // Against Call at 11:00 these clock times leave 5, 15 and 55 minutes, which are expected
        // as levels 0, 1 and 2.
        int[] minutes = {55, 45, 5};
        for (int level = 0; level < 3; level++) {
            setClock(10, minutes[level]);
            assertEquals(level, ((ProgressBar) home().findViewById(R.id.progressBar2)).getProgress());
        }
        // At 11:30 Call is past, so today has no next task.
        setClock(11, 30);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View home = main.get().findViewById(R.id.fragment_container);
        assertEquals(app.getString(R.string.no_tasks), text(home, R.id.time_minutes));
        assertEquals(View.GONE, home.findViewById(R.id.name_text).getVisibility());

        // A task added while the app is in the background shows as on a fresh start.
        DataBaseHelper.insertDataT3(day(0), 50, 51, "Gym", app);
        main.pause().stop().restart().start().resume();
        View fresh = home();
        // These checks read the restarted screen, home, not the fresh one, which serves only as
        // the reference for text size.
        for (int id : new int[]{R.id.text_minutes, R.id.to_text, R.id.name_text, R.id.divider}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals("Gym", text(home, R.id.name_text));
        assertEquals(((TextView) fresh.findViewById(R.id.time_minutes)).getTextSize(),
                ((TextView) home.findViewById(R.id.time_minutes)).getTextSize(), 0);
    }
}
