/*
 * Tests the detail screens by starting each one with set extras and checking the shown text, the
 * dialogs their buttons open, which button finishes the screen, and the intents or loads that
 * follow.
 */
package com.ixlera.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixlera.apps.UI.Main.Home.ChangChuInfoActivity;
import com.ixlera.apps.UI.Main.Home.CheYuanActivity;
import com.ixlera.apps.UI.Main.Home.DetailsActivity;
import com.ixlera.apps.UI.Main.Home.GongYongActivity;
import com.ixlera.apps.UI.Main.Home.InfoActivity;
import com.ixlera.apps.UI.Main.Member.PrivacyActivity;
import com.ixlera.apps.UI.Main.Member.UserAgreementActivity;
import com.ixlera.apps.UI.Main.Member.UserInfoActivity;
import com.ixlera.apps.UI.Main.Publication.PaiDanInfoActivity;
import com.ixlera.apps.UI.Main.Shopping.NeiRongActivity;
import com.ixlera.apps.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DetailScreensTest extends AppTest {
    /**
     * An android.resource URI for the app's own package, so picture loads need no network.
     */
    private static final String PIC = "android.resource://com.ixlera.apps/mipmap/fail";

    private static <T extends Activity> T start(Class<T> screen, Intent extras) {
        // The intent's extras become the activity's launch intent.
        return Robolectric.buildActivity(screen, extras).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The dialog's message, after the button that opens it was tapped. */
    private static String dialogMessage(Activity activity, int button) {
        activity.findViewById(button).performClick();
        idle(0);
        // Reads tv_content from the latest dialog's window, so it only works for dialogs whose
        // layout has that id.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content);
    }

    @Test
    public void jobDetailsSignUpAsksConfirmsAndCloses() {
        PaiDanInfoActivity activity = start(PaiDanInfoActivity.class, new Intent().putExtra("name", "展会礼仪")
                .putExtra("money", "300元/天").putExtra("address", "崧泽大道333号")
                .putExtra("text", "国际展会接待").putExtra("nike_name", "星光会展"));
        assertEquals("展会礼仪", shown(activity, R.id.tv_name));
        assertEquals("300元/天", shown(activity, R.id.tv_jiage));
        assertEquals("崧泽大道333号", shown(activity, R.id.tv_address));
        assertEquals("国际展会接待", shown(activity, R.id.tv_text));
        assertEquals("星光会展", shown(activity, R.id.tv_nick_name));

        // Tapping the sign-up view asks for confirmation in a dialog.
        assertEquals("是否报名,对方将于你联系", dialogMessage(activity, R.id.tv_yuyue));
        tapInDialog(R.id.tv_cancel);
        // Cancel closes the dialog and keeps the screen open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        dialogMessage(activity, R.id.tv_yuyue);
        tapInDialog(R.id.tv_confirm);
        // Confirm opens a second dialog with the success message, and the screen is still open.
        assertEquals("报名成功，请注意后续通知", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        assertFalse(activity.isFinishing());
        tapInDialog(R.id.tv_confirm);
        // Only the confirm button of that second dialog finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serviceDetailsShowExtrasAndTheirDialogsDoWhatTheySay() {
        // The same extras serve both the warehouse and the supply chain screens.
        Intent extras = new Intent().putExtra("pic", PIC).putExtra("name", "普货仓").putExtra("content", "地面存储");
        ChangChuInfoActivity warehouse = start(ChangChuInfoActivity.class, extras);
        assertEquals("普货仓", shown(warehouse, R.id.tv_name));
        assertEquals("地面存储", shown(warehouse, R.id.tv_content));
        assertEquals("请保持电话畅通，工作人员将与您联系", dialogMessage(warehouse, R.id.tv_login));
        tapInDialog(R.id.tv_confirm);
        // For these two screens a single confirm finishes them, with no second dialog.
        assertTrue(warehouse.isFinishing());

        GongYongActivity supply = start(GongYongActivity.class, extras);
        assertEquals("普货仓", shown(supply, R.id.tv_name));
        dialogMessage(supply, R.id.tv_login);
        tapInDialog(R.id.tv_confirm);
        assertTrue(supply.isFinishing());

        CheYuanActivity vehicle = start(CheYuanActivity.class, new Intent().putExtra("name", "杨师傅")
                .putExtra("chepai", "晋K49388").putExtra("leibie", "高栏车"));
        assertEquals("杨师傅", shown(vehicle, R.id.tv_name));
        assertEquals("晋K49388", shown(vehicle, R.id.tv_che_pai));
        assertEquals("高栏车", shown(vehicle, R.id.tv_lei_bie));
        // The message includes the fixed phone number that the dial intent uses.
        assertEquals("是否拨打： 150000000", dialogMessage(vehicle, R.id.tv_login));
        tapInDialog(R.id.tv_cancel);
        // Cancel starts nothing, so no intent is queued.
        assertEquals(null, nextStarted(vehicle));
        dialogMessage(vehicle, R.id.tv_login);
        tapInDialog(R.id.tv_confirm);
        Intent dial = nextStarted(vehicle);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirm starts a dial intent with a tel: URI for that number.
        assertEquals("tel:150000000", dial.getDataString());
    }

    @Test
    public void infoShowsTitleAndPictureAndSignUpCloses() throws Exception {
        InfoActivity activity = start(InfoActivity.class, new Intent().putExtra("title", "展会礼仪").putExtra("pic", PIC));
        assertEquals("展会礼仪", shown(activity, R.id.tv_titles));
        ImageView picture = activity.findViewById(R.id.iv_pic);
        // The picture loads asynchronously, so the test waits until the view has a drawable.
        waitFor(() -> picture.getDrawable() != null);
        assertEquals("工作人员会与您联系，请保持电话畅通", dialogMessage(activity, R.id.tv_baoming));
        tapInDialog(R.id.tv_confirm);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void postShowsImageOrTextWithItsTag() {
        NeiRongActivity image = start(NeiRongActivity.class, new Intent().putExtra("title", "动态"));
        // Without an index extra the screen shows only the image, and cl_1 stays hidden.
        assertEquals(View.GONE, image.findViewById(R.id.cl_1).getVisibility());
        assertEquals(View.VISIBLE, image.findViewById(R.id.iv_img).getVisibility());

        // Here the index is an int extra, unlike the string "index" that PrivacyActivity reads.
        NeiRongActivity text = start(NeiRongActivity.class, new Intent().putExtra("index", 1));
        assertEquals(View.VISIBLE, text.findViewById(R.id.cl_1).getVisibility());
        assertEquals("啦啦啦啦，这是条新的消息", shown(text, R.id.tv_text));
        // Index 1 shows a text post together with its tag.
        assertEquals("#平板车", shown(text, R.id.tv_biaoqian));
    }

    @Test
    public void postRefreshShowsItsToast() throws Exception {
        NeiRongActivity activity = start(NeiRongActivity.class, new Intent().putExtra("index", 0));
        pullToRefresh(activity.findViewById(R.id.srf_content));
        // The toast is posted, so the looper must run before it can be read.
        idle(0);
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowTitleAndLoadTheUrl() {
        DetailsActivity activity = start(DetailsActivity.class, new Intent().putExtra("title", "防骗提醒")
                .putExtra("url", "https://example.com/tips"));
        assertEquals("防骗提醒", shown(activity, R.id.tv_title));
        WebView web = activity.findViewById(R.id.web);
        // The shadow records the URL passed to loadUrl, so nothing is fetched.
        assertEquals("https://example.com/tips", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyAgreementAndUserInfoShowTheirContent() throws Exception {
        PrivacyActivity privacy = start(PrivacyActivity.class, new Intent().putExtra("index", "1"));
        assertEquals(privacy.getString(R.string.privacy), shown(privacy, R.id.tv_title));
        assertEquals(privacy.getString(R.string.privacy_text), shown(privacy, R.id.tv_content));
        privacy.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the screen.
        assertTrue(privacy.isFinishing());

        // UserAgreementActivity adds nothing to PrivacyActivity, so with no index extra it shows
        // the agreement.
        UserAgreementActivity agreement = start(UserAgreementActivity.class, new Intent());
        assertEquals(agreement.getString(R.string.user_agreement), shown(agreement, R.id.tv_title));
        assertEquals(agreement.getString(R.string.user_agreement_text), shown(agreement, R.id.tv_content));

        // Saving through the application context writes the preferences file that UserInfoActivity
        // reads.
        PreferencesUtil.saveAccounts(RuntimeEnvironment.getApplication(), "小王");
        // An empty head extra makes the screen load its default drawable.
        UserInfoActivity user = start(UserInfoActivity.class, new Intent().putExtra("head", ""));
        assertEquals("小王", shown(user, R.id.tv_name));
        ImageView head = user.findViewById(R.id.iv_head);
        // Glide delivers the drawable asynchronously, so the test waits for it.
        waitFor(() -> head.getDrawable() != null);
        user.findViewById(R.id.iv_back).performClick();
        assertTrue(user.isFinishing());
    }
}
