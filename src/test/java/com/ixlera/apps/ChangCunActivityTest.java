/*
 * Tests the list screen for index "1", "2" and "3" and the vehicle list on the home tab. Each list
 * starts as a 10-row skeleton and holds its real rows once 3000 ms of looper time pass. Scrolling
 * to the bottom appends one batch, and refresh resets the list. Tapping a row starts a detail
 * screen whose extras come from that row.
 */
package com.ixlera.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.apps.Adapter.CheYuanAdapter;
import com.ixlera.apps.Adapter.ContentAdapter;
import com.ixlera.apps.UI.Main.Home.ChangChuInfoActivity;
import com.ixlera.apps.UI.Main.Home.ChangCunActivity;
import com.ixlera.apps.UI.Main.Home.CheYuanActivity;
import com.ixlera.apps.UI.Main.Home.GongYongActivity;
import com.ixlera.apps.UI.Main.Home.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChangCunActivityTest extends AppTest {

    private static ChangCunActivity start(String index) {
        // setup drives the activity through create, start and resume.
        return Robolectric.buildActivity(ChangCunActivity.class, new Intent().putExtra("index", index)).setup().get();
    }

    /** Shows the skeleton first and the rows once its delay has passed. */
    private static RecyclerView loaded(ChangCunActivity activity, String title, Class<?> adapter, int rows) {
        assertEquals(title, text(activity.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = activity.findViewById(R.id.rv_content);
        // Before the delay the list uses a different adapter with 10 placeholder rows.
        assertFalse(adapter.isInstance(list.getAdapter()));
        assertEquals(10, list.getAdapter().getItemCount());
        idle(3000);
        assertTrue(adapter.isInstance(list.getAdapter()));
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    private static void scrollToBottom(RecyclerView list) {
        // Smooth scrolling to the last row triggers loading more; the idle lets it finish.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(3000);
    }

    @Test
    public void warehousesLoadMoreRefreshAndOpenTheTappedRow() throws Exception {
        ChangCunActivity activity = start("1");
        RecyclerView list = loaded(activity, "仓储配送", ContentAdapter.class, 7);
        scrollToBottom(list);
        // One extra batch doubles 7 rows to 14 and shows the refresh toast.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
        scrollToBottom(list);
        // A second scroll adds nothing, so loading more stops after one extra batch.
        assertEquals(14, list.getAdapter().getItemCount());

        // Rows of a second batch wrap round to the same warehouses.
        list.scrollToPosition(9);
        // Scrolling only takes effect after a layout pass, and tapRow needs the row's holder.
        idle(100);
        tapRow(list, 9);
        Intent info = nextStarted(activity);
        assertEquals(ChangChuInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("广州黄埔仓库", info.getStringExtra("name"));
        assertEquals("服务介绍:包装，打包，打托盘，地面存储", info.getStringExtra("content"));
        assertTrue(info.getStringExtra("pic").contains("img.youboy.com"));

        pullToRefresh(activity.findViewById(R.id.srf_content));
        // Refresh drops the appended rows and returns to the first 7 rows.
        assertEquals(7, list.getAdapter().getItemCount());
        scrollToBottom(list);
        // Loading more works again after a refresh.
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void vehiclesOpenTheDriverAndCallFromTheRow() {
        ChangCunActivity activity = start("2");
        RecyclerView list = loaded(activity, "车源大厅", CheYuanAdapter.class, 7);
        idle(100);
        // Row 1 is tapped; its driver's name, plate and vehicle type must arrive as extras.
        tapRow(list, 1);
        Intent driver = nextStarted(activity);
        assertEquals(CheYuanActivity.class.getName(), driver.getComponent().getClassName());
        assertEquals("李师傅", driver.getStringExtra("name"));
        assertEquals("冀ER8996", driver.getStringExtra("chepai"));
        assertEquals("平板车", driver.getStringExtra("leibie"));

        // The image of the first visible row opens a call dialog rather than the detail screen.
        list.getChildAt(0).findViewById(R.id.iv_img).performClick();
        idle(0);
        tapInDialog(R.id.tv_confirm);
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming starts a dial intent for the fixed number rather than placing the call.
        assertEquals("tel:150000000", dial.getDataString());
    }

    @Test
    public void supplyChainsOpenTheTappedCompany() {
        ChangCunActivity activity = start("3");
        // This list has 8 rows, one more than the other two.
        RecyclerView list = loaded(activity, "供应链", ContentAdapter.class, 8);
        idle(100);
        tapRow(list, 2);
        Intent company = nextStarted(activity);
        assertEquals(GongYongActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("广州大可龙物流供应链有限公司", company.getStringExtra("name"));
    }

    @Test
    public void homeVehicleRowPassesTheDriverName() {
        // A bare FragmentActivity hosts HomeFragment, and commitNow adds it before the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        idle(100);
        RecyclerView vehicles = host.findViewById(R.id.rv_che_yuan);
        tapRow(vehicles, 0);
        Intent driver = nextStarted(host);
        assertEquals(CheYuanActivity.class.getName(), driver.getComponent().getClassName());
        assertEquals("杨师傅", driver.getStringExtra("name"));
    }
}
