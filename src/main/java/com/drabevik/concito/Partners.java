/*
 * Screen that shows partners in a two-column staggered grid with a back button. onCreate builds a
 * fixed list of three Partner objects and gives the list and the RecyclerView to PartnersAdapter.
 * The adapter draws each card and handles taps by opening the partner's page.
 */
package com.drabevik.concito;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageButton;

import java.util.ArrayList;

public class Partners extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ImageButton previous;
    private ArrayList<Partner> partnerArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partners);

        previous = findViewById(R.id.previousp);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        recyclerView = findViewById(R.id.partners_recycler);
        // Tells the RecyclerView that adapter content changes do not alter its own size, which
        // lets it skip some layout passes.
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only this partner is marked as a Facebook page and given a page name; the adapter's
        // click handler uses the same URL and page name for position 0.
        Partner firstPartner = new Partner("Sample_Studio", R.mipmap.partner1, "https://www.facebook.com/samplestudio/", true);
        firstPartner.setPageName("samplestudio");

        partnerArrayList.add(firstPartner);
        Partner secondPartner = new Partner("BRIGHT CODE", R.mipmap.partner2, "https://www.instagram.com/brightcode/", false);
        partnerArrayList.add(secondPartner);
        Partner thirdPartner = new Partner("Open Minds", R.mipmap.partner3, "https://www.instagram.com/openminds/", false);
        partnerArrayList.add(thirdPartner);


        // The list order matters, because the adapter's click handler picks links by position 0, 1
        // and 2. The RecyclerView is passed in so the adapter can turn a clicked view back into
        // its position.
        PartnersAdapter partnersAdapter = new PartnersAdapter(Partners.this, partnerArrayList, recyclerView);
        recyclerView.setAdapter(partnersAdapter);
    }

    public void changeScreen(Class a) {
        startActivity(new Intent(getApplicationContext(), a));
    }

}
