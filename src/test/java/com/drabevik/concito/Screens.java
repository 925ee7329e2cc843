package com.drabevik.concito;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;

import com.aigestudio.wheelpicker.WheelPicker;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNumberPicker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadow.api.Shadow.extract;

/**
 * What the tests share: opening screens the way the app opens them, a person's input (wheel and
 * calendar picks, list rows), waiting for background writes, and a local clock set to a time.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    private static final TimeZone ZONE = TimeZone.getDefault();

    Application app = RuntimeEnvironment.getApplication();

    /**
     * The one database and the view model factory, which keeps the application it was first given,
     * live as long as the process; each test starts with new ones, in its own data folder.
     */
    @After
    public void tearDown() throws Exception {
        Field instance = AppDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        if (instance.get(null) != null) ((AppDatabase) instance.get(null)).close();
        instance.set(null, null);
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        TimeZone.setDefault(ZONE);
    }

    /** Past the first run, so MainActivity shows the home screen. */
    void notFirstTime() {
        app.getSharedPreferences("UserPreferences", 0).edit().putBoolean("notFirstTime", false).commit();
    }

    <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Opens the screen the last click started, and checks which one it is. */
    <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** AsyncTasks run one after another, so once this one is done the writes before it are. */
    void waitForBackground() throws Exception {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }
        }.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens AddTaskDuration from the home screen, with the deadline days ahead and the title typed. */
    AddTaskDuration addTask(int days, String title) throws Exception {
        notFirstTime();
        click(launch(MainActivity.class), R.id.add_task_button);
        AddTask addTask = next(AddTask.class);
        if (days != 0) {
            Calendar due = Calendar.getInstance();
            due.add(Calendar.DATE, days);
            pickDate((CalendarView) addTask.findViewById(R.id.add_task_calendar), due);
        }
        click(addTask, R.id.nextButton3);
        AddTaskDuration duration = next(AddTaskDuration.class);
        ((EditText) duration.findViewById(R.id.textInput2)).setText(title);
        return duration;
    }

    void store(AddTaskDuration duration) throws Exception {
        click(duration, R.id.nextButton4);
        waitForBackground();
        next(MainActivity.class);
    }

    /** Adds an event today through AddEvent and AddEventHours, turning only the hour wheels. */
    void addEvent(String title, int from, int to) throws Exception {
        click(launch(MainActivity.class), R.id.add_event_button);
        click(next(AddEvent.class), R.id.nextButton1);
        AddEventHours hours = next(AddEventHours.class);
        ((EditText) hours.findViewById(R.id.textInput1)).setText(title);
        pick(hours, R.id.main_wheel_left_top, from);
        pick(hours, R.id.main_wheel_left_bottom, to);
        click(hours, R.id.nextButton2);
        waitForBackground();
        next(MainActivity.class);
    }

    void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the wheel to the item at position, as a person's swipe does. */
    void pick(Activity activity, int id, int position) {
        WheelPicker wheel = activity.findViewById(id);
        int old = wheel.getValue();
        wheel.setValue(position);
        ((ShadowNumberPicker) extract(wheel)).getOnValueChangeListener().onValueChange(wheel, old, position);
    }

    /** Taps a day in the calendar. */
    void pickDate(CalendarView view, Calendar day) throws Exception {
        view.setDate(day.getTimeInMillis());
        Object delegate = field(view, CalendarView.class, "mDelegate");
        CalendarView.OnDateChangeListener listener =
                (CalendarView.OnDateChangeListener) field(delegate, delegate.getClass(), "mOnDateChangeListener");
        listener.onSelectedDayChange(view, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** The row at position, after the list has been laid out. */
    View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Sets the local clock, through the default time zone, to hour:minute of today in UTC. */
    void setClock(int hour, int minute) {
        long offset = hour * 3600000L + minute * 60000L - System.currentTimeMillis() % 86400000L;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    /** Today plus days, as the app stores dates. */
    static String day(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("dd.MM.yyyy").format(calendar.getTime());
    }

    private static Object field(Object owner, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
