/*
 * Lets the user pick an event's start and end time in quarter-hour steps on four wheels, then
 * stores the event and schedules a reminder for it. Each wheel's choice lands in one of four
 * static hour or minute strings through onItemSelected. On the next button, getInDb turns start
 * and end into quarter indexes with QuarterConverter and deletes that day's tasks in the range
 * along with their notifications. It then inserts the new event and schedules a notification ahead
 * of the start by the user's saved preference. The day comes from AddEvent.choosenDate, set on an
 * earlier screen, and must be in dd.MM.yyyy form for the start time to parse.
 */
package com.drabevik.concito;

import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.aigestudio.wheelpicker.WheelPicker;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

// All time picking methods

public class AddEventHours extends AppCompatActivity implements WheelPicker.OnItemSelectedListener {

    /**
     * Created in getInDb and used only there, to turn the chosen day and start time into a Date.
     */
    private SimpleDateFormat simpleDateFormat;
    private QuarterConverter quarterConverter = new QuarterConverter();
    /**
     * Starts at the time the activity is constructed; getInDb points it at the event start and
     * then replaces it with a fresh instance for the current time.
     */
    private Calendar c = Calendar.getInstance();
    /**
     * Keeps this construction-time value if parsing the event start fails.
     */
    private Date date = c.getTime();

    /**
     * Static lists shared by every instance, so onCreate clears them before refilling; without
     * that, each new screen would append a second copy of the wheel entries.
     */
    static ArrayList<String> quarters = new ArrayList<>();
    static ArrayList<String> hours = new ArrayList<>();
    /**
     * Static, so they are reset in onCreate to the 00 the new wheels show; after that only
     * onItemSelected changes them.
     */
    public static String pickerLT = "00", pickerRT = "00", pickerLB = "00", pickerRB = "00";

    private WheelPicker wheelLeftTop;
    private WheelPicker wheelRightTop;
    private WheelPicker wheelLeftBottom;
    private WheelPicker wheelRightBottom;

    private FloatingActionButton nextButton;
    private ImageButton previous2;
    private EditText textInput;
    /**
     * Set as a side effect of every getData call, so it holds the last text read from the input
     * field.
     */
    public static String taskName;

    private DataBaseHelper dataBaseHelper;
    private NotificationMaker notificationMaker;
    /**
     * Read from the "UserPreferences" file; its "howRemindInAdvance" int selects the reminder lead
     * time.
     */
    SharedPreferences howRemindInAdvance;

