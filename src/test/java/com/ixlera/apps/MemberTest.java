/*
 * Covers the member tab and the screens it leads to: the greeting and each row's target, logout,
 * login with and without an account, the settings screen's cache size and clearing,
 * DataCleanManager's size text in each unit, feedback and posting. Accounts and the login flag are
 * read back from the app's shared preferences. Cache sizes are set up by making files of a chosen
 * length in the app's cache directories.
 */
package com.ixlera.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlera.apps.UI.Login.LoginActivity;
import com.ixlera.apps.UI.Main.MainActivity;
import com.ixlera.apps.UI.Main.Member.FanKuiActivity;
import com.ixlera.apps.UI.Main.Member.PrivacyActivity;
import com.ixlera.apps.UI.Main.Member.SeetingActivity;
import com.ixlera.apps.UI.Main.Member.UserAgreementActivity;
import com.ixlera.apps.UI.Main.Member.UserInfoActivity;
import com.ixlera.apps.UI.Main.Shopping.FaTieActivity;
import com.ixlera.apps.utils.DataCleanManager;
import com.ixlera.apps.utils.PreferencesUtil;
import com.ixlera.apps.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

public class MemberTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences preferences() {
        // Mode 0 is MODE_PRIVATE; the file name is the one PreferencesUtils uses.
        return app.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0);
    }

    private static void writeFile(File file, long size) throws Exception {
        // mkdirs makes any missing folders, such as images/ and b/, below the cache directory.
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file its size without the test writing any bytes, even for the 2
            // GB file.
            out.setLength(size);
        }
    }

    @Test
    public void memberTabGreetsOpensEachRowAndLogsOut() {
        // Saved before the activity starts, so the tab finds the account when it builds its
        // greeting.
        PreferencesUtil.saveAccounts(app, "小王");
        MainActivity activity = MainActivityTest.start(MainActivity.MEMBER_FRAGMENT);
        View tab = MainActivityTest.shown(activity).getView();
        assertEquals("欢迎您，小王", text(tab, R.id.tv_nick_name));

        int[] rows = {R.id.ll_privacy, R.id.ll_account_setting, R.id.ll_seeting, R.id.ll_fankui, R.id.iv_head};
        // screens pairs with rows by index; the head image opens UserInfoActivity.
        Class<?>[] screens = {PrivacyActivity.class, UserAgreementActivity.class, SeetingActivity.class,
                FanKuiActivity.class, UserInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            Intent intent = nextStarted(activity);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the privacy row is checked for an index extra, and it is the string 1.
            if (i == 0) {
                assertEquals("1", intent.getStringExtra("index"));
            }
        }

        tab.findViewById(R.id.ll_logout).performClick();
        idle(0);
        tapInDialog(R.id.tv_confirm);
        // The login flag is kept as the string false, not a boolean, and the account is cleared to
        // an empty string.
        assertEquals("false", preferences().getString("is_login", null));
        assertEquals("", PreferencesUtil.getAccounts(app));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginRefusesAnEmptyAccountAndSavesOne() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.tv_login).performClick();
        idle(0);
        // An empty account only shows the R.string.account toast, and no screen is started.
        assertEquals(activity.getString(R.string.account), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));

        ((EditText) activity.findViewById(R.id.editText)).setText("小李");
        activity.findViewById(R.id.tv_login).performClick();
        // The typed account is saved and the flag set to the string true before MainActivity
        // starts and the login screen finishes.
        assertEquals("小李", PreferencesUtil.getAccounts(app));
        assertEquals("true", preferences().getString("is_login", null));
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsShowAndClearTheCache() throws Exception {
        // 12800 bytes is 12.5 × 1024, shown as 12.5KB.
        writeFile(new File(app.getCacheDir(), "images/a.jpg"), 12800);
        SeetingActivity activity = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        TextView size = activity.findViewById(R.id.tv_cache_size);
        assertEquals("12.5KB", size.getText().toString());

        activity.findViewById(R.id.ll_cache_size).performClick();
        idle(0);
        tapInDialog(R.id.tv_confirm);
        // Clearing removes the images folder too, so the cache directory ends with no entries and
        // the size reads 0.0Byte.
        assertEquals("0.0Byte", size.getText().toString());
        assertEquals(0, app.getCacheDir().list().length);

        activity.findViewById(R.id.ll_update).performClick();
        idle(0);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_guanyu).performClick();
        idle(0);
        // The about row shows the platform's SDK level, not an app version.
        assertEquals("兼职版本:" + Build.VERSION.SDK_INT, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheSizeIsWrittenInItsUnit() throws Exception {
        assertEquals("0.0Byte", DataCleanManager.getTotalCacheSize(app));
        writeFile(new File(app.getCacheDir(), "a"), 500);
        // Below 1024 bytes the size stays in bytes, still written with one decimal.
        assertEquals("500.0Byte", DataCleanManager.getTotalCacheSize(app));
        // The external cache counts too: 500 + 3 × 1024 × 1024 − 500 is exactly 3 MB.
        writeFile(new File(app.getExternalCacheDir(), "b/c"), 3 * 1024 * 1024 - 500);
        assertEquals("3.0MB", DataCleanManager.getTotalCacheSize(app));
        // 2L << 30 is 2 GB as a long, where 2 << 30 in int would overflow to a negative number;
        // the total, 2 GB plus 3 MB, is about 2.0029 GB and is written as 2.0GB.
        writeFile(new File(app.getCacheDir(), "d"), 2L << 30);
        assertEquals("2.0GB", DataCleanManager.getTotalCacheSize(app));
        // clearAllCache must empty both the internal and the external cache for the total to
        // return to 0.0Byte.
        DataCleanManager.clearAllCache(app);
        assertEquals("0.0Byte", DataCleanManager.getTotalCacheSize(app));
    }

    @Test
    public void feedbackRefusesEmptyTextAndSubmits() {
        FanKuiActivity activity = Robolectric.buildActivity(FanKuiActivity.class).setup().get();
        activity.findViewById(R.id.tv_tijiao).performClick();
        idle(0);
        assertEquals("请填写资料", ShadowToast.getTextOfLatestToast());
        // No dialog has been shown yet, so empty text is refused before any dialog opens.
        assertNull(ShadowDialog.getLatestDialog());

        ((EditText) activity.findViewById(R.id.editText)).setText("很好用");
        activity.findViewById(R.id.tv_tijiao).performClick();
        idle(0);
        assertEquals("已提交", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        tapInDialog(R.id.tv_confirm);
        // Confirming only closes the dialog; the feedback screen stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void postingHighlightsOneTagAndSubmits() {
        FaTieActivity activity = Robolectric.buildActivity(FaTieActivity.class).setup().get();
        int[] tags = {R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5};
        int blue = activity.getResources().getColor(R.color.blue);
        int grey = activity.getResources().getColor(R.color.color_9b);
        // After each tap only that tag is blue and the other four grey, so tapping ll_4 also turns
        // ll_2 grey again.
        for (int tapped : new int[]{R.id.ll_2, R.id.ll_4}) {
            activity.findViewById(tapped).performClick();
            for (int tag : tags) {
                assertEquals(tag == tapped ? blue : grey, ((TextView) activity.findViewById(tag)).getCurrentTextColor());
            }
        }

        activity.findViewById(R.id.tv_tijiao).performClick();
        idle(0);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editText)).setText("求一辆平板车");
        activity.findViewById(R.id.tv_tijiao).performClick();
        idle(0);
        // With text, a dialog comes first, and the screen finishes only once it is confirmed.
        assertFalse(activity.isFinishing());
        tapInDialog(R.id.tv_confirm);
        assertTrue(activity.isFinishing());
    }
}
