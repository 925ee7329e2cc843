/*
 * Lets the user pick a weekday to configure. Each of the seven day buttons stores that day's
 * lowercase English name in the static field day and opens ConfigList; the floating next button
 * opens MainActivity, and the back button acts like the system back key. On creation it also
 * records in the "UserPreferences" shared preferences that this screen has been shown, by setting
 * notFirstTime to false.
 */
package com.drabevik.concito;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class ConfigDay extends AppCompatActivity {

    private FloatingActionButton next;
    private Button monday, tuesday, wednesday, thursday, friday, saturday, sunday;
    /**
     * Being static, the last picked day is kept across instances of this screen and can be read
     * without a reference to one. It is null until a day button is first pressed.
     */
    public static String day;
    private ImageButton back;

    /**
     * The day is stored before startActivity, so it is already set by the time the next screen is
     * created.
     */
    public void changeScreen(Class cls, String day) {
        Intent callScreen = new Intent(getApplicationContext(), cls);
        this.day = day;
        startActivity(callScreen);
    }


    public void changeScreen(Class cls) {
        Intent callScreen = new Intent(getApplicationContext(), cls);
        startActivity(callScreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_day);
        back = findViewById(R.id.back);
        // getBoolean defaults to true, so a missing key counts as a first visit. The flag is then
        // written as false with commit, which writes synchronously before onCreate continues.
        SharedPreferences sharedPreferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);

        //Check if the Activity is already opened
        if (sharedPreferences.getBoolean("notFirstTime", true)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("notFirstTime", false);
            editor.commit();
        }

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        monday = findViewById(R.id.monday);
        tuesday = findViewById(R.id.tuesday);
        wednesday = findViewById(R.id.wednesday);
        thursday = findViewById(R.id.thursday);
        friday = findViewById(R.id.friday);
        saturday = findViewById(R.id.saturday);
        sunday = findViewById(R.id.sunday);

        next = findViewById(R.id.fab_next);

        // The day names passed here use the same lowercase spelling as the cases ConfigHours
        // switches on.
        monday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(ConfigList.class, "monday");
            }
        });

        tuesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(ConfigList.class, "tuesday");
            }
        });

        wednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(ConfigList.class, "wednesday");
            }
        });

        thursday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(ConfigList.class, "thursday");
            }
        });

        friday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(ConfigList.class, "friday");
            }
        });

        saturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(ConfigList.class, "saturday");
            }
        });

        sunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(ConfigList.class, "sunday");
            }
        });

        // Next leaves day unchanged and goes straight to MainActivity.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeScreen(MainActivity.class);
            }
        });
    }
}
