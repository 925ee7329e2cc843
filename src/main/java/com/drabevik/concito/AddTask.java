/*
 * First step of adding a task: a Monday-first calendar sets the static deadline string in
 * dd.MM.yyyy form. AddTaskDuration reads that string when it saves the task. The deadline starts
 * as the current date, so it is already set if the user never taps a day.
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

public class AddTask extends AppCompatActivity {

    private CalendarView calendarView;
    private FloatingActionButton nextButton;
    private ImageButton previous;
    /**
     * Static so the next screen can read it as AddTask.deadline without passing it in the intent.
     */
    public static String deadline;

    /**
     * Created with the activity; each day tap moves only its date and keeps the time of day.
     */
    private Calendar calendar = Calendar.getInstance();
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");

    public void chooseDeadline() {
        calendarView = findViewById(R.id.add_task_calendar);
        calendarView.setFirstDayOfWeek(GregorianCalendar.MONDAY);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener()
        {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int y, int m, int d) {
                // Saves date into a variable
                calendar.set(y,m,d);
                // CalendarView gives a zero-based month, the same convention Calendar.set expects,
                // so the values pass through unchanged.
                deadline = simpleDateFormat.format(calendar.getTime());
            }
        });
        // Formats the current date right away, so a deadline exists before any day is tapped.
        deadline = simpleDateFormat.format(calendar.getTime());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_task);

        chooseDeadline();

        previous = findViewById(R.id.previous3);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTask.super.onBackPressed();
            }
        });

        nextButton = findViewById (R.id.nextButton3);
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                nextScreen();
            }
        });
    }

    public void nextScreen() {
        // Goes on to the duration step, which reads deadline when the user saves.
        Intent go_generic = new Intent(this, AddTaskDuration.class);
        startActivity(go_generic);
    }
}
