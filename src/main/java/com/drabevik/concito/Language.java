/*
 * Shows the language screen with a back button that returns to the previous screen. changeScreen
 * builds an Intent from the application context and starts it through this activity, onto the same
 * back stack.
 */
package com.drabevik.concito;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;

public class Language extends AppCompatActivity {
    ImageButton previous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);

        previous = findViewById(R.id.previous6);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void changeScreen(Class cls){
        startActivity(new Intent(getApplicationContext(),cls));
    }
}
