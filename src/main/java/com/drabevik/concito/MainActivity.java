package com.drabevik.concito;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Launcher. The first run goes to StartScreen, which leads into setting the free hours; after
 * that it hosts the home, day list and deadlines screens and the ways into a new task or event.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ConfigDay sets the flag false when it is first opened.
        if (getSharedPreferences("UserPreferences", MODE_PRIVATE).getBoolean("notFirstTime", true)) {
            startActivity(new Intent(this, StartScreen.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_main);
        findViewById(R.id.home_tab).setOnClickListener(this);
        findViewById(R.id.list_tab).setOnClickListener(this);
        findViewById(R.id.deadlines_tab).setOnClickListener(this);
        findViewById(R.id.add_task_button).setOnClickListener(this);
        findViewById(R.id.add_event_button).setOnClickListener(this);
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tab:
                showFragment(new HomeFragment());
                break;
            case R.id.list_tab:
                showFragment(new TaskListFragment());
                break;
            case R.id.deadlines_tab:
                showFragment(new StatsFragment());
                break;
            case R.id.add_task_button:
                startActivity(new Intent(this, AddTask.class));
                break;
            case R.id.add_event_button:
                startActivity(new Intent(this, AddEvent.class));
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
