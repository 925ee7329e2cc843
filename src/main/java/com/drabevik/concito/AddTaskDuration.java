/*
 * Second step of adding a task: the user enters a title and a duration, then the task is saved and
 * passed to TimeMaker with the deadline chosen in AddTask. Duration is counted in quarter hours.
 * It comes either from a difficulty button that cycles through four levels of 2, 4, 8 or 16
 * quarters, or, with the switch on, from typed hours plus the minute wheel. On next, a Quarters
 * record with date and title goes to QuartersViewModel, and TimeMaker.addTask gets the title,
 * quarter count and deadline.
 */
package com.drabevik.concito;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class AddTaskDuration extends AppCompatActivity implements WheelPicker.OnItemSelectedListener {

    /**
     * Last minute value picked on the wheel; it stays "00" until the user turns the wheel.
     */
    public String pickerData = "00";
    static ArrayList<String> quarters = new ArrayList<>();
    /**
     * Label text for each difficulty level, indexed by difficulty: 2 quarters is "00:30" and 16
     * quarters is "04:00".
     */
    static ArrayList<String> diffDurations = new ArrayList<>();
    private WheelPicker wheelPic;
    private FloatingActionButton nextButton;
    private ImageButton previous;

    private ImageButton diffButton;
    private TextView diffHours;
    /**
     * Static, so onStart resets it to level 0 each time the screen starts.
     */
    static Integer difficulty = 0;
    /**
     * Starts at 2 quarters, matching level 0 and its "00:30" label.
     */
    private Integer durationInNrOfQuarters = 2;

    private QuartersViewModel quartersViewModel;
    private Quarters quarter = new Quarters();

    private String hoursText;
    private TableRow setHoursManually;
    private EditText editText;
    private EditText hours;
    private String title;
    /**
     * True while the manual-hours switch is on; it decides which duration source the next button
     * uses.
     */
    private boolean isSwitched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_task_duration);

        quartersViewModel = ViewModelProviders.of(this).get(QuartersViewModel.class);
        // A local variable, captured by the next button's click handler.
        TimeMaker timeMaker = new TimeMaker(this.getApplicationContext());

        editText = findViewById(R.id.textInput2);
        hours = findViewById(R.id.textInput3);

        // minute choices for the wheel and durations shown per difficulty level

        quarters.clear();
        // The static lists are emptied first so a new screen does not add a second set of entries.
        diffDurations.clear();

        quarters.add("00");
        quarters.add("15");
        quarters.add("30");
        quarters.add("45");

        diffDurations.add("00:30");
        diffDurations.add("01:00");
        diffDurations.add("02:00");
        diffDurations.add("04:00");

        diffHours = findViewById(R.id.textView33);
        diffHours.setText(diffDurations.get(0));

        nextButton = findViewById (R.id.nextButton4);
        diffButton = findViewById(R.id.diffBtn1);
        diffButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Cycles the level 0, 1, 2, 3 and back to 0 on each press.
                if (difficulty < 3)
                    difficulty++;
                else
                    difficulty = 0;

                // Each level sets its colour, icon and quarter count; the count doubles per level,
                // 2, 4, 8, 16.
                switch (difficulty) {
                    case 0:
                        diffButton.getBackground().setColorFilter(getResources().getColor(R.color.diff1), PorterDuff.Mode.SRC_ATOP);
                        diffButton.setImageResource(R.drawable.ic_gauge_empty_white_48dp);
                        durationInNrOfQuarters = 2;
                        break;
                    case 1:
                        diffButton.getBackground().setColorFilter(getResources().getColor(R.color.diff2), PorterDuff.Mode.SRC_ATOP);
                        diffButton.setImageResource(R.drawable.ic_gauge_low_white_48dp);
                        durationInNrOfQuarters = 4;
                        break;
                    case 2:
                        diffButton.getBackground().setColorFilter(getResources().getColor(R.color.diff3), PorterDuff.Mode.SRC_ATOP);
                        diffButton.setImageResource(R.drawable.ic_gauge_white_48dp);
                        durationInNrOfQuarters = 8;
                        break;
                    case 3:
                        diffButton.getBackground().setColorFilter(getResources().getColor(R.color.diff4), PorterDuff.Mode.SRC_ATOP);
                        diffButton.setImageResource(R.drawable.ic_gauge_full_white_48dp);
                        durationInNrOfQuarters = 16;
                        break;
                }

                // The label index equals the level, so label and quarter count stay in step.
                diffHours.setText(diffDurations.get(difficulty));
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The launch is only queued, so the rest of this handler still reads the fields
                // and saves the task.
                nextScreen();
                hoursText = hours.getText().toString();
                title = editText.getText().toString();

                // With the switch off, the quarter count set by the difficulty button is kept.
                if (isSwitched) {
                    if (hours.getText().toString().equals("")){
                        // An empty hours field gives a duration of 0, whatever minute the wheel
                        // shows.
                        durationInNrOfQuarters = 0;
                    }
                    else{
                        // For example, hours "2" and minutes "45" give 2 * 4 + 45 / 15 = 11
                        // quarters; a non-numeric hours entry makes parseInt throw
                        // NumberFormatException.
                        durationInNrOfQuarters = Integer.parseInt(hoursText) * 4;
                        durationInNrOfQuarters += Integer.parseInt(pickerData) / 15; // convert the picked minutes to quarters
                    }
                }
                // Uses the deadline set on the previous screen, the current date unless the user
                // tapped a day.
                quarter.setDate(AddTask.deadline);
                quarter.setTitle(title);
                quartersViewModel.insertDataT2(quarter);
                timeMaker.addTask(title, durationInNrOfQuarters, AddTask.deadline);
            }
        });

        final Switch myswitch = findViewById(R.id.switch1);
        myswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Looks the views up again on every toggle before changing their visibility.
                diffButton = findViewById(R.id.diffBtn1);
                setHoursManually = findViewById(R.id.setHoursManually);
                if (isChecked) {
                    diffButton.setVisibility(View.GONE);
                    diffHours.setVisibility(View.GONE);
                    // Manual mode hides the difficulty controls and shows the row for typed hours.
                    setHoursManually.setVisibility(View.VISIBLE);
                    hours = findViewById(R.id.textInput3);
                    isSwitched = true;
                } else {
                    //TODO SET TO DEFAULT IN CASE USER AS ALREADY FILLED THE choice info
                    diffButton.setVisibility(View.VISIBLE);
                    diffHours.setVisibility(View.VISIBLE);
                    setHoursManually.setVisibility(View.GONE);
                    isSwitched = false;

                }
            }
        });

        // The wheel offers only quarter-hour minutes, so pickerData / 15 is always a whole number
        // from 0 to 3.
        wheelPic = findViewById(R.id.main_wheel);
        wheelPic.setData(quarters);
        wheelPic.setVisibleItemCount(3);
        wheelPic.setOnItemSelectedListener(AddTaskDuration.this);

        previous = findViewById(R.id.pre_task);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddTaskDuration.super.onBackPressed();
            }
        });

    }

    public void nextScreen() {
        Intent go_generic = new Intent(this, MainActivity.class);
        startActivity(go_generic);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Stores the selected entry as text; the next button parses it as minutes.
        pickerData = String.valueOf(data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarting the screen sets the static level back to 0, so the next button press moves to
        // level 1.
        difficulty = 0;
    }
}
