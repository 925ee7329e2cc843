/*
 * Lists the QuartersConfig rows stored for one weekday. The weekday name is copied from the static
 * ConfigDay.day into day, turned into a digit string and passed to the view model's day query, and
 * the result feeds a ConfigAdapter on a vertical RecyclerView. onCreate builds the list and wires
 * three buttons: add opens ConfigHours, next opens ConfigDay and previous goes back. onStart
 * repeats the list setup. It runs after onCreate and again each time the screen becomes visible,
 * so the adapter is rebuilt from a new query after returning from ConfigHours.
 */
package com.drabevik.concito;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;

public class ConfigList extends AppCompatActivity {

    private QuartersConfigViewModel quartersConfigViewModel;
    private FloatingActionButton add;
    private FloatingActionButton next;
    private ImageButton previous;
    /**
     * day is static, so other classes can read the weekday this screen last showed. Both onCreate
     * and onStart overwrite it from ConfigDay.day.
     */
    public static String day;
    public static ArrayList<ConfigElement> items1 = new ArrayList<>();
    public static ArrayList<ConfigElement> items2 = new ArrayList<>();
    public static ArrayList<ConfigElement> items3 = new ArrayList<>();
    public static ArrayList<ConfigElement> items4 = new ArrayList<>();
    public static ArrayList<ConfigElement> items5 = new ArrayList<>();
    public static ArrayList<ConfigElement> items6 = new ArrayList<>();
    public static ArrayList<ConfigElement> items7 = new ArrayList<>();
    private QuarterConverter quarterConverter = new QuarterConverter();

    /**
     * Builds an explicit Intent for cls from the application context but starts it through this
     * activity, so the new screen goes onto this task's back stack.
     */
    public void changeScreen(Class cls){
        startActivity(new Intent(getApplicationContext(),cls));
    }
    public void liveDataInit(){

        QuartersConfig quartersConfig = new QuartersConfig();
        quartersConfig.setId(-2);
        quartersConfig.setFreeQuarterFrom(0);
        quartersConfig.setFreeQuarterTo(0);
        quartersConfig.setDayOfWeek("0");
        quartersConfigViewModel.insertDataT1(quartersConfig);
        quartersConfigViewModel.deleteDataT1(-2);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_list);
        // ViewModelProviders scopes the view model to this activity, so onStart reuses the
        // instance set here. It must exist before the switch below queries it.
        quartersConfigViewModel = ViewModelProviders.of(this).get(QuartersConfigViewModel.class);

        // If ConfigDay.day is null, the switch below throws NullPointerException, because a
        // switch on a null String does.
        day = ConfigDay.day;
        final RecyclerView recyclerView = findViewById(R.id.configlist);

        // setHasFixedSize tells RecyclerView that item changes never resize the list view itself,
        // so it can skip a full layout pass.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Maps monday to "1" through sunday to "7". Any other value sets no adapter, so the list
        // stays empty.
        switch (day) {
            case "monday":
                recyclerView.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("1"), recyclerView));

                break;
            case "tuesday":
                recyclerView.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("2"), recyclerView));
                break;
            case "wednesday":
                recyclerView.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("3"), recyclerView));
                break;
            case "thursday":
                recyclerView.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("4"), recyclerView));
                break;
            case "friday":
                recyclerView.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("5"), recyclerView));
                break;
            case "saturday":
                recyclerView.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("6"), recyclerView));
                break;
            case "sunday":
                recyclerView.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("7"), recyclerView));
                break;
        }

        add = findViewById(R.id.add_list);
        next = findViewById(R.id.next_return);
        previous = findViewById(R.id.previous_list);

        // None of the three buttons changes the list here. Edits made on other screens reach it
        // through onStart when this screen is shown again.
        add.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                changeScreen(ConfigHours.class);
            }
        });
        next.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                changeScreen(ConfigDay.class);
            }
        });

        // previous calls onBackPressed instead of starting ConfigDay as next does, so it pops this
        // screen rather than stacking a new one.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // ConfigDay.day is read again, so a weekday changed elsewhere while this screen was
        // stopped is picked up. The same null rule as in onCreate applies.
        day = ConfigDay.day;
        // Takes the same RecyclerView that onCreate set up and gives it a new layout manager and
        // animator before its adapter is replaced.
        RecyclerView r = findViewById(R.id.configlist);
        r.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        r.setLayoutManager(layoutManager);
        r.setItemAnimator(new DefaultItemAnimator());
        // Uses the same day-to-digit mapping as onCreate. A new ConfigAdapter is created on each
        // start, so the list shows the rows returned by the query made now.
        switch (day) {
            case "monday":
                r.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("1"), r));
                break;
            case "tuesday":
                r.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("2"), r));
                break;
            case "wednesday":
                r.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("3"), r));
                break;
            case "thursday":
                r.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("4"), r));
                break;
            case "friday":
                r.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("5"), r));
                break;
            case "saturday":
                r.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("6"), r));
                break;
            case "sunday":
                r.setAdapter(new ConfigAdapter(ConfigList.this, quartersConfigViewModel.quartersConfigFindByDay("7"), r));
                break;
        }
    }

}
