/*
 * Helpers that drive Robolectric screens for the tests. next and open build an activity through
 * its full start-up. waitUntil repeatedly advances the paused main looper until a condition holds,
 * and list uses it to wait for a RecyclerView to settle. texts then reads what a screen actually
 * shows.
 */
package cn.prirotec.food;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Opens screens as the app starts them and waits for the main thread, for the tests and the start. */
public class Screens {

    /** Runs the main thread in 20 ms steps until the condition holds, for at most 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time. Each pass moves the looper's clock 20
        // ms and runs whatever falls due, then really sleeps 10 ms so work on other threads can
        // finish.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen that the given one started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each started screen is handed
        // out only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return open((Class<T>) expected, intent);
    }

    public static <T extends Activity> T open(Class<T> activity, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and becoming
        // visible, so the result is ready for findViewById and clicks.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The list with that id once it holds that many items and is laid out. */
    public static RecyclerView list(Activity activity, int id, int items) {
        RecyclerView recyclerView = activity.findViewById(id);
        // The count must match exactly: a list that passes items never satisfies the condition and
        // ends in the timeout. An unknown id gives a null view, and so a NullPointerException
        // here, as does a list with no adapter yet.
        waitUntil(() -> recyclerView.getAdapter().getItemCount() == items && !recyclerView.isLayoutRequested()
                && !recyclerView.hasPendingAdapterUpdates());
        return recyclerView;
    }

    /** The texts of the shown TextViews under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first, with a view's own text before its children's. isShown is false
        // when the view or any ancestor is not visible, so hidden branches add nothing. Buttons
        // and other TextView subclasses count too.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
