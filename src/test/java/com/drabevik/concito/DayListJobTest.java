/*
 * Checks the day list against seeded data. Tasks on three days go in through DataBaseHelper and
 * MainActivity's list tab opens. The test then steps a day forward and back, jumps five days with
 * the popup calendar, and deletes the only row there. It expects rows in start-quarter order with
 * their times and only the shown day's tasks. It also expects that a second delete tap changes
 * nothing more and that the notification posted under the task's id is cleared.
 */
package com.drabevik.concito;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DayListJobTest extends Screens {

    @Test
    public void dayListMovesByDayAndByCalendarAndDeletesATask() throws Exception {
        notFirstTime();
        DataBaseHelper.insertDataT3(day(0), 40, 41, "Late", app);
        // Draft is inserted after Late but starts earlier, so the list must sort rather than keep
        // insertion order.
        DataBaseHelper.insertDataT3(day(0), 36, 37, "Draft", app);
        // Renamed by a full-row update, which keeps the end quarter shown below.
        DataBaseHelper.updateDataT3(DataBaseHelper.getDataByDateT3(day(0), app).get(1).getId(), day(0), 36, 37, "Early", app);
        DataBaseHelper.insertDataT3(day(1), 50, 51, "Tomorrow", app);
        DataBaseHelper.insertDataT3(day(5), 60, 61, "Later", app);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.list_tab);
        RecyclerView list = main.findViewById(R.id.recycler_view1);

        View first = row(list, 0);
        assertEquals("Early", ((TextView) first.findViewById(R.id.textViewTitle)).getText().toString());
        // Quarter 36 is 36 × 15 = 540 minutes, or 9:00, and quarter 37 is 555 minutes, or 9:15.
        assertEquals("9:00 - 9:15", ((TextView) first.findViewById(R.id.textViewShortDesc)).getText().toString());
        // Tomorrow sits on day(1) and must not show here.
        assertEquals(2, list.getAdapter().getItemCount());

        click(main, R.id.nday);
        assertEquals("Tomorrow", ((TextView) row(list, 0).findViewById(R.id.textViewTitle)).getText().toString());
        click(main, R.id.preday);
        assertEquals(2, list.getAdapter().getItemCount());

        click(main, R.id.cday);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 5);
        pickDate((CalendarView) popup.getContentView().findViewById(R.id.calendarView), later);
        // Picking a day closes the popup and loads that day.
        assertFalse(popup.isShowing());
        View row = row(list, 0);
        assertEquals("Later", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());

        int id = DataBaseHelper.getDataByDateT3(day(5), app).get(0).getId();
        NotificationMaker maker = new NotificationMaker(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // It is posted under the task's own id, so the delete can be checked for cancelling it.
        notifications.notify(id, maker.getNotification("Later", "15:00 - 15:15"));
        // A second tap while the row animates out.
        row.findViewById(R.id.delete_event).performClick();
        row.findViewById(R.id.delete_event).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(DataBaseHelper.getDataByDateT3(day(5), app).isEmpty());
        assertNull(shadowOf(notifications).getNotification(id));
    }
}
