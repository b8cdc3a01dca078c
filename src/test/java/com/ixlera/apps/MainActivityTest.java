/*
 * Checks the main screen's five tab fragments: which one is shown at start, after each tab tap,
 * for each FRAGMENT_TYPE extra and after the activity is recreated, and how the labels mark the
 * current tab. It also checks that back sends the user to the launcher instead of finishing. start
 * and shown are used by the other test classes to open a tab and find its view.
 */
package com.ixlera.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlera.apps.UI.Basic.BasicFragment;
import com.ixlera.apps.UI.Main.Home.Home3Fragment;
import com.ixlera.apps.UI.Main.MainActivity;
import com.ixlera.apps.UI.Main.Member.MemberFragment;
import com.ixlera.apps.UI.Main.Publication.Publication2Fragment;
import com.ixlera.apps.UI.Main.RegProgramme.RegProgrammeFragment;
import com.ixlera.apps.UI.Main.Shopping.Shopping2Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    static MainActivity start(int tab) {
        // The tab is one of MainActivity's fragment constants, passed as the FRAGMENT_TYPE extra.
        return Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.FRAGMENT_TYPE, tab)).setup().get();
    }

    /** The one tab fragment that is not hidden. */
    static Fragment shown(MainActivity activity) {
        // Returns null if every tab fragment is hidden; a second visible one fails the
        // assertEquals.
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only BasicFragment instances count, so any other fragment the manager holds is
            // ignored.
            if (fragment instanceof BasicFragment && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    /** A highlighted tab label is black at 11sp, any other color_d2 at 10sp. */
    private static void assertTabLabel(MainActivity activity, int textId, boolean highlighted) {
        TextView text = activity.findViewById(textId);
        assertEquals(activity.getResources().getColor(highlighted ? R.color.black : R.color.color_d2), text.getCurrentTextColor());
        // getTextSize is in pixels, so comparing it with 11 and 10 holds only at a display density
        // and font scale of 1, where sp and px are equal.
        assertEquals(highlighted ? 11f : 10f, text.getTextSize(), 0.01f);
    }

    private static Fragment tapTab(MainActivity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        // idle(0) lets posted fragment work run, so the hidden flags are current when shown reads
        // them.
        AppTest.idle(0);
        return shown(activity);
    }

    @Test
    public void tabsSwitchAndBackGoesHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof Home3Fragment);
        assertTabLabel(activity, R.id.tv_home, true);

        assertTrue(tapTab(activity, R.id.cl_reservation) instanceof Publication2Fragment);
        assertTabLabel(activity, R.id.tv_reservation, true);
        assertTabLabel(activity, R.id.tv_home, false);

        // cl_qrcode is the registration tab's button.
        assertTrue(tapTab(activity, R.id.cl_qrcode) instanceof RegProgrammeFragment);
        assertTabLabel(activity, R.id.tv_reg_programme, true);

        assertTrue(tapTab(activity, R.id.cl_shopping) instanceof Shopping2Fragment);
        assertTabLabel(activity, R.id.tv_shopping, true);
        // Highlighting moves: the label of the tab left behind returns to the plain style.
        assertTabLabel(activity, R.id.tv_reg_programme, false);

        assertTrue(tapTab(activity, R.id.cl_member) instanceof MemberFragment);
        assertTabLabel(activity, R.id.tv_member, true);

        assertTrue(tapTab(activity, R.id.cl_home) instanceof Home3Fragment);

        // Back is consumed, since onKeyDown returns true, and starts the launcher's home intent
        // while the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = nextStarted(activity);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fragmentExtraOpensThatTab() {
        MainActivity registration = start(MainActivity.QR_CODE_FRAGMENT);
        assertTrue(shown(registration) instanceof RegProgrammeFragment);
        assertTabLabel(registration, R.id.tv_reg_programme, true);

        assertTrue(shown(start(MainActivity.MEMBER_FRAGMENT)) instanceof MemberFragment);
    }

    @Test
    public void recreatedActivityHoldsTheFiveTabsOnce() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // After recreate the manager restores the tab fragments itself; adding five new ones on
        // top would give a count of ten and could leave two visible, which shown rejects.
        controller.recreate();
        MainActivity activity = controller.get();
        assertEquals(5, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BasicFragment).count());
        assertTrue(shown(activity) instanceof Home3Fragment);
    }
}
