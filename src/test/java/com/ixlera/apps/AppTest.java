/*
 * Base class for the Robolectric tests. It starts a local HTTP server from JobServer before each
 * test and stops it afterwards. Its helpers advance the paused main looper, tap rows and dialog
 * views, trigger pull-to-refresh, read the next started intent and look up expected jobs in the
 * server's data file.
 */
package com.ixlera.apps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jobserver.JobServer;

/**
 * Starts the job-list stand-in for each test, with this JVM's HTTP proxy pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = JobServer.start();
    }

    @After
    public void stopServer() {
        // Stops at once, with no grace period for open exchanges.
        server.stop(0);
    }

    protected static void idle(long millis) {
        // Moves the main looper's clock forward and runs every task that comes due, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets network replies arrive and the main thread run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds, each with 50 ms of real sleep and 50 ms of looper time, which is about
        // 10 seconds of wall time. The sleep lets server and loader threads work, and the idle
        // runs the callbacks they post.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static void tapRow(RecyclerView list, int position) {
        // The view holder is null for a row that is not laid out, so callers scroll and idle
        // first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a view of the dialog shown last. */
    protected static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        // Runs the tasks posted by the click, such as dismissing the dialog or showing the next
        // one.
        idle(0);
    }

    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the layout's private listener by reflection and calls onRefresh directly, which
        // skips the swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The job of the server's data file whose name the app shows as the given text. */
    protected static JsonObject job(String shownName) throws Exception {
        // Reads the file relative to the working directory and expects a top-level JSON array.
        for (Object job : JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/jobs.json")), "UTF-8")).getAsJsonArray()) {
            JsonObject object = (JsonObject) job;
            // The app shows the job name with one word swapped for another, so the same swap is
            // made before comparing.
            if (object.get("jobname").getAsString().replaceAll("赚钱", "兼职").equals(shownName)) {
                return object;
            }
        }
        throw new AssertionError(shownName);
    }

    protected static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
