/*
 * Settings menu screen. A back button closes the screen the same way as the system Back key, and
 * five buttons each open another activity through changeScreen. Nothing is passed to the opened
 * activities, and each one starts fresh on top of this one.
 */
package com.drabevik.concito;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

public class Settings extends AppCompatActivity {


    Button setting;
    ImageButton previous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);

        previous = findViewById(R.id.previous4);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the activity's default back handling, which finishes this screen and
                // returns to the previous one.
                onBackPressed();
            }
        });

        // The field is reassigned for every button. Each listener is attached before the next
        // reassignment, so all five buttons keep working.
        setting = findViewById(R.id.setting_button1);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreen(Notifications.class);
            }
        });

        setting = findViewById(R.id.setting_button2);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreen(Language.class);
            }
        });

        setting = findViewById(R.id.setting_button3);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreen(ConfigDay.class);

            }
        });

        setting = findViewById(R.id.setting_button4);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreen(Partners.class);

            }
        });
        setting = findViewById(R.id.setting_button5);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreen(AboutTheApp.class);

            }
        });


    }
    /**
     * Builds an explicit Intent from the application context and the given activity class, then
     * starts it from this activity. The new screen goes onto this activity's task, so Back returns
     * here.
     */
    public void changeScreen(Class c){
        Intent intent = new Intent(getApplicationContext(), c);
        startActivity(intent);

    }
}
