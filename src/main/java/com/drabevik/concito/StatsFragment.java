/*
 * Lists every Quarters record in a RecyclerView through DeadlinesAdapter, sorted by the records'
 * natural order. The list is read and the adapter rebuilt in every onStart, so the rows match the
 * database each time the fragment becomes visible again.
 */
package com.drabevik.concito;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class StatsFragment extends Fragment {

    private RecyclerView recyclerView;
    private QuartersViewModel quartersViewModel;
    TextView adress;


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.deadlines, container, false);
    }

    /**
     * getView() is only non-null after onCreateView, which is why this runs from onStart. It reads
     * the whole table, sorts the list in place and gives it to a new adapter on each call.
     */
    private void setUpDeadlines() {

            recyclerView = getView().findViewById(R.id.dead_recycler);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            List<Quarters> list = quartersViewModel.getData();

            Collections.sort(list);// Сортируем список

            // define the adapter
            final DeadlinesAdapter adapter = new DeadlinesAdapter(this.getContext(), list, recyclerView);
            recyclerView.setAdapter(adapter);

    }

    public void changeScreen(Class c) {
        Intent intent = new Intent(getActivity(), c);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The ViewModel has to be fetched before setUpDeadlines uses it. Later calls for this
        // fragment return the same instance.
        quartersViewModel = ViewModelProviders.of(this).get(QuartersViewModel.class);

        setUpDeadlines();

    }


}
