/*
 * Drives the main screen's home tab under Robolectric against the job server held in the inherited
 * server field. One test checks that a shown job, a category shortcut, the post button and the
 * banner each start the expected screen with the expected extras. One stops the server and checks
 * that a 换一批 refresh ends with an error toast and no rows. The last swaps in a local HttpServer
 * through answer() to send error pages, replies without a job list and replies to a destroyed
 * screen, and checks that no thread dies; lists load on other threads, so each step waits for its
 * condition before asserting.
 */
package com.ixlera.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.ixlera.apps.UI.Main.Home.DetailsActivity;
import com.ixlera.apps.UI.Main.Home.PaiDanActivity;
import com.ixlera.apps.UI.Main.MainActivity;
import com.ixlera.apps.UI.Main.Publication.PaiDanInfoActivity;
import com.ixlera.apps.UI.Main.Shopping.FaTieActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HomeTest extends AppTest {

    @Test
    public void homeTabShowsSixJobsAndOpensEachTarget() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView jobs = activity.findViewById(R.id.rv_down_item);
        // The home list holds six jobs, both as laid-out rows and in the adapter; the wait is
        // needed because the rows arrive from a background request.
        waitFor(() -> jobs.getChildCount() == 6);
        assertEquals(6, jobs.getAdapter().getItemCount());

        // Five of the first page's ten names hold 赚钱, so one of any six is shown with 兼职.
        int position = 0;
        while (!text(jobs.getChildAt(position), R.id.tv_name).contains("兼职")) {
            position++;
        }
        String name = text(jobs.getChildAt(position), R.id.tv_name);
        // job(name) gives the served record for this name; its fields are compared below with the
        // extras the row click puts on the intent.
        JsonObject job = job(name);
        tapRow(jobs, position);
        Intent info = nextStarted(activity);
        assertEquals(PaiDanInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(name, info.getStringExtra("name"));
        // The extras use their own keys: companyDesc travels as text and titleDesc as nike_name,
        // so renaming a key on either side breaks these checks.
        assertEquals(job.get("money").getAsString(), info.getStringExtra("money"));
        assertEquals(job.get("fullAddress").getAsString(), info.getStringExtra("address"));
        assertEquals(job.get("companyDesc").getAsString(), info.getStringExtra("text"));
        assertEquals(job.get("titleDesc").getAsString(), info.getStringExtra("nike_name"));

        // ll_6 is the sixth category shortcut; its title extra names the category that
        // PaiDanActivity shows.
        activity.findViewById(R.id.ll_6).performClick();
        Intent category = nextStarted(activity);
        assertEquals(PaiDanActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("礼仪模特", category.getStringExtra("title"));

        activity.findViewById(R.id.iv_home_right).performClick();
        assertEquals(FaTieActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        Banner banner = activity.findViewById(R.id.banner);
        View image = banner.getChildAt(0);
        // The banner's first page opens the posting screen.
        image.performClick();
        assertEquals(FaTieActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The same child view is clicked again after idle(3000); getting DetailsActivity this time
        // means the click goes by the page the banner has moved to in those three seconds, not by
        // the view.
        idle(3000);
        image.performClick();
        Intent details = nextStarted(activity);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("防骗提醒", details.getStringExtra("title"));
        assertTrue(details.getStringExtra("url").startsWith("https://"));
    }

    @Test
    public void refreshReloadsAndAServerDownLeavesNoRows() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView jobs = activity.findViewById(R.id.rv_down_item);
        waitFor(() -> jobs.getChildCount() == 6);
        // Stopping the server with no delay makes the refresh below fail to connect, and the six
        // rows already loaded must then be cleared.
        server.stop(0);

        activity.findViewById(R.id.tv_refreshing).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog is up as soon as 换一批 is tapped and must be gone after 1.5 s of idle
        // main-thread time.
        assertTrue(loading instanceof ProgressDialog && loading.isShowing());
        idle(1500);
        assertFalse(loading.isShowing());
        // The toast comes from the failed request, so the test waits for it instead of reading it
        // at once.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Exception"));
        assertEquals(0, jobs.getAdapter().getItemCount());
        assertEquals(0, jobs.getChildCount());
    }

    /** In place of the job server: answers each request with this reply once the gate opens, and counts them. */
    private AtomicInteger answer(int status, String body, CountDownLatch gate) throws IOException {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 lets the system pick a free port, which getAddress() reads back below.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each held exchange its own thread, so replies waiting on the gate do
        // not stop later requests from being counted.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            // Counted before the wait, so the test sees requests whose replies are still held.
            requests.incrementAndGet();
            try {
                gate.await();
            } catch (InterruptedException e) {
                // HttpHandler.handle may throw only IOException, so the interrupt is wrapped in
                // one.
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent; HttpServer would read a length of 0 as a chunked
            // reply.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // Points the JVM's http.proxyPort setting at the new port, which is how the app's requests
        // reach this server instead of the old one.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return requests;
    }

    @Test
    public void badRepliesAndRepliesAfterLeavingEndNoThread() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception that escapes a thread is collected instead of ending the run, so a crash
        // on one of the app's background threads shows up in the final check; the earlier handler
        // is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // An error page reaches the home, job list and recommended tabs and a category screen.
            AtomicInteger errors = answer(500, "<html>error</html>", new CountDownLatch(0));
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Robolectric.buildActivity(PaiDanActivity.class).setup();
            waitFor(() -> errors.get() == 4);
            // The extra second gives the threads that got the error pages time to handle them
            // before the server is swapped.
            Thread.sleep(1000);
            // A reply without the job list, to the home tab's 换一批.
            answer(200, "{}", new CountDownLatch(0));
            activity.findViewById(R.id.tv_refreshing).performClick();
            // idle(1500) lets the refresh go out, the sleep gives its reply real time on another
            // thread, and idle(0) runs what that reply queued on the main thread.
            idle(1500);
            Thread.sleep(1000);
            idle(0);
            assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_down_item)).getAdapter().getItemCount());

            // Replies that arrive after the screen is gone, also to a 换一批 that fires after it.
            CountDownLatch gate = new CountDownLatch(1);
            AtomicInteger sent = answer(200, "{\"djList\":[]}", gate);
            ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
            // Three requests from the new screen's tabs, none answered until the gate opens.
            waitFor(() -> sent.get() == 3);
            left.get().findViewById(R.id.tv_refreshing).performClick();
            // The screen is destroyed before idle(1500), so the 换一批 request only goes out
            // afterwards, as the fourth one counted below.
            left.pause().stop().destroy();
            idle(1500);
            waitFor(() -> sent.get() == 4);
            // All four held replies now reach a destroyed screen; the sleep gives their threads
            // time to fail if they would.
            gate.countDown();
            Thread.sleep(1000);
            // An empty ArrayList equals an empty CopyOnWriteArrayList because List.equals compares
            // elements, and on failure the message lists the caught throwables.
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
