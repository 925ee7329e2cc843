/*
 * Checks the deadlines tab with data seeded through DataBaseHelper: the order by date, past
 * deadlines kept in the list but hidden, and deletion from both the list and the store. It then
 * checks that recycled rows switch their visibility as expected while scrolling both ways.
 */
package com.drabevik.concito;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DeadlinesJobTest extends Screens {

    private String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.deadline_title)).getText().toString();
    }

    @Test
    public void deadlinesShowEarliestFirstHidePastOnesAndDelete() {
        notFirstTime();
        // The deadlines are inserted out of date order, so the screen's sort is what puts them in
        // place.
        DataBaseHelper.insertDataT2(day(40), "Report", app);
        DataBaseHelper.insertDataT2(day(-1), "Missed", app);
        DataBaseHelper.insertDataT2(day(0), "Today", app);
        DataBaseHelper.insertDataT2(day(2), "Exam", app);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.deadlines_tab);
        RecyclerView list = main.findViewById(R.id.dead_recycler);

        // Missed, one day ago, takes position 0 but its card is GONE; today's deadline still
        // counts as current.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.deadline_card).getVisibility());
        assertEquals("Today", title(list, 1));
        assertEquals("Exam", title(list, 2));
        assertEquals(day(2), ((TextView) row(list, 2).findViewById(R.id.deadline)).getText().toString());
        assertEquals("Report", title(list, 3));

        // A second tap while the card animates out.
        View delete = row(list, 2).findViewById(R.id.delete_deadline);
        delete.performClick();
        delete.performClick();
        // Four rows less the deleted one leaves three; the second tap removes nothing more.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(DataBaseHelper.getDataByDateT2(day(2), app).isEmpty());
    }

    @Test
    public void reusedRowsShowEachFutureDeadlineAndHideEachPastOneWhileScrolling() {
        notFirstTime();
        for (int d = 1; d <= 12; d++) {
            DataBaseHelper.insertDataT2(day(-d), "Past" + d, app);
            DataBaseHelper.insertDataT2(day(d), "Next" + d, app);
        }
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.deadlines_tab);
        RecyclerView list = main.findViewById(R.id.dead_recycler);

        // Past12 to Past1 come first, then Next1 to Next12: down to the end, then back to the top.
        for (int step = 0; step < 48; step++) {
            // Steps 0 to 23 visit positions 0 to 23 and steps 24 to 47 give 23 down to 0, so each
            // row is bound again from recycled views.
            int position = step < 24 ? step : 47 - step;
            list.scrollToPosition(position);
            View card = row(list, position).findViewById(R.id.deadline_card);
            if (position < 12) {
                assertEquals(View.GONE, card.getVisibility());
            } else {
                assertEquals(View.VISIBLE, card.getVisibility());
                // Position 12 holds Next1, one day ahead, so position p shows p − 11.
                assertEquals("Next" + (position - 11), title(list, position));
                assertEquals(day(position - 11), ((TextView) card.findViewById(R.id.deadline)).getText().toString());
            }
        }
    }
}
