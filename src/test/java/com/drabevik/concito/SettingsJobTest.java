/*
 * Opens Settings from the home screen and checks that each settings button starts its own screen.
 * The About and Language screens close through their back buttons, while Settings stays open
 * throughout.
 */
package com.drabevik.concito;

import android.app.Activity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsJobTest extends Screens {

    @Test
    public void settingsOpenEachScreenAndAboutAndLanguageCloseByBack() {
        notFirstTime();
        click(launch(MainActivity.class), R.id.sett);
        Settings settings = next(Settings.class);

        // Settings is not finished by these clicks, so the same instance serves each button in
        // turn.
        click(settings, R.id.setting_button1);
        next(Notifications.class);
        click(settings, R.id.setting_button3);
        next(ConfigDay.class);
        click(settings, R.id.setting_button4);
        next(Partners.class);

        click(settings, R.id.setting_button5);
        Activity about = next(AboutTheApp.class);
        click(about, R.id.previous8);
        // The previous8 button finishes the About screen rather than starting another one.
        assertTrue(about.isFinishing());

        click(settings, R.id.setting_button2);
        Activity language = next(Language.class);
        click(language, R.id.previous6);
        assertTrue(language.isFinishing());
        // Closing Language by its back button leaves Settings open underneath.
        assertFalse(settings.isFinishing());
    }
}