    private TasksViewModel tasksViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_event_hours);

        tasksViewModel = ViewModelProviders.of(this).get(TasksViewModel.class);
        notificationMaker = new NotificationMaker(getApplicationContext());
        dataBaseHelper = new DataBaseHelper();

        // initialize time picker wheels

        quarters.clear();
        hours.clear();
        pickerLT = "00";
        pickerRT = "00";
        pickerLB = "00";
        pickerRB = "00";

        // The four quarter-hour minute values shared by both minute wheels.
        quarters.add("00");
        quarters.add("15");
        quarters.add("30");
        quarters.add("45");

        // Builds zero-padded hours "00" to "23", e.g. i = 7 gives "07", so the values match the HH
        // pattern parsed in getInDb.
        for (int i = 0; i < 24; i++) {
            if ( i < 10) {
                hours.add("0" + Integer.toString(i));
            }
            else {
                hours.add(Integer.toString(i));
            }
        }

        wheelLeftTop = findViewById(R.id.main_wheel_left_top);
        wheelLeftTop.setData(hours);
        wheelLeftTop.setOnItemSelectedListener(AddEventHours.this);
        wheelRightTop = findViewById(R.id.main_wheel_right_top);
        wheelRightTop.setData(quarters);
        wheelRightTop.setOnItemSelectedListener(AddEventHours.this);
        // Three visible rows per wheel: the selected value with one neighbour above and below.
        wheelLeftTop.setVisibleItemCount(3);
        wheelRightTop.setVisibleItemCount(3);

        wheelLeftBottom = findViewById(R.id.main_wheel_left_bottom);
        wheelLeftBottom.setData(hours);
        wheelLeftBottom.setOnItemSelectedListener(AddEventHours.this);
        wheelRightBottom = findViewById(R.id.main_wheel_right_bottom);
        wheelRightBottom.setData(quarters);
        wheelRightBottom.setOnItemSelectedListener(AddEventHours.this);
        wheelLeftBottom.setVisibleItemCount(3);
        wheelRightBottom.setVisibleItemCount(3);

        nextButton = findViewById (R.id.nextButton2);
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // startActivity only queues the launch, so getInDb still runs to completion on
                // this activity after the call returns.
                changeScreen(MainActivity.class);
                getInDb();
            }
        });

        previous2 = findViewById(R.id.previous2);
        previous2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddEventHours.super.onBackPressed();
            }
        });

    }

    //....................................................................................................................................
    // DB, Notifications

    public void getInDb() {


        // Used to remove notifications already posted for tasks that are deleted below.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        howRemindInAdvance = getSharedPreferences("UserPreferences", MODE_PRIVATE);

        // create an ArrayList of Tasks to check at what quarters I already have something scheduled

        List<Tasks> tasksToday = new ArrayList<>();
        // Walks every quarter index from convert(start) up to and including convert(end) - 1, the
        // quarters the event covers; when the end is not after the start, nothing is removed.
        for (int i = quarterConverter.convert(pickerLT, pickerRT); i <= quarterConverter.convert(pickerLB, pickerRB) - 1; i++) {
            // Fetches the chosen day's tasks again on every pass of the outer loop, once for each
            // quarter index.
            tasksToday = tasksViewModel.tasksFindByDay(AddEvent.choosenDate);
            for (int j = 0; j < tasksToday.size(); j++) {
                // A task is removed only when its single stored quarter equals the current index
                // i.
                if (tasksToday.get(j).getQuarter() == i)
                {
                    // remove the scheduled notification too

                    tasksViewModel.deleteDataT3(tasksToday.get(j).getId());
                    // Cancels the notification posted and the alarm pending under the deleted
                    // task's id.
                    notificationManager.cancel(tasksToday.get(j).getId());
                    notificationMaker.cancelNotification(tasksToday.get(j).getId());
                }
            }
        }

        // Stored on this thread; the reminder below goes under the new row's id.
        int id = dataBaseHelper.insertDataT3(AddEvent.choosenDate, quarterConverter.convert(pickerLT, pickerRT),
                quarterConverter.convert(pickerLB, pickerRB), getData(), getApplicationContext());

        // time from now until the chosen start of the event
        simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        try {
            // Builds text such as "<day> 09:15" from pickerLT "09" and pickerRT "15"; on a
            // ParseException the trace is printed and date keeps its earlier value.
            date = simpleDateFormat.parse(AddEvent.choosenDate + " " + pickerLT + ":" + pickerRT);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.setTime(date);
        long eventTime = c.getTimeInMillis();

        // A new instance is needed because c was just moved to the event start; this one reads the
        // current time.
        c = Calendar.getInstance();
        long timeNow = c.getTimeInMillis();

        // Milliseconds from now until the event start; this is negative when the start is already
        // past.
        long timeDifference = eventTime - timeNow;

        // 300000 ms is five minutes, so settings 1 to 5 remind 5, 10, 15, 30 or 60 minutes early.
        // With setting 4 and a start 40 minutes away, the delay is 2,400,000 - 1,800,000 = 600,000
        // ms. Any other value, including a missing preference, reminds at the start itself.
        switch(howRemindInAdvance.getInt("howRemindInAdvance", 0)) {
            case 1:
                // The body reads like "09:00 - 10:30". The row id is reused as the notification id
                // so a later overlapping event can cancel this reminder.
                notificationMaker.scheduleNotification(notificationMaker.getNotification(getData(), pickerLT + ":" + pickerRT + " - " + pickerLB + ":" + pickerRB), timeDifference - 300000, id);
                break;
            case 2:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(getData(), pickerLT + ":" + pickerRT + " - " + pickerLB + ":" + pickerRB), timeDifference - 300000 * 2, id);
                break;
            case 3:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(getData(), pickerLT + ":" + pickerRT + " - " + pickerLB + ":" + pickerRB), timeDifference - 300000 * 3, id);
                break;
            case 4:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(getData(), pickerLT + ":" + pickerRT + " - " + pickerLB + ":" + pickerRB), timeDifference - 300000 * 6, id);
                break;
            case 5:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(getData(), pickerLT + ":" + pickerRT + " - " + pickerLB + ":" + pickerRB), timeDifference - 300000 * 12, id);
                break;
            default:
                notificationMaker.scheduleNotification(notificationMaker.getNotification(getData(), pickerLT + ":" + pickerRT + " - " + pickerLB + ":" + pickerRB), timeDifference, id);
        }

    }

    // Other methods....................................................................................................................

    public void changeScreen(Class toActivity) {
        Intent go_generic = new Intent(getApplicationContext(), toActivity);
        startActivity(go_generic);
    }

    private String getData(){
        // Looks the field up on every call; getInDb calls it once for the insert and once per
        // reminder, so both read the same current text.
        textInput = findViewById(R.id.textInput1);

        taskName = textInput.getText().toString();
        return taskName;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Routes the selected entry by the wheel's view id, so each wheel writes only its own
        // string, e.g. the right-top wheel set to "15" gives pickerRT = "15".
        switch (picker.getId()) {

            case R.id.main_wheel_left_top:
                pickerLT = String.valueOf(data);
                break;

            case R.id.main_wheel_right_top:
                pickerRT = String.valueOf(data);
                break;

            case R.id.main_wheel_left_bottom:
                pickerLB = String.valueOf(data);
                break;

            case R.id.main_wheel_right_bottom:
                pickerRB = String.valueOf(data);
                break;

        }
    }
}
