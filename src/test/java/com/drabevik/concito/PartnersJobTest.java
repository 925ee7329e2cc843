/*
 * Opens the Partners screen and checks that its list holds three cards, with the second named
 * BRIGHT CODE. It then taps that card and checks that the app started a view intent for the card's
 * Instagram link.
 */
package com.drabevik.concito;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PartnersJobTest extends Screens {

    @Test
    public void threePartnerCardsAndATapOpensItsLink() {
        Partners partners = launch(Partners.class);
        RecyclerView cards = partners.findViewById(R.id.partners_recycler);
        assertEquals(3, cards.getAdapter().getItemCount());
        // Position 1 is the second card, since positions start at 0.
        assertEquals("BRIGHT CODE", ((TextView) row(cards, 1).findViewById(R.id.partner_name)).getText().toString());

        // row lays the list out at 480 by 800 first, so the card view exists to be clicked.
        row(cards, 1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.instagram.com/brightcode/", opened.getDataString());
    }
}
