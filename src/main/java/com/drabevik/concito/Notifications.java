/*
 * Settings screen that stores reminder choices in the "UserPreferences" SharedPreferences file and
 * writes each change as soon as it happens. One switch stores "2137reminder". A second switch
 * stores "ifRemindInAdvance" and also shows or hides the seek bar and its label. The seek bar's
 * position is stored as "howRemindInAdvance", and progressText turns that step into a lead-time
 * label. Saved values restore the switches and seek bar when the screen is created.
 */
package com.drabevik.concito;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

public class Notifications extends AppCompatActivity {

    public static final String USER_PREFS = "UserPreferences";
    ImageButton previous;
    /**
     * All three fields open the same preferences file, so a write through one is visible through
     * the others.
     */
    SharedPreferences sp, sp2, howRemindInAdvance;
    SeekBar seekBar;
    TextView advancementText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifications);

        sp = getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        sp2 = getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        howRemindInAdvance = getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);

        previous = findViewById(R.id.previous5);
        seekBar = findViewById(R.id.seekBar1);
        advancementText = findViewById(R.id.textViewAdvancement);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Switch switch2 = findViewById(R.id.switch2);
        // An absent key reads as false, so on first launch the switch starts off.
        switch2.setChecked(sp.getBoolean("2137reminder", false));

        switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sp = getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                if (isChecked) {
                    edit.putBoolean("2137reminder", true);
                } else {

                    edit.putBoolean("2137reminder", false);
                }
                edit.commit();
            }

        });

        final Switch switch3 = findViewById(R.id.switch3);
        switch3.setChecked(sp2.getBoolean("ifRemindInAdvance", false));

        // When the flag is false, the seek bar and label keep the visibility they were inflated
        // with from the layout.
        if (sp2.getBoolean("ifRemindInAdvance", false)) {
            seekBar.setVisibility(View.VISIBLE);
            advancementText.setVisibility(View.VISIBLE);
        }

        switch3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sp2 = getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp2.edit();
                if (isChecked) {
                    edit.putBoolean("ifRemindInAdvance", true);
                    seekBar.setVisibility(View.VISIBLE);
                    advancementText.setVisibility(View.VISIBLE);

                } else {
                    edit.putBoolean("ifRemindInAdvance", false);
                    seekBar.setVisibility(View.GONE);
                    advancementText.setVisibility(View.GONE);
                }
                edit.commit();
            }

        });

        // A default of 1 means a first-time user sees the 5-minute label.
        int progress = howRemindInAdvance.getInt("howRemindInAdvance", 1);
        // The progress is restored before the listener is attached below, so restoring it does not
        // trigger a write back to preferences.
        seekBar.setProgress(progress);
        progressText();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Called for every progress step, including each step while the user drags, and
                // each step is committed at once.
                SharedPreferences.Editor howRemindInAdvanceEdit = howRemindInAdvance.edit();

                howRemindInAdvanceEdit.putInt("howRemindInAdvance", progress);
                howRemindInAdvanceEdit.commit();
                progressText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    public void progressText() {

        // Maps seek bar steps 1 to 5 to lead-time labels; for example, a stored 4 shows
        // R.string.min_30. Any other value, such as 0, leaves the label text unchanged.
        switch (howRemindInAdvance.getInt("howRemindInAdvance", 1)) {
            case 1:
                advancementText.setText(getString(R.string.min_5));
                break;

            case 2:
                advancementText.setText(getString(R.string.min_10));
                break;

            case 3:
                advancementText.setText(getString(R.string.min_15));
                break;

            case 4:
                advancementText.setText(getString(R.string.min_30));
                break;

            case 5:
                advancementText.setText(getString(R.string.min_60));
                break;
        }
    }

    /**
     * Starts the given activity class with the application context rather than this activity.
     */
    public void changeScreen(Class c) {
        startActivity(new Intent(getApplicationContext(), c));
    }
}
