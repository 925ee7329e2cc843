/*
 * Shows the Tasks for one selected day, held in a Calendar field. The day resets to today on each
 * onStart, moves one day at a time with the next and previous buttons, or is set from a
 * CalendarView in a popup opened by tapping the date label. After each change, the label shows the
 * day in the "d MMMM yyyy" pattern. The tasks are then read by the day's "dd.MM.yyyy" string,
 * sorted and shown through a new TaskAdapter. All these steps share the simpleDateFormat field,
 * which must hold the display pattern after each use.
 */
package com.drabevik.concito;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class TaskListFragment extends Fragment {
    RecyclerView recyclerView;
    private ImageButton previous;
    private ImageButton next;
    private Button now;
    private String date;
    private String weekday;
    private Integer dw;
    private SimpleDateFormat simpleDateFormat;
    /**
     * smonths creates this instance, and onStart calls smonths before anything else uses it. aday,
     * setTasks and the popup listener all change or read this one instance.
     */
    private Calendar calendar;
    private PopupWindow cal;
    private CalendarView cl;
    private RelativeLayout relativelayout;
    private String ddate;
    public static List<Tasks> taskList=new ArrayList<>();
    /**
     * The display pattern, set in smonths. Each switch to "dd.MM.yyyy" for the query string is
     * followed by switching back to this pattern.
     */
    private String pattern;
    private TasksViewModel tasksViewModel;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.task_list, container, false);

    }


    /**
     * Uses the device's current date and time. Month names in the label come from the default
     * locale.
     */
    public void smonths() {
        now = getView().findViewById(R.id.cday);
        pattern = "d MMMM yyyy";
        simpleDateFormat = new SimpleDateFormat(pattern);
        calendar = Calendar.getInstance();
        date = simpleDateFormat.format(calendar.getTime());
        now.setText(date);
        dw = calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * q is a day offset: 1 for next, -1 for previous. Calendar.add carries over into the month and
     * year, so adding 1 to the last day of a month gives the first day of the next month.
     */
    public void aday(int q) {

        now = getView().findViewById(R.id.cday);

        calendar.add(Calendar.DATE, q);

        date = simpleDateFormat.format(calendar.getTime());
        now.setText(date);
        dw = calendar.get(Calendar.DAY_OF_WEEK);
        weekday = dw.toString();

        // The query key has the day and month padded to two digits and a four-digit year,
        // separated by dots. The format is swapped back straight away so the label pattern stays
        // in place.
        simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        ddate = simpleDateFormat.format(calendar.getTime());
        simpleDateFormat = new SimpleDateFormat(pattern);

        recyclerView = getView().findViewById(R.id.recycler_view1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The returned list is sorted in place by the natural order of Tasks before the adapter
        // receives it.
        List<Tasks> tasks = tasksViewModel.tasksFindByDay(ddate);

        Collections.sort(tasks);// Сортируем список


        // define the adapter
        final TaskAdapter adapter = new TaskAdapter(this.getActivity(), tasks, recyclerView);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Does the same refresh as the second half of aday, but for the day already in calendar,
     * without moving it.
     */
    public void setTasks() {
        simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        ddate = simpleDateFormat.format(calendar.getTime());
        simpleDateFormat = new SimpleDateFormat(pattern);


        recyclerView = getView().findViewById(R.id.recycler_view1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        List<Tasks> tasks = tasksViewModel.tasksFindByDay(ddate);

        Collections.sort(tasks);// Сортируем список


        // define the adapter
        final TaskAdapter adapter = new TaskAdapter(this.getActivity(), tasks, recyclerView);
        recyclerView.setAdapter(adapter);

    }


    public void calendar() {
        relativelayout = getView().findViewById(R.id.calendar_layout);
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.calendar_popup,null);

        cal = new PopupWindow(customView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cal.setOutsideTouchable(true);

        // The elevation setter exists only from API 21, so older devices show the popup with no
        // elevation and no white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cal.setElevation(20.0f);
            cal.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }

        // The popup is centred over calendar_layout, which must exist in this fragment's layout.
        cal.showAtLocation(relativelayout, Gravity.CENTER, 0, 0);

        cl = customView.findViewById(R.id.calendarView);
        // The picker's weeks start on Monday.
        cl.setFirstDayOfWeek(Calendar.MONDAY);
        cl.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView and Calendar both number months from 0, so the values pass through
                // unchanged. The time of day already in calendar is kept.
                calendar.set(year, month, dayOfMonth);
                dw = calendar.get(Calendar.DAY_OF_WEEK);
                weekday = dw.toString();
                // ddate briefly holds the display-format string for the label. setTasks then
                // overwrites it with the query form before reading tasks, so setTasks must come
                // after this line.
                ddate = simpleDateFormat.format(calendar.getTime());
                now.setText(ddate);
                setTasks();
                // The popup closes only after the list has been refreshed, so each pick closes it.
                cal.dismiss();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Fetched first because the list load at the end of this method needs it.
        tasksViewModel = ViewModelProviders.of(this).get(TasksViewModel.class);

        // Must run before the next lines, which read the calendar and pattern that smonths sets.
        smonths();

        simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        ddate = simpleDateFormat.format(calendar.getTime());
        simpleDateFormat = new SimpleDateFormat(pattern);

        next = getView().findViewById(R.id.nday);
        previous = getView().findViewById(R.id.preday);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aday(1);
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aday(-1);
            }
        });

        // smonths is what finds now, so this listener can only be attached after it.
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar();
            }
        });


        // Repeats the setTasks refresh for today's date.
        recyclerView = getView().findViewById(R.id.recycler_view1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        List<Tasks> tasks = tasksViewModel.tasksFindByDay(ddate);

        Collections.sort(tasks);// Сортируем список


        // define the adapter
        final TaskAdapter adapter = new TaskAdapter(this.getActivity(), tasks, recyclerView);
        recyclerView.setAdapter(adapter);


    }
}
