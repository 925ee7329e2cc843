/*
 * Shows the about screen, whose only control is an image button that returns to the previous
 * screen through the activity's back handling; changeScreen starts any given activity class with
 * an explicit intent.
 */
package com.drabevik.concito;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class AboutTheApp extends AppCompatActivity {

    ImageButton previous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_the_app);

        previous = findViewById(R.id.previous8);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass back handling directly, so the screen closes just as with
                // the system back key.
                AboutTheApp.super.onBackPressed();
            }
        });
    }

    public void changeScreen(Class toActivity) {
        // The application context only names the target component; the launch itself goes through
        // this activity's startActivity.
        Intent go_generic = new Intent(this.getApplicationContext(), toActivity);
        startActivity(go_generic);
    }
}
