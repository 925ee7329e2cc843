/*
 * Entry screen whose single button opens ConfigDay. The Back key cannot be used to leave it.
 */
package com.drabevik.concito;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class StartScreen extends AppCompatActivity {
    private Button button;


    /**
     * Starts the given activity with an explicit Intent built from the application context.
     */
    public void changeScreen(Class c){
        Intent intent = new Intent(getApplicationContext(), c);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.start_screen);

            button = findViewById(R.id.start);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                changeScreen(ConfigDay.class);

                }
            });


    }
    /**
     * The empty body replaces the default handling, so pressing Back does nothing and the activity
     * is not finished.
     */
    @Override
    public void onBackPressed() {
        return;
    }
}
