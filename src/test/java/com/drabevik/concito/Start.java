/*
 * Runs the app's launch path without asserting anything and prints the text of the screen it
 * settles on.
 */
package com.drabevik.concito;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command, not a test (surefire runs it only as -Dtest=Start): starts the
 * launcher activity of the manifest under Robolectric, follows it to the screen it opens and
 * prints that screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is the launcher intent that the manifest declares for the app's package.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        // A screen that finishes itself while starting, such as MainActivity on a first run, is
        // followed to the intent it started. The loop stops at a screen that stays open or when
        // nothing more was started.
        while (activity.isFinishing() && (intent = shadowOf(app).getNextStartedActivity()) != null) {
            activity = open(intent);
        }
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The activity class is loaded from the intent's component name, so any screen the chain
        // reaches can be built.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(View view) {
        // isShown also checks the view's parents, so text inside hidden groups is skipped. A
        // visible TextView is printed and not searched further.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first, so texts print in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
