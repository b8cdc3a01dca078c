/*
 * Hosts a five-tab bottom bar and changes which of five fragments is visible in a single frame
 * container. onCreate looks up the tab views, stores itself in a static field and calls
 * initFragment. initFragment adds all five fragments at once with only the first shown, then
 * switches to the tab named by the intent's "fragment" extra. Each switch resets every tab label
 * and icon to its idle look, highlights the chosen tab and adjusts the system bar. It then hides
 * the current fragment and shows the target in a new transaction. Back sends the user to the
 * launcher rather than closing this screen.
 */
package com.ixlera.apps.UI.Main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicActivity;
import com.ixlera.apps.UI.Basic.BasicFragment;
import com.ixlera.apps.UI.Main.Home.Home3Fragment;
import com.ixlera.apps.UI.Main.Home.HomeFragment;
import com.ixlera.apps.UI.Main.Member.MemberFragment;
import com.ixlera.apps.UI.Main.Publication.Publication2Fragment;
import com.ixlera.apps.UI.Main.Publication.PublicationFragment;
import com.ixlera.apps.UI.Main.RegProgramme.RegProgrammeFragment;
import com.ixlera.apps.UI.Main.Shopping.Shopping2Fragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BasicActivity {
    /**
     * Set in onCreate so other screens can reach this activity, and cleared when that instance is
     * destroyed.
     */
    public static MainActivity mainActivity;
    /**
     * Intent extra key read by initFragment. Its int value should be one of the tab indices below,
     * and a missing extra means HOME_FRAGMENT.
     */
    public static final String FRAGMENT_TYPE = "fragment";
    ConstraintLayout cl_home, cl_member, cl_reservation, cl_shopping, cl_qrcode;
    TextView tv_home, tv_member, tv_reservation, tv_shopping, tv_reg_programme;
    ImageView iv_home, iv_member, iv_reservation, iv_shopping, iv_qrcode;
    /**
     * Holds the five tab fragments in index order, so positions 0 to 4 match the constants below
     * and the add order in initFragment.
     */
    private List<BasicFragment> fragmentBeanList;
    /**
     * The fragment now visible. switchFragment compares against it to skip a repeated tap, and
     * hides it on a real switch.
     */
    private BasicFragment currentFragment = null;
    int lastIndex = 0;
    /**
     * Tab indices used both as positions in fragmentBeanList and as the cases in switchFragment.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int PUBLICATION_FRAGMENT = 1;
    public static final int QR_CODE_FRAGMENT = 2;
    public static final int SHOPPING_FRAGMENT = 3;
    public static final int MEMBER_FRAGMENT = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);
        cl_qrcode = findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);
        iv_reservation = findViewById(R.id.iv_reservation);
        tv_reservation = findViewById(R.id.tv_reservation);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);
        // Set only after every tab view has been looked up, so another screen reaching through it
        // finds those views ready.
        mainActivity = this;
        initFragment();
    }

    /**
     * Puts every tab back to its idle look, with gray icons and color_d2 text at size 10, so
     * switchFragment only has to highlight one tab afterwards.
     */
    private void initStatus() {
        iv_home.setImageDrawable(getDrawable(R.mipmap.home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_waimai_gray));
        iv_shopping.setImageDrawable(getDrawable(R.mipmap.shopping_gray));
        iv_member.setImageDrawable(getDrawable(R.mipmap.member_gray));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_gray));
        tv_home.setTextColor(getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.color_d2));
        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
        tv_reg_programme.setTextSize(10);
    }

    /**
     * Expects an index from 0 to 4; any other value makes fragmentBeanList.get throw before
     * anything changes. For example, tapping the member tab passes 4. The member icon and label
     * are highlighted at text size 11 and the bar is set up. Then the current fragment is hidden
     * and the MemberFragment at list position 4 is shown.
     */
    public void switchFragment(int index) {
        BasicFragment targetfragment = fragmentBeanList.get(index);
        //重置所有按钮状态
        initStatus();
        switch (index) {
            case HOME_FRAGMENT:
                iv_home.setImageDrawable(getDrawable(R.mipmap.home_icon));
                tv_home.setTextColor(getResources().getColor(R.color.black));
                tv_home.setTextSize(11);
                if (targetfragment == null) {
                    targetfragment = new HomeFragment();
                }
                // The home tab removes the system bar and turns black status-bar text off. The
                // other tabs call setSystemBarHeight instead.
                setNoSystemBar();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getColor(R.color.color_f9));
                break;
            case PUBLICATION_FRAGMENT:
                iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_waimai));
                tv_reservation.setTextColor(getResources().getColor(R.color.black));
                tv_reservation.setTextSize(11);
                if (targetfragment == null) {
                    targetfragment = new PublicationFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(true);
                setSystemBarColor(getResources().getColor(R.color.white));
                break;
            case QR_CODE_FRAGMENT:
                // Only the label changes for this tab; initStatus never touches iv_qrcode, so that
                // icon looks the same on every tab.
                tv_reg_programme.setTextColor(getResources().getColor(R.color.black));
                tv_reg_programme.setTextSize(11);
                if (targetfragment == null) {
                    targetfragment = new RegProgrammeFragment();
                }
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.color_f567));
                break;
            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(getResources().getColor(R.color.black));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_black));
                tv_shopping.setTextSize(11);
                setBlackTextStatusBar(true);
                if (targetfragment == null) {
                    targetfragment = new Shopping2Fragment();
                }
                setSystemBarHeight();
                break;
            case MEMBER_FRAGMENT:
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.mipmap.member_black));
                tv_member.setTextColor(getResources().getColor(R.color.black));
                if (targetfragment == null) {
                    targetfragment = new MemberFragment();
                }
                setSystemBarHeight();
                setBlackTextStatusBar(true);
                setSystemBarColor(getResources().getColor(R.color.color_f9));
                break;
        }
        //判断当前页面是否为空或与即将展示的相同，如果不相同才进行切换操作
        if (currentFragment != null) {
            // Fragment equality is identity. The check matches when the tab already showing is
            // tapped again, or at launch with the home index, since initFragment already made
            // entry 0 current. Nothing is committed in either case.
            if (currentFragment.equals(targetfragment)) {
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentFragment);
            transaction.show(targetfragment);
            transaction.commit();
            // reShow runs on the target after the show is queued, so the fragment is told each
            // time it is brought forward from another tab.
            targetfragment.reShow();
        }
        //将即将展示的变为当前展示；
        currentFragment = targetfragment;

    }

    /**
     * Builds fresh instances on every call, in an order that must match the index constants.
     */
    protected void initFragment() {
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new Home3Fragment());
        fragmentBeanList.add(new Publication2Fragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new Shopping2Fragment());
        fragmentBeanList.add(new MemberFragment());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A recreated activity gets back the tabs of the one before; they make way for the new five.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof BasicFragment) {
                fragmentTransaction.remove(restored);
            }
        }
        //将所有需要切换的fragment添加到当前容器中
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(0));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(1));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(2));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(3));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(4));
        //同时隐藏添加进去的fragment
        fragmentTransaction.hide(fragmentBeanList.get(1));
        fragmentTransaction.hide(fragmentBeanList.get(2));
        fragmentTransaction.hide(fragmentBeanList.get(3));
        fragmentTransaction.hide(fragmentBeanList.get(4));
        fragmentTransaction.commit();
        // Matches the one fragment left visible by the commit, so the switch below hides it when
        // another tab is requested.
        currentFragment = fragmentBeanList.get(0);

        // Opens the tab asked for by the launching intent. For the home index, switchFragment sets
        // the bar, finds entry 0 already current and returns.
        switchFragment(getIntent().getIntExtra(FRAGMENT_TYPE, HOME_FRAGMENT));
    }

    /**
     * Maps each tab container to its index; clicks from any other view return without switching.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        int index;
        switch (id) {
            case R.id.cl_home:
                index = HOME_FRAGMENT;
                break;
            case R.id.cl_reservation:
                index = PUBLICATION_FRAGMENT;
                break;
            case R.id.cl_qrcode:
                index = QR_CODE_FRAGMENT;
                break;
            case R.id.cl_shopping:
                index = SHOPPING_FRAGMENT;
                break;
            case R.id.cl_member:
                index = MEMBER_FRAGMENT;
                break;
            default:
                return;
        }
        switchFragment(index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only while it still points at this instance, so a newer MainActivity
        // that already replaced it keeps its reference.
        if (mainActivity == this) {
            mainActivity = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not finish this activity. It starts the home screen in a new task and consumes
        // the key, so the app moves to the background with this screen kept. Other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
