/*
 * Drives the home screen. Three labels show the current time snapped to quarter-hour bands and the
 * next two quarter-hour marks. A countdown shows the minutes until the next task of today, with a
 * three-step progress bar. onStart fetches the TasksViewModel and the views, then calls amount()
 * for the countdown and setHours() for the labels. setHours relies on hoursConvert and roundHours
 * sharing state through fields: the calendar c, the parsed hours and minutes, and the minute
 * string, with roundHours leaving its result in time. A settings button opens the Settings screen.
 */
package com.drabevik.concito;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class HomeFragment extends Fragment {

    private TextView firsthour;
    private TextView secondhour;
    private TextView thirdhour;
    private Calendar c = Calendar.getInstance();
    private String hour;
    private Integer hours;
    private String minute;
    private Integer minutes;
    private String pattern;
    private String time;
    private SimpleDateFormat simpleDateFormat;
    private TextView name;
    private TextView to;
    private TextView minAmount;
    private TextView divider;
    private TextView textMinutes;
    private TextView nextHour;
    private TextView nextTask;
    private TextView doubleNextHour;
    private TextView doubleNextTask;
    private TextView space;
    private ProgressBar progressBar;
    private TasksViewModel tasksViewModel;
    private ArrayList<Tasks> tasksArrayList = new ArrayList<>();
    private QuarterConverter quarterConverter = new QuarterConverter();
    private DataBaseHelper dataBaseHelper = new DataBaseHelper();

    private ImageButton settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.home, container, false);
    }

    /**
     * Example: at 14:10 the labels read 14:15, 14:30 and 14:45, because c moves 15 minutes forward
     * between each convert-and-round pass (14:10, 14:25, 14:40).
     */
    public void setHours(){
        firsthour = getView().findViewById(R.id.firsthour);
        secondhour = getView().findViewById(R.id.secondhour);
        thirdhour = getView().findViewById(R.id.thirdhour);

        // A fresh Calendar is needed because an earlier call left c 30 minutes ahead, and amount()
        // may also have replaced it.
        c = Calendar.getInstance();
        hoursConvert();
        roundHours();
        firsthour.setText(time);
        // Calendar.add carries into the hour and the day, so 23:55 plus 15 minutes gives 00:10.
        c.add(Calendar.MINUTE, 15);

        hoursConvert();
        roundHours();
        secondhour.setText(time);
        c.add(Calendar.MINUTE, 15);

        hoursConvert();
        roundHours();
        thirdhour.setText(time);
    }
    /**
     * Fills hours and minutes as ints and keeps minute as zero-padded text. roundHours uses that
     * text unchanged when no band applies.
     */
    private void hoursConvert(){
        pattern = "HH";
        simpleDateFormat = new SimpleDateFormat(pattern);
        hour = simpleDateFormat.format(c.getTime());
        hours =Integer.parseInt(hour);

        pattern = "mm";
        simpleDateFormat = new SimpleDateFormat(pattern);
        minute = simpleDateFormat.format(c.getTime());
        minutes =Integer.parseInt(minute);
    }
    /**
     * Sorts minutes into quarter bands: 10 gives :15, 22 gives :15, 38 gives :45 and 52 gives :45.
     * Hours print without a leading zero, as in 9:30. Minutes of exactly 0, 15, 30 or 45 match no
     * band and keep the formatted minute, so 14:30 stays 14:30 and 14:00 stays 14:00.
     */
    private void roundHours(){

        if(minutes>0 && minutes< 7){
            time= hours.toString() + ":" + "00";
        }
        else if((minutes>=7 && minutes< 15) || (minutes>15 && minutes< 23)){
            time= hours.toString() +":" + "15";
        }
        else if((minutes>=23 && minutes< 30) || (minutes>30 && minutes< 37)){
            time= hours.toString() +":" + "30";
        }
        else if((minutes>=37 && minutes< 45) || (minutes>45 && minutes< 53)){
            time= hours.toString() +":" + "45";
        }
        else if(minutes >= 53){
            hours ++;
            if(hours>=24){
                hours -=24;
            }
            time= hours.toString() +":" + "00";
        }
        else
            time= hours.toString() +":" + minute;
    }
    public void changeScreen(Class cls){
        startActivity(new Intent(getActivity(),cls));
    }
    /**
     * Finds the earliest task of today whose start quarter is after the current one.
     */
    public void amount(){
        // Today's date in dd.MM.yyyy form serves as the query key and is later reused to build the
        // task's start-time string.
        c = Calendar.getInstance();
        simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        // The cast requires the view model to return an ArrayList. Any other List type throws
        // ClassCastException.
        tasksArrayList = (ArrayList<Tasks>) tasksViewModel.tasksFindByDay(simpleDateFormat.format(c.getTime()));
        // Sorting uses the Tasks compareTo, and the loop below takes the first match in that
        // order.
        Collections.sort(tasksArrayList);
        Integer currentQuarter = quarterConverter.getCurrentQuarter();
        Integer nextTaskId = -1;
        Integer nextHourInt =0;
        Date time = c.getTime();
        Integer doubleNextTaskId =0;
        // Takes the first task whose start quarter is strictly later than the current one, so a
        // task starting in the current quarter is skipped.
        for(int i = 0; i < tasksArrayList.size(); i++) {
            Tasks tasks = tasksArrayList.get(i);
            if(currentQuarter<tasks.getQuarter()){
                nextTaskId=tasks.getId();
                nextHourInt = tasksArrayList.size()-i;
                break;
            }
        }
        // nextTaskId stays -1 when no task matched, including when today has no tasks at all.
        if(nextTaskId==-1){
            minAmount.setText(getString(R.string.no_tasks));
            minAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
            textMinutes.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            name.setVisibility(View.GONE);
            to.setVisibility(View.INVISIBLE);
            nextHour.setVisibility(View.INVISIBLE);
            nextTask.setVisibility(View.INVISIBLE);
            doubleNextHour.setVisibility(View.INVISIBLE);
            doubleNextTask.setVisibility(View.INVISIBLE);
        }
        else{
            // A start without a task may have hidden these and enlarged the count, in this view.
            minAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 64);
            textMinutes.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            to.setVisibility(View.VISIBLE);
            nextHour.setVisibility(View.INVISIBLE);
            nextTask.setVisibility(View.INVISIBLE);
            doubleNextHour.setVisibility(View.INVISIBLE);
            doubleNextTask.setVisibility(View.INVISIBLE);
            Tasks tasks = tasksViewModel.tasksFind(nextTaskId);

            Integer quarter = tasks.getQuarter();
            String converted = quarterConverter.convert(quarter);
            // The text joins today's date with the converted quarter, so the parse below succeeds
            // only if convert returns HH:mm text. If the parse fails, time keeps the instant taken
            // before the loop, and the countdown shows 0.
            String nextTaskTime = simpleDateFormat.format(c.getTime()) + " " + converted;
            simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
            try {
                time = simpleDateFormat.parse(nextTaskTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            c = Calendar.getInstance();
            Date timeMin = c.getTime();
            long diff = time.getTime() - timeMin.getTime();
            // Integer division drops partial minutes. A task at 14:00 seen at 13:37:30 is 22.5
            // minutes away and shows 22.
            long diffInMinutes = diff/(1000*60);

            minAmount.setText(Integer.toString((int) diffInMinutes));
            name.setText(tasks.getTittle());
            // Progress steps: under 7 minutes gives 0, 7 to 21 gives 1, and 22 or more gives 2.
            // The 22-minute example above therefore shows 2. A negative difference also gives 0.
            if(diffInMinutes<7){
                progressBar.setProgress(0);
            }
            else if(diffInMinutes>=7 && diffInMinutes<22){
                progressBar.setProgress(1);
            }
            else if(diffInMinutes>=22){
                progressBar.setProgress(2);
            }

        }
    }
    @Override
    public void onStart() {
        super.onStart();

        // The view model and views are assigned on every start, before amount() and setHours()
        // write to them. amount() needs tasksViewModel and its text views already in place.
        tasksViewModel =ViewModelProviders.of(this).get(TasksViewModel.class);
        NotificationMaker notificationMaker = new NotificationMaker(getContext());

        space = getView().findViewById(R.id.space);
        minAmount = getView().findViewById(R.id.time_minutes);
        divider = getView().findViewById(R.id.divider);
        textMinutes = getView().findViewById(R.id.text_minutes);
        name = getView().findViewById(R.id.name_text);
        to = getView().findViewById(R.id.to_text);
        nextHour = getView().findViewById(R.id.nexthour_text);
        nextTask = getView().findViewById(R.id.next_task_name);
        doubleNextHour = getView().findViewById(R.id.double_next_hour);
        doubleNextTask = getView().findViewById(R.id.double_next_task);
        progressBar = getView().findViewById(R.id.progressBar2);

        // amount() runs before setHours(). Each creates a fresh Calendar, so neither depends on
        // where the other left c.
        amount();
        setHours();

        settings = getView().findViewById(R.id.sett);
        settings.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                changeScreen(Settings.class);
            }
        });

    }

}
