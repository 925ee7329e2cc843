/*
 * Lets the user pick the day of a new event on a calendar and keeps it in the static choosenDate,
 * which AddEventHours reads after the next button starts it. The field is set to today while the
 * screen is built and rewritten on each tap, so it always holds a formatted day. The back arrow
 * leaves it as it is.
 */
package com.drabevik.concito;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageButton;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * First step of a new event: the day. AddEventHours then picks its hours.
 */
public class AddEvent extends AppCompatActivity {

    /**
     * Static so that AddEventHours can read the chosen day, as "dd.MM.yyyy".
     */
    public static String choosenDate;

    /**
     * One Calendar is reused for every tap; set(y, m, d) changes only the date, so the time of day
     * from creation stays.
     */
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_event);

        CalendarView calendarView = findViewById(R.id.add_event_calendar);
        calendarView.setFirstDayOfWeek(GregorianCalendar.MONDAY);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int y, int m, int d) {
                // CalendarView and Calendar both count months from 0, so m passes through
                // unchanged.
                calendar.set(y, m, d);
                choosenDate = simpleDateFormat.format(calendar.getTime());
            }
        });
        // Today, until the user taps a day.
        choosenDate = simpleDateFormat.format(calendar.getTime());

        ImageButton previous = findViewById(R.id.previous1);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEvent.super.onBackPressed();
            }
        });

        FloatingActionButton nextButton = findViewById(R.id.nextButton1);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No extras are passed; the chosen day travels only through choosenDate.
                startActivity(new Intent(AddEvent.this, AddEventHours.class));
            }
        });
    }
}
