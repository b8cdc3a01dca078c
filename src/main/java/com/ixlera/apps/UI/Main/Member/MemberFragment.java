/*
 * Builds the member tab: a greeting with the stored account name, an avatar, and rows that open
 * the privacy, agreement, settings and feedback screens or start logout. Clicks from every row and
 * from the avatar go through one onClick switch. Each branch either builds an Intent that is
 * started after the switch, or returns early, as logout and unknown views do. The avatar is
 * reloaded from Global.userInfo on every resume, so a change made on the user info screen shows
 * when the user comes back.
 */
package com.ixlera.apps.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.angel.view.SWImageView;
import com.ixlera.apps.R;
import com.ixlera.apps.UI.Basic.BasicFragment;
import com.ixlera.apps.UI.Login.LoginActivity;
import com.ixlera.apps.UI.View.MyCancelDialog;
import com.ixlera.apps.utils.Global;
import com.ixlera.apps.utils.PreferencesUtil;
import com.ixlera.apps.utils.PreferencesUtils;

import com.bumptech.glide.Glide;

public class MemberFragment extends BasicFragment {
    private SWImageView iv_head;
    private TextView tv_article_count,tv_nick_name;
    private String user_head,accounts,cut_picture_path,nick_name,imagePath;
    private int my_article_count;

    @Override
    public void reShow() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_member, null);
        view.findViewById(R.id.ll_privacy).setOnClickListener(this);
        view.findViewById(R.id.ll_account_setting).setOnClickListener(this);
        view.findViewById(R.id.ll_logout).setOnClickListener(this);
        view.findViewById(R.id.ll_seeting).setOnClickListener(this);
        view.findViewById(R.id.ll_fankui).setOnClickListener(this);
        iv_head = view.findViewById(R.id.iv_head);
        tv_nick_name = view.findViewById(R.id.tv_nick_name);
        String accounts = PreferencesUtil.getAccounts(getActivity());
        // The greeting is set only when an account name is stored; otherwise the layout's own text
        // stays.
        if(!TextUtils.isEmpty(accounts)){
            tv_nick_name.setText("欢迎您，" + accounts);
        }
        iv_head.setOnClickListener(this);
        return view;
    }



    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()){

            case R.id.ll_privacy:
                intent = new Intent(getActivity(), PrivacyActivity.class).putExtra("index", "1");
                break;
            case R.id.ll_account_setting:
                intent = new Intent(getActivity(), UserAgreementActivity.class);
                break;
            case R.id.ll_logout://logout
                new MyCancelDialog(getActivity())
                        .builder()
                        .setTitle(getString(R.string.logout))
                        .setMsg(getString(R.string.logout_msg))
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both the is_login flag and the PreferencesUtil session are
                                // cleared before LoginActivity starts. The hosting activity is
                                // then finished, so pressing back does not return to the member
                                // screen.
                                PreferencesUtils.putString(getContext(),"is_login","false");
                                PreferencesUtil.logout(getContext());
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        })
                        .show();
                // This returns instead of breaking because intent is still null here, and the
                // startActivity call after the switch must be skipped. Navigation happens later,
                // inside the dialog's confirm handler.
                return;
            case R.id.ll_seeting://设置
                intent = new Intent(getActivity(), SeetingActivity.class);
                break;
            case R.id.ll_fankui:
                intent = new Intent(getActivity(), FanKuiActivity.class);
                break;
            case R.id.iv_head:
                // Passes the current image path as the "head" extra. Global.userInfo must be
                // non-null here, or this line throws.
                intent = new Intent(getActivity(), UserInfoActivity.class).putExtra("head", Global.userInfo.getImgPath());
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        String img = Global.userInfo.getImgPath();
        // When the stored path is null or empty, the bundled app icon is loaded instead, so Glide
        // always gets something to draw.
        Glide.with(getActivity()).load(TextUtils.isEmpty(img) ? getResources().getDrawable(R.mipmap.ic_app_zx) : img).into(iv_head);
    }
}
