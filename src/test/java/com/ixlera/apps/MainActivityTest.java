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

public class MainActivityTest extends AppTest {

    static MainActivity start(int tab) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(MainActivity.FRAGMENT_TYPE, tab)).setup().get();
    }

    /** The one tab fragment that is not hidden. */
    static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BasicFragment && !fragment.isHidden()) {
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    private static void assertHighlighted(MainActivity activity, int textId) {
        TextView text = activity.findViewById(textId);
        assertEquals(activity.getResources().getColor(R.color.black), text.getCurrentTextColor());
        assertEquals(11f, text.getTextSize(), 0.01f);
    }

    @Test
    public void tabsSwitchAndBackGoesHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown(activity) instanceof Home3Fragment);
        assertHighlighted(activity, R.id.tv_home);

        activity.findViewById(R.id.cl_reservation).performClick();
        AppTest.idle(0);
        assertTrue(shown(activity) instanceof Publication2Fragment);
        assertHighlighted(activity, R.id.tv_reservation);
        assertEquals(activity.getResources().getColor(R.color.color_d2), ((TextView) activity.findViewById(R.id.tv_home)).getCurrentTextColor());

        activity.findViewById(R.id.cl_qrcode).performClick();
        AppTest.idle(0);
        assertTrue(shown(activity) instanceof RegProgrammeFragment);
        assertHighlighted(activity, R.id.tv_reg_programme);

        activity.findViewById(R.id.cl_shopping).performClick();
        AppTest.idle(0);
        assertTrue(shown(activity) instanceof Shopping2Fragment);
        assertHighlighted(activity, R.id.tv_shopping);
        TextView registration = activity.findViewById(R.id.tv_reg_programme);
        assertEquals(activity.getResources().getColor(R.color.color_d2), registration.getCurrentTextColor());
        assertEquals(10f, registration.getTextSize(), 0.01f);

        activity.findViewById(R.id.cl_member).performClick();
        AppTest.idle(0);
        assertTrue(shown(activity) instanceof MemberFragment);
        assertHighlighted(activity, R.id.tv_member);

        activity.findViewById(R.id.cl_home).performClick();
        AppTest.idle(0);
        assertTrue(shown(activity) instanceof Home3Fragment);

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
        assertHighlighted(registration, R.id.tv_reg_programme);

        assertTrue(shown(start(MainActivity.MEMBER_FRAGMENT)) instanceof MemberFragment);
    }
}
