/*
 * Lets the user set one free time range for a weekday using four wheels. The left wheels offer
 * hours 00 to 23 and the right wheels minutes 00, 15, 30 and 45; the top pair sets the start and
 * the bottom pair the end. onItemSelected copies each wheel's choice into static strings. The next
 * button turns them into a QuartersConfig, saved through QuartersConfigViewModel, and into a
 * display entry appended to the matching day list in ConfigList.
 */
package com.drabevik.concito;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

import com.aigestudio.wheelpicker.WheelPicker;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class ConfigHours extends AppCompatActivity implements WheelPicker.OnItemSelectedListener {

    /**
     * Last range text built by the next button, in the form "HH:MM - HH:MM".
     */
    static String time;
    /**
     * Wheel data shared by all instances; onCreate clears and refills it so a second visit does
     * not show each entry twice.
     */
    static ArrayList<String> quarters = new ArrayList<>();
    static ArrayList<String> hours = new ArrayList<>();
    /**
     * Selected wheel values as two-digit text; LT and RT are the start, LB and RB the end. Being
     * static, they are reset in onCreate, where the new wheels show 00; a restart keeps the picks.
     */
    static String pickerLT = "00";
    static String pickerRT = "00";
    static String pickerLB = "00";
    static String pickerRB = "00";
    private WheelPicker wheelLeftTop, wheelRightTop, wheelLeftBottom, wheelRightBottom;
    private ImageButton previous2;
    private FloatingActionButton nextButton;
    private QuartersConfigViewModel quartersConfigViewModel;
    private QuarterConverter quarterConverter = new QuarterConverter();


    /**
     * Turns each hour/minute pair into a quarter number with QuarterConverter and stores one
     * QuartersConfig row for dayOfWeek through the view model.
     */
    public void sendData(String pickerFromH, String pickerFromM, String pickerToH, String pickerToM,
                         String dayOfWeek) {

        Integer quarterFrom = quarterConverter.convert(pickerFromH, pickerFromM);
        Integer quarterTo = quarterConverter.convert(pickerToH, pickerToM);

        QuartersConfig quartersConfig = new QuartersConfig();
        quartersConfig.setDayOfWeek(dayOfWeek);
        quartersConfig.setFreeQuarterFrom(quarterFrom);
        quartersConfig.setFreeQuarterTo(quarterTo);
        quartersConfigViewModel.insertDataT1(quartersConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_hours);
        quartersConfigViewModel = ViewModelProviders.of(this).get(QuartersConfigViewModel.class);

        int i;

        // The lists are static, so drop entries left from an earlier screen
        quarters.clear();
        hours.clear();
        pickerLT = "00";
        pickerRT = "00";
        pickerLB = "00";
        pickerRB = "00";

        quarters.add("00");
        quarters.add("15");
        quarters.add("30");
        quarters.add("45");

        // Hours below 10 get a leading zero, so 7 becomes "07" and 12 stays "12". This gives 24
        // two-digit entries that line up with the minute strings.
        for (i = 0; i < 24; i++) {
            if (i < 10)
                hours.add("0" + Integer.toString(i));
            else
                hours.add(Integer.toString(i));
        }

        wheelLeftTop = findViewById(R.id.main_wheel_left_topc);
        // Both hour wheels share the hours list and both minute wheels share the quarters list,
        // and every wheel reports to onItemSelected.
        wheelLeftTop.setData(hours);
        wheelLeftTop.setOnItemSelectedListener(this);

        wheelRightTop = findViewById(R.id.main_wheel_right_topc);
        wheelRightTop.setData(quarters);
        wheelRightTop.setOnItemSelectedListener(this);

        wheelLeftTop.setVisibleItemCount(3);
        wheelRightTop.setVisibleItemCount(3);

        wheelLeftBottom = findViewById(R.id.main_wheel_left_bottomc);
        wheelLeftBottom.setData(hours);
        wheelLeftBottom.setOnItemSelectedListener(this);

        wheelRightBottom = findViewById(R.id.main_wheel_right_bottomc);
        wheelRightBottom.setData(quarters);
        wheelRightBottom.setOnItemSelectedListener(this);

        wheelLeftBottom.setVisibleItemCount(3);
        wheelRightBottom.setVisibleItemCount(3);

        nextButton = findViewById(R.id.nextButton2c);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity only queues the new screen, so the save and list update below
                // still run in this handler before ConfigList appears.
                changeScreen(ConfigList.class);
                // For picks 08, 15, 10 and 30 this gives "08:15 - 10:30". Wheels that were never
                // moved keep the "00" set in onCreate.
                time = pickerLT + ":" + pickerRT + " - " + pickerLB + ":" + pickerRB;
                ConfigElement configElement = new ConfigElement();
                configElement.setTime(time);

                // ConfigList.day must not be null here, since a switch on a null String throws
                // NullPointerException. A value matching no case saves nothing.
                switch (ConfigList.day) {
                    case "monday":
                        // Days are stored as digit strings from "1" for monday to "7" for sunday,
                        // and each case also appends to its own ConfigList list, items1 to items7.
                        sendData(pickerLT, pickerRT, pickerLB, pickerRB,"1");
                        ConfigList.items1.add(configElement);
                        break;
                    case "tuesday":
                        sendData(pickerLT, pickerRT, pickerLB, pickerRB,"2");
                        ConfigList.items2.add(configElement);
                        break;
                    case "wednesday":
                        sendData(pickerLT, pickerRT, pickerLB, pickerRB,"3");
                        ConfigList.items3.add(configElement);
                        break;
                    case "thursday":
                        sendData(pickerLT, pickerRT, pickerLB, pickerRB,"4");
                        ConfigList.items4.add(configElement);
                        break;
                    case "friday":
                        sendData(pickerLT, pickerRT, pickerLB, pickerRB,"5");
                        ConfigList.items5.add(configElement);
                        break;
                    case "saturday":
                        sendData(pickerLT, pickerRT, pickerLB, pickerRB,"6");
                        ConfigList.items6.add(configElement);
                        break;
                    case "sunday":
                        sendData(pickerLT, pickerRT, pickerLB, pickerRB,"7");
                        ConfigList.items7.add(configElement);
                        break;
                }
            }
        });

        previous2 = findViewById(R.id.previous2c);
        previous2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // The wheel is told apart by its view id. data is the chosen string from hours or
        // quarters, so String.valueOf returns it as shown, such as "15".
        switch (picker.getId()) {
            case R.id.main_wheel_left_topc:
                pickerLT = String.valueOf(data);
                break;

            case R.id.main_wheel_left_bottomc:
                pickerLB = String.valueOf(data);
                break;

            case R.id.main_wheel_right_topc:
                pickerRT = String.valueOf(data);
                break;

            case R.id.main_wheel_right_bottomc:
                pickerRB = String.valueOf(data);
                break;
        }
    }

    /**
     * Starts cls from the application context with no extras.
     */
    public void changeScreen(Class cls) {
        Intent callScreen = new Intent(getApplicationContext(), cls);
        startActivity(callScreen);
    }
}
