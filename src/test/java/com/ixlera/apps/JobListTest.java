/*
 * Checks the job lists outside the home tab: the job list tab's refresh and load-more paging, the
 * shopping tab's four shortcuts and its list, and the category screen opened with a title extra.
 * Each test ends by tapping a list's first row through assertOpensJob, which compares the started
 * intent's extras with the served record for the name the row shows.
 */
package com.ixlera.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.apps.UI.Main.Home.PaiDanActivity;
import com.ixlera.apps.UI.Main.MainActivity;
import com.ixlera.apps.UI.Main.Publication.PaiDanInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class JobListTest extends AppTest {

    private static void assertOpensJob(android.app.Activity activity, RecyclerView jobs) throws Exception {
        String name = text(jobs.getChildAt(0), R.id.tv_name);
        tapRow(jobs, 0);
        Intent info = nextStarted(activity);
        assertEquals(PaiDanInfoActivity.class.getName(), info.getComponent().getClassName());
        // The name extra may hold 赚钱 where the row shows 兼职, so it is mapped back before
        // comparing; a name without 赚钱 passes unchanged.
        assertEquals(name, info.getStringExtra("name").replaceAll("赚钱", "兼职"));
        // job() is looked up by the name as shown in the row, not by the extra.
        assertEquals(job(name).get("money").getAsString(), info.getStringExtra("money"));
        assertEquals(job(name).get("titleDesc").getAsString(), info.getStringExtra("nike_name"));
    }

    @Test
    public void jobListTabRefreshesLoadsMoreAndOpensAJob() throws Exception {
        MainActivity activity = MainActivityTest.start(MainActivity.PUBLICATION_FRAGMENT);
        RecyclerView jobs = activity.findViewById(R.id.rv_huwai);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The first page holds ten of the twelve jobs.
        waitFor(() -> jobs.getAdapter().getItemCount() == 10);

        // Page 2 holds the last 2 of the 12 jobs; after a refresh, load-more asks for page 2 again.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> jobs.getAdapter().getItemCount() == 12);
        idle(2000);
        assertTrue(refresh.autoRefresh());
        // A refresh drops the loaded second page and leaves the first ten.
        waitFor(() -> jobs.getAdapter().getItemCount() == 10);
        idle(2000);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> jobs.getAdapter().getItemCount() == 12);
        idle(2000);
        assertOpensJob(activity, jobs);
    }

    @Test
    public void shoppingTabShortcutsAndList() throws Exception {
        MainActivity activity = MainActivityTest.start(MainActivity.SHOPPING_FRAGMENT);
        View tab = MainActivityTest.shown(activity).getView();
        // Shortcuts and titles pair by index: ll_1 must open PaiDanActivity titled 高薪兼职, ll_2
        // 优先上岗, and so on.
        int[] shortcuts = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4};
        String[] titles = {"高薪兼职", "优先上岗", "热门兼职", "周末兼职"};
        for (int i = 0; i < shortcuts.length; i++) {
            tab.findViewById(shortcuts[i]).performClick();
            Intent intent = nextStarted(activity);
            assertEquals(PaiDanActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));
        }
        RecyclerView jobs = tab.findViewById(R.id.rv_content);
        waitFor(() -> jobs.getAdapter().getItemCount() == 10);
        // autoLoadMore returns true only when it starts a load; the second page then takes the
        // count from 10 to 12.
        assertTrue(((SmartRefreshLayout) tab.findViewById(R.id.srf_content)).autoLoadMore());
        waitFor(() -> jobs.getAdapter().getItemCount() == 12);
        idle(2000);
        assertOpensJob(activity, jobs);
    }

    @Test
    public void categoryScreenShowsTitleAndJobsAndCloses() throws Exception {
        PaiDanActivity activity = Robolectric.buildActivity(PaiDanActivity.class,
                new Intent().putExtra("title", "任务兼职")).setup().get();
        // The title extra is shown as the screen's title.
        assertEquals("任务兼职", text(activity.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView jobs = activity.findViewById(R.id.rv_tuijian);
        // Rows come from a background load, so the wait comes before the count; one page gives
        // ten.
        waitFor(() -> jobs.getChildCount() > 0);
        assertEquals(10, jobs.getAdapter().getItemCount());
        assertOpensJob(activity, jobs);

        // The back icon finishes the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
