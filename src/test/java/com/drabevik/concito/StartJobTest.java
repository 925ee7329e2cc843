/*
 * Walks a first run of the app. MainActivity hands off to StartScreen, where back does nothing and
 * the start button leads to ConfigDay. After that, MainActivity stays open with HomeFragment
 * shown.
 */
package com.drabevik.concito;

import android.support.v4.app.Fragment;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartJobTest extends Screens {

    @Test
    public void firstRunLeadsThroughStartScreenToFreeHoursThenHome() {
        MainActivity main = launch(MainActivity.class);
        // With no first-run flag stored, MainActivity finishes itself and starts StartScreen.
        assertTrue(main.isFinishing());
        StartScreen start = next(StartScreen.class);

        start.onBackPressed();
        // Back on the start screen is ignored, so the user must go through it.
        assertFalse(start.isFinishing());

        click(start, R.id.start);
        next(ConfigDay.class);
        // The start button stores false under "notFirstTime", the value notFirstTime() in Screens
        // also writes for later runs.
        assertFalse(app.getSharedPreferences("UserPreferences", 0).getBoolean("notFirstTime", true));

        main = launch(MainActivity.class);
        assertFalse(main.isFinishing());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Once that value is stored, MainActivity opens on the home fragment.
        assertTrue(shown instanceof HomeFragment);
    }
}
