/*
 * Drives the registration tab's filter panel: opening and closing it, picking a state from a
 * dialog that takes its centred row, and picking an end date from the time picker. It then checks
 * that a pull-to-refresh or the panel's cancel button puts the filters back to their prompts,
 * while its confirm button keeps them.
 */
package com.ixlera.apps;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlera.apps.UI.Main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RegProgrammeTest extends AppTest {

    @Test
    public void registrationTabPicksStateAndDatesAndRefreshOrCancelResetsThem() throws Exception {
        MainActivity activity = MainActivityTest.start(MainActivity.QR_CODE_FRAGMENT);
        View tab = MainActivityTest.shown(activity).getView();
        View panel = tab.findViewById(R.id.cl_screening);
        tab.findViewById(R.id.ll_screening).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        tab.findViewById(R.id.ll_screening).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        // The dialog lists a blank row, the three states and a blank row; the centred row is picked.
        tab.findViewById(R.id.ll_state).performClick();
        idle(100);
        RecyclerView states = ShadowDialog.getLatestDialog().findViewById(R.id.rv_state);
        assertEquals(5, states.getAdapter().getItemCount());
        // Confirming without scrolling picks the first state, the row centred when the dialog
        // opens.
        tapInDialog(R.id.tv_confirm);
        assertEquals(activity.getString(R.string.under_review), text(tab, R.id.tv_state));
        // A pull-to-refresh resets the state label to its prompt.
        pullToRefresh(tab.findViewById(R.id.srf_content));
        assertEquals(activity.getString(R.string.select_state), text(tab, R.id.tv_state));

        tab.findViewById(R.id.ll_state).performClick();
        idle(100);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.rv_state);
        // Scrolling two row heights moves the centre from the first of the three states to the
        // third, here audit_failed.
        again.scrollBy(0, again.getChildAt(0).getHeight() * 2);
        idle(100);
        tapInDialog(R.id.tv_confirm);
        assertEquals(activity.getString(R.string.audit_failed), text(tab, R.id.tv_state));

        tab.findViewById(R.id.ll_end_date).performClick();
        idle(0);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> submit = new ArrayList<>();
        // The picker's buttons have no ids, so the confirm button is found by its text.
        picker.findViewsWithText(submit, activity.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
        // The picker opens on the current date, so confirming without turning a wheel gives today
        // in yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(tab, R.id.tv_end_date));

        // 确定 closes the panel and keeps the filters; 取消 clears them and closes it.
        tab.findViewById(R.id.ll_screening).performClick();
        tab.findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(activity.getString(R.string.audit_failed), text(tab, R.id.tv_state));
        assertEquals(today, text(tab, R.id.tv_end_date));
        tab.findViewById(R.id.ll_screening).performClick();
        tab.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(activity.getString(R.string.select_state), text(tab, R.id.tv_state));
        assertEquals(activity.getString(R.string.select_time), text(tab, R.id.tv_end_date));
    }
}
