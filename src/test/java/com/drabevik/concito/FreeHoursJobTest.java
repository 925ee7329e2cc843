/*
 * Walks the free-hours setup from ConfigDay through ConfigList to ConfigHours for Monday and sets
 * a range on the four wheels. After saving, it checks the stored quarters, the listed text and
 * deletion, and ends with ConfigDay's next button leading to MainActivity.
 */
package com.drabevik.concito;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FreeHoursJobTest extends Screens {

    @Test
    public void mondayRangeIsPickedStoredListedAndDeleted() throws Exception {
        ConfigDay configDay = launch(ConfigDay.class);
        click(configDay, R.id.monday);
        ConfigList list = next(ConfigList.class);
        click(list, R.id.add_list);
        ActivityController<ConfigHours> screen =
                Robolectric.buildActivity(ConfigHours.class, shadowOf(app).getNextStartedActivity()).setup();
        ConfigHours hours = screen.get();

        pick(hours, R.id.main_wheel_left_topc, 9);
        pick(hours, R.id.main_wheel_right_topc, 0);
        pick(hours, R.id.main_wheel_left_bottomc, 12);
        pick(hours, R.id.main_wheel_right_bottomc, 2);
        // The screen goes off and on again before next is tapped.
        screen.pause().stop().restart().start().resume();
        click(hours, R.id.nextButton2c);
        // Background work is allowed to finish before the store is read.
        waitForBackground();

        List<QuartersConfig> stored = DataBaseHelper.getDataByDayT1("1", app);
        assertEquals(1, stored.size());
        assertEquals(36, stored.get(0).getFreeQuarterFrom());
        // The hour wheel times 4 plus the quarter wheel gives 9 × 4 + 0 = 36 and 12 × 4 + 2 = 50;
        // Monday is stored under day "1".
        assertEquals(50, stored.get(0).getFreeQuarterTo());

        list = next(ConfigList.class);
        RecyclerView rows = list.findViewById(R.id.configlist);
        // Quarter 50 is 750 minutes, shown as 12:30.
        assertEquals("9:00 - 12:30", ((TextView) row(rows, 0).findViewById(R.id.hours_config)).getText().toString());

        // A second tap while the row animates out.
        View delete = row(rows, 0).findViewById(R.id.delete);
        delete.performClick();
        delete.performClick();
        assertEquals(0, rows.getAdapter().getItemCount());
        // The row must be gone from the store too, not only from the adapter.
        assertTrue(DataBaseHelper.getDataByDayT1("1", app).isEmpty());

        click(configDay, R.id.fab_next);
        next(MainActivity.class);
    }
}
